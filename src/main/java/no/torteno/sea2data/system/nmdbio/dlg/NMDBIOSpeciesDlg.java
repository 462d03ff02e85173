/*
 * Lets the user pick a known species to stand in for an unknown species code. The constructor
 * builds the dialog and fills a filterable combo box from the given list. When that list is null,
 * it loads the reference "species" items instead. The constructor then shows the dialog itself,
 * and because the dialog is application-modal it returns only after OK hides it or the window is
 * closed. The caller reads the choice afterwards through getCurrentSelectedSpecies.
 */
package no.torteno.sea2data.system.nmdbio.dlg;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import no.torteno.guibase.controls.JFilterComboBox;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.systemarea.NMDREFSystemArea;

import org.openide.util.NbBundle;

/**
 *
 * Dialog box for choosing a known species in place of an unknown one
 */
public class NMDBIOSpeciesDlg extends JDialog
{
    /**
     * Set only by the OK handler; null until then.
     */
    private LevelItem currentSelectedSpecies = null;
    /**
     * Stays null when no species list is available, and the OK handler relies on that to allow
     * closing without a choice.
     */
    private JFilterComboBox speciesListComboBox = null;

    /* 
     * Creates and displays dialog box. 
     */
    public NMDBIOSpeciesDlg(Frame parent, boolean modal, IEntryFramework ef, String dummySpecies, List speciesList)
    {
        super(parent, modal);
        initComponents();
        setTitle("Art '" + dummySpecies + "' er ukjent");
        // Shows the unknown code read-only; initComponents also disables the field.
        this.dummySpeciesTextField.setText(dummySpecies);
        this.dummySpeciesTextField.setEditable(false);
        this.currentSelectedSpecies = null;
        
        if (speciesList == null) {
            // Falls back to the NMDREF reference items under "species", fetched through the entry
            // framework; the result may still be null, in which case the plain layout from
            // initComponents stays.
            speciesList = LevelItem.getRefLevelItems(ef, NMDREFSystemArea.NMDREF, "species");
        }

        if (speciesList != null)
        {
            // The GroupLayout from initComponents is discarded here. Its labels and text field
            // move into panel2, a 2x2 grid filled row by row: label and unknown code on top, label
            // and combo box below.
            this.jPanel1.removeAll();
            this.jPanel1.setLayout(new java.awt.GridLayout(1, 1, 0, 0));
            JPanel panel2;
            panel2 = new javax.swing.JPanel();
            // Giving the same minimum, maximum and preferred size pins the grid at 150 by 50
            // pixels, and the 1x1 GridLayout on jPanel1 makes panel2 fill it.
            panel2.setMaximumSize(new java.awt.Dimension(150, 50));
            panel2.setMinimumSize(new java.awt.Dimension(150, 50));
            panel2.setPreferredSize(new java.awt.Dimension(150, 50));
            panel2.setLayout(new java.awt.GridLayout(2, 2, 2, 2));
            panel2.add(this.dummySpeciesLabel);
            panel2.add(this.dummySpeciesTextField);
            panel2.add(this.speciesListLabel);
            this.dummySpeciesLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            this.dummySpeciesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            this.speciesListLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            this.speciesListLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            
            this.speciesListComboBox = new JFilterComboBox();
            // Items must be LevelItem instances, since the OK handler casts the selected item to
            // LevelItem.
            this.speciesListComboBox.setItems(speciesList);
            panel2.add(this.speciesListComboBox);
            this.jPanel1.add(panel2);
        }
        // Blocks here until the dialog is hidden, so every field the handlers use has to be set
        // before this call.
        this.setVisible(true);
    }

   
    private void initComponents()
    {
        okButton = new JButton();
        jPanel1 = new JPanel();
        dummySpeciesLabel = new JLabel();
        dummySpeciesTextField = new JTextField();
        speciesListLabel = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Overrides the modal argument passed to the constructor, so the dialog always blocks
        // input to the whole application while shown.
        setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        
        okButton.setText(NbBundle.getMessage(NMDBIOSpeciesDlg.class, "NMDBIOSpeciesDlg.okButton.text")); 
        okButton.setActionCommand(NbBundle.getMessage(NMDBIOSpeciesDlg.class, "NMDBIOSpeciesDlg.okButton.actionCommand")); 
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                okButtonActionPerformed(evt);
            }
        });

        dummySpeciesLabel.setText(NbBundle.getMessage(NMDBIOSpeciesDlg.class, "NMDBIOSpeciesDlg.dummySpeciesLabel.text")); 
        dummySpeciesLabel.setName(""); 

        dummySpeciesTextField.setEnabled(false);

        speciesListLabel.setText(NbBundle.getMessage(NMDBIOSpeciesDlg.class, "NMDBIOSpeciesDlg.speciesListLabel.text")); 

        // This layout is seen only when no species list is available; otherwise the constructor
        // replaces the panel's content.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(dummySpeciesLabel)
                    .addComponent(speciesListLabel))
                .addGap(18, 18, 18)
                .addComponent(dummySpeciesTextField, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(114, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(dummySpeciesLabel)
                    .addComponent(dummySpeciesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(speciesListLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(4, 4, 4))
        );

        dummySpeciesLabel.getAccessibleContext().setAccessibleName(""); 
        speciesListLabel.getAccessibleContext().setAccessibleName(""); 

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(okButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        okButton.getAccessibleContext().setAccessibleName(""); 

        pack();
    }

    /**
     * When a species list is shown, the dialog stays open until a species has been chosen, and a
     * warning is shown instead of closing.
     */
    private void okButtonActionPerformed(ActionEvent evt)
    {
        // If speciesListComboBox was never created because speciesList stayed null, there is
        // nothing to choose and the dialog closes with no selection.
        this.currentSelectedSpecies = this.speciesListComboBox == null ? null : (LevelItem) this.speciesListComboBox.getSelectedItem();

        // Closes when a species is selected, or when there is no combo box to choose from at all.
        if (this.currentSelectedSpecies != null || this.speciesListComboBox == null)
        {
            this.setVisible(false);
        }
        else
        {
            // With a null parent the warning is centred on screen; the dialog stays visible so the
            // user can choose again.
            JOptionPane.showMessageDialog(null, 
                                          "Velg en art i lista.",
                                          "Art må velges", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Returns null before OK is pressed, after closing with the window's close box, or when no
     * list was shown.
     */
    public LevelItem getCurrentSelectedSpecies()
    {
        return currentSelectedSpecies;
    }
 
    
    // Variables declaration - do not modify
    private JLabel dummySpeciesLabel;
    private JTextField dummySpeciesTextField;
    private JPanel jPanel1;
    private JButton okButton;
    private JLabel speciesListLabel;
    // End of variables declaration
}
