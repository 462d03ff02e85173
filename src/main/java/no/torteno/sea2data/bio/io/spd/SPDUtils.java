package no.torteno.sea2data.bio.io.spd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.map.LatLonUtil;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.ImrSort;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

import org.apache.commons.io.IOUtils;

/**
 * Harmonize util class for SPD methods.
 */
public class SPDUtils {

    /**
     * Two-digit or three-digit years are expanded. Above 900 adds 1000, otherwise 2000, so 987
     * gives 1987 and 15 gives 2015.
     */
    public static Integer unpivotYear(Integer year) {
        return year == null ? null : (year + 1000 * (year > 900 ? 1 : 2));
    }

    public static Double getLatOrLon(Boolean isLat, String s, Integer nsew) {
        // A blank string means no position.
        s = s.trim().isEmpty() ? null : s;
        if (s == null) {
            return null;
        }
        // Latitude has one degree digit less; pad it so both share the DDDMMm layout
        if (isLat) {
            s = " " + s;
        }
        // Fixed columns after padding: degrees at 0-3, minutes at 3-5 and tenths of minutes at
        // 5-6.
        Integer deg = Conversion.safeIntegerFromSubstring(s, 0, 3);
        Integer min = Conversion.safeIntegerFromSubstring(s, 3, 5);
        Integer decmin = Conversion.safeIntegerFromSubstring(s, 5, 6);
        // Latitude is negative for nsew 2 or 3, and longitude for nsew 1 or 3. nsew 0 gives
        // positive values for both.
        Boolean neg = isLat && (nsew == 2 || nsew == 3)
                || (!isLat && (nsew == 1 || nsew == 3));
        return LatLonUtil.getLatOrLon(neg, deg, min, decmin, 5);
    }

    /**
     * These four fields must stay in this order. Static fields are set in textual order, and
     * orgfixTaxa at line 67 reads orgfixTaxaList, so moving it above line 64 would leave it
     * reading null.
     */
    public static final List<String> orgfixTaxaList = getResList("species_mappings");
    public static final Set<String> ambiguousNoname = new HashSet<>(getResList("ambiguous_noname"));
    public static final Set<String> ambiguousSciname = new HashSet<>(getResList("ambiguous_sciname"));
    public static final Map<String, String> orgfixTaxa = getSpeciesMappingsFromResourceFile();
    public static final int MISSIONTYPE_COMMERCIAL_VESSELS = 1;
    public static final int MISSIONTYPE_REF_FLEET_OCEAN = 2;
    public static final int MISSIONTYPE_REF_FLEET_COAST = 3;
    public static final int MISSIONTYPE_SCIENTIFIC_CRUISE = 4;
    public static final int MISSIONTYPE_CHARTERED_VESSEL = 5;
    public static final int MISSIONTYPE_TOURIST_FISHING = 6;
    public static final int MISSIONTYPE_RECREATIONAL_FISHING = 7;
    public static final int MISSIONTYPE_RADIO_NUCLEIDE = 8;
    public static final int MISSIONTYPE_MONITORING_SERVICE_COMMERCIAL = 9;
    public static final int MISSIONTYPE_COASTAL_GUARD = 10;
    public static final int MISSIONTYPE_EXPERIMENTAL_SHIP = 11;
    public static final int MISSIONTYPE_MORE_RESEARCH = 12;
    public static final int MISSIONTYPE_MONITORING_SERVICE_RENTED = 13;

    private static List<String> getResList(String fileName) {
        try {
            // Returns null when the resource cannot be read.
            return IOUtils.readLines(SPDUtils.class.getResourceAsStream("/no/torteno/sea2data/bio/utils/" + fileName + ".txt"), "UTF-8");
        } catch (Exception ex) { // commons-io 2.16 throws UncheckedIOException here, not IOException
            return null;
        }
    }

    private static Map getSpeciesMappingsFromResourceFile() {
        Map<String, String> map = new HashMap<>();
        // Lines starting with "#" are skipped. The first comma-separated column is the key and the
        // second the value. A repeated key keeps the value from the last line.
        orgfixTaxaList.stream().filter((s) -> (!s.startsWith("#"))).forEach((line) -> {
            String[] codes = line.split(",");
            String key = codes[0].trim();
            map.put(key, codes[1].trim());
        });
        return map;
    }

