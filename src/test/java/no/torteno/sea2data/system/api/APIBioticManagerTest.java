/*
 * Starts its own sign-in and API servers and points an APIBioticManager at the API host. It stores
 * one cruise row there with a signed-in PUT, then reads missions by cruise through the manager.
 * The servers are stopped in finally, the API server before the sign-in server it was built on.
 */
package no.torteno.sea2data.system.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.MissionType;
import no.torteno.sea2data.imrbase.http.REST;
import no.torteno.sea2data.system.api.stub.AdfsStub;
import no.torteno.sea2data.system.api.stub.NmdApiStub;
import org.junit.jupiter.api.Test;

/**
 * Through APIBioticManager: the cruise listing, read from the host given by setHost.
 */
public class APIBioticManagerTest {

    @Test
    public void cruisesComeFromTheSetHostWithStartAndStopDates() throws Exception {
        AdfsStub signIn = new AdfsStub(0);
        NmdApiStub api = new NmdApiStub(0, signIn);
        try {
            APIBioticManager mgr = new APIBioticManager(false);
            mgr.setHost(api.getHost());
            String token = APIAccessTest.signIn(new ADFSManager(signIn.getUrl(), "http://localhost/", "client", 60 * 60 * 8));
            String cruises = "<list xmlns=\"http://www.torteno.no/formats/nmdcommon/v2\"><row>"
                    + "<element name=\"missiontypecode\">4</element><element name=\"delivery\">2019101</element>"
                    + "<element name=\"year\">2019</element><element name=\"starttime\">2019-01-15T08:00:00Z</element>"
                    + "<element name=\"stoptime\">2019-02-01T16:00:00Z</element><element name=\"callsignal\">LMEL</element>"
                    + "</row></list>";
            // The list is written to the manager's own cruiseURL, so the read below succeeds only
            // if that URL and getMissionsByCruiseAPI use the same host.
            REST.putData(mgr.cruiseURL("", ""), cruises, token, null, new BioticAPIHandler()::formatResponse);

            MissionType m = mgr.getMissionsByCruiseAPI().get(0);
            assertEquals("2019101", m.getCruise());
            // The row's delivery element becomes the cruise. The row has no mission number, yet 1
            // is expected.
            assertEquals(BigInteger.ONE, m.getMissionnumber());
            // ISO times become dd/MM/yyyy dates with the time of day dropped: 2019-01-15T08:00:00Z
            // gives 15/01/2019.
            assertEquals("15/01/2019", m.getStartdate());
            assertEquals("01/02/2019", m.getStopdate());
        } finally {
            api.stop();
            signIn.stop();
        }
    }
}
