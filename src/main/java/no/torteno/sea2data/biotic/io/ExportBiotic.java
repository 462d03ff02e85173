/*
 * Builds export rows, each a list of column values, from biotic records: station rows from a fish
 * station, sample rows from station, catch and sample, and length-frequency and individual rows
 * from lists of individuals. Coded fields are turned into export codes through the UDP list names
 * loaded once by the constructor. Taxon and equipment lookups are cached after their first query,
 * and the taxon cache is static and shared by every instance. Rows are returned to the caller
 * rather than stored, and a separate helper counts the non-blank lines of a text file.
 */
package no.torteno.sea2data.biotic.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.fileloader.SPDImportException;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ReferenceBaseBO;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

/**
 * Class for retrieving biotic data and converting it to export table rows
 */
public class ExportBiotic {

    /* Stores the data as lists of rows */
    private List<List<Object>> sValues;
    /**
     * Row tables held beside sValues, each inner list one row of column values; the getters hand
     * these references out as they are.
     */
    private List<List<Object>> tValues;
    private List<List<Object>> uValues;
    private List<List<Object>> uLValues;
    private List<List<Object>> vValues;

    /**
     * Cache from equipment id to its code string, filled by getReferenceVal; an id with no
     * reference record is stored as the empty string, so it is not queried again.
     */
    private final Map<String, String> refValue = new HashMap<String, String>();
    /**
     * Maps a UDP list element id to its name, which the row methods write or parse as the exported
     * code; built once in the constructor.
     */
    private final Map<String, String> udpListValues;
    /**
     * Static, so the taxon cache is shared by all instances and never cleared; an id whose lookup
     * returned null stays cached as null.
     */
    static Map<String, TaxaVO> taxaMap = new HashMap<String, TaxaVO>();

    /**
     * Loads the UDP list elements once, use methods for each line to get data
     * and create record
     */
    public ExportBiotic() {
        //  UdpListelementVO list
        List<UdpListelementVO> udpLists = ISP.queryAll(UdpListelementVO.class);
        udpListValues = new HashMap<String, String>();
        for (UdpListelementVO ulvo : udpLists) {
            udpListValues.put(ulvo.getId(), ulvo.getName());
        }
        // The null key makes lookups for an unset id return a single space rather than null, so
        // rows get a blank column and vAddTableValues sees an empty code after trim instead of a
        // null.
        udpListValues.put(null, " ");
    }

    /**
     * Formatting is not implemented, always returns null
     *
     * @param data
     * @param format
     * @return null
     */
    public String toSpdFormat(Object data, Object format) {
        return null;
    }

