package action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import no.torteno.guibase.dialogs.AppCatDlg;

/**
 * Opens the application catalogue dialog for the "pgnapesclient" application at version "1.1".
 */
public class UpdateApplication implements ActionListener{

  @Override
  public void actionPerformed(ActionEvent ev){
    AppCatDlg dlg = new AppCatDlg("pgnapesclient", "1.1");
    dlg.setVisible(true);
  }
}