    public static Boolean is0GrPrefix(String prefix) {
        // Matching is case-insensitive and includes variants with the letter o.
        return prefix != null && Arrays.asList("0_gr", "0 gr", "0", "ogr", "o_gr", "o gr", "o").contains(prefix.toLowerCase());
    }

    /**
     * Tries to find the species using information from the upload file and Ref.
     * Corrects known wrong names through the species mappings and looks the
     * species up by the given code (NODC, Norwegian name, latin name, English
     * name, key or Aphia id). A Norwegian name that is not found is retried as
     * a latin name. If nothing is found, a message is added to the task and
     * the species "UKJENT" is returned.
     *
     * @param task runtime details
     * @param rs reference system
     * @param speciesCode code from file
     * @param species name from file
     * @return the species in Ref.
     */
    public static ISpeciesBO getSpecies(ITaskProgress task, IRefSys rs, Integer speciesCode, String species) {
        if (speciesCode == null) {
            return null;
        }
        ISpeciesBO res = null;

        // Cleaning order matters. Underscores become spaces, anything from ">" on is dropped, and
        // then a 0-group prefix before "-" is stripped, all before the mapping lookup.
        String searchSpecies = species.replaceAll("_", " ").trim();
        if (searchSpecies.contains(">")) {
            searchSpecies = searchSpecies.substring(0, searchSpecies.indexOf(">"));
        }

        if (searchSpecies.contains("-") && is0GrPrefix(searchSpecies.substring(0, searchSpecies.indexOf("-")))) {
            searchSpecies = searchSpecies.substring(searchSpecies.indexOf("-") + 1);
        }

        // The mapping key is the code digit glued to the cleaned name. A hit replaces both: the
        // first character of the mapped value is the new code and the rest is the new name.
        String key = speciesCode + searchSpecies;
        key = orgfixTaxa.get(key);
        if (key != null) {
            speciesCode = Conversion.safeStringtoIntegerNULL(key.substring(0, 1));
            searchSpecies = key.substring(1).trim();
        }
        // Names of 11 or more characters are looked up non-exactly by the name lookups below.
        boolean exact = searchSpecies.length() < 11;

        // Case 2 falls through to the latin lookup when the Norwegian name is not found. Codes
        // without a case, such as 5, do no lookup and end in UKJENT.
        switch (speciesCode) {
            case 1:
                res = rs.getSpeciesByNODC(searchSpecies);
                break;
            case 2:
                res = rs.getSpeciesByNorwegianName(searchSpecies, exact);
                if (res != null) {
                    break;
                }
            case 3:
            case 6:
                res = rs.getSpeciesByLatinName(searchSpecies, exact);
                break;
            case 4:
                res = rs.getSpeciesByEnglishName(searchSpecies, exact);
                break;
            case 7:
                res = rs.getSpeciesByKey(searchSpecies);
                break;
            case 8:
                res = rs.getSpeciesByAphiaId(searchSpecies);
                break;
        }
        if (res == null) {
            task.setTaskState("Art " + speciesCode + searchSpecies + " finnes ikke i artsliste\n", true);
            res = rs.getSpeciesByNorwegianName("UKJENT", true);
        }
        return res;
    }

    /**
     * Wrapper for getSpecies. Finds names by fieldnames.
     *
     * @param task runtime details
     * @param rs reference system
     * @param line SPD line
     * @param fSpecies fieldname, args: SPD line
     * @param fSpeciesCode fieldname, args: SPD line
     * @return the species in Ref.
     */
    public static ISpeciesBO getSpecies(ITaskProgress task, IRefSys rs, SPDLine line, String fSpecies, String fSpeciesCode) {
        String species = line.spdStr(fSpecies);
        Integer speciesCode = line.spdInt(fSpeciesCode);
        return getSpecies(task, rs, speciesCode, species);
    }

