/*
 * Builds URLs for the biotic, cruise and mission-log endpoints of the NMD REST API and moves XML
 * objects to and from them. Reads and writes go through REST helpers that get formatResponse as a
 * callback, which turns the HTTP status into null on success or into an error text. One shared
 * ImrJAXB instance, built with both v1 and v1_4 biotic types plus the common and mission-log list
 * types, marshals outgoing objects and unmarshals incoming ones. The URL helpers append a format
 * version query parameter. A reflection helper copies a generic row of name/value elements into a
 * MissionType.
 */
package no.torteno.sea2data.system.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import no.torteno.formats.nmdcommon.v2.ResultElementType;
import no.torteno.formats.nmdcommon.v2.RowElementType;
import no.torteno.nmd.commons.missionlog.jaxb.LogType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.AgeDeterminationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.CatchSampleType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.FishStationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.StringDescriptionType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.AgedeterminationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.CatchsampleType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.CopepodedevstageType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.FishstationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.IndividualType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.ListType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.MissionType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.MissionsType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.PreyType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.PreylengthType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.TagType;
import no.torteno.sea2data.imrbase.http.REST;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.xml.ImrJAXB;

public class BioticAPIHandler {

    public static final String HOST_NMD_API_PROD = "api-prod.example:8080";
    public static final String HOST_NMD_API_TEST = "api-test.example:8080";
    /**
     * Read once when the class loads, from the system property nmdapi.host, falling back to the
     * test host; later changes to the property have no effect.
     */
    public static final String HOST_NMD_API = System.getProperty("nmdapi.host", HOST_NMD_API_TEST);

    public static final String HTTP = "http";

    public static String getEndPoint(String host) {
        return HTTP + "://" + host;
    }

    public static final String RES_API = "/apis";
    public static final String RES_NMDAPI = RES_API + "/nmdapi";
    public static final String API_BIOTIC = "biotic";
    public static final String API_CRUISE = "cruise";
    public static final String API_MISSIONLOG = "missionlog";

    public static final String RES_BIOTIC = RES_NMDAPI + "/" + API_BIOTIC;
    public static final String RES_CRUISE = RES_NMDAPI + "/" + API_CRUISE;
    public static final String RES_MISSIONLOG = RES_NMDAPI + "/" + API_MISSIONLOG;

    public static final String RES_VERSION = "/v";
    public static final String RES_MISSIONLOG_V1 = RES_MISSIONLOG + RES_VERSION + "1";
    public static final String RES_BIOTIC_V1 = RES_BIOTIC + RES_VERSION + "1";

    public static final String RES_BIOTIC_V2 = RES_BIOTIC + RES_VERSION + "2";
    public static final String RES_CRUISE_V2 = RES_CRUISE + RES_VERSION + "2";

    public static final String BIOTIC_API_FORMAT_VERSION = "1.4";
    public static final String MISSIONLOG_API_FORMAT_VERSION = "1.0";

    /**
     * Base paths for bioticURL, missionLogURL and cruiseURL: biotic and cruise point to v2, the
     * mission log to v1, so changing these moves every URL those helpers build.
     */
    public static final String RES_MISSIONLOG_CURRENT = RES_MISSIONLOG_V1;
    public static final String RES_BIOTIC_CURRENT = RES_BIOTIC_V2;
    public static final String RES_CRUISE_CURRENT = RES_CRUISE_V2;

    /**
     * getObjectByURL and the put and post methods all go through this one instance, so any type
     * read or sent through them needs to be in this class list.
     */
    ImrJAXB jaxB = new ImrJAXB(ListType.class, no.torteno.formats.nmdcommon.v2.ListType.class,
            //v1_4.biotic
            MissionsType.class, MissionType.class, FishstationType.class, CatchsampleType.class, IndividualType.class, CopepodedevstageType.class, AgedeterminationType.class, PreyType.class, PreylengthType.class, TagType.class, StringDescriptionType.class,
            //v1.biotic
            no.torteno.nmdapi.generic.nmdbiotic.domain.v1.MissionsType.class, no.torteno.nmdapi.generic.nmdbiotic.domain.v1.MissionType.class, FishStationType.class, CatchSampleType.class, no.torteno.nmdapi.generic.nmdbiotic.domain.v1.IndividualType.class, no.torteno.nmdapi.generic.nmdbiotic.domain.v1.CopepodedevstageType.class, AgeDeterminationType.class, no.torteno.nmdapi.generic.nmdbiotic.domain.v1.PreyType.class, no.torteno.nmdapi.generic.nmdbiotic.domain.v1.PreylengthType.class, no.torteno.nmdapi.generic.nmdbiotic.domain.v1.TagType.class, StringDescriptionType.class,
            LogType.class, no.torteno.nmd.commons.missionlog.jaxb.ListType.class);

