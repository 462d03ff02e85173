/*
 * Gives the rest of the program access to the biotic, missionlog and cruise web APIs on one
 * settable host, building their URLs through BioticAPIHandler. Each read or write first calls
 * checkAccess and then delegates to the handler; writes also pass the current access token from
 * the ADFS client. getMissionsByAPI merges the biotic API's missions with cruise API entries: each
 * cruise gets a platform looked up from reference-system platform codes valid on its start date,
 * and a cruise matching an existing mission on type, year, platform and mission number is dropped.
 * Biotic rows map onto MissionType by reflection on its setters, while cruise rows use a fixed
 * name switch.
 */
package no.torteno.sea2data.system.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import no.torteno.formats.nmdcommon.v2.RowElementType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.ListType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.MissionType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.StringDescriptionType;
import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.SystemArea;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.xml.ImrJAXB;
import no.torteno.sea2data.system.nmdbio.levelitem.api.APIMissionLevelItem;
import no.torteno.sea2data.system.nmdref.lbo.RefSys;
import no.torteno.sea2data.system.nmdref.systemarea.NMDREFSystemArea;

public class APIBioticManager extends APIManager {

    // Settings nmdapi.fs.url (sign-in server) and nmdapi.host (API host:port, see BioticAPIHandler)
    private static final String FS_URL = System.getProperty("nmdapi.fs.url", "https://fs.example");
    /**
     * ADFSLogonPanel detects the end of sign-in by matching this value followed by ?code= in the
     * browser's load messages.
     */
    private static final String REDIRECT_URI = "http://localhost/"; // Must be included in FS
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Every URL builder reads this field at call time, so setHost redirects all later requests.
     */
    String host = BioticAPIHandler.HOST_NMD_API;
    BioticAPIHandler handler = new BioticAPIHandler();

    public APIBioticManager(boolean enableSecurity) {
        super(FS_URL, REDIRECT_URI, CLIENT_ID, false);
    }

    public String bioticURL(String res, String param) {
        return BioticAPIHandler.bioticURL(host, res, param);
    }

    /**
     * Maps an API name to its URL builder with no extra parameter; any name other than biotic or
     * missionlog gives null.
     */
    public String apiURLByRes(String res, String api) {
        switch (api) {
            case "biotic":
                return bioticURL(res, "");
            case "missionlog":
                return missionLogURL(res, "");
        }
        return null;
    }

    public String bioticURL(String res) {
        return bioticURL(res, "");
    }

    public String missionLogURL(String res, String param) {
        return BioticAPIHandler.missionLogURL(host, res, param);
    }

    public String missionLogURL(String res) {
        return missionLogURL(res, "");
    }

    public String cruiseURL(String res, String param) {
        // The cruise API is on the same host as the others
        return BioticAPIHandler.apiURL(host, BioticAPIHandler.RES_CRUISE_CURRENT, res, param);
    }

    // Utility to hide suppressed warning
    // Users of this method will have to check class type
    @SuppressWarnings("unchecked")
    public <T> List<T> getObjectsByURL(String contextURL, String api) {
        // The two list types come from different packages, so each API needs its own cast; the
        // rows are returned through an unchecked cast, and an unknown API name or a null list
        // gives null.
        if (api.equals("biotic")) {
            ListType lt = (ListType) getObjectByURL(contextURL);
            return lt != null ? (List<T>) lt.getRow() : null;
        } else if (api.equals("missionlog")) {
            no.torteno.nmd.commons.missionlog.jaxb.ListType lt = (no.torteno.nmd.commons.missionlog.jaxb.ListType) getObjectByURL(contextURL);
            return lt != null ? (List<T>) lt.getRow() : null;
        }
        return null;
    }

    public <T> T getObjectByURL(String objectURL) {
        checkAccess();
        return handler.<T>getObjectByURL(objectURL);
    }

    public void putObjectByURL(String objectURL, Object data, Long epochGMTMilli) {
        checkAccess();
        // The token is fetched when the call is made, so getAccessToken may first refresh it or
        // return null if the sign-in has expired.
        handler.putObjectByURL(objectURL, data, this.ad.getAdfsAuthClient().getAccessToken(), epochGMTMilli);
    }
    
    public void postObjectByURL(String objectURL, Object data, Long epochGMTMilli) {
        checkAccess();
        handler.postObjectByURL(objectURL, data, this.ad.getAdfsAuthClient().getAccessToken(), epochGMTMilli);
    }
    
    public void deleteObjectByURL(String objectURL, Long epochGMTMilli) {
        checkAccess();
        handler.deleteObjectByURL(objectURL, this.ad.getAdfsAuthClient().getAccessToken(), epochGMTMilli);
    }
    
    public static StringDescriptionType sdt(String val) {
        StringDescriptionType dt = new StringDescriptionType();
        dt.setValue(val);
        return dt;
    }

    /**
     * Gives the inner value of a StringDescriptionType, toString of any other object and null for
     * null, e.g. sdtv(sdt("x")) is x.
     */
    public static String sdtv(Object sdt) {
        return sdt != null
                ? (sdt instanceof StringDescriptionType
                ? ((StringDescriptionType) sdt).getValue()
                : sdt.toString())
                : null;
    }