    /**
     * Returns the taxa code followed by the species name, padded or cut to 12
     * characters.
     *
     * @param sp species
     * @param taxaLanguage taxalanguage (incl null)
     * @return species code and name with taxaLanguage
     */
    // types: 1/NODC, 2/vernacular, 3/scientific, 4/English, 7/TSN, 8/Aphia
    public static String getTSpeciesCodeAndSpecies(ISpeciesBO sp, String taxaLanguage) {
        if (sp == null) {
            return null;
        }
        if (taxaLanguage != null) {
            String name = null;
            Integer taxaCode = null;
            switch (taxaLanguage) {
                case "NODC":
                    name = sp.getNodc();
                    taxaCode = 1;
                    break;
                case "NO":
                    name = Bio.getSpeciesNameWithStock(sp, sp.getNorwegianName());
                    taxaCode = 2;
                    break;
                case "LATIN":
                    name = sp.getLatinName();
                    taxaCode = 3;
                    break;
                case "EN":
                    name = sp.getEnglishName();
                    taxaCode = 4;
                    break;
                case "TSN":
                    name = sp.getTsn().toString();
                    taxaCode = 7;
                    break;
                case "APHIA":
                    name = sp.getAphia();
                    taxaCode = 8;
                    break;
            }
            // The result is one taxa-code digit plus a name padded or cut to exactly 12
            // characters, uppercased, so 13 characters in all.
            if (taxaCode != null && name != null) {
                if (name.length() > 12) {
                    name = name.substring(0, 12);
                }
                name = StrUtils.rightPad(name, 12);
                return (taxaCode + name).toUpperCase();
            }
        }
        // Get best (NO,LATIN,APHIA,TSN) usable alternative
        String name = Bio.getSpeciesNameWithStock(sp, sp.getNorwegianName());
        int taxaType = 2;
        Boolean useSci = false;
        if (name != null) {
            useSci = ambiguousNoname.contains(Conversion.safeSubstring(name, 0, 12).trim().toUpperCase());
        }
        if (name == null || name.isEmpty() || useSci) {
            name = sp.getLatinName();
            taxaType = 3;
            Boolean useAphia = false;
            if (name != null) {
                useAphia = ambiguousSciname.contains(Conversion.safeSubstring(name, 0, 12).trim().toUpperCase());
            }
            if (name == null || name.isEmpty() || useAphia) {
                name = sp.getAphia();
                taxaType = 8;
                if (name == null || name.isEmpty()) {
                    name = sp.getTsn().toString();
                    taxaType = 7;
                }
            }
        }
        if (name.length() > 12) {
            name = name.substring(0, 12);
        }
        name = StrUtils.rightPad(name, 12);
        return (taxaType + name).toUpperCase();
    }

    /**
     * Returns the taxa code followed by the species name, cut to at most 12
     * characters.
     *
     * @param sp species
     * @return species code and name
     */
    // W field: 1/NODC, 2/vernacular, 3/scientific, 8/Aphia
    public static String getWSpeciesCodeAndSpecies(ISpeciesBO sp) {
        // NODC is preferred here, and the name is cut but never padded, so the result is 1 to 13
        // characters. A null species gives just "1".
        int taxaType = 1;
        String name = "";

        if (sp != null) {
            name = sp.getNodc();
            if (name == null || name.isEmpty()) {
                name = sp.getNorwegianName();
                taxaType = 2;
                if (name == null || name.isEmpty()) {
                    taxaType = 3;
                    name = sp.getLatinName();
                    if (name == null || name.isEmpty()) {
                        taxaType = 8;
                        name = sp.getAphia() + "";
                    }
                }
            }
        }
        if (name == null) {
            name = "";
        }
        if (name.length() > 12) {
            name = name.substring(0, 12);
        }
        return (taxaType + name).toUpperCase();
    }

    public static Double getDeciVar(Integer value) {
        // Fields stored in tenths, so 125 gives 12.5.
        return value == null ? null : value / 10.0;
    }

    /**
     * Returns the unit lengthInfactor in cm.
     *
     * @param intervalCode code from interval file
     * @return unit lengthInfactor in cm
     */
    public static Double getIndividualLengthIntervalInCM(Integer intervalCode) {
        if (intervalCode == null) {
            return null;
        }

        // Interval length is factor divided by divisor. Code 2 gives 5/10 = 0.5 cm, code 4 gives
        // 3/1 = 3 cm and code 6 gives 5/100 = 0.05 cm.
        Double intv = ImrMath.safeDivide(getIndividualLengthIntervalFactor(intervalCode), getIndividualLengthIntervalDivisorInCM(intervalCode));
        return ImrMath.trunc(intv, 0.01);
    }

