package no.torteno.sea2data.guibase.utils;

import java.util.Collections;

import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Wraps a NetBeans Lookup that holds at most one object; setObject replaces the content and null
 * empties it.
 */
public class LookupUtil {

    public static class InstanceLookup {

        InstanceContent ic = new InstanceContent();
        Lookup lookup = new AbstractLookup(ic);

        public InstanceLookup() {
        }

        public <T> InstanceLookup(T enc) {
            setObject(enc);
        }

        public <T> void setObject(T enc) {
            if (enc != null) {
                ic.remove(enc);
                // set replaces the whole content, so the lookup then holds only enc.
                ic.set(Collections.singleton(enc), null);
            } else {
                // A null argument leaves the lookup empty rather than holding null.
                ic.set(Collections.emptySet(), null);
            }
        }

        public Lookup getLookup() {
            return lookup;
        }
    }
}