    /**
     * Add line items to a table in S format
     *
     * @param fishstationVO fish station
     * @param cruiseID cruise id
     */
    public List<Object> sAddTableValues(FishstationVO fishstationVO, Integer cruiseID) {
        List<Object> row = new ArrayList<Object>();
        // Values are added in output column order, so inserting or moving a line shifts every
        // later column.
        row.add(cruiseID);
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(fishstationVO.getStartDate());
        PlatformcodeVO platformcodeVO = new PlatformcodeVO();
        platformcodeVO.setId_platform(fishstationVO.getIdPlatform());
        // Platform codes are fetched in the context of the platform record; the loop keeps the
        // first whose system equals 4, and if none does the placeholder above, which only carries
        // the platform id, supplies the code columns.
        PlatformVO platform = (PlatformVO) ISP.lookup(fishstationVO.getIdPlatform(), PlatformVO.class);
        List<PlatformcodeVO> platformcodeVOs = ISP.queryForObjectListByContext(PlatformcodeVO.class, platform);
        for (Object o : platformcodeVOs) {
            PlatformcodeVO pvo = (PlatformcodeVO) o;
            if (pvo.getPlatformcodesys().equals(4)) {
                platformcodeVO = pvo;
                break;
            }
        }
        // The platform is read again by id to supply the nation column.
        PlatformVO askPlatformVO = new PlatformVO(fishstationVO.getIdPlatform());
        PlatformVO platformVO = ISP.queryById(askPlatformVO);

        row.add(platformVO.getNation());
        row.add(platformcodeVO.getPlatformcodesys());
        row.add(platformcodeVO.getPlatform());
        row.add(fishstationVO.getStationNo());
        row.add(fishstationVO.getSerialNo());
        row.add(udpListValues.get(fishstationVO.getIdStationtype()));
        row.add(fishstationVO.getLatitudeStart());
        row.add(fishstationVO.getLongitudeStart());
        row.add(fishstationVO.getSystem());
        row.add(fishstationVO.getArea());
        row.add(fishstationVO.getLocation());
        row.add(fishstationVO.getDepthGear());
        row.add(fishstationVO.getEquipmentCount());
        EquipmentVO evo = new EquipmentVO(fishstationVO.getIdEquipment());        
        // The equipment code comes from the cached lookup; an equipment with no record gives the
        // empty string, which is then passed to the integer conversion.
        row.add(Conversion.safeStringtoIntegerNULL(getReferenceVal(fishstationVO.getIdEquipment(), evo).toString()));
        row.add(fishstationVO.getEquipmentNo());
        row.add(fishstationVO.getDirectionGps());
        row.add(fishstationVO.getSpeedEquipment());
        row.add(fishstationVO.getStartDate());
        row.add(fishstationVO.getLogStart());
        row.add(fishstationVO.getStopDate());
        row.add(fishstationVO.getDistance());
        // The gear condition name is converted to an Integer; an unset id has already become a
        // single space through the null key.
        row.add(Conversion.safeStringtoIntegerNULL(udpListValues.get(fishstationVO.getIdGearcondition())));
        row.add(fishstationVO.getFishingDepthMax());
        row.add(fishstationVO.getFishingDepthMin());
        row.add(fishstationVO.getTrawlOpening());
        row.add(fishstationVO.getTrawlStdOpening());
        row.add(fishstationVO.getTrawlDoorSpread());
        row.add(fishstationVO.getTrawlStdDoorSpread());
        row.add(fishstationVO.getWireLength());
        return row;
    }

    /**
     * Add line items to a table in T format
     *
     * @param fishstationVO fish station
     * @param catchVO catch
     * @param sampleVO sample
     * @param cruiseID cruise id
     */
    public List<Object> tAddTableValues(FishstationVO fishstationVO, CatchVO catchVO, SampleVO sampleVO, Integer cruiseID) {
        List<Object> row = new ArrayList<Object>();
        // Unlike the station row, the cruise id goes in as a string here, as do several sampled
        // values below.
        row.add(Conversion.safeIntegertoString(cruiseID));
        row.add(fishstationVO.getSerialNo());
        TaxaVO taxa = getTaxa(catchVO.getIdTaxa());
        // The "2" column and the species name are added only when the taxon is found. Otherwise
        // both are written as empty strings, so every later value keeps its column.
        if (taxa != null) {
            String species = taxa.getNorwegianname();
            species = species.toUpperCase();
            row.add("2");
            row.add(species);
        } else {
            System.out.println("TAXA null " + catchVO.getIdTaxa());
            row.add("");
            row.add("");
        }
        row.add(sampleVO.getSampleNo());
        // Sample type and group names are converted to integers, while the other coded columns
        // keep the list name as it is.
        row.add(Conversion.safeStringtoIntegerNULL(udpListValues.get(sampleVO.getIdSampletype())));
        row.add(Conversion.safeStringtoIntegerNULL(udpListValues.get(sampleVO.getIdGroup())));
        row.add(udpListValues.get(sampleVO.getIdConservationtype()));
        row.add(udpListValues.get(sampleVO.getIdMeasurementTypeTotal()));
        row.add(sampleVO.getSampleTotalWeight());
        row.add(sampleVO.getSampleTotalCount());
        row.add(udpListValues.get(sampleVO.getIdMeasurementTypeSampled()));
        row.add(udpListValues.get(sampleVO.getIdLengthType()));
        row.add(Conversion.safeDoubletoString(sampleVO.getSampledWeight()));
        row.add(Conversion.safeIntegertoString(sampleVO.getSampledCount()));
        row.add(Conversion.safeIntegertoString(sampleVO.getInumber()));
        // Empty placeholders keep the parasite and stomach codes in their fixed columns.
        row.add(""); // Incidental fields remove?
        row.add(udpListValues.get(sampleVO.getIdParasite()));
        row.add(udpListValues.get(sampleVO.getIdStomach()));
        row.add(""); // chemical_sample unknown number?

        return row;
    }

