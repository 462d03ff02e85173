/*
 * Read-only text panel, registered in the editor mode and opened at startup, whose text other code
 * sets directly.
 */
package main;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * Top component showing the rows Mgr.dump writes, tab-separated under a header line.
 */
@TopComponent.Description(
        preferredID = "ResultTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS
        )
@TopComponent.Registration(mode = "editor", openAtStartup = true, position = 100)
public final class ResultTopComponent extends TopComponent {

	/**
	 * The field is public so that the code producing results can fill it; the user cannot edit it.
	 */
	public JTextArea resultText = new JTextArea();

	public ResultTopComponent() {
		setName(NbBundle.getMessage(ResultTopComponent.class, "CTL_ResultTopComponent"));
		setToolTipText(NbBundle.getMessage(ResultTopComponent.class, "HINT_ResultTopComponent"));
		setLayout(new BorderLayout());
		resultText.setEditable(false);
		add(new JScrollPane(resultText), BorderLayout.CENTER);
	}
}
