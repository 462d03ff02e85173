/*
 * Read-only text panel, registered in the output mode and opened at startup, showing SQL text set
 * directly by other code.
 */
package main;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * Top component showing the SQL of the last Mgr.dump.
 */
@TopComponent.Description(
        preferredID = "SqlusedTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS
        )
@TopComponent.Registration(mode = "output", openAtStartup = true, position = 100)
public final class SqlusedTopComponent extends TopComponent {

	/**
	 * The field is public so that the code running a query can set it; the user cannot edit it.
	 */
	public JTextArea sqlText = new JTextArea();

	public SqlusedTopComponent() {
		setName(NbBundle.getMessage(SqlusedTopComponent.class, "CTL_SqlusedTopComponent"));
		setToolTipText(NbBundle.getMessage(SqlusedTopComponent.class, "HINT_SqlusedTopComponent"));
		setLayout(new BorderLayout());
		sqlText.setEditable(false);
		add(new JScrollPane(sqlText), BorderLayout.CENTER);
	}
}