    /**
     * Status callback for the REST helpers. It returns null when the call counts as successful and
     * otherwise a readable error message. Codes 200 and 201 are success, and 404 is success only
     * for GET, so a missing resource on read gives no error text.
     */
    public String formatResponse(HttpURLConnection con, String verb, String data) {
        try {
            String response = null;
            switch (con.getResponseCode()) {
                case 200:
                case 201:
                    break;
                // The else branch has no break: a 404 on any verb other than GET falls through
                // into default and is reported as an error.
                case 404: {
                    if (verb.equals(REST.GET)) {
                        break;
                    } else {
                        //Not handled, default to error
                    }
                }
                default: {
                    String msg = con.getResponseMessage();
                    // When the server sent an error body, it is parsed as a ResultElementType and
                    // its message replaces the HTTP reason phrase.
                    String errorData = REST.getError(con);
                    if (errorData != null) {
                        ImrJAXB j = new ImrJAXB(ResultElementType.class);
                        ResultElementType ret = (ResultElementType) j.unmarshal(errorData);
                        msg = ret.getMessage();

                        // An update conflict returns a fixed message asking the user to refresh,
                        // without code, URL or data.
                        if (msg.contains("Update conflict")) {
                            return "Data has been modified at the backend: Refresh the data before applying updates to the backend.";
                        }
                    }
                    // Example: a call failing with 500 gives "<verb> failed with code 500
                    // (<message>). URL:<url>", followed by " DATA: " and the sent body when data
                    // is not null.
                    response = verb + " failed with code " + con.getResponseCode() + " (" + msg + "). URL:" + con.getURL();
                    if (data != null) {
                        response += " DATA: " + data;
                    }
                }
            }
            return response;
        } catch (IOException ex) {
            // IOException from reading the status or the error body is rethrown unchecked, so
            // callers don't declare it.
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Returns null when the body is null or empty. Otherwise the unmarshalled object is cast
     * unchecked to the caller's type, so a wrong target type fails with ClassCastException at the
     * call site.
     */
    public <T> T getObjectByURL(String url) {
        String data = getDataByURL(url);
        if (data != null && !data.isEmpty()) {
            return jaxB.unmarshal(data);
        }
        return null;
    }

    public String getDataByURL(String url) {
        return REST.getData(url, (con, verb, data) -> {
            return formatResponse(con, verb, data);
        });
    }

    /**
     * Expects the response root to be a common v2 ListType, else the assignment below throws
     * ClassCastException. Returns its rows cast unchecked to List<T>, or null when nothing came
     * back.
     */
    public <T> List<T> getCommonObjectsByURL(String contextURL) {
        no.torteno.formats.nmdcommon.v2.ListType lt = getObjectByURL(contextURL);
        return lt != null ? (List<T>) lt.getRow() : null;
    }

    /**
     * Same as getCommonObjectsByURL, but the root must be the v1_4 biotic ListType.
     */
    public <T> List<T> getBioticObjectsByURL(String contextURL) {
        ListType lt = getObjectByURL(contextURL);
        return lt != null ? (List<T>) lt.getRow() : null;
    }

    /**
     * Marshals obj with the shared JAXB instance and sends it by PUT with the access token and
     * timestamp; formatResponse judges the status.
     */
    public void putObjectByURL(String objectURL, Object obj, String accessToken, Long epochGMTMilli) {
        REST.putData(objectURL, jaxB.marshal(obj), accessToken, epochGMTMilli, (con, verb, data) -> {
            return formatResponse(con, verb, data);
        });
    }

    /**
     * Same as putObjectByURL but sends the body by POST.
     */
    public void postObjectByURL(String objectURL, Object obj, String accessToken, Long epochGMTMilli) {
        REST.postData(objectURL, jaxB.marshal(obj), accessToken, epochGMTMilli, (con, verb, data) -> {
            return formatResponse(con, verb, data);
        });
    }

    /**
     * Sends no body, only the token and timestamp.
     */
    public void deleteObjectByURL(String objectURL, String accessToken, Long epochGMTMilli) {
        REST.deleteData(objectURL, accessToken, epochGMTMilli, (con, verb, data) -> {
            return formatResponse(con, verb, data);
        });
    }

    /**
     * Wraps a plain string in a v1_4 StringDescriptionType, setting only its value.
     */
    public static no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.StringDescriptionType sdt(String val) {
        no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.StringDescriptionType dt = new no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.StringDescriptionType();
        dt.setValue(val);
        return dt;
    }

    /**
     * Reverse of sdt: gives the value of a v1_4 StringDescriptionType, toString() of any other
     * object, and null for null.
     */
    public static String sdtv(Object sdt) {
        return (sdt != null) ? (sdt instanceof no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.StringDescriptionType ? ((no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.StringDescriptionType) sdt).getValue() : sdt.toString()) : null;
    }

    /**
     * param must not be null, since apiURL calls isEmpty on it when adding version=1.4.
     */
    public static String bioticURL(String host, String res, String param) {
        return apiURL(host, RES_BIOTIC_CURRENT, res, param, BIOTIC_API_FORMAT_VERSION);
    }

    public static String missionLogURL(String host, String res, String param) {
        return apiURL(host, RES_MISSIONLOG_CURRENT, res, param, MISSIONLOG_API_FORMAT_VERSION);
    }

    public static String bioticURL(String host, String res) {
        return bioticURL(host, res, "");
    }

    /**
     * Cruise URLs always use HOST_NMD_API and carry no format version parameter.
     */
    public static String cruiseURL(String res, String param) {
        return apiURL(HOST_NMD_API, RES_CRUISE_CURRENT, res, param);
    }

    /**
     * Example with version 1.4: param "" becomes "?version=1.4", and param "?a=1" becomes
     * "?a=1&version=1.4". A null apiFormatVersion leaves param unchanged.
     */
    public static String apiURL(String host, String baseRes, String res, String param, String apiFormatVersion) {
        //Concatenate params with version param
        if (apiFormatVersion != null) {
            String apiVersion = (param.isEmpty() ? "?" : "&") + "version=" + apiFormatVersion;
            param += apiVersion;
        }

        return apiURL(host, baseRes, res, param);
    }

    public static String apiURL(String host, String baseRes, String res, String param) {
        return apiURL(host, baseRes + res, param);
    }

    public static String apiURL(String host, String res, String param) {
        return REST.getRequest(getEndPoint(host), res, param);
    }

    /**
     * Each element's name n is matched, ignoring case, to a public MissionType method named
     * "set"+n, which is then invoked with the element's value. Elements without such a method are
     * skipped.
     */
    public static MissionType getBioticMissionTypeByRowElement(RowElementType ret) {
        MissionType mt = new MissionType();
        ret.getElement().stream().forEach(let -> {
            try {
                String prop = let.getName();
                // findAny takes an arbitrary match when several public methods share the name, and
                // only its first parameter decides the conversion below.
                Method m = Arrays.stream(MissionType.class.getMethods())
                        .filter(t -> t.getName().equalsIgnoreCase("set" + prop))
                        .findAny().orElse(null);
                if (m != null) {
                    Parameter p = m.getParameters()[0];
                    Object val = let.getValue();
                    // For a parameter of type BigInteger or a supertype of it, the non-null value
                    // is converted by Conversion.safeStringToBigIntegerNULL. Other setters get the
                    // raw value, and one that can't accept it raises IllegalArgumentException.
                    if (p.getType().isAssignableFrom(BigInteger.class) && let.getValue() != null) {
                        val = Conversion.safeStringToBigIntegerNULL(let.getValue());
                    }
                    m.invoke(mt, val);
                }
            } catch (SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                // Any reflection failure is rethrown unchecked, which ends the forEach and
                // discards the partly filled MissionType.
                throw new RuntimeException(ex);
            }
        });
        return mt;
    }

}