    /**
     * Returns the dividend in CM.
     *
     * @param intervalCode code from interval file
     * @return unit lengthInfactor in cm
     */
    public static Integer getIndividualLengthIntervalFactor(Integer intervalCode) {
        if (intervalCode == null) {
            return null;
        }
        switch (intervalCode) {
            case 1:
            case 3:
            case 7:
                return 1;
            case 2:
            case 5:
            case 6:
                return 5;
            case 4:
                return 3;
            default:
                return null;
        }
    }

    /**
     * Returns the divisor in CM.
     *
     * @param intervalCode code from interval file
     * @return unit lengthInfactor in cm
     */
    public static Integer getIndividualLengthIntervalDivisorInCM(Integer intervalCode) {
        if (intervalCode == null) {
            return null;
        }
        switch (intervalCode) {
            case 1:
            case 2:
                return 10;
            case 3:
            case 4:
            case 5:
                return 1;
            case 6:
            case 7:
                return 100;
            default:
                return null;
        }
    }

    /**
     * Returns the unit lengthInfactor in cm.
     *
     * @param intervalCode code from interval file
     * @return unit lengthInfactor in cm
     */
    public static Double getPreyLengthIntervalInCM(String intervalCode) {
        if (intervalCode == null) {
            intervalCode = "3"; // default interval code
        }
        // A missing prey interval code is treated as "3", which is 1/1 = 1 cm. For example, "Q"
        // gives 2/10 = 0.2 cm and "U" gives 20 cm.
        Double intv = ImrMath.safeDivide(getPreyLengthIntervalFactor(intervalCode), getPreyLengthIntervalDivisorInCM(intervalCode));
        return ImrMath.trunc(intv, 0.01);
    }

    /**
     * Returns the dividend in CM.
     *
     * @param intervalCode code from prey length interval file
     * @return unit lengthInfactor in cm
     */
    public static Integer getPreyLengthIntervalFactor(String intervalCode) {
        if (intervalCode == null) {
            return null;
        }

        switch (intervalCode) {
            case "1":
            case "3":
            case "P":
                return 1;
            case "Q":
            case "S":
                return 2;
            case "4":
            case "R":
                return 3;
            case "2":
            case "5":
            case "6":
                return 5;
            case "T":
                return 10;
            case "U":
                return 20;
            default:
                return null;
        }
    }

    /**
     * Returns the divisor in CM.
     *
     * @param intervalCode code from prey length interval file
     * @return unit lengthInfactor in cm
     */
    public static Integer getPreyLengthIntervalDivisorInCM(String intervalCode) {
        if (intervalCode == null) {
            return null;
        }

        switch (intervalCode) {
            case "1":
            case "2":
            case "Q":
            case "R":
                return 10;
            case "3":
            case "4":
            case "5":
            case "S":
            case "T":
            case "U":
                return 1;
            case "6":
            case "P":
                return 100;
            default:
                return null;
        }
    }

    public static String getBOKey(IBO bo) {
        return bo != null ? bo.getKey() : null;
    }

    public static void setSpecialStage(ITaskProgress tp, IIndividualBO ii, String value) {
        if (value == null || value.trim().isEmpty()) {
            return;
        }
        // The setter may refuse the value. Reading it back as null is how a rejected stage is
        // detected. Blank input leaves the existing stage untouched.
        ii.setSpecialStage(value);
        if (ii.getSpecialStage() == null) {
            tp.setTaskState("Spesialstadie " + value + " er ikke i listen, eller gitt med ugyldig dato\n", Boolean.TRUE);
        }
    }

