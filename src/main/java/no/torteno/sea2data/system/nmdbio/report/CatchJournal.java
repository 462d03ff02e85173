/*
 * Fills the first sheet of a catch-journal spreadsheet template with one row per fish station of a
 * mission, for the stations whose numbers fall in the range set in the catch-journal setup.
 * internalExport filters and counts the stations, copies the template page downward once per extra
 * page, then writes each page in turn: writeHeader fills the header cells, writeMinimumValues
 * writes the minimum-length labels, and writeContentInRow writes the station rows. Each row is
 * written in two steps. First the shared fields are placed using the column map chosen by the
 * setup's report type. Then a report-type branch writes the species columns at fixed indexes.
 * Every helper reads the same CatchJournalSetup, held in csetup.
 */
package no.torteno.sea2data.system.nmdbio.report;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.bio.utils.FishStationUtils;
import no.torteno.sea2data.core.util.IMRWorkbook;
import no.torteno.sea2data.imrbase.map.LatLonUtil;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.report.setup.CatchJournalSetup;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;

import org.apache.poi.hssf.usermodel.HeaderFooter;
import org.apache.poi.ss.usermodel.Footer;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Exports a station range into a paged sheet whose page layout, rows 0 to numPageRows-1, must
 * already exist in the template workbook's first sheet.
 */
public class CatchJournal extends MissionReport {

    /**
     * Holds the same object passed to the superclass constructor, cast once so the catch-journal
     * settings can be read directly by every writer method.
     */
    protected CatchJournalSetup csetup;

    /**
     * The cast throws ClassCastException unless setup is a CatchJournalSetup, so a catch journal
     * can only be built from that setup type.
     */
    public CatchJournal(ReportSetup setup, IMissionBO mission) {
        super(setup, mission);
        csetup = (CatchJournalSetup) setup;
    }

    /**
     * Works in two passes: first it copies the blank template page to make room for every page,
     * then it writes header, labels and station rows into each page block. Copying must come first
     * so each copy carries the empty template rather than data already written to page 0.
     */
    @Override
    public void internalExport(Workbook wb) throws IOException {
        Sheet sh = wb.getSheetAt(0); // first sheet is catch journal

        Footer footer = sh.getFooter();
        // POI field codes make the footer print the current page number and the total page count
        // at the right.
        footer.setRight(HeaderFooter.page() + " / " + HeaderFooter.numPages());

        final int numStationsPerPage = csetup.getNumStationsPerPage();
        final int numPageCols = csetup.getNumColumns(); // the number of columns for each report page
        // Each page has 13 fixed header rows (0 to 12), then one row per station, then one more
        // row; with 20 stations per page this gives 34 rows per page.
        final int numPageRows = 13 + numStationsPerPage + 1; // the number of rows for each report page
        List<IFishStationBO> fsl = new ArrayList<IFishStationBO>();
        // A station is kept only if it has a platform, a station number, and a number inside the
        // inclusive range fromStation to toStation. If either range bound is null, every station
        // is skipped and nothing is exported.
        for (IFishStationBO st : mission.getFishStations()) {
            if (st.getPlatform() == null) {
                continue;
            }
            if (st.getStation() == null || csetup.getFromStation() == null || csetup.getToStation() == null) {
                continue;
            }
            if (st.getStation() < csetup.getFromStation() || st.getStation() > csetup.getToStation()) {
                continue;
            }
            fsl.add(st);
        }
        final int numStations = fsl.size();
        // With no matching stations the method returns after setting the footer, leaving the
        // template page otherwise unwritten and the print settings unchanged.
        if (numStations == 0) {
            return;
        }
        // Rounds the page count up, e.g. 45 stations at 20 per page gives ceil(2.25) = 3 pages;
        // numStationsPerPage must be positive.
        final int numPages = (int) Math.ceil((double) numStations / (double) numStationsPerPage);
        // Scales printing to exactly numPages pages tall and one page wide, so each page block
        // prints as one sheet of paper.
        sh.getPrintSetup().setFitHeight((short) numPages);
        sh.getPrintSetup().setFitWidth((short) 1);
        // Print area spans columns 0 to numPageCols-1 and every row of every page, e.g. 34 rows
        // times 3 pages gives rows 0 to 101.
        wb.setPrintArea(0, 0, numPageCols - 1, 0, numPageRows * numPages - 1);

        // copy the original page across to new pages
        int reportColStart = 0;
        int reportRowStart = 0;
        // Page 0 is the template itself, so copying starts at page 1, and each copy lands
        // numPageRows times page rows below the top.
        for (int page = 1; page < numPages; page++) {
            int pageOffset = reportRowStart + numPageRows * page;
            IMRWorkbook.copyRange(sh,
                    reportColStart,
                    reportRowStart,
                    reportColStart + numPageCols - 1 + 1,
                    reportRowStart + numPageRows - 1,
                    reportColStart,
                    pageOffset);
        }

        for (int page = 0; page < numPages; page++) {
            int pageOffset = numPageRows * page;
            // Row 4 of each page holds the platform header line; POI measures row height in
            // twentieths of a point, so 315 is 15.75 points.
            Row row = sh.getRow(pageOffset + 4);
            if (row != null) {
                row.setHeight((short) 315);
            }

            writeHeader(sh, pageOffset);
            writeMinimumValues(sh, pageOffset);
            // Station rows start right after the 13 header rows of the page.
            int r = pageOffset + 13;
            // Page p takes list indexes p*n up to the smaller of (p+1)*n and numStations, minus
            // one; with n = 20 and 45 stations, page 2 gets indexes 40 to 44.
            for (int iFS = page * numStationsPerPage; iFS < (page + 1) * numStationsPerPage && iFS < numStations; iFS++) {
                IFishStationBO fs = fsl.get(iFS);
                if (fs.getPlatform() == null) {
                    continue;
                }
                // for each station write the station's information into a line
                writeContentInRow(sh, r, fs);
                r++;
            }
        }
    }

