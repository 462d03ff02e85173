/*
 * Fills the first sheet of a report workbook with a catch summary, but only when the setup's
 * report type is 11. It first writes header cells from the setup and its monitored platform into
 * rows 1 and 2. It then picks the mission's fish stations that have a platform and a station
 * number inside the setup's station range. For each species listed for a minimum value, it writes
 * counts below and over that species' minimum length and an average length into one row per
 * species.
 */
package no.torteno.sea2data.system.nmdbio.report;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.bio.utils.FishStationUtils;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.report.setup.CatchJournalSetup;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class SummaryReport extends MissionReport {

    /**
     * The same object as the setup handed to the superclass, kept under its concrete type for the
     * catch journal getters.
     */
    protected CatchJournalSetup csetup;

    public SummaryReport(ReportSetup setup, IMissionBO mission) {
        super(setup, mission);
        // The cast throws ClassCastException at construction if the setup is not a
        // CatchJournalSetup.
        this.csetup = (CatchJournalSetup) setup;
    }

    @Override
    public void internalExport(Workbook wb) throws IOException {
        Sheet sh = wb.getSheetAt(0); // Worksheet
        // Any other report type leaves the workbook unchanged.
        if (csetup.getReportType() == 11) {
            sh.getRow(1).getCell(1).setCellValue(IMRdate.formatDate(Calendar.getInstance().getTime(), "dd/MM/yyyy"));
            sh.getRow(1).getCell(4).setCellValue(csetup.getMonitoredPlatform().getPlatformname());
            sh.getRow(1).getCell(7).setCellValue(csetup.getMonitoredPlatform().getFishRegister());

            String eqpType = "";
            if (csetup.getEquipment() != null) {
                // Only the first whitespace-separated word of the equipment description goes in
                // the cell; without equipment the cell gets an empty string.
                String[] parts = csetup.getEquipment().getDescription().split("\\s+");
                eqpType = parts[0];
            }
            sh.getRow(1).getCell(10).setCellValue(eqpType);

            sh.getRow(2).getCell(1).setCellValue(csetup.getSupervisor());
            sh.getRow(2).getCell(4).setCellValue(csetup.getArea());
            sh.getRow(2).getCell(7).setCellValue(csetup.getMonitoredPlatform().getCallsignal());
            // A missing mesh size leaves the cell as the template has it.
            if (csetup.getMeshSize() != null) {
                sh.getRow(2).getCell(10).setCellValue(csetup.getMeshSize().intValue());
            }

            List<IFishStationBO> fsl = new ArrayList<>();
            for (IFishStationBO st : mission.getFishStations()) {
                if (st.getPlatform() == null) {
                    continue;
                }
                // The range is inclusive at both ends; if either bound is null, no station passes,
                // so every species row gets zero counts.
                if (st.getStation() == null || csetup.getFromStation() == null || csetup.getToStation() == null
                        || st.getStation() < csetup.getFromStation() || st.getStation() > csetup.getToStation()) {
                    continue;
                }
                fsl.add(st);
            }

            int specCol = 0;
            // Species rows start at sheet row index 7, one row per entry of getSpeciesForMinValue.
            int r = 7;

            for (Integer iSpec = 0; iSpec < csetup.getSpeciesForMinValue().length; iSpec++) {
                String species = csetup.getSpeciesForMinValue()[iSpec];
                Integer belowFrequency = 0;
                Integer aboveFrequency = 0;
                Double averageLength = 0.0;
                Double totalLength = 0.0;
                Integer totalFrequency = 0;

                for (IFishStationBO fs : fsl) {
                    belowFrequency += FishStationUtils.getNumberBelowLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec));
                    aboveFrequency += FishStationUtils.getNumberOverLength(fs, species, csetup.getMinValueFromSpeciesNo(iSpec));
                    // The length sum covers all individuals of the species at the station, not
                    // just those counted against the minimum.
                    totalLength += FishStationUtils.sumOfIndividualLength(fs, new String[]{csetup.getSpeciesForMinValue()[iSpec]});
                }
                ++specCol;
                safeSetCellInteger(sh, r, specCol, belowFrequency);
                ++specCol;
                safeSetCellInteger(sh, r, specCol, aboveFrequency);

                totalFrequency = belowFrequency + aboveFrequency;
                // With no individuals counted the average stays 0.0 instead of dividing by zero;
                // for example below 3, above 5 and total length 240 give 240 / 8 = 30.0.
                if (totalFrequency != 0) {
                    averageLength = totalLength / totalFrequency;
                }
                // Column 3 is skipped, so the average lands in column 4 after the counts in
                // columns 1 and 2.
                specCol += 2;
                safeSetCellDouble(sh, r, specCol, averageLength);
                ++r;
                specCol = 0;
            }

        }
    }
}
