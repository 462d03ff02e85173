/*
 * Shows a modal Swing dialog that collects connection settings: the data source (stand-alone,
 * database or API), database host, API host, user name, password and reader/writer mode. The
 * constructor fills the controls from the caller's values. onUpdateStandAlone then shows only the
 * fields the chosen source needs, and it reruns whenever a source radio button changes. The API
 * option stays hidden unless it is the initial source or the user presses Ctrl+0. The button sets
 * okClicked and hides the dialog, after which the caller reads the choices through the getters;
 * closing the window instead leaves okClicked false.
 */
package no.torteno.sea2data.system.nmdbio.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import no.torteno.sea2data.guibase.utils.IMRComponent;
import no.torteno.sea2data.system.nmdbio.systemarea.NBSADataSourceType;

import org.openide.windows.WindowManager;

public class LogonDlg extends javax.swing.JDialog
{

    /**
     * Read by the caller once the modal dialog returns. Only the button handler sets it, so
     * closing the window leaves it false.
     */
    public boolean okClicked = false;

    /**
     * Fills the controls from the given values; asReader is unboxed when selecting the radio
     * buttons, so it must not be null.
     */
    public LogonDlg(String dbHost, String apiHost, String user, String pwd, Boolean asReader, NBSADataSourceType dataSourceType)
    {
        // Creates a modal dialog with no owner. The cast picks the JDialog(Frame, boolean)
        // constructor, because a bare null would match the Dialog overload as well.
        super((java.awt.Frame) null, true);
        initComponents();
        // Centres the dialog over the platform's main window.
        setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        setTitle("Koble til...");
        // The API radio button is shown only when API is the initial source; otherwise it stays
        // hidden until Ctrl+0 reveals it.
        btnAPI.setVisible(dataSourceType.equals(NBSADataSourceType.API));
        switch (dataSourceType)
        {
            case STANDALONE:
                btnStandAlone.setSelected(true);
                break;
            case DATABASE:
                btnDatabase.setSelected(true);
                break;
            // Any source other than STANDALONE or DATABASE selects API.
            default:
                btnAPI.setSelected(true);
        }
        // Both host combos are editable, so a host that is not in the preset list still appears as
        // the selection.
        jDBHost.setSelectedItem(dbHost);
        jAPIHost.setSelectedItem(apiHost);
        jUsername.setText(user);
        jPassword.setText(pwd);
        // Reader and writer share buttonGroup1, so after these two calls exactly one of them is
        // selected.
        jReader.setSelected(asReader);
        jWriter.setSelected(!asReader);
        // Makes field visibility match the preselected source directly, rather than relying on the
        // item events fired by the selection above.
        onUpdateStandAlone();
        // Local action that reveals the API radio button; it can reach btnAPI because that is a
        // field of the enclosing dialog.
        class APIAction extends AbstractAction
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnAPI.setVisible(true);
            }

        }

        // Binds APIAction to Ctrl+0 on the root pane through IMRComponent, so a user can uncover
        // the hidden API option.
        IMRComponent.registerComponentAction(this.getRootPane(), new APIAction(), "APIAction", KeyStroke.getKeyStroke(KeyEvent.VK_0, InputEvent.CTRL_DOWN_MASK));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // buttonGroup1 makes reader and writer mutually exclusive; buttonGroup2 does the same for
        // the three source buttons.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jDBHost = new javax.swing.JComboBox<String>();
        lblHost = new javax.swing.JLabel();
        lblUsername = new javax.swing.JLabel();
        jUsername = new javax.swing.JTextField();
        lblPassword = new javax.swing.JLabel();
        jPassword = new javax.swing.JPasswordField();
        jReader = new javax.swing.JRadioButton();
        jWriter = new javax.swing.JRadioButton();
        jButton1 = new javax.swing.JButton();
        btnStandAlone = new javax.swing.JRadioButton();
        btnDatabase = new javax.swing.JRadioButton();
        btnAPI = new javax.swing.JRadioButton();
        lblAPIHost = new javax.swing.JLabel();
        jAPIHost = new javax.swing.JComboBox<String>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jDBHost.setEditable(true);
        // Editable preset list of database hosts that ends with an empty entry; any other host can
        // be typed in.
        jDBHost.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "db-prod.example", "db-dev.example", "db-dev.example:nmd_innlesing", "db-staging.example", "db-vessel.example", "db-alt.example", "localhost", "" }));

        lblHost.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.lblHost.text")); // NOI18N

        lblUsername.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.lblUsername.text")); // NOI18N

        // The starting text comes from the resource bundle; the constructor then replaces it, as
        // it does for the password text.
        jUsername.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.jUsername.text")); // NOI18N

        lblPassword.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.lblPassword.text")); // NOI18N

        jPassword.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.jPassword.text")); // NOI18N

        buttonGroup1.add(jReader);
        jReader.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.jReader.text")); // NOI18N

        buttonGroup1.add(jWriter);
        // Writer is the form's default, which the constructor then replaces according to asReader.
        jWriter.setSelected(true);
        jWriter.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.jWriter.text")); // NOI18N

        jButton1.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.jButton1.text")); // NOI18N
        // The confirm button routes to jButton1ActionPerformed.
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });

        buttonGroup2.add(btnStandAlone);
        btnStandAlone.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.btnStandAlone.text")); // NOI18N
        btnStandAlone.setLabel(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.btnStandAlone.text")); // NOI18N
        // All three source buttons share one handler, so any change of source refreshes which
        // fields are visible.
        btnStandAlone.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                btnDataSourceItemStateChanged(evt);
            }
        });

        buttonGroup2.add(btnDatabase);
        btnDatabase.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.btnDatabase.text")); // NOI18N
        btnDatabase.setLabel(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.btnDatabase.text")); // NOI18N
        btnDatabase.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                btnDataSourceItemStateChanged(evt);
            }
        });

        buttonGroup2.add(btnAPI);
        btnAPI.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.btnAPI.text")); // NOI18N
        btnAPI.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                btnDataSourceItemStateChanged(evt);
            }
        });

        lblAPIHost.setText(org.openide.util.NbBundle.getMessage(LogonDlg.class, "LogonDlg.lblAPIHost.text")); // NOI18N

        jAPIHost.setEditable(true);
        // The API host list is preset to BioticAPIHandler.HOST_NMD_API and is editable, so another
        // host can be entered.
        jAPIHost.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { no.torteno.sea2data.system.api.BioticAPIHandler.HOST_NMD_API }));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally: the source buttons sit in a left column with reader and writer on the
        // right, and the confirm button is right-aligned. Below them, the labels are indented 21
        // pixels beside a column of input fields.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(btnAPI, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btnStandAlone, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btnDatabase, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jWriter, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jReader, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton1))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblAPIHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblPassword, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblUsername, javax.swing.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                            .addComponent(lblHost, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jUsername)
                            .addComponent(jPassword)
                            .addComponent(jDBHost, 0, 246, Short.MAX_VALUE)
                            .addComponent(jAPIHost, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically: stand-alone and database sit beside reader and writer. The API button
        // follows, then a stretchable gap, the API host, database host, user name and password
        // rows, and the confirm button last.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnStandAlone)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDatabase))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jReader)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jWriter)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAPI)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jAPIHost, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAPIHost, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblHost)
                    .addComponent(jDBHost, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUsername)
                    .addComponent(jUsername, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPassword)
                    .addComponent(jPassword, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // Sizes the dialog to the preferred size of this layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
        // Set before hiding, so the flag is already true when the caller's modal show call
        // returns.
        okClicked = true;
        // Hides rather than disposes, so the controls keep their values for the getters that the
        // caller uses next.
        setVisible(false);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void btnDataSourceItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_btnDataSourceItemStateChanged
    {//GEN-HEADEREND:event_btnDataSourceItemStateChanged
        // Runs for both the deselect and the select event of one change; onUpdateStandAlone reads
        // the current selections, so repeated calls give the same result.
        onUpdateStandAlone();
    }//GEN-LAST:event_btnDataSourceItemStateChanged

    /**
     * Shows user name, password and database host only for the database source, and the API host
     * only for the API source; stand-alone hides all of them.
     */
    private void onUpdateStandAlone()
    {
        boolean api = btnAPI.isSelected();
        boolean db = btnDatabase.isSelected();

        lblUsername.setVisible(db);
        // Each field copies its label's visibility, so every label and its field appear and
        // disappear together.
        jUsername.setVisible(lblUsername.isVisible());
        lblPassword.setVisible(lblUsername.isVisible());
        jPassword.setVisible(lblUsername.isVisible());
        lblHost.setVisible(db);
        jDBHost.setVisible(lblHost.isVisible());
        lblAPIHost.setVisible(api);
        jAPIHost.setVisible(lblAPIHost.isVisible());
    }

    public String getDBHost()
    {
        // Returns the selected or typed host as text through toString; because the combo is
        // editable, this may be a host outside the preset list.
        return jDBHost.getSelectedItem().toString();
    }

    public String getAPIHost()
    {
        return jAPIHost.getSelectedItem().toString();
    }

    public String getUsername()
    {
        return jUsername.getText();
    }

    public String getPassword()
    {
        // Builds a String from the password field's char array.
        return String.valueOf(jPassword.getPassword());
    }

    /**
     * True when reader mode is chosen; false means writer.
     */
    public boolean getReader()
    {
        return jReader.isSelected();
    }

    /**
     * Checks stand-alone first, then database; anything else, including no selection, reports API.
     */
    public NBSADataSourceType getDataSourceType()
    {
        if (btnStandAlone.isSelected())
        {
            return NBSADataSourceType.STANDALONE;
        }
        if (btnDatabase.isSelected())
        {
            return NBSADataSourceType.DATABASE;

        }
        return NBSADataSourceType.API;

    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JRadioButton btnAPI;
    private javax.swing.JRadioButton btnDatabase;
    private javax.swing.JRadioButton btnStandAlone;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JComboBox jAPIHost;
    private javax.swing.JButton jButton1;
    private javax.swing.JComboBox jDBHost;
    private javax.swing.JPasswordField jPassword;
    private javax.swing.JRadioButton jReader;
    private javax.swing.JTextField jUsername;
    private javax.swing.JRadioButton jWriter;
    private javax.swing.JLabel lblAPIHost;
    private javax.swing.JLabel lblHost;
    private javax.swing.JLabel lblPassword;
    private javax.swing.JLabel lblUsername;
    // End of variables declaration//GEN-END:variables


}