    /**
     * Returns the shipcode belonging to the given mission type.
     *
     * @param missionType mission type key
     * @return shipcode
     */
    public static Integer getShipCodeFromMissionType(Integer missionType) {
        // This is not the inverse of getMissionTypeFromShipCodeAndSeriesNo. Ship code 3 maps to
        // commercial vessels, which maps back to 1. Scientific cruise, radio nucleide and unknown
        // types all give 4.
        switch (missionType) {
            case MISSIONTYPE_COMMERCIAL_VESSELS:
            case MISSIONTYPE_MONITORING_SERVICE_COMMERCIAL:
            case MISSIONTYPE_COASTAL_GUARD:
            case MISSIONTYPE_EXPERIMENTAL_SHIP:
            case MISSIONTYPE_MORE_RESEARCH:
                return 1;
            case MISSIONTYPE_REF_FLEET_OCEAN:
            case MISSIONTYPE_REF_FLEET_COAST:
                return 9;
            case MISSIONTYPE_CHARTERED_VESSEL:
            case MISSIONTYPE_MONITORING_SERVICE_RENTED:
                return 6;
            case MISSIONTYPE_TOURIST_FISHING:
                return 8;
            case MISSIONTYPE_RECREATIONAL_FISHING:
                return 5;
            default:
                return 4;
        }
    }

    /**
     * Estimates the missiontype based on shipcode and series number. Returns 0
     * if no mission type matches and null if either argument is missing.
     *
     * @param shipCode shipcode of mission
     * @param seriesNo series number of mission
     * @return mission type
     * @see #getShipCodeFromMissionType(Integer)
     */
    public static Integer getMissionTypeFromShipCodeAndSeriesNo(Integer shipCode, Integer seriesNo) {
        if (shipCode == null || seriesNo == null) {
            return null;
        }
        // Order matters here. The series-number ranges are tested before the ship code and
        // override it. Ship code 9 is split into coast and ocean by series 27000-36999. Unmatched
        // ship codes, for example 2 or 7, give 0.
        int missionType = 0;
        // Series 97300 and 99000-99300 fall outside both of the special research ranges.
        if (97000 <= seriesNo && seriesNo <= 97299) {
            missionType = MISSIONTYPE_MORE_RESEARCH;
        } else if ((97301 <= seriesNo && seriesNo <= 97999)
                || (99301 <= seriesNo && seriesNo <= 99999)) {
            missionType = MISSIONTYPE_EXPERIMENTAL_SHIP;
        } else if (40000 <= seriesNo && seriesNo <= 48999 && shipCode.equals(1)) {
            missionType = MISSIONTYPE_MONITORING_SERVICE_COMMERCIAL;
        } else if (40000 <= seriesNo && seriesNo <= 48999 && shipCode.equals(6)) {
            missionType = MISSIONTYPE_MONITORING_SERVICE_RENTED;
        } else if (50000 <= seriesNo && seriesNo <= 51999) {
            missionType = MISSIONTYPE_COASTAL_GUARD;
        } else if (shipCode.equals(1)) {
            missionType = MISSIONTYPE_COMMERCIAL_VESSELS;
        } else if (shipCode.equals(3)) {
            missionType = MISSIONTYPE_COMMERCIAL_VESSELS;
        } else if (shipCode.equals(4)) {
            missionType = MISSIONTYPE_SCIENTIFIC_CRUISE;
        } else if (shipCode.equals(5)) {
            missionType = MISSIONTYPE_RECREATIONAL_FISHING;
        } else if (shipCode.equals(6)) {
            missionType = MISSIONTYPE_CHARTERED_VESSEL;
        } else if (shipCode.equals(8)) {
            missionType = MISSIONTYPE_TOURIST_FISHING;
        } else if (shipCode.equals(9)) {
            if (27000 <= seriesNo && seriesNo <= 36999) {
                missionType = MISSIONTYPE_REF_FLEET_COAST;
            } else {
                missionType = MISSIONTYPE_REF_FLEET_OCEAN;
            }
        }
        return missionType;
    }

    static boolean isBlueWhitingTrawlLargerThan100m(Integer gear) {
        // Gear codes 3530 and 3580-3586
        return gear != null && (gear == 3530 || (gear >= 3580 && gear <= 3586));
    }

