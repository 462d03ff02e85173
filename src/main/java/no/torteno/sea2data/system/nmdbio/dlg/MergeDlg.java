/*
 * Asks the user, in a modal dialog, whether to go ahead with a merge, and can first export the
 * detected merge conflicts to a spreadsheet. The constructor takes the conflict list and the count
 * of new elements, and uses them to enable the buttons and write the label. The caller then shows
 * the dialog and reads getAction once it hides. Cancel and Continue only set action and hide the
 * dialog. Open report writes an .xls file to the temp directory and opens it, leaving the dialog
 * open.
 */
package no.torteno.sea2data.system.nmdbio.dlg;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.report.MissionReport;
import no.torteno.sea2data.system.nmdbio.utils.MergeConflict;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class MergeDlg extends javax.swing.JDialog {

    /**
     * Result code read by the caller: 0 for cancel, which also stays in place if the window is
     * closed with its close box, and 2 for continue.
     */
    int action = 0;
    /**
     * Conflicts used by the report; set once by the constructor and only read afterwards.
     */
    List<MergeConflict> mc;


    public MergeDlg(List<MergeConflict> mc, int numToMerge) {
        // A null owner with modal true makes setVisible(true) block the caller until a button
        // handler hides the dialog.
        super((java.awt.Frame) null, true);
        setLocationRelativeTo(null);
        initComponents();
        // With nothing to merge, continuing is not offered.
        jContinue.setEnabled( numToMerge != 0 );
        // The report handler reads mc.get(0), so it is reachable only when at least one conflict
        // exists.
        jOpenReport.setEnabled(mc.size()>0);
        // Replaces the bundle text set in initComponents; the conflict warning is prepended only
        // when mc is non-empty, and "ingen" is inserted when numToMerge is 0.
        jLabel1.setText("<html>"+ (mc.size() > 0 ? "Det er funnet konflikt. Konflikter bør kontrolleres før fletting. " : "") + "Det er "+(numToMerge==0 ? "ingen" : "")+" nye elementer å flette." + "</html>");
        this.mc = mc;
    }

    public int getAction() {
        return action;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        jContinue = new javax.swing.JButton();
        jOpenReport = new javax.swing.JButton();
        jCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(MergeDlg.class, "MergeDlg.jLabel1.text")); // NOI18N
        jLabel1.setToolTipText(org.openide.util.NbBundle.getMessage(MergeDlg.class, "MergeDlg.jLabel1.toolTipText")); // NOI18N
        jLabel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.openide.awt.Mnemonics.setLocalizedText(jContinue, org.openide.util.NbBundle.getMessage(MergeDlg.class, "MergeDlg.jContinue.text")); // NOI18N
        jContinue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jContinueActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jOpenReport, org.openide.util.NbBundle.getMessage(MergeDlg.class, "MergeDlg.jOpenReport.text")); // NOI18N
        jOpenReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jOpenReportActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jCancel, org.openide.util.NbBundle.getMessage(MergeDlg.class, "MergeDlg.jCancel.text")); // NOI18N
        jCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCancelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Cancel keeps a fixed 117-pixel width while Continue grows from 117 up to
        // Short.MAX_VALUE, so widening the dialog widens only Continue.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jOpenReport)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jContinue, javax.swing.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The label is held at 79 pixels high, and the flexible gap below it pushes the button row
        // to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 79, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jContinue, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jOpenReport)
                    .addComponent(jCancel))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCancelActionPerformed
        
        // Hiding rather than disposing keeps the object usable, so getAction can still be read
        // after the modal call returns.
        action = 0;
        setVisible(false);
        
    }//GEN-LAST:event_jCancelActionPerformed

    private void jOpenReportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jOpenReportActionPerformed

        // Any Throwable from building, writing or opening the report is caught and dropped, so a
        // failure shows no message and the dialog stays as it was.
        try {
            // HSSFWorkbook writes the binary Excel format, which matches the .xls extension of the
            // output file.
            Workbook wb = new HSSFWorkbook();
            Sheet sh = wb.createSheet("Konfliktrapport");
            int row = 0;

            // Header values come from the first conflict's missions only.
            IMissionBO m1 = mc.get(0).getMission(1);
            IMissionBO m2 = mc.get(0).getMission(2);

            //Header
            MissionReport.safeSetCellString (sh, row++, 0, "Konfliktrapport");
            // Leaves row 1 empty, so the four mission rows fill rows 2 to 5 and the column
            // headings land on row 6.
            row++;

            MissionReport.safeSetCellString (sh, row, 0, "År");
            MissionReport.safeSetCellInteger(sh, row, 6, m2.getYear());
            MissionReport.safeSetCellInteger(sh, row, 7, m1.getYear());
            row++;

            MissionReport.safeSetCellString (sh, row, 0, "Plattform");
            MissionReport.safeSetCellString (sh, row, 6, m2.getPlatform().getPlatformname());
            MissionReport.safeSetCellString (sh, row, 7, m1.getPlatform().getPlatformname());
            row++;

            MissionReport.safeSetCellString (sh, row, 0, "Oppdragstype");
            MissionReport.safeSetCellInteger(sh, row, 6, Ref.getCodeAsInt(m2.getMissionType()));
            MissionReport.safeSetCellInteger(sh, row, 7, Ref.getCodeAsInt(m1.getMissionType()));
            row++;

            MissionReport.safeSetCellString (sh, row, 0, "Periodenr");
            MissionReport.safeSetCellInteger(sh, row, 6, m2.getMissionNumber());
            MissionReport.safeSetCellInteger(sh, row, 7, m1.getMissionNumber());
            row++;


            int col = 0;
            // Headings fill columns 0 to 7, so column 6 "Verdi" sits above mission 2's header
            // values and column 7 "Verdi (Midlertidig)" above mission 1's.
            for (String s : Arrays.asList("Felt", "Nivå", "Serienr", "Art", "Delprøve", "Individ", "Verdi", "Verdi (Midlertidig)")) {
                MissionReport.safeSetCellString(sh, row, col++, s);
            }
            row++;


            // Each conflict becomes one row, starting at row 7; its toString is split on tabs and
            // the n-th piece goes to column n, so a text "A\tB\tC" fills columns 0, 1 and 2.
            for (MergeConflict c : mc) {
                col = 0;
                for (String s : c.toString().split("\t")) {
                    MissionReport.safeSetCellString(sh, row, col++, s);
                }
                row++;
            }

            sh.autoSizeColumn(9);

            // The name carries a timestamp down to the second, in the pattern dd-MM-yyyy HH-mm-ss,
            // so reports made in different seconds get separate files.
            String outFile = System.getProperty("java.io.tmpdir") + "/mergeconflict_" + IMRdate.formatDate(new Date(), "dd-MM-yyyy HH-mm-ss", false) + ".xls";
            // try-with-resources closes the stream, so the workbook is fully written to disk
            // before the file is handed to the desktop.
            try ( FileOutputStream out = new FileOutputStream(new File(outFile))) {
                wb.write(out);
            }

            Desktop.getDesktop().open(new File(outFile));
        } catch (Throwable t) {
        }

    }//GEN-LAST:event_jOpenReportActionPerformed

    private void jContinueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jContinueActionPerformed

        // As with cancel, only hiding the dialog lets the blocked caller resume and read the
        // value.
        action = 2;
        setVisible(false);

    }//GEN-LAST:event_jContinueActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jCancel;
    private javax.swing.JButton jContinue;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton jOpenReport;
    // End of variables declaration//GEN-END:variables

}
