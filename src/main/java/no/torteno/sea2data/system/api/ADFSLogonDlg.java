/*
 * Modal Swing dialog with no owner frame that shows a given ADFSLogonPanel in a BorderLayout panel
 * filling its content area, sized 750 by 600 and centred on screen. Because it is modal,
 * setVisible(true) blocks the caller until the dialog is hidden.
 */
package no.torteno.sea2data.system.api;

public class ADFSLogonDlg extends javax.swing.JDialog {

    ADFSLogonPanel logonPanel;

    @Override
    public void dispose() {
        // Detaches the panel before disposing, so the panel no longer has this dialog as an
        // ancestor.
        jPanel1.remove(logonPanel);
        super.dispose();
    }    

    public ADFSLogonDlg(ADFSAuthClient ad, ADFSLogonPanel logonPanel) {
        super((java.awt.Frame) null, true);
        initComponents();
        this.logonPanel = logonPanel;
        jPanel1.add(logonPanel);
        this.setSize(750, 600);
        this.setTitle("Login");
        setLocationRelativeTo(null);
    }
          
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setLayout(new java.awt.BorderLayout());
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
}
