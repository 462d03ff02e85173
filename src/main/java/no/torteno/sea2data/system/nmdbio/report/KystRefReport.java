/*
 * Builds two sheets for a mission. "Oppsummering" holds a header, the date and serial range,
 * station counts, a payment table whose total is a spreadsheet formula, and two per-species count
 * tables. "Lister" holds the species, gear and area-location lists side by side. Every figure
 * comes from static MissionUtils queries on the inherited mission field. A single row counter r
 * walks down each sheet. On "Lister" it is reset to 0 before each list, so the three lists share
 * the top rows in separate column groups. Column sizing is applied only after a sheet's cells are
 * filled.
 */
package no.torteno.sea2data.system.nmdbio.report;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.bio.utils.MissionUtils;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class KystRefReport extends MissionReport
{
    public KystRefReport(ReportSetup setup, IMissionBO mission)
    {
        super(setup, mission);
    }

    @Override
    public void internalExport(Workbook wb) throws IOException
    {
        Sheet ws;
        int r;

        // The cast means wb must be an HSSF (.xls) workbook, or this line throws
        // ClassCastException.
        ws = (HSSFSheet) wb.createSheet("Oppsummering");
        {
            final CellStyle cellStyle = wb.createCellStyle();
            final Font font = wb.createFont();
            font.setFontHeightInPoints((short) 14);
            font.setBold(true);
            cellStyle.setFont(font);
            // Only the title cell at (0,0) gets the large bold style.
            safeCell(ws, 0, 0).setCellStyle(cellStyle);
        }
        r = 0;
        safeSetCellString(ws, r++, 0, "Rapport Referanseflåten");
        r++;
        safeSetCellString(ws, r, 0, "År:");
        safeSetCellInteger(ws, r++, 2, mission.getYear());
        safeSetCellString(ws, r, 0, "Periodenr:");
        safeSetCellString(ws, r++, 2, mission.getKey());
        safeSetCellString(ws, r, 0, "Fartøy:");
        safeSetCellString(ws, r++, 2, mission.getPlatform().getPlatformname() + " (" + mission.getPlatform().getCallsignal() + ")");

        // Two blank rows separate the mission header from the date and station range table.
        r += 2;
        safeSetCellString(ws, r, 1, "Dato");
        safeSetCellString(ws, r++, 2, "Stasjon");

        // The "Fra" row holds the earliest date and lowest serial number. The row after it holds
        // the latest date and highest serial number, with no label in column 0.
        safeSetCellString(ws, r, 0, "Fra");
        safeSetCellString(ws, r, 1, IMRdate.formatDate(MissionUtils.getMinDate(mission)));
        safeSetCellInteger(ws, r++, 2, MissionUtils.getMinSerialNo(mission));

        safeSetCellString(ws, r, 1, IMRdate.formatDate(MissionUtils.getMaxDate(mission)));
        safeSetCellInteger(ws, r++, 2, MissionUtils.getMaxSerialNo(mission));

        r++;
        safeSetCellString(ws, r++, 0, "Generelt");

        safeSetCellString(ws, r, 0, "Antall døgn m/fiskestasjoner:");
        safeSetCellInteger(ws, r++, 4, MissionUtils.getNumberOfDaysWithStations(mission));

        safeSetCellString(ws, r, 0, "Antall fiskestasjoner:");
        safeSetCellInteger(ws, r++, 4, mission.getFishStations().size());

        safeSetCellString(ws, r, 0, "Antall fiskestasjoner med kvalitet 7:");
        // Quality codes are passed as the strings "7" and "8", not as numbers.
        safeSetCellInteger(ws, r++, 4, MissionUtils.getNumberOfStationsWithQuality(mission, "7"));

        safeSetCellString(ws, r, 0, "Antall fiskestasjoner med kvalitet 8:");
        safeSetCellInteger(ws, r++, 4, MissionUtils.getNumberOfStationsWithQuality(mission, "8"));

        safeSetCellString(ws, r, 0, "Antall fiskestasjoner med fangstprøver m/ utkast (gruppe 23-25):");
        safeSetCellInteger(ws, r++, 4, MissionUtils.getNumberOfStationsWithGroupRange(mission, 23, 25));

        safeSetCellString(ws, r, 0, "Antall lengdemålte individer v/ fangstprøve:");
        safeSetCellInteger(ws, r++, 4, MissionUtils.getNumberOfLengthMeasurementsAtCatchSample(mission));

        r++;
        safeSetCellString(ws, r++, 3, "Fiskestasjon kvalitet 7");

        safeSetCellString(ws, r, 0, "Skjema");
        safeSetCellString(ws, r, 1, "Antall linjer");
        safeSetCellString(ws, r, 2, "Antall skjemaer");
        safeSetCellString(ws, r++, 3, "Antall linjer over 3 linjer");

        safeSetCellString(ws, r, 0, "Fiskestasjon");
        safeSetCellInteger(ws, r, 1, MissionUtils.getNumberOfFishstations(mission));
        // The reference is read before r is incremented, so it points at the count just written on
        // this row. It is used in the total formula further down.
        final String numberOfFishstationsCellRef = this.getCellReferenceAsString(ws, r, 1);
        safeSetCellInteger(ws, r++, 2, MissionUtils.getNumberOfFishstationsForm(mission));

        safeSetCellString(ws, r, 0, "Fangst prøve");
        safeSetCellInteger(ws, r, 1, MissionUtils.getNumberOfCatchSamples(mission));
        final String numberOfCatchSamplesCellRef = this.getCellReferenceAsString(ws, r, 1);
        safeSetCellInteger(ws, r, 2, MissionUtils.getNumberOfCatchSamplesForm(mission));
        safeSetCellInteger(ws, r++, 3, MissionUtils.getNumberOfCatchSamplesAbove3LinesQuality7(mission));

        safeSetCellString(ws, r, 0, "Individ");
        safeSetCellInteger(ws, r, 1, MissionUtils.getNumberOfIndividuals(mission));
        final String numberOfIndividualsCellRef = this.getCellReferenceAsString(ws, r, 2);
        safeSetCellInteger(ws, r++, 2, MissionUtils.getNumberOfIndividualsForm(mission));

        safeSetCellString(ws, r, 2, "Total til utbetaling KystRef");
        // SUM of a single cell is that cell's value, so the total is the plain sum of the three
        // referenced counts. For example, 40, 120 and 300 display as 460, and the result updates
        // if any of those cells is edited.
        safeSetCellFormula(ws, r++, 3, "SUM(" + numberOfFishstationsCellRef + ") + SUM(" + numberOfCatchSamplesCellRef + ") + SUM(" + numberOfIndividualsCellRef + ")");

        r += 2;

        safeSetCellString(ws, r++, 0, "Antall ind.prøver med Fangstprøve Ot/skjell=2");

        safeSetCellString(ws, r, 0, "ART");
        safeSetCellString(ws, r, 1, "m/vekt");
        safeSetCellString(ws, r, 2, "u/vekt");
        safeSetCellString(ws, r, 3, "m/kjønn");
        safeSetCellString(ws, r, 4, "u/kjønn");
        safeSetCellString(ws, r++, 5, "TOTALT");

        final List<ISpeciesBO> species = MissionUtils.getSpeciesUsed(mission);
        // The species list is copied before the null is appended, so the "Lister" sheet below
        // still gets only real species. The null element yields a final "Totalt" row, for which
        // MissionUtils is called with a null species.
        final List<ISpeciesBO> specieswithtot = new ArrayList<>(species);
        specieswithtot.add(null);
        for (ISpeciesBO sp : specieswithtot)
        {
            String sps = sp == null ? "Totalt" : sp.getNorwegianNameWithStock();
            // A species without a Norwegian name with stock is left out of this table.
            if (sps == null)
                continue;
            // The first pair of calls varies the third argument (true, then false) and the second
            // pair varies the fourth, in the order of the m/ and u/ column pairs of the header.
            final Integer n1 = MissionUtils.getNumberOfIndividualsWithOtholits(mission, sp, true, null);
            final Integer n2 = MissionUtils.getNumberOfIndividualsWithOtholits(mission, sp, false, null);
            final Integer n3 = MissionUtils.getNumberOfIndividualsWithOtholits(mission, sp, null, true);
            final Integer n4 = MissionUtils.getNumberOfIndividualsWithOtholits(mission, sp, null, false);
            // Species rows whose four counts are all zero are dropped, but the sp != null test
            // means the "Totalt" row is always written.
            if (sp != null && n1 == 0 && n2 == 0 && n3 == 0 && n4 == 0)
                continue;
            safeSetCellString(ws, r, 0, sps.toUpperCase());
            safeSetCellInteger(ws, r, 1, n1);
            safeSetCellInteger(ws, r, 2, n2);
            safeSetCellInteger(ws, r, 3, n3);
            safeSetCellInteger(ws, r, 4, n4);
            // TOTALT adds only the first pair, the third-argument true and false counts; for
            // example, n1 = 12 and n2 = 3 give 15.
            safeSetCellInteger(ws, r++, 5, n1 + n2);
        }

        r += 2;
        safeSetCellString(ws, r++, 0, "Antall fangstprøver");

        safeSetCellString(ws, r, 0, "ART");
        safeSetCellString(ws, r, 1, "m/genetikk (Gen=1)");
        safeSetCellString(ws, r, 2, "m/fryseprøve (Gen=5)");
        safeSetCellString(ws, r, 3, "m/mageprøve (Mage=1-8)");
        safeSetCellString(ws, r++, 4, "totalt");

        for (ISpeciesBO sp : specieswithtot)
        {
            String sps = sp == null ? "Totalt" : sp.getNorwegianNameWithStock();
            if (sps == null)
                continue;
            final Integer n1 = MissionUtils.getNumberOfCatchSamples(mission, sp, true, null, null);
            final Integer n2 = MissionUtils.getNumberOfCatchSamples(mission, sp, null, true, null);
            final Integer n3 = MissionUtils.getNumberOfCatchSamples(mission, sp, null, null, true);
            // As in the table above, all-zero species rows are skipped and the "Totalt" row always
            // stays.
            if (sp != null && n1 == 0 && n2 == 0 && n3 == 0)
                continue;
            // The total comes from a separate unfiltered call, not from n1 + n2 + n3. It is
            // fetched only for rows that are kept.
            final Integer ntot = MissionUtils.getNumberOfCatchSamples(mission, sp);
            safeSetCellString(ws, r, 0, sps.toUpperCase());
            safeSetCellInteger(ws, r, 1, n1);
            safeSetCellInteger(ws, r, 2, n2);
            safeSetCellInteger(ws, r, 3, n3);
            safeSetCellInteger(ws, r++, 4, ntot);
        }
        
        // Column 0 is doubled rather than autosized, and columns 1 to 4 are autosized. This runs
        // after every cell is written because autosizing measures the content present at that
        // time.
        ws.setColumnWidth(0, ws.getColumnWidth(0) * 2);
        for (int i = 1; i <= 4; i++)
        {
            ws.autoSizeColumn(i);
        }

        // The same HSSF cast applies to the second sheet. Reassigning ws means the summary sheet
        // is no longer written to after this point.
        ws = (HSSFSheet) wb.createSheet("Lister");
        r = 0;
        safeSetCellString(ws, r++, 0, "Artsliste");
        safeSetCellString(ws, r++, 0, "Arter registrert");
        for (ISpeciesBO sp : species)
        {
            String sps = sp.getNorwegianNameWithStock();
            if (sps == null)
                continue;
            safeSetCellString(ws, r++, 0, sps.toUpperCase());
        }

        // Resetting r places the gear list at the top of columns 2 and 3, beside the species list
        // in column 0.
        r = 0;
        safeSetCellString(ws, r++, 2, "Redskapsliste");
        safeSetCellString(ws, r, 2, "Kode");
        safeSetCellString(ws, r++, 3, "Redskap");
        final List<IRefBO> equipments = MissionUtils.getGearsUsed(mission);
        for (IRefBO e : equipments)
        {
            safeSetCellString(ws, r, 2, e.getKey());
            // The gear key goes in column 2 and the object's toString() text serves as its
            // description in column 3.
            safeSetCellString(ws, r++, 3, e.toString());
        }

        r = 0;
        safeSetCellString(ws, r++, 5, "F.dir stat. Områder:");
        safeSetCellString(ws, r, 5, "Område");
        safeSetCellString(ws, r++, 6, "Lokasjon");
        final List<String> arealocations = MissionUtils.getAreaLocationsUsed(mission);
        for (String al : arealocations)
        {
            if (al.isEmpty())
                continue;
            // Splitting on "-" turns "08-12" into area "08" and location "12". "08" gives area
            // "08" with an empty location, and a value of more than two parts keeps only its first
            // part with an empty location. A string made only of dashes splits into an empty array
            // and is skipped by the next check.
            final String[] s = al.split("-");
            if (s.length == 0)
                continue;
            String a = s[0];
            String l = "";
            if (s.length == 2)
                l = s[1];
            safeSetCellString(ws, r, 5, a);
            safeSetCellString(ws, r++, 6, l);
        }

        // All seven columns are autosized, including columns 1 and 4, which the lists leave empty.
        for (int i = 0; i <= 6; i++)
        {
            ws.autoSizeColumn(i);
        }
    }
    
}