    private TaxaVO getTaxa(String idTaxa) {
        // Uses containsKey rather than a null check, so a taxon that was not found stays cached as
        // null and later callers get null without a new query.
        if (taxaMap.containsKey(idTaxa)) {
            return taxaMap.get(idTaxa);
        }
        TaxaVO askTaxa = new TaxaVO(idTaxa);
        TaxaVO taxa = ISP.queryById(askTaxa);
        taxaMap.put(idTaxa, taxa);
        return taxa;
    }

    /**
     * This method creates a U record with the length frequencies
     *
     * @param individualVOs
     * @param sampleHeader
     * @return string value
     */
    private String createUrecord(List<IndividualVO> individualVOs, String sampleHeader) {

        // Counts individuals per exact length value, e.g. lengths 21.5, 21.5 and 22.0 give
        // {21.5=2, 22.0=1}.
        Map<Double, Integer> lengthFreqMap = new HashMap<Double, Integer>();
        StringBuilder builder = new StringBuilder("U");
        builder.append(sampleHeader);
        boolean first = true;
        Integer interval = null;
        for (IndividualVO individualVO : individualVOs) {
            if (first) {
                // The first individual's length type sets the interval for the whole record, so
                // all individuals are taken to share one length type, and its list name must parse
                // as an integer; with an empty list interval stays null and unboxing it in the
                // switch throws NullPointerException.
                interval = Integer.parseInt(udpListValues.get(individualVO.getIdLengthType()));
                first = false;
            }
            Double key = individualVO.getLength();
            if (lengthFreqMap.containsKey(key)) {
                Integer val = lengthFreqMap.get(key);
                val++; // increase by 1
                lengthFreqMap.put(key, val);
            } else {
                lengthFreqMap.put(key, 1);
            }
        }
        // Get factor
        int factor = 1;
        // factor scales a length to whole output units and step is the class width in those units;
        // a code outside 1 to 7 leaves both at 1.
        int step = 1;
        // numbers here are length type code values
        switch (interval) {
            case 1: // cm
                factor = 10;
                step = 1;
                break;
            case 2: // cm
                factor = 10;
                step = 5;
                break;
            case 3: //mm
                factor = 1;
                step = 1;
                break;
            case 4: //mm
                factor = 1;
                step = 3;
                break;
            case 5: //mm
                factor = 1;
                step = 5;
                break;
            case 6:
                factor = 100;
                step = 5;
                break;
            case 7:
                factor = 100;
                step = 1;
                break;

        }
        // The record carries the interval code and one space before the frequency list.
        builder.append(interval);
        builder.append(" ");
        List<Double> orderedList = new ArrayList<Double>();
        // Order length values
        orderedList.addAll(lengthFreqMap.keySet());
        // Sorting the distinct lengths ascending is what lets the gap arithmetic below assume each
        // value exceeds the previous one.
        Collections.sort(orderedList);
        first = true;
        int prevVal = 0;
        for (Double key : orderedList) {
            Integer val = lengthFreqMap.get(key);

            // The scaled length is truncated to an int, e.g. 21.5 with factor 10 gives 215.
            int outVal = (int) (key * factor);
            if (first) { // first only add key val no pad
                first = false;
                // The first class writes its scaled length in a 3-wide field followed by its count
                // in a 2-wide field.
                builder.append(StrUtils.leftPad(outVal, 3, ' '));
                builder.append(StrUtils.leftPad(val, 2, ' '));
                prevVal = outVal;
            } else {
                // Later classes omit the length and instead skip two characters per empty class
                // since the previous one: with step 5, going from 200 to 215 gives ((15 - 5) * 2)
                // / 5 = 4, covering the empty classes 205 and 210, and adjacent classes give 0.
                int dist = (((outVal - prevVal) - step) * 2) / step;
                builder.append(StrUtils.leftPad(null, dist, ' '));
                builder.append(StrUtils.leftPad(val, 2, ' '));
                prevVal = outVal;
            }
        }
        return builder.toString();
    }