    /**
     * Utility method for finding reference information from various reference
     * lists. Example: finding species information. The key is passed to the
     * consumer and the resulting reference object is read from the supplier.
     * If the key is missing, or a non-empty key gives no reference object, a
     * warning with the SPD line number is added to the runtime details.
     *
     * @param task runtime details
     * @param spd current line
     * @param field fieldname
     * @param key ref key
     * @param cons consumer
     * @param sup supplier
     * @param withTimeInfo does this reference have time info
     */
    public static void readRefByKey(ITaskProgress task, SPDLine spd, String field,
            String key, Consumer<String> cons, Supplier<IBO> sup, Boolean withTimeInfo) {

        // The consumer always receives the key, even null or blank, before the supplier is read. A
        // null key therefore still reaches the setter.
        cons.accept(key);
        IBO res = sup.get();

        // A blank key that resolves to nothing is accepted without a warning. Only a null key, or
        // a non-blank key with no result, is reported. Only the second message carries the
        // validity-period hint.
        if (key == null) {
            task.setTaskState("Linje nr " + spd.getLineNo() + ": SPD felt " + field
                    + " med verdi " + spd.spdStr(field) + " er ugyldig. "
                    + "\n", true);
        } else if (!(key.trim().isEmpty() || res != null)) {
            task.setTaskState("Linje nr " + spd.getLineNo() + ": SPD felt " + field
                    + " med verdi " + spd.spdStr(field) + " er ugyldig. "
                    + (withTimeInfo ? "Sjekk gyldighetsperiode for denne nøkkel." : "")
                    + "\n", true);
        }
    }

    /**
     * Wrapper for readRef method with object as key.
     *
     * @param task runtime details
     * @param spd current line
     * @param field fieldname
     * @param bo ref key
     * @param cons consumer
     * @param sup supplier
     * @param withTimeInfo does this reference have time info
     */
    public static void readRefByBO(ITaskProgress task, SPDLine spd, String field,
            IBO bo, Consumer<String> cons, Supplier<IBO> sup, Boolean withTimeInfo) {
        readRefByKey(task, spd, field, getBOKey(bo), cons, sup, withTimeInfo);
    }

    public static void readRefByBO(ITaskProgress task, SPDLine spd, String field,
            IBO bo, Consumer<String> cons, Supplier<IBO> sup) {
        readRefByBO(task, spd, field, bo, cons, sup, false);
    }

    /**
     * Wrapper for readRef method with SPD-field name as key.
     *
     * @param task runtime details
     * @param spd current line
     * @param field fieldname of both key and refobject
     * @param cons consumer
     * @param sup supplier
     * @param withTimeInfo does this reference have time info
     */
    public static void readRefByField(ITaskProgress task, SPDLine spd, String field,
            Consumer<String> cons, Supplier<IBO> sup, Boolean withTimeInfo) {
        // The field value is trimmed for the key, while the warning shows the untrimmed field
        // value.
        readRefByKey(task, spd, field, spd.spdStr(field).trim(), cons, sup, withTimeInfo);
    }

    public static void readRefByField(ITaskProgress task, SPDLine spd, String field,
            Consumer<String> cons, Supplier<IBO> sup) {
        readRefByField(task, spd, field, cons, sup, false);
    }

    public static Boolean isVIndividual(IIndividualBO ii, Boolean sexInCriteria) {
        return Bio.isVIndividual(ii, sexInCriteria);
    }

    public static Integer getIndividualSPDLength(Integer intvCode, Double lenInCM) {
        return getSPDLenGrp(lenInCM, getIndividualLengthIntervalDivisorInCM(intvCode), getIndividualLengthIntervalFactor(intvCode));
    }

    public static Integer getPreySPDLength(String intvCode, Double lenInCM) {
        return getSPDLenGrp(lenInCM, getPreyLengthIntervalDivisorInCM(intvCode), getPreyLengthIntervalFactor(intvCode));
    }

    /**
     * Interval codes missing from the tables give null here, as does a null length.
     */
    public static Integer getSPDLenGrp(Double lenInCM, Integer intervalDivisor, Integer intervalFactor) {
        if (intervalDivisor == null || lenInCM == null) {
            return null;
        }
        // The length is scaled to units of 1/divisor cm and truncated to a step of the factor. For
        // interval code 2 (factor 5, divisor 10), 23.7 cm gives 237 before truncation to the step
        // of 5. Only the divisor is null-checked, so the factor and divisor tables must cover the
        // same codes.
        Double len = ImrMath.trunc(lenInCM * intervalDivisor, intervalFactor.doubleValue());
        // guard against floating point results just below a whole number
        return (int) (len + 0.0000001);
    }

