/*
 * Named field-visibility mode whose field list is read from a classpath text file, one entry per
 * line. A field's index in that list is its display order, and a field not in the list is hidden.
 * The display name is read from the resource bundle of the given class under "mode." plus the key.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.imrbase.level.IField;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class DisplayMode {

    Class clazz;
    String modeKey;
    List<String> fields = new ArrayList<>();

    public DisplayMode(Class clazz, String modeKey, String fieldResourcePath) {
        this.clazz = clazz;
        this.modeKey = modeKey;
        // The resource must exist; a null stream fails as soon as the reader is built.
        InputStream s = getClass().getResourceAsStream(fieldResourcePath);
        BufferedReader br = new BufferedReader(new InputStreamReader(s));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with #, + or - are skipped, and the rest are
                // trimmed and lowercased, so the lines "A.B" and "#x" yield the single entry
                // "a.b".
                if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith("+") && !line.startsWith("-")) {
                    fields.add(line.toLowerCase());
                }
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public int getFieldOrder(IField f) {
        // Returns the zero-based index of levelname.fieldname in the list, or -1 when absent. The
        // lookup text is not lowercased, so it matches only names that are already lowercase.
        return fields.indexOf(f.getLevel().getLevelName() + "." + f.getFieldName());
    }

    public boolean isVisibleField(IField f) {
        return getFieldOrder(f) >= 0;
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(clazz, "mode." + modeKey);
    }

    public String getModeKey() {
        return modeKey;
    }
}
