/*
 * Loads a properties stream that maps event codes to database short names, and resolves a code to
 * its DatabaseVO through the IDataQueryProvider. One shared instance is kept, and each getInstance
 * call with a stream rebuilds it from that stream. A later call therefore replaces the mapping
 * that earlier callers see. The stream must not be null, and Properties.load leaves it open, so
 * the caller must close it.
 */
package no.torteno.sea2data.hub.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import no.torteno.sea2data.hub.exceptions.NoEventCodeFoundException;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.vo.DatabaseVO;

import org.openide.util.Lookup;

// This class represents a properties stream mapping event codes to database short names
// Call the getDatabaseVOBasedOnEventCode-method if reading the configuration
public final class EventCodeResource {

    /**
     * The shared instance, replaced under the class lock in getInstance.
     */
    private static EventCodeResource eventCodeResource = null;
    private final Properties config = new Properties();

    private EventCodeResource(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            resetConfiguration(inputStream);
        } else {
            throw new NullPointerException("EventCodeResource could not be created as the inputstream was null");
        }
    }

    /**
     * The int is converted to its decimal text, so the key "12" matches eventCode 12, but a key
     * written as "012" never matches.
     */
    public DatabaseVO getDatabaseVOBasedOnEventCode(int eventCode) throws NoEventCodeFoundException {

        String value = config.getProperty(String.valueOf(eventCode));

        if (value == null) {
            throw new NoEventCodeFoundException();
        } else {
            IDataQueryProvider idqp = Lookup.getDefault().lookup (IDataQueryProvider.class);
            DatabaseVO dbVO = new DatabaseVO();
            dbVO.setShortname(value);
            
            return idqp.queryByKey(dbVO);
        }
    }

    public static EventCodeResource getInstance(InputStream inputStream) throws IOException {
        synchronized (EventCodeResource.class) {
            if (eventCodeResource == null) {
                // A non-null stream builds a new instance whether or not one already exists. A
                // null stream throws NullPointerException in both branches.
                eventCodeResource = new EventCodeResource(inputStream);
            } else if (inputStream == null){
                throw new NullPointerException("EventCodeResource could not be created as the inputstream was null");
            } else {
                eventCodeResource = new EventCodeResource(inputStream);
            }
        }
        return eventCodeResource;
    }

    private void resetConfiguration(InputStream input) throws IOException {
        // The new instance starts with an empty config, so after loading it holds only this
        // stream's keys.
        config.load(input);
    }
}
