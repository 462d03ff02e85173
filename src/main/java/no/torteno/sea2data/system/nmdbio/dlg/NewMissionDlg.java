/*
 * Builds a modal dialog that fills in a mission from user input and, on OK, adds it to the
 * workspace. The constructor copies the mission's current values into the fields, builds a
 * mission-type combo box from the reference list and a platform combo box filtered by year, and
 * attaches listeners. Edits to year, start or stop date set a shared dirty flag, and losing focus
 * on those fields rebuilds the platform list; leaving the year field also moves both dates into
 * that year. OK checks the fields in order, writes them into the mission, rejects duplicates and
 * one vessel/type mismatch, then records the mission and hides the dialog.
 */
package no.torteno.sea2data.system.nmdbio.dlg;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import no.torteno.guibase.controls.JFilterComboBox;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemProvider;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.PlatformLBO;
import no.torteno.sea2data.system.nmdref.lbo.RefLBO;
import no.torteno.sea2data.system.nmdref.systemarea.NMDREFSystemArea;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class NewMissionDlg extends javax.swing.JDialog {

    /**
     * Serves as both the source of the initial field values and the object the OK handler writes
     * into. The constructor casts it to MissionLBO, so any other implementation fails there with a
     * ClassCastException.
     */
    IMissionBO mission;
    /**
     * Starts as an empty placeholder so calls on it never hit null. If the mission-type reference
     * list is null, this placeholder is never added to a panel, nothing can be selected, and OK
     * always stops at the first check.
     */
    JFilterComboBox jMissionTypeCB = new JFilterComboBox();
    /**
     * Replaced with a new instance on each platform rebuild, so code must always read this field
     * and never cache a reference to it.
     */
    JFilterComboBox jPlatformCB = new JFilterComboBox();
    NMDBIOSystemArea nmdbio;
    /**
     * Becomes true only at the end of a successful OK, just before the dialog hides. Closing the
     * window any other way leaves it false.
     */
    public Boolean okIsClicked = false;

    /**
     * Setting the dialog's parent to null with modal true makes setVisible(true) block until the
     * dialog is hidden or disposed.
     */
    public NewMissionDlg(IMissionBO mission) {
        super((java.awt.Frame) null, true);
        initComponents();
        this.mission = mission;
        setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        setTitle(NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.title"));
        // The system area comes from the mission's own level item. It supplies the reference data,
        // the workspace and the stand-alone flag used below.
        nmdbio = (NMDBIOSystemArea) ((MissionLBO) mission).getItem().getSystemArea();
        List<LevelItem> valueList = LevelItem.getRefLevelItems(nmdbio.getEf(), NMDREFSystemArea.NMDREF, "missiontype");
        if (valueList != null) {
            List<LevelItem> newValueList = new ArrayList<LevelItem>();
            for (LevelItem levelItem : valueList) { //mission types 4 and 5 are only offered in stand-alone mode
                if (!nmdbio.isStandAlone()) {
                    if (levelItem.getKey().equals("4") || levelItem.getKey().equals("5")) {
                        continue;
                    }
                }
                newValueList.add(levelItem);
            }
            jMissionTypeCB = new JFilterComboBox();
            jMissionTypeCB.setItems(newValueList);
            // No constraint is given, so BorderLayout places the combo box in CENTER, where it
            // fills the panel.
            jMissionType.add(jMissionTypeCB);
        }

        //jYear
        txtYear.setText(mission.getYear() != null ? mission.getYear() + "" : "");

        //jMissiontype
        jMissionTypeCB.setSelectedFilteredItem(mission.getMissionType() != null ? ((BaseLBO) mission.getMissionType()).getItem() : null);

        //jPeriod
        txtPeriod.setText(mission.getMissionNumber() != null ? mission.getMissionNumber() + "" : "");
        txtStartDate.setText(Conversion.safeStr(IMRdate.formatDate(mission.getStartDate())));
        txtStopDate.setText(Conversion.safeStr(IMRdate.formatDate(mission.getStopDate())));

        jPurpose.setText(mission.getPurpose());
        // Builds the first platform list from the year just filled in. If that year field is blank
        // or not numeric, no platform combo box is added yet.
        updateValidPlatforms(); //platform

        //listen to start/stop date focus changes
        StartStopDateAndYearListener startStopDateAndYearListener = new StartStopDateAndYearListener();
        txtStartDate.addFocusListener(startStopDateAndYearListener);
        txtStopDate.addFocusListener(startStopDateAndYearListener);

        // Insert and remove events cover typing, deleting and the remove-then-insert that setText
        // performs. Attribute changes (changedUpdate) do not affect dates, so they are ignored.
        DocumentListener dl = new DocumentListener() {
            //listen to year/start/stop change
            public void insertUpdate(DocumentEvent e) {
                platformDirty = true;
            }

            public void removeUpdate(DocumentEvent e) {
                platformDirty = true;
            }

            public void changedUpdate(DocumentEvent e) {
            }
        };
        txtYear.getDocument().addDocumentListener(dl);
        txtStartDate.getDocument().addDocumentListener(dl);
        txtStopDate.getDocument().addDocumentListener(dl);

        txtYear.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                // A blank or non-numeric year returns early, so the dates are not adjusted and the
                // platform list is not refreshed.
                Integer year = Conversion.safeStringtoInteger(txtYear.getText());
                if (year == null) {
                    return;
                }
                // An empty start field defaults to 1 January and an empty stop field to 31
                // December. Otherwise the existing month and day are kept and only the year is
                // replaced. Example: year 2015 with both fields empty gives start 1 Jan 2015 and
                // stop 31 Dec 2015.
                Integer startmonth = txtStartDate.getText().isEmpty() ? 1 : IMRdate.getMonth(IMRdate.strToDate(txtStartDate.getText()), true);
                Integer startday = txtStartDate.getText().isEmpty() ? 1 : IMRdate.getDayOfMonth(IMRdate.strToDate(txtStartDate.getText()), true);
                Integer stopmonth = txtStopDate.getText().isEmpty() ? 12 : IMRdate.getMonth(IMRdate.strToDate(txtStopDate.getText()), true);
                Integer stopday = txtStopDate.getText().isEmpty() ? 31 : IMRdate.getDayOfMonth(IMRdate.strToDate(txtStopDate.getText()), true);

                String startDate = IMRdate.formatDate(IMRdate.encodeDate(year, startmonth, startday));
                // Text is written only when it differs. An unchanged value therefore fires no
                // document events and does not set platformDirty again.
                if (!txtStartDate.getText().equals(startDate)) {
                    txtStartDate.setText(startDate);
                }
                String stopDate = IMRdate.formatDate(IMRdate.encodeDate(year, stopmonth, stopday));
                if (!txtStopDate.getText().equals(stopDate)) {
                    txtStopDate.setText(stopDate);
                }

                // Rebuilds the list only if the year or a date field changed since the last
                // rebuild.
                updateValidPlatforms();
            }
        });
    }

    /**
     * Selects the field text on focus and refreshes the platform list when
     * the focus is lost.
     */
    class StartStopDateAndYearListener implements FocusListener {

        @Override
        public void focusGained(FocusEvent e) {
            JTextField textField = (JTextField) e.getSource();
            textField.selectAll();
        }

        @Override
        public void focusLost(FocusEvent e) {
            updateValidPlatforms();
        }
    }
    public boolean platformDirty = true;

    /**
     * Rebuilds the platform combo box with the platforms whose validity period overlaps the window
     * from 1 January of the year before the entered year to 31 December of that year. The dates in
     * the start and stop fields are not used for this filter.
     */
    private void updateValidPlatforms() {
        if (!platformDirty) {
            return;
        }
        // The flag is cleared before the year is parsed. A blank or non-numeric year therefore
        // uses up the dirty state, and no rebuild happens until one of the three fields is edited
        // again.
        platformDirty = false;
        Date filterPlatformStartDate = null;
        Date filterPlatformStopDate = null;
        Integer year = Conversion.safeStringtoIntegerNULL(txtYear.getText());
        if (year != null) {
            // Example: year 2015 gives a window from 1 Jan 2014 to 31 Dec 2015.
            filterPlatformStartDate = IMRdate.encodeDate(year - 1, 1, 1);
            filterPlatformStopDate = IMRdate.encodeDate(year, 12, 31);
        }

        if (filterPlatformStartDate != null && filterPlatformStopDate != null) {
            List<LevelItem> valueList = LevelItem.getRefLevelItems(nmdbio.getEf(), NMDREFSystemArea.NMDREF, "platform");
            if (valueList != null) {
                List<LevelItem> platformsToAdd = new ArrayList<LevelItem>();
                for (LevelItem levelItem : valueList) {
                    Date platformValidFrom = (Date) levelItem.getValue("validfrom");
                    Date platformValidTo = (Date) levelItem.getValue("validto");
                    // A platform missing either validfrom or validto skips the overlap test and is
                    // always kept.
                    if (platformValidFrom != null && platformValidTo != null) {
                        // A platform is excluded only when it ended before the window opens or
                        // started after it closes. Example: valid from 2010 to 30 Jun 2013 with
                        // the 2015 window gives validto before 1 Jan 2014, so it is dropped.
                        if (platformValidTo.before(filterPlatformStartDate) || platformValidFrom.after(filterPlatformStopDate)) {
                            continue;
                        }
                    }
                    platformsToAdd.add(levelItem);
                }
                // The old combo box is removed only if it is actually in the panel. On the first
                // build it is the unattached placeholder.
                if (Arrays.asList(jVessel.getComponents()).contains(jPlatformCB)) {
                    jVessel.remove(jPlatformCB);
                }
                jPlatformCB = new JFilterComboBox();
                jPlatformCB.setItems(platformsToAdd);
                jVessel.add(jPlatformCB);
            }
            // This runs even when the reference list is null, in which case it acts on the
            // existing combo box.
            jPlatformCB.setSelectedFilteredItem(mission.getPlatform()!=null?((BaseLBO)mission.getPlatform()).getItem():null);
            // A component was removed and added after the dialog was packed, so the layout must be
            // recalculated.
            revalidate();
        }


    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel9 = new javax.swing.JLabel();
        jMissionType = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jYear = new javax.swing.JPanel();
        txtYear = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jVessel = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        jPeriod = new javax.swing.JPanel();
        txtPeriod = new javax.swing.JTextField();
        jOK = new javax.swing.JButton();
        lblStartDate = new javax.swing.JLabel();
        txtStartDate = new javax.swing.JTextField();
        lblStopDate = new javax.swing.JLabel();
        txtStopDate = new javax.swing.JTextField();
        jLblPurpose = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPurpose = new javax.swing.JTextArea();

        // Closing through the window frame disposes the dialog without touching the mission, and
        // okIsClicked stays false.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        org.openide.awt.Mnemonics.setLocalizedText(jLabel9, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.jLabel9.text")); // NOI18N

        // Each host panel uses BorderLayout and a small fixed preferred size. A combo box added
        // later in CENTER fills the panel's width while its height stays at the preferred size.
        jMissionType.setMinimumSize(new java.awt.Dimension(22, 22));
        jMissionType.setName(""); // NOI18N
        jMissionType.setPreferredSize(new java.awt.Dimension(22, 22));
        jMissionType.setLayout(new java.awt.BorderLayout());

        org.openide.awt.Mnemonics.setLocalizedText(jLabel10, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.jLabel10.text")); // NOI18N

        jYear.setMinimumSize(new java.awt.Dimension(22, 22));
        jYear.setName(""); // NOI18N
        jYear.setPreferredSize(new java.awt.Dimension(22, 22));
        jYear.setLayout(new java.awt.BorderLayout());

        txtYear.setText(org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.txtYear.text")); // NOI18N
        jYear.add(txtYear, java.awt.BorderLayout.CENTER);

        org.openide.awt.Mnemonics.setLocalizedText(jLabel11, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.jLabel11.text")); // NOI18N

        jVessel.setMinimumSize(new java.awt.Dimension(22, 22));
        jVessel.setName(""); // NOI18N
        jVessel.setPreferredSize(new java.awt.Dimension(22, 22));
        jVessel.setLayout(new java.awt.BorderLayout());

        org.openide.awt.Mnemonics.setLocalizedText(jLabel12, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.jLabel12.text")); // NOI18N

        jPeriod.setMinimumSize(new java.awt.Dimension(22, 22));
        jPeriod.setName(""); // NOI18N
        jPeriod.setPreferredSize(new java.awt.Dimension(22, 22));
        jPeriod.setLayout(new java.awt.BorderLayout());

        txtPeriod.setText(org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.txtPeriod.text")); // NOI18N
        jPeriod.add(txtPeriod, java.awt.BorderLayout.CENTER);

        org.openide.awt.Mnemonics.setLocalizedText(jOK, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.jOK.text")); // NOI18N
        jOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jOKActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(lblStartDate, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.lblStartDate.text")); // NOI18N

        txtStartDate.setText(org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.txtStartDate.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lblStopDate, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.lblStopDate.text")); // NOI18N

        txtStopDate.setText(org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.txtStopDate.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLblPurpose, org.openide.util.NbBundle.getMessage(NewMissionDlg.class, "NewMissionDlg.jLblPurpose.text")); // NOI18N

        jPurpose.setColumns(20);
        jPurpose.setRows(5);
        jScrollPane1.setViewportView(jPurpose);

        // The horizontal group stacks every row in one full-width column. The start and stop date
        // fields share one row side by side, and the OK button is pushed to the right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1)
                    .addComponent(jPeriod, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel12, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jVessel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel11, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jYear, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel10, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jMissionType, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jOK, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(lblStartDate, javax.swing.GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                            .addComponent(txtStartDate))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(txtStopDate)
                            .addComponent(lblStopDate, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)))
                    .addComponent(jLblPurpose, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The vertical group sets the top-to-bottom order: mission type, year, start and stop
        // dates, platform, period, purpose, then OK. Only the purpose scroll pane grows when the
        // dialog is resized.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jMissionType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel10)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jYear, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblStartDate)
                        .addGap(3, 3, 3)
                        .addComponent(txtStartDate, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblStopDate)
                        .addGap(3, 3, 3)
                        .addComponent(txtStopDate, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel11)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jVessel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel12)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPeriod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLblPurpose)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jOK)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each failed check shows a message, moves focus to the offending field and returns, leaving
     * the dialog open. The checks run in order: type, platform, year, period, both dates, then
     * year against dates.
     */
    private void jOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jOKActionPerformed
        // The instanceof test rejects anything that is not a LevelItem, such as free text typed
        // into the filter box, as well as a missing selection.
        if (jMissionTypeCB.getSelectedItem() == null || !(jMissionTypeCB.getSelectedItem() instanceof LevelItem)) {
            JOptionPane.showMessageDialog(null, "Velg oppdragstype fra listen");
            jMissionTypeCB.requestFocus();
            return;
        }
        if (jPlatformCB.getSelectedItem() == null || !(jPlatformCB.getSelectedItem() instanceof LevelItem)) {
            JOptionPane.showMessageDialog(null, "Velg fartøy fra listen");
            jPlatformCB.requestFocus();
            return;
        }
        if (txtYear.getText() == null || txtYear.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Velg år");
            txtYear.requestFocus();
            return;
        }
        if (txtPeriod.getText() == null || txtPeriod.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Velg periode");
            txtPeriod.requestFocus();
            return;
        }
        // A non-numeric year passes the emptiness check but parses to null here. The two
        // year-match checks are then skipped, and the mission's year is saved as null.
        Integer year = Conversion.safeStringtoIntegerNULL(txtYear.getText());
        Date startDate = IMRdate.strToDate(txtStartDate.getText());
        Date stopDate = IMRdate.strToDate(txtStopDate.getText());
        if (startDate == null) {
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), "Velg start dato");
            txtStartDate.requestFocus();
            return;
        }
        if (stopDate == null) {
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), "Velg stopp dato");
            txtStopDate.requestFocus();
            return;
        }
        //sjekk dato og sjekk år
        if (year != null && !year.equals(IMRdate.getYear(startDate, true))) {
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), "Start dato samsvarer ikke med år.");
            txtStartDate.requestFocus();
            return;
        }
        if (year != null && !year.equals(IMRdate.getYear(stopDate, true))) {
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), "Stopp dato samsvarer ikke med år.");
            txtStopDate.requestFocus();
            return;
        }
        // All values are written into the mission before the duplicate and type checks, so those
        // checks see the entered values. A rejection there leaves the values on the mission object
        // while the dialog stays open.
        mission.setMissionType(Ref.getCode(new RefLBO((LevelItem) jMissionTypeCB.getSelectedItem())));
        mission.setStartDate(IMRdate.strToDate(txtStartDate.getText()));
        mission.setStopDate(IMRdate.strToDate(txtStopDate.getText()));
        mission.setYear(Conversion.safeStringtoIntegerNULL(txtYear.getText()));
        mission.setPlatform(new PlatformLBO((LevelItem) jPlatformCB.getSelectedItem()).getKey());
        mission.setMissionNumber(Conversion.safeStringtoIntegerNULL(txtPeriod.getText()));
        mission.setPurpose(jPurpose.getText()); //add new mission
        // Looks up the mission's key among the workspace missions and refuses to add one that is
        // already there.
        if (LevelItemProvider.lookupLevelItemByKey(nmdbio.getWorkspaceMissions(), mission.getKey()) != null) {
            JOptionPane.showMessageDialog(null, "Oppdrag eksisterer");
            txtPeriod.requestFocus();
            return;
        }
        if (hasWrongMissionType(mission)) {
            JOptionPane.showMessageDialog(null, "Oppdragstype må være Forskningsfartøy, når fartøy er et forskningsfartøy");
            jMissionTypeCB.requestFocus();
            return;
        }
        // Overwrites the system area's type, year and platform filter strings with this mission's
        // single values.
        nmdbio.setMissiontypesStr(Ref.getCode(mission.getMissionType()));
        nmdbio.setYearsStr(mission.getYear() != null ? mission.getYear() + "" : "");
        nmdbio.setPlatformsStr(mission.getPlatform() != null ? mission.getPlatform().getKey() : "");
        // missionsStr is a comma-separated list, and the key is appended only if the string does
        // not already contain it. Example: "A" plus key "B" becomes "A,B", and an empty string
        // becomes just "B".
        if (!nmdbio.getMissionsStr().contains(mission.getKey())) {
            nmdbio.setMissionsStr(nmdbio.getMissionsStr() + (nmdbio.getMissionsStr().isEmpty() ? "" : ",") + mission.getKey());
        }
        nmdbio.insertLevelItemInWorkspace("mission", ((MissionLBO) mission).getItem(), false);

        LevelItem lMission = ((MissionLBO) mission).getItem();

        // Makes the new mission the active item before the dialog hides.
        nmdbio.getEf().setActiveLevelItem(lMission);
        okIsClicked = true;
        // The dialog is hidden rather than disposed, so the blocked setVisible(true) call returns
        // and the caller can still read okIsClicked and the mission.
        setVisible(false);

    }//GEN-LAST:event_jOKActionPerformed

    /**
     * Returns true only when both platform and mission type are set, the type code is not 4, and
     * the platform's trimmed code, after its first two characters, is one of the listed codes.
     * Every other case returns false.
     */
    private boolean hasWrongMissionType(IMissionBO m) //special case
    {
        if(m.getPlatform()==null||m.getMissionType()==null)
        {
            return false;
        }
        Integer mt = Ref.getCodeAsInt(m.getMissionType());
        String s = m.getPlatform().getIocnodc();
        // A code shorter than two characters is kept whole. It then cannot match any two-letter
        // code, so it yields false. Example: "ABJH" becomes "JH".
        if (s != null && s.length() >= 2) {
            s = s.substring(2).trim();
        }

        if (s == null || s.isEmpty()) {
            return false;
        }

        //codes of known research vessels
        Boolean knownResearchVessels = s.equals("JH") || s.equals("GS") || s.equals("AA") || s.equals("HJ") || s.equals("DR");
        // A null type code never counts as wrong. The mt != 4 comparison unboxes the Integer,
        // which is why the null check must come first.
        if (mt != null && mt != 4 && knownResearchVessels) {
            return true;
        }
        return false;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLblPurpose;
    /**
     * Host panel for the mission-type combo box, which the constructor adds because the form
     * editor does not create it.
     */
    private javax.swing.JPanel jMissionType;
    private javax.swing.JButton jOK;
    private javax.swing.JPanel jPeriod;
    private javax.swing.JTextArea jPurpose;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Host panel for the platform combo box, which updateValidPlatforms removes and re-adds on
     * each rebuild.
     */
    private javax.swing.JPanel jVessel;
    private javax.swing.JPanel jYear;
    private javax.swing.JLabel lblStartDate;
    private javax.swing.JLabel lblStopDate;
    private javax.swing.JTextField txtPeriod;
    private javax.swing.JTextField txtStartDate;
    private javax.swing.JTextField txtStopDate;
    /**
     * The year field. Its focus-loss handler rewrites both date fields, and its edits mark the
     * platform list dirty.
     */
    private javax.swing.JTextField txtYear;
    // End of variables declaration//GEN-END:variables
}
