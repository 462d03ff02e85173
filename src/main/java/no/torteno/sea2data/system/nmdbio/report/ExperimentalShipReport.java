/*
 * Writes a single "Oppsummering" sheet that lists each fish station of the inherited mission as a
 * block of label/value rows, with labels in column 0 and values in column 1. The row counter r
 * starts at the title rows and moves down as each row is written, so every block sits under the
 * previous one. All cell writing goes through the inherited safeCell and safeSetCellString
 * helpers.
 */
package no.torteno.sea2data.system.nmdbio.report;

import java.io.IOException;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExperimentalShipReport extends MissionReport
{
    public ExperimentalShipReport(ReportSetup setup, IMissionBO mission)
    {
        super(setup, mission);
    }

    @Override
    public void internalExport(Workbook wb) throws IOException
    {
        Sheet ws;
        int r;

        // The cast requires an HSSF (.xls) workbook; any other Workbook implementation makes this
        // line throw ClassCastException.
        ws = (HSSFSheet) wb.createSheet("Oppsummering");
        {
            final CellStyle cellStyle = wb.createCellStyle();
            final Font font = wb.createFont();
            font.setFontHeightInPoints((short) 14);
            font.setBold(true);
            cellStyle.setFont(font);
            // The style goes on cells (0,0) and (1,1), the cells that the title and subtitle rows
            // below fill, so these coordinates must follow any move of those two rows.
            safeCell(ws, 0, 0).setCellStyle(cellStyle);
            safeCell(ws, 1, 1).setCellStyle(cellStyle);
        }
        r = 0;
        safeSetCellString(ws, r++, 0, "Rapport prøvebåt");
        safeSetCellString(ws, r++, 1, "BÅTER SOM DET BLE TATT PRØVER AV:");
        // Skipping a row leaves a blank line, so the first station block starts on row 3.
        r++;
        for (IFishStationBO fishStation : mission.getFishStations())
        {
            safeSetCellString(ws, r, 0, "Leveringsted og dato:");
            // The date falls back to the stop date when there is no start date. A missing landing
            // site gives an empty name, so the value then begins with ", ".
            safeSetCellString(ws, r++, 1, (fishStation.getLandingSite() != null ? fishStation.getLandingSite().getDescription(): "") + ", " + IMRdate.formatDate(fishStation.getStartDate() != null ? fishStation.getStartDate() : fishStation.getStopDate()));

            safeSetCellString(ws, r, 0, "Serienr:");
            safeSetCellString(ws, r++, 1, fishStation.getSerialNo().toString());

            safeSetCellString(ws, r, 0, "Fartøy:");
            safeSetCellString(ws, r++, 1, "\"" + fishStation.getPlatform().getPlatformname() + "\" " + fishStation.getPlatform().getFishRegister());

            safeSetCellString(ws, r, 0, "Radio:");
            safeSetCellString(ws, r++, 1, fishStation.getPlatform().getCallsignal());

            safeSetCellString(ws, r, 0, "Posisjon:");
            // Both coordinates are rounded to two decimals with Calc.roundTo before being joined
            // with the fixed N and E prefixes.
            safeSetCellString(ws, r++, 1, " N " + Calc.roundTo(fishStation.getLatitudeStart(), 2) + " E " + Calc.roundTo(fishStation.getLongitudeStart(), 2));

            safeSetCellString(ws, r, 0, "Dybde:");
            // Each bound is rounded to a whole number on its own, and a missing bound stays blank;
            // for example, no minimum and a maximum of 120.4 gives "-120 m".
            safeSetCellString(ws, r++, 1, (fishStation.getFishingDepthMin() != null ? Math.round(fishStation.getFishingDepthMin()) : "") + "-" + (fishStation.getFishingDepthMax() != null ? Math.round(fishStation.getFishingDepthMax()) : "") + " m");

            safeSetCellString(ws, r, 0, "Fisketid:");
            // A null soak time leaves the cell empty; otherwise the rounded value gets a " t"
            // suffix, so 3.6 becomes "4 t".
            safeSetCellString(ws, r++, 1, fishStation.getSoakTime() == null ? "" : Math.round(fishStation.getSoakTime()) + " t");

            safeSetCellString(ws, r, 0, "Redskap:");
            safeSetCellString(ws, r++, 1, fishStation.getGear() != null ? fishStation.getGear().getDescription() : null);

            safeSetCellString(ws, r, 0, "Prøve:");
            String summary = "";
            for (ICatchSampleBO catchSample : fishStation.getCatchSamples())
            {
                String currentString
                        = Bio.getNoName(catchSample)
                        + " (" + (catchSample.getSampleProductType() != null? catchSample.getSampleProductType().getDescription(): "") + ") "
                        + (catchSample.getLengthSampleCount() != null ? catchSample.getLengthSampleCount() : "0")
                        +  " stk";
                // Entries are joined with ", " and the first one has no separator. For example,
                // two samples give "A (x) 10 stk, B () 0 stk", where a missing product type leaves
                // empty brackets and a missing count shows as 0.
                summary = summary.isEmpty() ? currentString : summary + ", " + currentString;
            }
            safeSetCellString(ws, r++, 1, summary);
            // Together with the increment on the line above, this leaves two blank rows after the
            // sample row. Each station block therefore takes 9 written rows plus 2 blank ones.
            r+=2;
        }
    }
}