    /**
     * Logical fields a station row can show. variablesMap gives, per report type, the cell column
     * for each field that type uses; a field missing from a type's map is not written.
     */
    private enum Column {
        STATION, DATE, HOURSMINUTE, LATSTART, LONSTART, LATSTOP, LONSTOP, FISHINGDEPTH, GEARCOUNT,
        CALLSIGNAL, PLATFORMNAME, LOCALTIME, GEAR, TOTCATCH, TOTLENGTHSAMPWEIGHT,
        COUNTOFVESSELS, FISHINGGROUND, SPECIES_PERCENTAGE_WEIGHT;
    }

    // column layout per report type
    private final Map<Integer, Map<Column, Integer>> variablesMap = MapHelper.mapOf(
            13,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.LATSTOP, 5,
                    Column.LONSTOP, 6,
                    Column.FISHINGDEPTH, 7,
                    Column.SPECIES_PERCENTAGE_WEIGHT, 14),
            0,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.LATSTOP, 5,
                    Column.LONSTOP, 6,
                    Column.FISHINGDEPTH, 7,
                    Column.COUNTOFVESSELS, 8,
                    Column.TOTCATCH, 9,
                    Column.TOTLENGTHSAMPWEIGHT, 10),
            1,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.LATSTOP, 5,
                    Column.LONSTOP, 6,
                    Column.FISHINGGROUND, 7,
                    Column.FISHINGDEPTH, 8,
                    Column.COUNTOFVESSELS, 9,
                    Column.TOTCATCH, 10,
                    Column.TOTLENGTHSAMPWEIGHT, 11),
            2,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.LATSTOP, 5,
                    Column.LONSTOP, 6,
                    Column.FISHINGDEPTH, 7,
                    Column.COUNTOFVESSELS, 8,
                    Column.TOTCATCH, 9),
            3,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.FISHINGGROUND, 5,
                    Column.FISHINGDEPTH, 7,
                    Column.COUNTOFVESSELS, 8,
                    Column.TOTCATCH, 9),
            6,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.LATSTOP, 5,
                    Column.LONSTOP, 6,
                    Column.FISHINGDEPTH, 7,
                    Column.COUNTOFVESSELS, 8,
                    Column.TOTCATCH, 9),
            9,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.GEARCOUNT, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.LATSTOP, 5,
                    Column.LONSTOP, 6,
                    Column.FISHINGDEPTH, 7,
                    Column.COUNTOFVESSELS, 8,
                    Column.TOTCATCH, 9,
                    Column.TOTLENGTHSAMPWEIGHT, 10),
            10,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.FISHINGGROUND, 5,
                    Column.FISHINGDEPTH, 7,
                    Column.COUNTOFVESSELS, 8,
                    Column.TOTCATCH, 10),
            4,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.LOCALTIME, 2,
                    Column.HOURSMINUTE, 3,
                    Column.CALLSIGNAL, 4,
                    Column.PLATFORMNAME, 5,
                    Column.LATSTART, 6,
                    Column.LONSTART, 7,
                    Column.LATSTOP, 8,
                    Column.LONSTOP, 9,
                    Column.FISHINGGROUND, 10,
                    Column.GEAR, 11,
                    Column.FISHINGDEPTH, 12,
                    Column.COUNTOFVESSELS, 13),
            5,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.LOCALTIME, 2,
                    Column.HOURSMINUTE, 3,
                    Column.CALLSIGNAL, 4,
                    Column.PLATFORMNAME, 5,
                    Column.LATSTART, 6,
                    Column.LONSTART, 7,
                    Column.LATSTOP, 8,
                    Column.LONSTOP, 9,
                    Column.FISHINGGROUND, 10,
                    Column.GEAR, 11,
                    Column.FISHINGDEPTH, 12,
                    Column.COUNTOFVESSELS, 13),
            14,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.LOCALTIME, 2,
                    Column.CALLSIGNAL, 3,
                    Column.PLATFORMNAME, 4,
                    Column.LATSTART, 5,
                    Column.LONSTART, 6,
                    Column.LATSTOP, 7,
                    Column.LONSTOP, 8,
                    Column.FISHINGGROUND, 9,
                    Column.GEAR, 10,
                    Column.FISHINGDEPTH, 11),
            7,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.LATSTOP, 5,
                    Column.LONSTOP, 6,
                    Column.FISHINGDEPTH, 7),
            15,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.FISHINGDEPTH, 5),
            8,
            MapHelper.mapOf(
                    Column.STATION, 0,
                    Column.DATE, 1,
                    Column.HOURSMINUTE, 2,
                    Column.LATSTART, 3,
                    Column.LONSTART, 4,
                    Column.FISHINGDEPTH, 5)
    );

    /**
     * Looks up each Column in the given map and writes the station's value only when the column is
     * mapped and the source value is not null; other cells keep their template contents. The map
     * must not be null, so the report type has to be a key of variablesMap.
     */
    private void writeContentInRow(Map<Column, Integer> columns, Sheet sh, int r, IFishStationBO fs) {

        Integer idx;
        idx = columns.get(Column.STATION);
        if (idx != null && fs.getStation() != null) {
            safeSetCellInteger(sh, r, idx, fs.getStation());
        }

        idx = columns.get(Column.DATE);
        if (idx != null && fs.getStartDate() != null) {
            // The start date is formatted as day and month only, e.g. "03.07".
            safeSetCellString(sh, r, idx, IMRdate.formatDate(fs.getStartDate(), "dd.MM"));
        }

        idx = columns.get(Column.HOURSMINUTE);
        // The duration runs from start date and time to stop date and time. When the stop date is
        // missing, the start date is used with the stop time.
        if (idx != null && fs.getStartTime() != null && fs.getStopTime() != null) {
            safeSetCellString(sh, r, idx,
                    IMRdate.hoursAndMinutesDiff(IMRdate.encodeDate(fs.getStartDate(), fs.getStartTime()),
                            IMRdate.encodeDate(
                                    fs.getStopDate() != null ? fs.getStopDate() : fs.getStartDate(),
                                    fs.getStopTime())));
        }

        idx = columns.get(Column.LATSTART);
        if (idx != null && fs.getLatitudeStart() != null) {
            // In decimal-degree mode the position is stored as a number rounded through
            // Calc.roundTo with 3. Otherwise it is stored as text from LatLonUtil, with argument 2
            // for latitudes and 3 for longitudes. The same pairing is used for the stop position
            // below.
            if (csetup.getPosInDecDeg()) {
                safeSetCellDouble(sh, r, idx, Calc.roundTo(fs.getLatitudeStart(), 3));
            } else {
                safeSetCellString(sh, r, idx,
                        LatLonUtil.getDegreeDecimalDescr(fs.getLatitudeStart(), 2, 1));
            }
        }

        idx = columns.get(Column.LONSTART);
        if (idx != null && fs.getLongitudeStart() != null) {
            if (csetup.getPosInDecDeg()) {
                safeSetCellDouble(sh, r, idx, Calc.roundTo(fs.getLongitudeStart(), 3));
            } else {
                safeSetCellString(sh, r, idx,
                        LatLonUtil.getDegreeDecimalDescr(fs.getLongitudeStart(), 3, 1));
            }
        }

        idx = columns.get(Column.LATSTOP);
        if (idx != null && fs.getLatitudeStop() != null) {
            if (csetup.getPosInDecDeg()) {
                safeSetCellDouble(sh, r, idx, Calc.roundTo(fs.getLatitudeStop(), 3));
            } else {
                safeSetCellString(sh, r, idx,
                        LatLonUtil.getDegreeDecimalDescr(fs.getLatitudeStop(), 2, 1));
            }
        }

        idx = columns.get(Column.LONSTOP);
        if (idx != null && fs.getLongitudeStop() != null) {
            if (csetup.getPosInDecDeg()) {
                safeSetCellDouble(sh, r, idx, Calc.roundTo(fs.getLongitudeStop(), 3));
            } else {
                safeSetCellString(sh, r, idx,
                        LatLonUtil.getDegreeDecimalDescr(fs.getLongitudeStop(), 3, 1));
            }
        }

        idx = columns.get(Column.FISHINGDEPTH);
        if (idx != null && fs.getFishingDepthMean() != null) {
            if (fs.getFishingDepthMean() != null) {
                safeSetCellDouble(sh, r, idx, fs.getFishingDepthMean());
            }
        }

        idx = columns.get(Column.GEARCOUNT);
        if (idx != null && fs.getGearCount() != null) {
            safeSetCellInteger(sh, r, idx, fs.getGearCount());
        }

        idx = columns.get(Column.CALLSIGNAL);
        // The call signal and platform name come from the station's own platform, not from the
        // monitored platform in the setup.
        if (idx != null && fs.getPlatform() != null && fs.getPlatform().getCallsignal() != null) {
            safeSetCellString(sh, r, idx, fs.getPlatform().getCallsignal());
        }

        idx = columns.get(Column.PLATFORMNAME);
        if (idx != null && fs.getPlatform() != null && fs.getPlatform().getCallsignal() != null) {
            safeSetCellString(sh, r, idx, fs.getPlatform().getPlatformname());
        }

        idx = columns.get(Column.LOCALTIME);
        if (idx != null && fs.getStartTime() != null) {
            // LOCALTIME shows only the start time as hours and minutes, e.g. "14:05", while
            // HOURSMINUTE holds the haul duration.
            safeSetCellString(sh, r, idx, IMRdate.formatDate(fs.getStartTime(), "HH:mm"));
        }

        idx = columns.get(Column.GEAR);
        if (idx != null && fs.getGear() != null) {
            safeSetCellString(sh, r, idx, fs.getGear().getKey());
        }

        idx = columns.get(Column.TOTCATCH);
        // Total catch and total length-sample weight are passed straight from FishStationUtils to
        // the cell writer, with no null check here.
        if (idx != null) {
            Double d = FishStationUtils.getTotalCatch(fs);
            safeSetCellDouble(sh, r, idx, d);
        }

        idx = columns.get(Column.TOTLENGTHSAMPWEIGHT);
        if (idx != null) {
            Double d = FishStationUtils.getTotalLengthSampleWeight(fs);
            safeSetCellDouble(sh, r, idx, d);
        }

        idx = columns.get(Column.COUNTOFVESSELS);
        if (idx != null && fs.getCountOfVessels() != null) {
            safeSetCellInteger(sh, r, idx, fs.getCountOfVessels());
        }

        idx = columns.get(Column.FISHINGGROUND);
        if (idx != null && fs.getFishingGround() != null) {
            safeSetCellString(sh, r, idx, fs.getFishingGround().getDescription());
        }

        idx = columns.get(Column.SPECIES_PERCENTAGE_WEIGHT);
        // Gives the share of the catch weight made up by the configured minimum-value species,
        // e.g. 150 of 600 gives 25.0. The share is skipped when total catch is zero, so no
        // division by zero occurs; only the report-type 13 map has this column, at 14.
        if (idx != null && FishStationUtils.getTotalCatch(fs).doubleValue() != 0) {
            Double percentage = FishStationUtils.sumOfWeight(fs, csetup.getSpeciesForMinValue())
                    / FishStationUtils.getTotalCatch(fs)
                    * 100.0;
            safeSetCellDouble(sh, r, idx, percentage);
        }
    }

    /**
     * Writes the mapped shared fields, then the species columns for the report type at fixed
     * indexes matching that type's template. writeBelowAndAboveMinimumValues starts one column
     * after the specCol it is given.
     */
    private void writeContentInRow(Sheet sh, int r, IFishStationBO fs) {
        writeContentInRow(variablesMap.get(csetup.getReportType()), sh, r, fs);

        // Below/above pairs start at column 15, right after the percentage column 14 in the
        // type-13 map.
        if (csetup.getReportType() == 13) {
            int specCol = 14;
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
        } else if (csetup.getReportType() == 0) {
            // Pairs start at column 11, right after the length-sample weight in column 10.
            int specCol = 10;
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
        } else if (csetup.getReportType() == 1) {
            int specCol = 11;
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
        } else if (csetup.getReportType() == 7) {
            // Mackerel weight goes in column 9 and the pairs start at 10. Saithe and herring are
            // then written at 12 and 13, which leaves room for exactly one pair (10 and 11).
            int specCol = 9;
            safeSetDouble(sh, r, 9, FishStationUtils.sumOfWeight(fs, (new String[]{"mackerel"})));
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
            specCol = 12;
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"saithe"})));
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"herring"})));
        } else if (csetup.getReportType() == 15) {
            // Mackerel goes in column 7 with pairs from 8. Saithe and herring follow at 10 and 11,
            // again leaving room for one pair (8 and 9).
            int specCol = 7;
            safeSetDouble(sh, r, specCol, FishStationUtils.sumOfWeight(fs, (new String[]{"mackerel"})));
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);

            specCol = 10;
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"saithe"})));
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"herring"})));
        } else if (csetup.getReportType() == 8) {
            // Five species weights fill columns 7 to 11 in order; this type writes no below/above
            // counts.
            int specCol = 7;
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"horse mackerel"})));
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"mackerel"})));
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"blue whiting"})));
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"saithe"})));
            safeSetDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"herring"})));
        } else if (csetup.getReportType() == 2) {
            // Deep sea shrimp is given as weight in column 10. Cod, haddock, Greenland halibut and
            // the redfish group are given as counts in columns 11 to 14.
            safeSetCellDouble(sh, r, 10, FishStationUtils.sumOfWeight(fs, (new String[]{"deep sea shrimp"})));
            safeSetCellDouble(sh, r, 11, FishStationUtils.sumOfCount(fs, (new String[]{"atlantic cod"})));
            safeSetCellDouble(sh, r, 12, FishStationUtils.sumOfCount(fs, (new String[]{"haddock"})));
            safeSetCellDouble(sh, r, 13, FishStationUtils.sumOfCount(fs, (new String[]{"greenland halibut"})));
            safeSetCellDouble(sh, r, 14, FishStationUtils.sumOfCount(fs, (new String[]{"redfishes", "norway redfish", "deepwater redfish", "scorpionfishes", "golden redfish"})));
        } else if (csetup.getReportType() == 3) {
            // Total length-sample weight goes in column 10, and the below/above pairs follow from
            // column 11.
            int specCol = 10;
            safeSetCellDouble(sh, r, specCol, FishStationUtils.getTotalLengthSampleWeight(fs));
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
        } else if (csetup.getReportType() == 6) {
            // The cod and haddock length-sample weight goes in column 10 and Greenland halibut in
            // 11. The pairs then start at column 12.
            safeSetCellDouble(sh, r, 10, FishStationUtils.sumOfLengthSampleWeight(fs, (new String[]{"atlantic cod", "haddock"})));
            safeSetCellDouble(sh, r, 11, FishStationUtils.sumOfLengthSampleWeight(fs, (new String[]{"greenland halibut"})));
            int specCol = 11; // cols have two columns each
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
        } else if (csetup.getReportType() == 9) {
            int specCol = 10;
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
        } else if (csetup.getReportType() == 10) {
            // Saithe goes in column 9 and the pairs start at 12. Cod goes in 15, column 16 is
            // skipped, and haddock goes in 17. With one configured species the pairs occupy 12 and
            // 13.
            int specCol = 9;
            safeSetCellDouble(sh, r, specCol, FishStationUtils.sumOfWeight(fs, (new String[]{"saithe"})));
            specCol = 11;
            writeBelowAndAboveMinimumValues(sh, r, fs, specCol);
            specCol = 15; // cols have two columns each
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"atlantic cod"})));
            specCol++;
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"haddock"})));
        } else if (csetup.getReportType() == 4) {
            // Tracing specCol: capelin weight in 14, total count in 15, below-minimum count in 16,
            // columns 17 and 18 skipped, then cod, saithe and haddock in 19 to 21. For example, 30
            // fish below and 70 above gives 100 in column 15 and 30 in column 16.
            int specCol = 14;
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"capelin"})));
            Integer totalCount = 0;
            Integer belowMinLength = 0;
            Integer aboveMinLength = 0;
            // sum counts below and above the minimum length over all configured species
            for (Integer iSpec = 0; iSpec < csetup.getSpeciesForMinValue().length; iSpec++) {
                String species = csetup.getSpeciesForMinValue()[iSpec];
                // The i-th configured species is paired with the i-th minimum value, so both setup
                // lists must be in the same order.
                belowMinLength += FishStationUtils.getNumberBelowLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec));
                aboveMinLength += FishStationUtils.getNumberOverLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec));
            }
            // The above-minimum count is only used for the total; it gets no column of its own.
            totalCount = belowMinLength + aboveMinLength;
            safeSetCellInteger(sh, r, specCol++, totalCount);
            safeSetCellInteger(sh, r, specCol++, belowMinLength);
            specCol += 2;
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"atlantic cod"})));
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"saithe"})));
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"haddock"})));
        } else if (csetup.getReportType() == 5) {
            // Same column trace as the previous branch, with Atlantic herring weight in 14 and the
            // redfish group added at column 22.
            int specCol = 14;
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"atlantic herring"})));
            Integer totalCount = 0;
            Integer belowMinLength = 0;
            Integer aboveMinLength = 0;
            // sum counts below and above the minimum length over all configured species
            for (Integer iSpec = 0; iSpec < csetup.getSpeciesForMinValue().length; iSpec++) {
                String species = csetup.getSpeciesForMinValue()[iSpec];
                belowMinLength += FishStationUtils.getNumberBelowLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec));
                aboveMinLength += FishStationUtils.getNumberOverLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec));
            }
            totalCount = belowMinLength + aboveMinLength;
            safeSetCellInteger(sh, r, specCol++, totalCount);
            safeSetCellInteger(sh, r, specCol++, belowMinLength);
            specCol += 2;
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"atlantic cod"})));
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"saithe"})));
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"haddock"})));
            safeSetCellDouble(sh, r, specCol++, FishStationUtils.sumOfWeight(fs, (new String[]{"redfishes", "norway redfish", "deepwater redfish", "scorpionfishes", "golden redfish"})));
        } else if (csetup.getReportType() == 14) {
            // Uses fixed columns 12 to 20. Column 13 holds the below-minimum percentage for
            // greater argentine, measured against the first configured minimum value (index 0).
            safeSetCellDouble(sh, r, 12, FishStationUtils.sumOfWeight(fs, (new String[]{"greater argentine"})));
            safeSetCellDouble(sh, r, 13, FishStationUtils.getNumberBelowInPercent(fs, "greater argentine", csetup.getMinValueFromSpeciesNo(0)));
            safeSetCellInteger(sh, r, 14, FishStationUtils.getLengthSampleCount(fs, "greater argentine"));
            safeSetCellDouble(sh, r, 15, FishStationUtils.sumOfWeight(fs, (new String[]{"saithe"})));
            safeSetCellDouble(sh, r, 16, FishStationUtils.sumOfWeight(fs, (new String[]{"atlantic cod"})));
            safeSetCellDouble(sh, r, 17, FishStationUtils.sumOfWeight(fs, (new String[]{"haddock"})));
            safeSetCellDouble(sh, r, 18, FishStationUtils.sumOfWeight(fs, (new String[]{"redfishes", "norway redfish", "deepwater redfish", "scorpionfishes", "golden redfish"})));
            safeSetCellDouble(sh, r, 19, FishStationUtils.sumOfWeight(fs, (new String[]{"atlantic herring"})));
            safeSetCellDouble(sh, r, 20, FishStationUtils.sumOfWeight(fs, (new String[]{"blue whiting"})));
        }
    }

    /**
     * Pre-increments specCol, so species i fills column specCol+2i+1 with its below count and
     * specCol+2i+2 with its over count. For example, specCol 10 with two species fills columns 11
     * to 14. An empty species list writes nothing.
     */
    private void writeBelowAndAboveMinimumValues(Sheet sh, int r, IFishStationBO fs, int specCol) {
        for (Integer iSpec = 0; iSpec < csetup.getSpeciesForMinValue().length; iSpec++) {
            String species = csetup.getSpeciesForMinValue()[iSpec];
            specCol++;
            safeSetCellInteger(sh, r, specCol,
                    FishStationUtils.getNumberBelowLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec)));
            specCol++;
            safeSetCellInteger(sh, r, specCol,
                    FishStationUtils.getNumberOverLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec)));
        }
    }

    /**
     * Fills fixed header cells in rows 4 to 6 of one page. The direct getRow and getCell calls
     * require those cells to already exist in the template for every copied page.
     */
    private void writeHeader(Sheet sh, int pageOffset) {
        String eqpType = "";
        if (csetup.getEquipment() != null) {
            // The equipment type is the first whitespace-separated word of the description, e.g.
            // "Bottom trawl x" gives "Bottom".
            String[] s = csetup.getEquipment().getDescription().split("\\s+");
            eqpType = s[0];
        }

        sh.getRow(pageOffset + 4).getCell(2).setCellValue(csetup.getMonitoredPlatform().getPlatformname());
        sh.getRow(pageOffset + 4).getCell(7).setCellValue(csetup.getMonitoredPlatform().getFishRegister());
        safeSetCellString(sh, pageOffset + 4, 13, eqpType);

        sh.getRow(pageOffset + 5).getCell(2).setCellValue(csetup.getPurpose());
        sh.getRow(pageOffset + 5).getCell(7).setCellValue(csetup.getArea());
        // Mesh size is written as an integer, and only when the setup both enables it and holds a
        // value.
        if (csetup.hasMeshSize() && csetup.getMeshSize() != null) {
            sh.getRow(pageOffset + 5).getCell(13).setCellValue(csetup.getMeshSize().intValue());
        }

        sh.getRow(pageOffset + 6).getCell(2).setCellValue(csetup.getSupervisor());

        if (csetup.hasGridBarDistance() && csetup.getGridBarDistance() != null) {
            // The grid bar distance is written as text with a fixed suffix, not as a number.
            sh.getRow(pageOffset + 6).getCell(7).setCellValue(csetup.getGridBarDistance() + " millimeter spileavstand.");
        }

        // Net type takes precedence over seine depth in the same cell. Seine depths are joined
        // with "/", e.g. 40, 60 and 80 give "40/60/80". A third depth is shown only when a second
        // one exists.
        if (csetup.hasNetType()) {
            sh.getRow(pageOffset + 6).getCell(13).setCellValue(csetup.getNetType());
        } else if (csetup.hasDepthSeine()) {
            String s = Conversion.safeIntegertoString(csetup.getDepthSeine());
            if (csetup.getDepthSeine2() != null) {
                s += "/" + csetup.getDepthSeine2();
                if (csetup.getDepthSeine3() != null) {
                    s += "/" + csetup.getDepthSeine3();
                }
            }
            safeSetCellString(sh, pageOffset + 6, 13, s);
        }
    }

    /**
     * Writes the minimum-length labels above the species columns for each page. The base columns
     * match those passed to writeBelowAndAboveMinimumValues by the row writer for types 13, 0, 3,
     * 9, 6 and 10. Report types not listed get no labels.
     */
    private void writeMinimumValues(Sheet sh, int pageOffset) {

        if (csetup.getReportType() == 13) {
            belowAndAboveMinimumValues(sh, pageOffset, 14);
        } else if (csetup.getReportType() == 0) {
            belowAndAboveMinimumValues(sh, pageOffset, 10);
        } else if (csetup.getReportType() == 3) {
            belowAndAboveMinimumValues(sh, pageOffset, 10);
        } else if (csetup.getReportType() == 9) {
            belowAndAboveMinimumValues(sh, pageOffset, 10);
        } else if (csetup.getReportType() == 2) {
            belowMinimumValues(sh, pageOffset, 10);
        } else if (csetup.getReportType() == 4) {
            belowMinimumValues(sh, pageOffset, 15);
        } else if (csetup.getReportType() == 5) {
            belowMinimumValues(sh, pageOffset, 15);
        } else if (csetup.getReportType() == 6) {
            belowAndAboveMinimumValues(sh, pageOffset, 11);
        } else if (csetup.getReportType() == 10) {
            belowAndAboveMinimumValues(sh, pageOffset, 11);
        }
    }

    /**
     * Labels two header rows, 11 and 12, per species pair, starting at column+1 just like the data
     * pairs. For example, with column 10 and a minimum of 25, row 11 gets "Under" in column 11 and
     * "25 cm" in column 12; row 12 gets "25 cm" in column 11 and the fixed closing text in column
     * 12.
     */
    private void belowAndAboveMinimumValues(Sheet sh, int pageOffset, int column) {
        int currentCol = column;
        for (Integer iSpec = 0; iSpec < csetup.getSpeciesForMinValue().length; iSpec++) {
            sh.getRow(pageOffset + 11).getCell(++currentCol).setCellValue("Under");
            sh.getRow(pageOffset + 11).getCell(++currentCol).setCellValue(csetup.getMinValueFromSpeciesNo(iSpec) + " cm");
        }
        currentCol = column;
        for (Integer iSpec = 0; iSpec < csetup.getSpeciesForMinValue().length; iSpec++) {
            sh.getRow(pageOffset + 12).getCell(++currentCol).setCellValue(csetup.getMinValueFromSpeciesNo(iSpec) + " cm");
            sh.getRow(pageOffset + 12).getCell(++currentCol).setCellValue("og st\u00f8rre");
        }
    }

    /**
     * Writes one "<min> cm" label per species in row 12, starting at column+1. For types 4 and 5
     * the base 15 puts the first label in column 16, above the below-minimum count written in
     * station rows.
     */
    private void belowMinimumValues(Sheet sh, int pageOffset, int column) {
        int currentCol = column;
        for (Integer iSpec = 0; iSpec < csetup.getSpeciesForMinValue().length; iSpec++) {
            sh.getRow(pageOffset + 12).getCell(++currentCol).setCellValue(csetup.getMinValueFromSpeciesNo(iSpec) + " cm");
        }
    }
}