    /**
     * Biotic missions come first; cruise missions follow only when no biotic mission has the same
     * type, year, platform and mission number. A cruise with a null value in any of those four
     * fields never matches, so it is always kept.
     */
    public List<LevelItem> getMissionsByAPI(SystemArea sa) {
        List<LevelItem> r = new ArrayList<>();
        List<MissionType> ms = getMissionsByBioticAPI();
        for (MissionType m : ms) {
            LevelItem li = new APIMissionLevelItem(sa, sa.getSubLevel("mission"), m);
            r.add(li);
        }
        // Reference data for platform lookups comes from the NMDREF system area of the same entry
        // framework.
        IRefSys rs = new RefSys(sa.getEf().getSystemAreaByName(NMDREFSystemArea.NMDREF));
        List<MissionType> msc = getMissionsByCruiseAPI();
        // Platform
        Map<String, Set<CodeDate>> codeMap
                = rs.getAllPlatforms()
                        .parallelStream()
                        .flatMap(p -> p.getPlatformCodes().stream())
                        .filter(p -> p.getSystem().equalsIgnoreCase("callsignal") || p.getSystem().equalsIgnoreCase("platformname"))
                        .map(p -> {
                            // Prefixing 1- for callsignal and 2- for platformname keeps equal code
                            // values from the two systems under separate keys, e.g. call signal
                            // ABCD becomes 1-ABCD; each key maps to every validity interval
                            // recorded for it.
                            String system = p.getSystem().equals("callsignal") ? "1" : "2";
                            return new CodeDate(system + "-" + p.getCode(),
                                    IMRdate.getLocalDate(p.getValidFrom()),
                                    IMRdate.getLocalDate(p.getValidTo()),
                                    p.getPlatform().getPlatform() + "");
                        }).collect(Collectors.groupingBy(CodeDate::getCode,
                                Collectors.mapping(Function.identity(), Collectors.toSet())));
        // Add platform code to msc
        msc.parallelStream()
                .forEach((mt) -> {
                    // The start date is read with the pattern dd/MM/yyyy, and the platform valid
                    // on that date is looked up by call signal first, then by ship name.
                    LocalDate d = IMRdate.strToLocalDate(mt.getStartdate(), "dd/MM/yyyy");
                    String platform = getPlatform(codeMap, "1-" + mt.getCallsignal(), d);
                    if (platform == null) {
                        platform = getPlatform(codeMap, "2-" + mt.getPlatformname(), d);
                    }
                    mt.setPlatform(platform);
                });
        // Filter out cruises already present as biotic missions
        msc = msc.parallelStream()
                .filter(cruise -> !ms.parallelStream().anyMatch(
                        (mission) -> (cruise.getMissiontype() != null
                        && cruise.getYear() != null
                        && cruise.getPlatform() != null
                        && cruise.getMissionnumber() != null
                        && cruise.getMissiontype().equals(mission.getMissiontype())
                        && cruise.getYear().equals(mission.getYear())
                        && cruise.getPlatform().equals(mission.getPlatform())
                        && cruise.getMissionnumber().equals(mission.getMissionnumber())
                )))
                .collect(Collectors.toList());
        // Cruises left after the filter are added with the extra true argument, unlike the biotic
        // missions above.
        for (MissionType m : msc) {
            LevelItem li = new APIMissionLevelItem(sa, sa.getSubLevel("mission"), m, true);
            r.add(li);
        }
        return r;
    }

    /**
     * Keys are compared without regard to case, and an interval matches when IMRdate.isBetween
     * accepts the date; when several intervals match, findAny on the parallel stream may return
     * any one of them, and null means none matched.
     */
    private static String getPlatform(Map<String, Set<CodeDate>> map, String code, LocalDate d) {
        return map.entrySet()
                .parallelStream()
                .filter(e -> e.getKey().equalsIgnoreCase(code))
                .flatMap(e -> e.getValue().stream())
                .filter(cd -> IMRdate.isBetween(d, cd.getFrom(), cd.getTo()))
                .map(CodeDate::getPlatform)
                .findAny().orElse(null);
    }

    /**
     * Fetches the ListAll listing and converts each row; a response that unmarshals to null gives
     * an empty list.
     */
    public List<MissionType> getMissionsByBioticAPI() {
        // Get all missions from Biotic API
        String url = BioticAPIHandler.bioticURL(host, "", "?type=ListAll");
        String data = handler.getDataByURL(url);
        ImrJAXB jaxB = new ImrJAXB(no.torteno.formats.nmdcommon.v2.ListType.class);
        no.torteno.formats.nmdcommon.v2.ListType objList = (no.torteno.formats.nmdcommon.v2.ListType) jaxB.unmarshal(data);
        if (objList == null) {
            return new ArrayList<>();
        }
        return objList.getRow()
                .parallelStream()
                .map((ret) -> getBioticMissionTypeByRowElement(ret))
                .collect(Collectors.toList());
    }

