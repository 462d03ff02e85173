/*
 * Runs biotic REST access against two local servers, AdfsStub for sign-in and NmdApiStub for the
 * API, which are started once for the class. A test signs in by doing the authorize step by hand,
 * then posts a mission, lists it, loads it, changes one fish station and reads it back. This is
 * done either through BioticAPIHandler directly or through an NMD-BIO system area in API mode. The
 * last test checks that a missing mission reads as null and that writing to it raises an error
 * with the server's status and text.
 */
package no.torteno.sea2data.system.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;

import javax.xml.ws.WebServiceException;

import no.torteno.formats.nmdcommon.v2.ListType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.FishstationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.MissionType;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.system.api.stub.AdfsStub;
import no.torteno.sea2data.system.api.stub.NmdApiStub;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.levelitem.api.APIMissionLevelItem;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.systemarea.NBSADataSourceType;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Missions over the biotic REST API with a token from the sign-in server, both the stand-ins of stubs/nmdapi.
 */
public class APIAccessTest {

    /**
     * Both servers are shared by all tests. NmdApiStub is given the sign-in server, so it is
     * started after it and stopped before it.
     */
    static AdfsStub signIn;
    static NmdApiStub api;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 is passed, so the tests assume no fixed port and read the addresses back with
        // getUrl and getHost.
        signIn = new AdfsStub(0);
        api = new NmdApiStub(0, signIn);
    }

    @AfterAll
    static void stop() {
        api.stop();
        signIn.stop();
    }

    /**
     * Signs in as ADFSLogonPanel does, without the WebView: the code is taken from the authorize redirect and
     * handed to authorizeAccess.
     */
    static String signIn(ADFSManager ad) throws Exception {
        ADFSAuthClient client = ad.getAdfsAuthClient();
        HttpURLConnection con = (HttpURLConnection) new URL(client.getUrl()).openConnection();
        // Redirects are not followed, so the Location header of the authorize response can be
        // read. Following it would lose the code.
        con.setInstanceFollowRedirects(false);
        String location = con.getHeaderField("Location");
        assertTrue(location.startsWith(client.getRedirectURI() + "?code="), location);
        // The code is everything after "code=", and the + 5 skips those five characters: for
        // ...?code=abc this gives "abc".
        client.setResponsCode(location.substring(location.indexOf("code=") + 5));
        // The code must be set before authorizeAccess, and acquireAccessToken is called only after
        // that.
        client.authorizeAccess();
        return ad.acquireAccessToken();
    }

    @Test
    public void aTokenIsKeptForTheLifetimeTheServerGives() throws Exception {
        ADFSManager ad = new ADFSManager(signIn.getUrl(), "http://localhost/", "client", 60 * 60 * 8);
        String token = signIn(ad);
        assertEquals(token, ad.getAdfsAuthClient().getAccessToken());
    }

    @Test
    public void missionIsListedLoadedChangedAndSavedBack() throws Exception {
        // 60 * 60 * 8 gives 28800.
        String token = signIn(new ADFSManager(signIn.getUrl(), "http://localhost/", "client", 60 * 60 * 8));
        String host = api.getHost();
        BioticAPIHandler h = new BioticAPIHandler();
        MissionType m = new MissionType();
        m.setMissiontype("4");
        m.setMissiontypename("Forskningsfartøy");
        m.setYear(BigInteger.valueOf(2019));
        m.setPlatform("4174");
        m.setPlatformname("G.O.Sars");
        m.setCallsignal("LMEL");
        m.setMissionnumber(BigInteger.ONE);
        m.setCruise("2019101");
        FishstationType fs = new FishstationType();
        fs.setSerialno(BigInteger.valueOf(39001));
        fs.setLatitudestart(new BigDecimal("70.50"));
        m.getFishstation().add(fs);
        // The mission is posted with the token and 0L, while the later PUT passes 1L.
        h.postObjectByURL(BioticAPIHandler.bioticURL(host, "/model/mission"), m, token, 0L);

        // ListAll answers with a generic row list, so the first row is mapped to a MissionType by
        // element name before its fields are checked.
        ListType all = h.jaxB.unmarshal(h.getDataByURL(BioticAPIHandler.bioticURL(host, "", "?type=ListAll")));
        MissionType listed = BioticAPIHandler.getBioticMissionTypeByRowElement(all.getRow().get(0));
        assertEquals("2019101", listed.getCruise());
        assertEquals(BigInteger.ONE, listed.getMissionnumber());

        // This is the resource path of the mission just posted, made from its type name, year,
        // platform name with call signal, and cruise.
        String res = "/Forskningsfartøy/2019/G O Sars_LMEL/2019101";
        MissionType loaded = h.getObjectByURL(BioticAPIHandler.bioticURL(host, res + "/dataset"));
        FishstationType station = loaded.getFishstation().get(0);
        station.setLatitudestart(new BigDecimal("70.75"));
        // Only the fish station is sent, to its own path keyed by its serial number 39001.
        h.putObjectByURL(BioticAPIHandler.bioticURL(host, res + "/model/mission/fishstation/39001"), station, token, 1L);

        List<Object> stations = h.getBioticObjectsByURL(BioticAPIHandler.bioticURL(host, res + "/model/mission/fishstation"));
        assertEquals(new BigDecimal("70.75"), ((FishstationType) stations.get(0)).getLatitudestart());
    }

    /**
     * Mission 4-2020-4174-2 taken into the workspace of a new NMD-BIO area in API mode, as FishstationLevelItem
     * does, without signing in.
     */
    static IMissionBO apiMission() {
        NMDBIOEntryFramework ef = new NMDBIOEntryFramework();
        ef.init(false);
        NMDBIOSystemArea sa = (NMDBIOSystemArea) ef.getSystemAreaByName("NMD-BIO");
        sa.setDataSourceType(NBSADataSourceType.API);
        // No user or token is given, only the API host.
        sa.logon(null, api.getHost(), null, null);
        // The code joins mission type, year, platform and mission number with dashes, matching the
        // posted mission (4, 2020, 4174, 2).
        sa.setMissionsStr("4-2020-4174-2");
        return sa.getMissionByCode("4-2020-4174-2");
    }

    /**
     * The same round trip through the NMD-BIO area in API mode, listed, loaded, changed, saved
     * (PUT) without signing in, as the area's manager does not, and read back.
     */
    @Test
    public void missionIsLoadedChangedAndSavedThroughTheNmdBioArea(@TempDir Path home) throws Exception {
        // user.home is pointed at a fresh temporary folder so the area's workspace files land
        // there, and the old value is restored in finally.
        String oldHome = System.setProperty("user.home", home.toString());
        try {
            MissionType m = new MissionType();
            m.setMissiontype("4");
            m.setMissiontypename("Forskningsfartøy");
            m.setYear(BigInteger.valueOf(2020));
            m.setPlatform("4174");
            m.setPlatformname("G O Sars");
            m.setCallsignal("LMEL");
            m.setMissionnumber(BigInteger.valueOf(2));
            m.setCruise("2020102");
            FishstationType fs = new FishstationType();
            fs.setSerialno(BigInteger.valueOf(39002));
            fs.setLatitudestart(new BigDecimal("70.5"));
            m.getFishstation().add(fs);
            // This POST sends no token, just like the area's own save below.
            new BioticAPIHandler().postObjectByURL(BioticAPIHandler.bioticURL(api.getHost(), "/model/mission"), m, null, 0L);

            IMissionBO mission = apiMission();
            // In API mode the mission's level item is an APIMissionLevelItem, so the save below
            // goes to the API.
            assertTrue(((MissionLBO) mission).getItem() instanceof APIMissionLevelItem);
            IFishStationBO station = mission.getFishStations().get(0);
            assertEquals(70.5, station.getLatitudeStart());
            station.setLatitudeStart(70.75);
            ((MissionLBO) mission).getItem().getSystemArea().save(null);

            // A new area and a fresh load show that the change reached the server and did not just
            // stay in memory.
            assertEquals(70.75, apiMission().getFishStations().get(0).getLatitudeStart());
        } finally {
            System.setProperty("user.home", oldHome);
        }
    }

    @Test
    public void missingObjectsReadAsNullAndWritesToThemFail() {
        BioticAPIHandler h = new BioticAPIHandler();
        String url = BioticAPIHandler.bioticURL(api.getHost(), "/Forskningsfartøy/1900/X/1/dataset");
        // A GET for a path with no mission yields null, not an exception.
        assertNull(h.getObjectByURL(url));
        WebServiceException e = assertThrows(WebServiceException.class, () -> h.putObjectByURL(url, new MissionType(), null, 0L));
        // The message starts with the HTTP status followed by the server's text in brackets.
        assertTrue(e.getMessage().startsWith("PUT failed with code 404 (No mission Forskningsfartøy/1900/X/1)"), e.getMessage());
    }
}
