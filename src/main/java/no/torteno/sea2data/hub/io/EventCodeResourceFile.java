/*
 * Opens the bundled event code properties from the classpath for EventCodeResource.
 * getResourceAsStream returns null when the resource is missing, and EventCodeResource rejects a
 * null stream.
 */
package no.torteno.sea2data.hub.io;

import java.io.InputStream;

public class EventCodeResourceFile {

    public InputStream getEventCodesAsStream() {
        return this.getClass().getResourceAsStream("/no/torteno/sea2data/hub/io/database_events.properties");
    }
}