    /**
     * Each element name is matched, ignoring case, to a public set method of MissionType and
     * invoked with the element value, e.g. missionnumber with value 5 calls setMissionnumber with
     * BigInteger 5. Names without a setter are ignored; a failing setter aborts the whole row with
     * a RuntimeException.
     */
    public static MissionType getBioticMissionTypeByRowElement(RowElementType ret) {
        MissionType mt = new MissionType();
        ret.getElement().stream().forEach((let) -> {
            try {
                String prop = let.getName();
                Method m = Arrays.stream(MissionType.class.getMethods())
                        .filter(t -> t.getName().equalsIgnoreCase("set" + prop))
                        .findAny().orElse(null);
                if (m != null) {
                    Parameter p = m.getParameters()[0];
                    Object val = let.getValue();
                    // The check is true for any parameter type a BigInteger can be assigned to, so
                    // those setters receive a parsed number rather than the raw string.
                    if (p.getType().isAssignableFrom(BigInteger.class) && let.getValue() != null) {
                        // Numbers are parsed as BigInteger; values that cannot be parsed are
                        // set as null.
                        val = Conversion.safeStringToBigIntegerNULL(let.getValue());
                    }
                    m.invoke(mt, val);
                }
            } catch (SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                throw new RuntimeException(ex);
            }
        });
        return mt;
    }

    /**
     * Any failure while fetching or unmarshalling is shown in an error dialog and yields an empty
     * list; rows that fail to convert or have no mission number are dropped.
     */
    public List<MissionType> getMissionsByCruiseAPI() {
        // Get all missions from Cruise API
        String url = cruiseURL("", "?type=ListAll");
        no.torteno.formats.nmdcommon.v2.ListType objList = null;
        try {
            String data = handler.getDataByURL(url);
            ImrJAXB jaxB = new ImrJAXB(no.torteno.formats.nmdcommon.v2.ListType.class);
            objList = (no.torteno.formats.nmdcommon.v2.ListType) jaxB.unmarshal(data);
        } catch (Throwable e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), "Cruise API is not working properly", JOptionPane.ERROR_MESSAGE);
        }
        if (objList == null) {
            return new ArrayList<>();
        }
        List<MissionType> res = objList.getRow()
                .parallelStream()
                .map((ret) -> getCruiseMissionTypeByRowElement(ret))
                .filter(m -> m != null && m.getMissionnumber() != null)
                .collect(Collectors.toList());
        return res;
    }

    /**
     * Only the listed element names are copied, all others are ignored; any throwable while
     * converting prints its stack trace and returns null, which getMissionsByCruiseAPI filters
     * out.
     */
    MissionType getCruiseMissionTypeByRowElement(RowElementType ret) {
        try {
            MissionType mt = new MissionType();
            ret.getElement().stream().forEach((elm) -> {
                String prop = elm.getName();
                switch (prop) {
                    case "missiontypecode":
                        mt.setMissiontype(elm.getValue());
                        break;
                    case "missiontype":
                        mt.setMissiontypename(elm.getValue());
                        break;
                    case "delivery": {
                        // set cruise
                        String dlv = elm.getValue();
                        if (dlv != null && !dlv.isEmpty()) {
                            String mnum = dlv;
                            // A seven-character delivery, e.g. 2019105, is also stored as the
                            // cruise and its last two characters, 05, become mission number 5; any
                            // other length is parsed whole, e.g. 12 gives 12, and text that cannot
                            // be parsed gives null.
                            if (dlv.length() == 7) {
                                mt.setCruise(dlv);
                                mnum = dlv.substring(dlv.length() - 2);
                            }
                            mt.setMissionnumber(Conversion.safeStringToBigIntegerNULL(mnum));
                        }
                        break;
                    }
                    case "year":
                        mt.setYear(Conversion.safeStringToBigIntegerNULL(elm.getValue()));
                        break;
                    case "starttime":
                        // Start and stop times are stored as date strings through IMRdate, and the
                        // start date is parsed back in getMissionsByAPI.
                        mt.setStartdate(IMRdate.dateTimeStrToLocalDateStrDMY(elm.getValue()));
                        break;
                    case "stoptime":
                        mt.setStopdate(IMRdate.dateTimeStrToLocalDateStrDMY(elm.getValue()));
                        break;
                    case "callsignal":
                        mt.setCallsignal(elm.getValue());
                        break;
                    case "shipname":
                        mt.setPlatformname(elm.getValue());
                        break;
                }
            });
            return mt;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * One validity interval of a prefixed platform code and the platform identifier it pointed to;
     * since equals is not overridden, each instance stays a separate entry in the grouped sets.
     */
    class CodeDate {

        String code;
        LocalDate from;
        LocalDate to;
        String platform;

        public CodeDate(String code, LocalDate from, LocalDate to, String platform) {
            this.code = code;
            this.from = from;
            this.to = to;
            this.platform = platform;
        }

        public String getCode() {
            return code;
        }

        public LocalDate getFrom() {
            return from;
        }

        public LocalDate getTo() {
            return to;
        }

        public String getPlatform() {
            return platform;
        }
    }

}
