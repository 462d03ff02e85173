package no.torteno.sea2data.system.nmdbio.report;

import java.io.IOException;
import java.util.Map;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.bio.utils.MissionUtils;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;
import no.torteno.sea2data.system.nmdbio.report.setup.StationRangeSetup;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;

/**
 * Writes one sheet per species with a length frequency table for the station range in the setup.
 */
public class LFQReport extends MissionReport
{
    public LFQReport(ReportSetup setup, IMissionBO mission)
    {
        super(setup, mission);
    }

    @Override
    public StationRangeSetup getSetup()
    {
        // This report needs a StationRangeSetup; any other setup type fails with a
        // ClassCastException.
        return (StationRangeSetup) setup;
    }

    @Override
    public void internalExport(Workbook wb) throws IOException
    {
        final Integer intv = 5;
        final Integer minvalue = 30;
        final Integer maxvalue = 150;

        // prepare a cell style for one-decimal number format
        final CellStyle oneDecStyle = wb.createCellStyle();
        oneDecStyle.setDataFormat(wb.createDataFormat().getFormat("0.0"));

        for (ISpeciesBO sp : MissionUtils.getSpeciesByMission(mission))
        {
            if (sp.getNorwegianName() == null)
                continue;

            // Build a LFQ table with pairs (length, count)
            // fish under minvalue fold into the group below it, the "under" row
            final Map<Integer, Integer> lfq = MissionUtils.getLFQByMissionAndSpeciesAndStationRange(mission, sp, intv, minvalue - intv, maxvalue, getSetup().getFromStation(), getSetup().getToStation());

            // Requires any data for this species
            if (lfq.isEmpty())
                continue;

            final Integer min = minvalue - intv;
            final Integer max = maxvalue;
            // With 25 to 150 in steps of 5 this gives 26 rows: one "under" row, 24 interval rows
            // and one "over" row.
            final Integer rows = (max - min) / 5 + 1;

            // Fewer than two length groups => this is not a LFQ table
            if (rows <= 1)
                continue;

            String spname = sp.getNorwegianName().toUpperCase();
            if (spname.isEmpty())
                spname = sp.getLatinName().toUpperCase();

            // Two species with the same upper-cased name would make the workbook reject the second
            // sheet.
            Sheet sh = wb.createSheet(spname);

            // Header of each sheet with the year
            sh.addMergedRegion(new CellRangeAddress(0, 0, 2, 3));
            CellUtil.setAlignment(safeCell(sh, 0, 2), HorizontalAlignment.CENTER);
            safeSetCellInteger(sh, 0, 2, mission.getYear());
            
            safeSetCellString(sh, 1, 0, "Lengde intervall - cm");
            safeSetCellString(sh, 1, 2, "Antall");
            safeSetCellString(sh, 1, 3, "%");
            safeSetCellString(sh, 1 + 1, 0, "under");             // Start from the row=2
            safeSetCellString(sh, 1 + rows, 0, "over");

            // Totals
            safeSetCellString(sh, 1 + rows + 1, 0, "Total");
            // Data rows are spreadsheet rows 3 to rows+2, so with 26 rows this is SUM(C3:C28) and
            // the Total sits on row 29.
            safeCell(sh, 1 + rows + 1, 2).setCellFormula("SUM(C3:C" + (1 + rows + 1) + ")");
            safeCell(sh, 1 + rows + 1, 3).setCellFormula("SUM(D3:D" + (1 + rows + 1) + ")");
            safeCell(sh, 1 + rows + 1, 3).setCellStyle(oneDecStyle);

            for (int iRow = 0; iRow < rows; iRow++)
            {
                Integer lenLow = min + iRow * intv;
                Integer lenHi = null;
                Integer val = lfq.get(lenLow);
                // The last group is open-ended and has no upper bound.
                if (iRow < (rows - 1))
                {
                    lenHi = min + (iRow + 1) * intv;
                }
                String s = (iRow == 0 ? minvalue : lenLow) + "";
                // The first and last rows show only their lower bound next to the "under"/"over"
                // labels, e.g. "30" and "150", while the others read like "30-35".
                if (iRow > 0 && iRow < (rows - 1))
                {
                    s += "-" + lenHi;
                }
                safeSetCellString(sh, 1 + iRow + 1, 1, s);
                // A length group with no count leaves the cell blank, and the percentage formula
                // treats it as 0.
                if (val != null)
                {
                    safeSetCellInteger(sh, 1 + iRow + 1, 2, val); // this cell may be empty
                }
                // The percentage of the total row, e.g. row 3 gives (C3/$C$29)*100 when rows is
                // 26.
                safeCell(sh, 1 + iRow + 1, 3).setCellFormula("(C" + (2 + iRow + 1) + "/$C$" + (1 + rows + 1 + 1) + ")*100");
                safeCell(sh, 1 + iRow + 1, 3).setCellStyle(oneDecStyle);
            }
        }
    }

}