    public static Integer getIndividualSPDLengthInterval(IIndividualBO ii) {
        Integer intv = Ref.getCodeAsInt(ii.getLengthUnit());
        if (intv == null) {
            return null;
        }
        return intv;
    }

    /**
     * Tells whether the stage is stored as special stage.
     *
     * @param ii individual
     * @return true if the species uses moulting stage as special stage
     */
    public static boolean stageAsSpecialStage(IIndividualBO ii) {
        return spStageAsMoultingStage(ii);
    }

    public static boolean spStageAsMoultingStage(IIndividualBO ii) {
        switch (Bio.getNoName(ii)) {
            case "KONGEKRABBE":
                return true;
            default:
                return false;
        }
    }

    public static boolean spStageAsEggStage(IIndividualBO ii, Integer elmKey) {
        switch (Bio.getNoName(ii)) {
            case "LODDE":
                Integer sex = Ref.getCodeAsInt(ii.getSex());
                // For LODDE, true only when elmKey is at least 10 and the sex code is 1. Otherwise
                // control falls through to false.
                if (elmKey != null && elmKey >= 10 && sex != null && sex == 1) {
                    return true;
                }
            default:
                return false;

        }
    }

    public static Boolean tagNoAsFatPercent(IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        IFishStationBO fs = cs.getFishStation();
        Integer year = IMRdate.getYear(fs.getStartDate(), true);
        Integer seriesNo = fs.getSerialNo();
        String species = cs.getSpecies() != null ? cs.getSpecies().getNorwegianNameWithStock() : null;

        // True only for the one stock, year and series number below. The name is compared
        // uppercased with its stock suffix.
        if (year != null && seriesNo != null && species != null) {
            switch (species.toUpperCase()) {
                case "SILD'G03":
                    return (year == 2011 && seriesNo == 39038);
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    public static Boolean tagNoAsGeneticsNo(IIndividualBO ii) {
        return false;
    }

    public static String[] LENGTH_MEASUREMENTS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "L", "M", "N", "O", "P", "R"};

    public static Double getLengthByLengthMeas(IIndividualBO ii, String lenMeas, String unit) {
        switch (lenMeas) {
            case "A":
                return ii.getDiameter(unit);
            case "B":
                return ii.getMantleLength(unit);
            case "C":
                return ii.getCarapaceLength(unit);
            case "D":
                return ii.getHeadLength(unit);
            case "E":
                return ii.getSnoutToEndOfTail(unit);
            case "F":
                return ii.getSnoutToEndSqueezed(unit);
            case "G":
                return ii.getSnoutToAnalFin(unit);
            case "H":
                return ii.getSnoutToDorsalFin(unit);
            case "I":
                return ii.getForklength(unit);
            case "J":
                return ii.getSnoutToBoneknob(unit);
            case "K":
                return ii.getLengthWithoutHead(unit);
            case "L":
                return ii.getCarapaceWidth(unit);
            case "M":
                return ii.getRightClawWidth(unit);
            case "N":
                return ii.getRightClawLength(unit);
            case "O":
                return ii.getMerosLength(unit);
            case "P":
                return ii.getMerosWidth(unit);
            case "R":
                return ii.getJapaneseCut(unit);
            default:
                return null;
        }
    }

    public static void setLengthByLengthMeasurement(IIndividualBO ii, String lenMeas, Double length, String unit) {
        IRefBO lm = ii.getCatchSample().getLengthMeasurement();
        // A measurement equal to the catch sample's own length measurement, or none given, is
        // stored as the main length. Unlisted codes are ignored without notice.
        if (lenMeas == null || lenMeas.equals(Ref.getCode(lm))) {
            ii.setLength(length, unit);
            return;
        }
        switch (lenMeas) {
            case "A":
                ii.setDiameter(length, unit);
                return;
            case "B":
                ii.setMantleLength(length, unit);
                return;
            case "C":
                ii.setCarapaceLength(length, unit);
                return;
            case "D":
                ii.setHeadLength(length, unit);
                return;
            case "E":
                ii.setSnoutToEndOfTail(length, unit);
                return;
            case "F":
                ii.setSnoutToEndSqueezed(length, unit);
                return;
            case "G":
                ii.setSnoutToAnalFin(length, unit);
                return;
            case "H":
                ii.setSnoutToDorsalFin(length, unit);
                return;
            case "I":
                ii.setForkLength(length, unit);
                return;
            case "J":
                ii.setSnoutToBoneknob(length, unit);
                return;
            case "K":
                ii.setLengthWithoutHead(length, unit);
                return;
            case "L":
                ii.setCarapaceWidth(length, unit);
                return;
            case "M":
                ii.setRightClawWidth(length, unit);
                return;
            case "N":
                ii.setRightClawLength(length, unit);
                return;
            case "O":
                ii.setMerosLength(length, unit);
                return;
            case "P":
                ii.setMerosWidth(length, unit);
                return;
            case "R":
                ii.setJapaneseCut(length, unit);
                return;
        }
    }

    public static boolean isExtraLengthsSupportedBySpecies(String noname) {
        noname = Conversion.safeStr(noname);
        return noname.equalsIgnoreCase("KONGEKRABBE")
                || noname.equalsIgnoreCase("TROLLKRABBE")
                || noname.equalsIgnoreCase("SNØKRABBE")
                || noname.equalsIgnoreCase("TASKEKRABBE");
    }

    public static String getGrowthZoneField(int gz) {
        // Zone 10 maps to "vekststot" and other zones to the number, so 3 gives "veksts3".
        return "veksts" + (gz == 10 ? "tot" : gz);
    }

    public static List<ICatchSampleBO> getSortedCatchSamples(List<ICatchSampleBO> list) {
        // Sorting works on a copy, so the caller's list order is left as is.
        List<ICatchSampleBO> res = new ArrayList<>(list);
        Collections.sort(res, (ICatchSampleBO o1, ICatchSampleBO o2) -> {
            return compareSPDSpecies(getTSpeciesCodeAndSpecies(o1.getSpecies(), null),
                    getTSpeciesCodeAndSpecies(o2.getSpecies(), null));
        });
        return res;
    }

    public static List<IPreyBO> getSortedPreys(List<IPreyBO> list) {
        List<IPreyBO> res = new ArrayList<>(list);
        Collections.sort(res, (IPreyBO o1, IPreyBO o2) -> {
            return compareSPDSpecies(getWSpeciesCodeAndSpecies(o1.getSpecies()),
                    getWSpeciesCodeAndSpecies(o2.getSpecies()));
        });
        return res;
    }

    /**
     * The leading taxa-code digit is compared before the name, so all names of one code sort
     * together. Null codes, or codes of length 1 or less, sort after all others and compare equal
     * to each other.
     */
    public static int compareSPDSpecies(String code1, String code2) {
        boolean noCode1 = code1 == null || code1.length() <= 1;
        boolean noCode2 = code2 == null || code2.length() <= 1;
        if (noCode1 || noCode2) {
            return noCode1 == noCode2 ? 0 : (noCode1 ? 1 : -1);
        }
        String code1f = code1.substring(0, 1);
        String code1r = code1.substring(1);

        String code2f = code2.substring(0, 1);
        String code2r = code2.substring(1);

        int res = ImrSort.compareString(code1f, code2f);
        if (res == 0) {
            res = ImrSort.compareString(code1r, code2r);
        }
        return res;
    }

    public static Date getTimestamp(Integer year, Integer month, Integer day, Integer hour, Integer min) {
        if (year == null || month == null || day == null) {
            return null;
        }
        // A missing hour or minute counts as 0, and seconds are always 0.
        if (hour == null) {
            hour = 0;
        }
        if (min == null) {
            min = 0;
        }
        return IMRdate.encodeDate(year, month, day, hour, min, 0, 0, true);
    }

    public static String getULineSexCode(ISpeciesBO sp, String sex, String specStage, Boolean groupBySex) {
        String spec = sp.getNorwegianName().toUpperCase();
        // For these two species the special stage is returned instead of sex, whatever groupBySex
        // is.
        Boolean groupBySPStage = Arrays.asList("DYPVANNSREKE", "SJØKREPS").contains(spec);
        sex = sex == null ? "" : sex.trim();
        specStage = specStage == null ? "" : specStage.trim();
        if (groupBySPStage) {
            return specStage;
        }
        return groupBySex ? sex : "";
    }
}