    /**
     * Write U tables and U list table Note this should be formed from L table
     *
     * @param individualVOs
     * @param catchVO
     * @param sampleVO
     * @param fishstationVO
     * @param cruiseID
     * @return
     */
    public List<List<Object>> UAddTableValues(List<IndividualVO> individualVOs, CatchVO catchVO, SampleVO sampleVO, FishstationVO fishstationVO, Integer cruiseID) {
        List<List<Object>> rows = new ArrayList<List<Object>>();

        boolean first = true;
        Integer interval = null;
        Map<Double, Integer> lengthFreqMap = new HashMap<Double, Integer>();
        for (IndividualVO individualVO : individualVOs) {
            if (first) {
                // As in createUrecord, this parse needs the first individual's length type to map
                // to a numeric name; an empty list skips it and yields no rows.
                interval = Integer.parseInt(udpListValues.get(individualVO.getIdLengthType()));
                first = false;
            }
            Double key = individualVO.getLength();
            if (lengthFreqMap.containsKey(key)) {
                Integer val = lengthFreqMap.get(key);
                val++; // increase by 1
                lengthFreqMap.put(key, val);
            } else {
                lengthFreqMap.put(key, 1);
            }
        }
        /**
         * For each length add a row with columns 1 Cruise NO 2 serial NO 3
         * Species 4 sample_no 5 length 6 Number
         */
        List<Double> orderedList = new ArrayList<Double>();
        // Order length values
        orderedList.addAll(lengthFreqMap.keySet());
        Collections.sort(orderedList);
        // Cruise and species are worked out once and reused for every row; an unknown taxon gives
        // an empty species column.
        String cruise = Conversion.safeIntegertoString(cruiseID);
        String taxa = "";
        TaxaVO taxaVO = getTaxa(catchVO.getIdTaxa());
        if (taxaVO != null) {
            taxa = taxaVO.getNorwegianname();
            taxa = taxa.toUpperCase();
        }
        // One row per distinct length in ascending order, e.g. {21.5=2, 22.0=1} gives two rows
        // with counts 2 and 1.
        for (Double length : orderedList) {
            List<Object> row = new ArrayList<Object>();
            row.add(cruise);
            row.add(fishstationVO.getSerialNo());
            row.add(taxa);
            row.add(sampleVO.getSampleNo());
            // The length is written raw, not scaled by the length type factor used in the U record
            // and the V rows.
            row.add(length);
            row.add(lengthFreqMap.get(length));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Write v tables
     *
     * @param individualVO
     * @param catchVO
     * @param sampleVO
     * @param fishstationVO
     * @param cruiseID
     * @return
     */
    public List<Object> vAddTableValues(IndividualVO individualVO, CatchVO catchVO, SampleVO sampleVO, FishstationVO fishstationVO, Integer cruiseID) {
        List<Object> row = new ArrayList<Object>();
        // The cruise id stays an Integer in this row, while the T and U rows use its string form.
        row.add(cruiseID);
        row.add(fishstationVO.getSerialNo());
        TaxaVO taxa = getTaxa(catchVO.getIdTaxa());
        if (taxa != null) {
            String species = taxa.getNorwegianname();
            species = species.toUpperCase();
            row.add(species);
        } else {
            System.out.println("TAXA null " + catchVO.getIdTaxa());
            row.add("");
        }
        row.add(sampleVO.getSampleNo());
        row.add(individualVO.getIndividualNo());
        // An unset measurement id maps to a single space, which trims to empty: the column gets a
        // space and measurementType stays 0, so the default weight factor applies.
        String measType = udpListValues.get(individualVO.getIdMeasurementType());
        Integer measurementType = 0;
        if (!measType.trim().isEmpty()) {
            measurementType = Integer.parseInt(measType);
            row.add(measurementType);
        } else {
            row.add(" ");
        }
        // Weight is scaled to an integer by this factor: 1000 by default, 100 for code 6 and
        // 1,000,000 for code 9, e.g. 0.25 with the default gives 250.
        int weightFactor = 1000;
        // numbers here are measurement type code values
        switch (measurementType) {
            case 6:
                weightFactor = 100;
                break;
            case 9:
                weightFactor = 1000000;
                break;
        }
        if (individualVO.getWeight() != null) {
            // The cast truncates toward zero rather than rounding, so 0.2567 * 1000 = 256.7
            // becomes 256.
            int weight = (int) (individualVO.getWeight() * weightFactor);
            row.add(weight);
        } else {
            row.add(null);

        }
        // The length type name must be numeric; codes 1 and 2 scale by 10, 6 and 7 by 100 and any
        // other by 1, matching the factors in createUrecord.
        Integer lengthId = Integer.parseInt(udpListValues.get(individualVO.getIdLengthType()));
        int factor = 1;
        switch (lengthId) {
            case 1:
            case 2:
                factor = 10;
                break;
            case 6:
            case 7:
                factor = 100;
                break;

        }
        row.add(lengthId);
        // The length is unboxed here, so it must be non-null; e.g. 21.5 with code 1 becomes 215.
        int length = (int) (individualVO.getLength() * factor);
        row.add(length);
        row.add(udpListValues.get(individualVO.getIdFat()));
        // A sex code of "0" is written as a single space, the same as an unset sex id mapped
        // through the null key.
        if (udpListValues.get(individualVO.getIdSex()).equals("0")) {
            row.add(" ");
        } else {
            row.add(udpListValues.get(individualVO.getIdSex()));
        }
        row.add(udpListValues.get(individualVO.getIdStage()));
        row.add(udpListValues.get(individualVO.getIdStomachFill()));
        row.add(udpListValues.get(individualVO.getIdDigestDeg()));
        row.add(udpListValues.get(individualVO.getIdLiver()));
        row.add(udpListValues.get(individualVO.getIdLiverParasite()));
        row.add(null); // Incidental vert
        row.add(individualVO.getVertebrae());
        row.add(individualVO.getAge());

        // The remaining null placeholders keep every V row at the same fixed column count.
        row.add(null); // 18 floating point note value
        row.add(null); // 19 sex maturation model
        row.add(null); // 20 no of rings

        row.add(null); // 21 "annplate" as in biotic
        row.add(null); // 22  "circulis" as in biotic        
        row.add(null); //23 no of eggs
        row.add(null); // 24 Total weight undigested molluscs
        row.add(null); // 25 Date and time

        //UDP
        row.add(null); //otoliths1

        row.add(null); //otoliths 2
        row.add(null); // Fork Length
        row.add(null); // Width
        row.add(null); // Tail Length
        row.add(null); // Height
        row.add(null); // R

        return row;
    }

    /**
     * Look up idequipment in ISP
     *
     * @param idEquipment
     * @param askVO
     * @return
     *
     */
    private Object getReferenceVal(String idEquipment, ReferenceBaseBO askVO) {
        // Entries are keyed by the id alone, whatever class askVO has; on a miss ISP is queried
        // with askVO and its code, or the empty string when no record comes back, is stored and
        // returned.
        if (refValue.containsKey(idEquipment)) {
            return refValue.get(idEquipment);
        } else {
            ReferenceBaseBO vo = ISP.queryById(askVO);
            String code;
            if (vo != null) {
                System.out.println("NOT null");
                code = vo.codeValue();
            } else {
                System.out.println("NULL " + idEquipment);
                code = "";
            }
            refValue.put(idEquipment, code);
            return code;
        }
    }

    /**
     * Check number of non-empty lines in text file
     *
     * @return number of non-empty lines in text file
     * @throws SPDImportException
     */
    public int getNoLines(String FileName) throws SPDImportException {
        File aFile = new File(FileName);
        // 8859_1 is Java's name for ISO-8859-1, so each byte decodes to one character;
        // try-with-resources closes the reader on return or on error.
        try (BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(aFile), "8859_1"))) {
            int n = 0;
            String line;
            while ((line = input.readLine()) != null) {
                // Lines that are empty or only whitespace are skipped, e.g. the lines "A", "", "
                // ", "B" count as 2.
                if (line.trim().isEmpty()) {
                    continue;
                }
                n++;
            }
            return n;
        } catch (IOException ex) {
            // Any read failure, including a missing file, is rethrown wrapped in
            // SPDImportException.
            throw new SPDImportException(ex);
        }
    }

    public List<List<Object>> getsValues() {
        // These getters return the field lists themselves, so changes made by a caller alter this
        // object's tables.
        return sValues;
    }

    public List<List<Object>> gettValues() {
        return tValues;
    }

    public List<List<Object>> getuLValues() {
        return uLValues;
    }

    public List<List<Object>> getuValues() {
        return uValues;
    }

    public List<List<Object>> getvValues() {
        return vValues;
    }
}
