/*
 * Fills a form-style template with a mission's stations, catch samples and individuals, one
 * printed page per block of rows. internalExport keeps the fish stations inside the setup's serial
 * number range and the catch samples matching its species list, and lays them out in two MatrixBO
 * grids keyed by page and row-on-page. createST and createV then walk those grids page by page:
 * prepareSheet first copies the template page down, then values go in at fixed offsets within each
 * page. Each station starts a new catch-sample page, and each catch sample starts a new
 * individuals page. The workbook is looked up by sheet name and is expected to hold STTemplate,
 * VTemplate, WTemplate and UTemplate; the last two are removed.
 */
package no.torteno.sea2data.system.nmdbio.report;

import java.io.IOException;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.core.util.IMRWorkbook;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.map.LatLonUtil;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.matrix.MatrixBO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;
import no.torteno.sea2data.system.nmdbio.report.setup.STUVSetup;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class STUVReport extends MissionReport {

    /**
     * Narrower view of the inherited setup, cast once in the constructor; passing any other
     * ReportSetup type fails there with a ClassCastException.
     */
    protected STUVSetup setup = null;
    /**
     * One page holds 30 catch-sample rows on the station sheet and 30 individual rows on the
     * individuals sheet, matching the row slots laid out in createST and createV.
     */
    private static final int NUMST_SAMPLESPERPAGE = 30;
    private static final int NUMV_INDIVIDUALSPERPAGE = 30;
    public STUVReport(ReportSetup setup, IMissionBO mission) {
        super(setup, mission);
        this.setup = (STUVSetup)setup;
    }

    @Override
    public void internalExport(Workbook wb) throws IOException {
        // Both sheets are removed by the index found for their name, so the template is expected
        // to contain them.
        wb.removeSheetAt(wb.getSheetIndex("WTemplate"));
        wb.removeSheetAt(wb.getSheetIndex("UTemplate"));
        MatrixBO mST = new MatrixBO(); // maps samples on pages and rows
        MatrixBO mV = new MatrixBO(); // maps individuals on pages and rows
        int i = 0;
        int j = 0;
        for (IFishStationBO fs : mission.getSortedFishStations()) {
            // A null bound leaves that side of the serial number range open.
            if ((setup.getSerialNoFrom() == null || fs.getSerialNo() >= setup.getSerialNoFrom())
                    && (setup.getSerialNoTo() == null || fs.getSerialNo() <= setup.getSerialNoTo())) {
                boolean foundC = false;
                for (ICatchSampleBO cs : fs.getSortedCatchSamples()) {
                    // The species setting is a comma-separated list of names with stock. A sample
                    // is kept only if one item equals its name, ignoring case, and a sample
                    // without species never matches. A null or empty setting keeps every sample.
                    if (setup.getSpecies() != null && !setup.getSpecies().isEmpty()) {
                        String[] spItems = setup.getSpecies().split(",");
                        boolean found = false;
                        for (String spItem : spItems) {
                            String sp = cs.getSpecies() != null ? Bio.getSpeciesNameWithStock(cs.getSpecies(), cs.getSpecies().getNorwegianName()) : null;
                            if (spItem.equalsIgnoreCase(sp)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            continue;
                        }
                    }
                    // stop counting beyond 25000 samples
                    if ((i > 25000)) {
                        continue;
                    }
                    // Sample counter i maps to page i / 30 and row i % 30, both used as string
                    // keys; for example, i = 47 lands on page "1", row "17".
                    mST.setRowColValue(i / NUMST_SAMPLESPERPAGE + "", (i % NUMST_SAMPLESPERPAGE) + "", cs);
                    i++;
                    foundC = true;
                    boolean foundI = false;
                    for (IIndividualBO ii : cs.getIndividuals()) {
                        // Only individuals that Bio.isVIndividual accepts get a row on the
                        // individuals sheet; the catch sample keeps its station-sheet row even
                        // when none qualify.
                        if (Bio.isVIndividual(ii, true, true)) {
                            if ((j > 25000)) {
                                continue;
                            }
                            mV.setRowColValue(j / NUMV_INDIVIDUALSPERPAGE + "", (j % NUMV_INDIVIDUALSPERPAGE) + "", ii);
                            j++;
                            foundI = true;
                        }
                    }
                    if (foundI) {
                        // Rounds j up to the next multiple of 30 so the next sample's individuals
                        // start on a fresh page. For example, 7 individuals leave j = 7, which
                        // becomes 30; a j of exactly 30 stays 30, so no blank page appears.
                        j = ((j + NUMV_INDIVIDUALSPERPAGE - 1) / NUMV_INDIVIDUALSPERPAGE) * NUMV_INDIVIDUALSPERPAGE;
                    }
                }
                if (foundC) {
                    // The same rounding is applied per station: 12 samples move i from 12 to 30.
                    // Every station therefore opens its own page, and the page header in createST
                    // describes a single station.
                    i = ((i + NUMST_SAMPLESPERPAGE - 1) / NUMST_SAMPLESPERPAGE) * NUMST_SAMPLESPERPAGE;
                }
            }
        }
        // This counts pages on the station grid, not stations. Zero means no sample passed the
        // filters, so nothing is written beyond removing the two template sheets.
        int numStations = mST.getRowKeys().size();
        if (numStations == 0) {
            return;
        }
        // ST
        if (setup.getSt()) {
            createST(wb, mST);
        }
        // V
        if (setup.getV()) {
            createV(wb, mV);
            wb.setSelectedTab(0);
        }

        HSSFFormulaEvaluator.evaluateAllFormulaCells(wb); // force formulas
        // fix tab focus
        wb.setActiveSheet(0);
        // Activating sheet 1 and then sheet 0 again leaves the first sheet active.
        wb.setActiveSheet(1);
        wb.setActiveSheet(0);
    }

    private void createST(Workbook wb, MatrixBO m) {
        // Renaming keeps the template's layout in place for prepareSheet to copy down once per
        // page.
        Sheet sh = wb.getSheet("STTemplate");
        sh.getWorkbook().setSheetName(wb.getSheetIndex(sh), "Stations and catch samples");
        int numPageCols = 32; // the total number of columns
        int numPageRows = 51; // number of rows per page
        int reportColStart = 0;
        int reportRowStart = 0;
        prepareSheet(wb, sh, m, reportColStart, reportRowStart, numPageCols, numPageRows);
        // Each page takes its header from its first sample. Pages never mix stations, so that
        // sample's station holds for the whole page, including continuation pages of a station
        // with more than 30 samples.
        m.getSortedRowKeys().stream().forEach(pageS -> {
            int page = Conversion.safeStringtoInteger(pageS);
            ICatchSampleBO cs = (ICatchSampleBO) m.getRowColValue(pageS, "0");
            IFishStationBO fs = cs.getFishStation();
            // With 51 rows per page, page 2 starts at row 102.
            int pageOffset = reportRowStart + numPageRows * page; // first row of the page
            int rs;
            // Rows within a page are at these offsets: station fields at 3, platform name at 6,
            // fishing register at 7, tow values at 8, further gear values at 13 with the comment
            // two rows above at 11, and the unit headings at 19.
            rs = pageOffset + 3;
            safeSetCellInteger(sh, rs, 0, IMRdate.getYear(fs.getStartDate(), true));
            safeSetCellString(sh, rs, 2, fs.getNation() != null ? fs.getNation().getIoc() : null);
            safeSetCellString(sh, rs, 3, fs.getPlatform() != null ? fs.getPlatform().getCallsignal() : null);
            safeSetCellInteger(sh, rs, 6, IMRdate.getMonth(fs.getStartDate(), true));
            safeSetCellInteger(sh, rs, 7, IMRdate.getDayOfMonth(fs.getStartDate(), true));
            safeSetCellInteger(sh, rs, 8, fs.getStation());
            safeSetCellInteger(sh, rs, 10, fs.getSerialNo());
            safeSetCellRefBO(sh, rs, 13, fs.getStationType());
            safeSetCellString(sh, rs, 14, LatLonUtil.doubleToPos(fs.getLatitudeStart(), true));
            safeSetCellString(sh, rs, 17, LatLonUtil.doubleToPos(fs.getLongitudeStart(), false));
            safeSetCellInteger(sh, rs, 20, fs.getSystem());
            safeSetCellInteger(sh, rs, 21, fs.getArea());
            safeSetCellString(sh, rs, 22, fs.getLocation());
            // Bottom depth is truncated to a whole number; a null depth writes nothing.
            safeSetCellInteger(sh, rs, 24, fs.getBottomDepthStart() != null ? fs.getBottomDepthStart().intValue() : null);
            safeSetCellInteger(sh, rs, 26, fs.getGearCount());
            safeSetCellRefBO(sh, rs, 28, fs.getGear());
            safeSetCellInteger(sh, rs, 30, fs.getGearNo());
            rs = rs + 3;
            // A missing platform writes an empty string here, which replaces template content,
            // unlike the null used in the header row, which leaves the cell untouched.
            safeSetCellString(sh, rs, 27, fs.getPlatform() != null ? fs.getPlatform().getPlatformname() : "");
            rs = rs + 1;
            safeSetCellString(sh, rs, 27, fs.getPlatform() != null ? fs.getPlatform().getFishRegister() : "");
            rs = rs + 1;
            safeSetDouble(sh, rs, 0, Calc.roundTo(fs.getSoakTime(), 1));
            safeSetDouble(sh, rs, 2, Calc.roundTo(fs.getDirection(), 1));
            safeSetDouble(sh, rs, 4, Calc.roundTo(fs.getGearSpeed(), 1));
            safeSetCellString(sh, rs, 6, IMRdate.formatTime(fs.getStartTime()));
            safeSetCellString(sh, rs, 8, IMRdate.formatTime(fs.getStopTime()));
            safeSetDouble(sh, rs, 10, Calc.roundTo(fs.getStartLog(), 1));
            safeSetDouble(sh, rs, 12, Calc.roundTo(fs.getDistance(), 1));
            safeSetCellRefBO(sh, rs, 14, fs.getGearCondition());
            safeSetCellRefBO(sh, rs, 15, fs.getTrawlQuality());
            safeSetDouble(sh, rs, 16, Calc.roundTo(fs.getFishingDepthMax(), 1));
            safeSetDouble(sh, rs, 18, Calc.roundTo(fs.getFishingDepthMin(), 1));
            safeSetDouble(sh, rs, 20, Calc.roundTo(fs.getTrawlOpening(), 1));
            rs = rs + 5;
            safeSetDouble(sh, rs, 0, Calc.roundTo(fs.getTrawlOpeningSD(), 1));
            safeSetDouble(sh, rs, 2, Calc.roundTo(fs.getDoorSpread(), 1));
            safeSetDouble(sh, rs, 4, Calc.roundTo(fs.getDoorSpreadSD(), 1));
            safeSetCellInteger(sh, rs, 6, fs.getWireLength());
            safeSetCellRefBO(sh, rs, 8, fs.getDataQuality());
            safeSetCellString(sh, rs - 2, 10, fs.getComment());
            // Display units come from the catch-sample level metadata of the station's item, so
            // each heading names the same unit its weights are converted to. The cast requires the
            // station to be a BaseLBO.
            Level l = ((BaseLBO) fs).getItem().getLevel().getSubLevelByName("catchsample");
            String wUnit = l.getFieldByName("weight").getDisplayUnit();
            String lwUnit = l.getFieldByName("lengthsampleweight").getDisplayUnit();
            rs = rs + 6;
            safeSetCellString(sh, rs, 14, "VEKT (" + wUnit.toUpperCase() + ")");
            safeSetCellString(sh, rs, 22, "VEKT (" + lwUnit.toUpperCase() + ")");

            // loop the catch samples
            int rc = pageOffset + 21;
            // Sample rows start at offset 21, so 30 rows fill offsets 21 to 50, the last row of a
            // 51-row page.
            for (String sCS : m.getSortedRowColKeys(pageS)) {
                cs = (ICatchSampleBO) m.getRowColValue(pageS, sCS);
                if (cs.getSpecies() != null) {
                    String sp = cs.getSpecies().getNorwegianNameWithStock().toUpperCase();
                    safeSetCellString(sh, rc, 0, sp.toUpperCase());
                }
                safeSetCellInteger(sh, rc, 8, cs.getSampleNumber());
                safeSetCellRefBO(sh, rc, 9, cs.getSampleType());
                safeSetCellRefBO(sh, rc, 10, cs.getGroup());
                safeSetCellRefBO(sh, rc, 12, cs.getConservation());
                safeSetCellRefBO(sh, rc, 13, cs.getProductType());
                // Each weight is converted to the display unit read above and rounded to three
                // decimals.
                safeSetDouble(sh, rc, 14, Calc.roundTo(cs.getWeight(wUnit), 3));
                safeSetCellInteger(sh, rc, 17, cs.getCount());
                safeSetCellRefBO(sh, rc, 20, cs.getSampleProductType());
                safeSetCellRefBO(sh, rc, 21, cs.getLengthMeasurement());
                safeSetDouble(sh, rc, 22, Calc.roundTo(cs.getLengthSampleWeight(lwUnit), 3));
                safeSetCellInteger(sh, rc, 25, cs.getLengthSampleCount());
                safeSetCellInteger(sh, rc, 27, cs.getSpecimenSampleCount());
                safeSetCellRefBO(sh, rc, 29, cs.getAgingStructure());
                safeSetCellRefBO(sh, rc, 30, cs.getParasite());
                safeSetCellRefBO(sh, rc, 31, cs.getStomach());
                safeSetCellRefBO(sh, rc, 32, cs.getGenetics());
                rc++;
            }
        });
    }

    private void createV(Workbook wb, MatrixBO m) {
        Sheet sh = wb.getSheet("VTemplate");
        sh.getWorkbook().setSheetName(wb.getSheetIndex(sh), "Individuals");
        int numPageCols = 60; // the total number of columns
        int numPageRows = 41; // number of rows per page
        int reportColStart = 0;
        int reportRowStart = 0;
        prepareSheet(wb, sh, m, reportColStart, reportRowStart, numPageCols, numPageRows);
        // The total page count is printed on every page, next to that page's one-based number.
        int numPages = m.getSortedRowKeys().size();
        m.getSortedRowKeys().stream().forEach(pageS -> {
            int page = Conversion.safeStringtoInteger(pageS);
            // Species, sample number and station come from the first individual's catch sample;
            // since each sample starts a new page, every individual on the page shares them.
            IIndividualBO ii = (IIndividualBO) m.getRowColValue(pageS, "0");
            ICatchSampleBO cs = ii.getCatchSample();
            IFishStationBO fs = cs.getFishStation();
            Level l = ((BaseLBO) fs).getItem().getLevel().getSubLevelByName("catchsample");
            Level li = l.getSubLevelByName("individual");
            String lUnit = li.getFieldByName("length").getDisplayUnit();
            // The weight unit comes from the catch-sample level and the length unit from its
            // individual sub-level.
            String wUnit = l.getFieldByName("weight").getDisplayUnit();
            int pageOffset = reportRowStart + numPageRows * page; // first row of the page
            int rs;
            rs = pageOffset + 3;
            if (cs.getSpecies() != null) {
                String sp = cs.getSpecies().getNorwegianNameWithStock().toUpperCase();
                safeSetCellString(sh, rs, 13, sp.toUpperCase());
                safeSetCellInteger(sh, rs, 19, cs.getSampleNumber());
            }
            safeSetCellInteger(sh, rs + 1, 33, page + 1);
            safeSetCellInteger(sh, rs + 1, 38, numPages);
            safeSetCellInteger(sh, rs, 0, IMRdate.getYear(fs.getStartDate(), true));
            safeSetCellString(sh, rs, 2, fs.getNation() != null ? fs.getNation().getIoc() : null);
            safeSetCellString(sh, rs, 3, fs.getPlatform() != null ? fs.getPlatform().getCallsignal() : null);
            safeSetCellInteger(sh, rs, 6, IMRdate.getMonth(fs.getStartDate(), true));
            safeSetCellInteger(sh, rs, 7, IMRdate.getDayOfMonth(fs.getStartDate(), true));
            safeSetCellInteger(sh, rs, 8, fs.getStation());
            safeSetCellInteger(sh, rs, 10, fs.getSerialNo());
            rs = rs + 3;
            safeSetCellString(sh, rs, 3, "VEKT (" + wUnit.toUpperCase() + ")");
            safeSetCellString(sh, rs, 7, "LEN (" + lUnit.toUpperCase() + ")");
            rs = rs + 3;

            // Individual rows start at offset 9, so 30 rows end at offset 38 of the 41-row page.
            int rc = pageOffset + 9;
            for (String sI : m.getSortedRowColKeys(pageS)) {
                ii = (IIndividualBO) m.getRowColValue(pageS, sI);
                safeSetCellInteger(sh, rc, 0, ii.getSpecimenNo());
                safeSetCellRefBO(sh, rc, 2, ii.getProductType());
                safeSetDouble(sh, rc, 3, Calc.roundTo(ii.getWeight(wUnit), 3));
                safeSetCellRefBO(sh, rc, 6, ii.getLengthUnit());
                safeSetDouble(sh, rc, 7, Calc.roundTo(ii.getLength(lUnit), 3));
                safeSetCellRefBO(sh, rc, 9, ii.getFat());
                safeSetCellRefBO(sh, rc, 10, ii.getSex());
                safeSetCellRefBO(sh, rc, 11, ii.getStage());
                safeSetCellRefBO(sh, rc, 12, ii.getSpecialStage());
                safeSetCellRefBO(sh, rc, 13, ii.getStomachFillField());
                safeSetCellRefBO(sh, rc, 14, ii.getDigestion());
                safeSetCellRefBO(sh, rc, 15, ii.getLiver());
                safeSetCellRefBO(sh, rc, 16, ii.getLiverParasite());
                safeSetCellInteger(sh, rc, 19, ii.getVertebrae());
                safeSetCellInteger(sh, rc, 20, ii.getAge());
                safeSetCellInteger(sh, rc, 21, ii.getSpawningAge());
                safeSetCellInteger(sh, rc, 22, ii.getSpawningZones());
                safeSetCellRefBO(sh, rc, 23, ii.getReadability());
                safeSetCellRefBO(sh, rc, 24, ii.getOtolithType());
                safeSetCellRefBO(sh, rc, 25, ii.getOtolithEdge());
                safeSetCellRefBO(sh, rc, 26, ii.getOtolithCentre());
                safeSetCellInteger(sh, rc, 27, ii.getCalibration());
                // Growth zones 1 to 9 go to columns 28 to 36, just before the total in column 37.
                for (int gz = 1; gz <= 9; gz++) {
                    safeSetCellInteger(sh, rc, 27 + gz, ii.getGrowthZone(gz));
                }
                safeSetCellInteger(sh, rc, 37, ii.getGrowthZonesTotal());
                safeSetCellInteger(sh, rc, 38, ii.getGeneticsNumber());
                safeSetDouble(sh, rc, 39, ii.getFatPercent());
                safeSetCellRefBO(sh, rc, 40, ii.getTagType());
                safeSetCellInteger(sh, rc, 41, ii.getTagNo());
                // Organ weights are requested in grams here, independent of the display units used
                // for weight and length.
                safeSetDouble(sh, rc, 44, ii.getGonadWeight("g"));
                safeSetDouble(sh, rc, 46, ii.getLiverWeight("g"));
                safeSetDouble(sh, rc, 48, ii.getStomachWeight("g"));
                rc++;
            }
        });
    }

    /**
     * Copies the first page block down once for every further page, then sets the print layout. It
     * must run before any value is written, because page 0 is the copy source and its data would
     * otherwise be repeated on every page.
     */
    private void prepareSheet(Workbook wb, Sheet sh, MatrixBO m, int reportColStart, int reportRowStart, int numPageCols, int numPageRows) {
        // prepare the destination report space
        for (int page = 0; page < m.getRowKeys().size(); page++) {
            // this is the first destination row
            int pageOffset = reportRowStart + numPageRows * page;
            if (page > 0) {
                // Copies columns reportColStart through reportColStart + numPageCols and rows 0 to
                // numPageRows - 1 to the page offset; with 51 rows, page 3 receives its copy at
                // row 153.
                IMRWorkbook.copyRange(sh, reportColStart, reportRowStart,
                        reportColStart + numPageCols - 1 + 1, reportRowStart + numPageRows - 1,
                        reportColStart, pageOffset);
            }
        }
        int numPages = m.getRowKeys().size();
        // Scales the print area to numPages pages tall and one page wide; for example, 3 pages of
        // 51 rows give a print area of rows 0 to 152.
        if (numPages > 0) {
            // print setup
            sh.getPrintSetup().setFitHeight((short) numPages);
            sh.getPrintSetup().setFitWidth((short) 1);
            // print range
            wb.setPrintArea(
                    wb.getSheetIndex(sh), 0, numPageCols - 1,
                    0, numPageRows * numPages - 1);
        }
    }

}
