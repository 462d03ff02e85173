/*
 * Adds an "Update application..." entry to the Help menu; choosing it builds an AppCatDlg from the
 * strings "pgnapesclient" and "1.1" and shows it.
 */
package action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import no.torteno.guibase.dialogs.AppCatDlg;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;

@ActionID(category = "Help", id = "action.UpdateApplication")
@ActionRegistration(displayName = "Update application...")
@ActionReference(path = "Menu/Help")
public class UpdateApplication implements ActionListener{

  @Override
  public void actionPerformed(ActionEvent ev){
    AppCatDlg dlg = new AppCatDlg("pgnapesclient", "1.1");
    dlg.setVisible(true);
  }
}
