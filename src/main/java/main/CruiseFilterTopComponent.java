package main;

import api.Mgr;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * Top component listing the cruises in the logbook table; the selected cruises filter the table dumps.
 */
@TopComponent.Description(
        preferredID = "CruiseFilterTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS
        )
@TopComponent.Registration(mode = "explorer", openAtStartup = true, position = 100)
public final class CruiseFilterTopComponent extends TopComponent {

	private JButton btnRefresh = new JButton();
	/**
	 * Backs lstCruises. getCruiseFilter reads both the model and the selection.
	 */
	private DefaultListModel<String> cruises = new DefaultListModel<String>();
	private JList<String> lstCruises = new JList<String>(cruises);

	public CruiseFilterTopComponent() {
		setName(NbBundle.getMessage(CruiseFilterTopComponent.class, "CTL_CruiseFilterTopComponent"));
		setToolTipText(NbBundle.getMessage(CruiseFilterTopComponent.class, "HINT_CruiseFilterTopComponent"));
		setLayout(new BorderLayout());
		// Mnemonics takes the mnemonic marker out of the bundle text.
		Mnemonics.setLocalizedText(btnRefresh, NbBundle.getMessage(CruiseFilterTopComponent.class, "CruiseFilterTopComponent.btnRefresh.text")); // NOI18N
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				refresh();
			}
		});
		add(new JScrollPane(lstCruises), BorderLayout.CENTER);
		add(btnRefresh, BorderLayout.SOUTH);
	}

	/**
	 * Reads the cruises from the database; a failed query leaves the list empty.
	 */
	private void refresh() {
		// Cleared before the query, so a failed query leaves the list empty and not stale.
		cruises.clear();
		List<List<Object>> res = Mgr.getResult("select distinct cruise from logbook order by cruise");
		if (res != null) {
			for (List<Object> row : res) {
				// A null cruise is listed as "null".
				cruises.addElement(String.valueOf(row.get(0)));
			}
		}
	}

	/**
	 * The selected cruises (all listed cruises when none is selected) as quoted SQL literals separated by
	 * commas, for pasting into "cruise in (...)". With no cruises at all it gives null, which matches nothing.
	 */
	public String getCruiseFilter() {
		List<String> sel = lstCruises.getSelectedValuesList();
		if (sel.isEmpty()) {
			// No selection means every listed cruise.
			sel = Collections.list(cruises.elements());
		}
		StringBuilder s = new StringBuilder();
		for (String c : sel) {
			// O'Neil and A1 give 'O''Neil','A1'.
			s.append(s.length() > 0 ? "," : "").append("'").append(c.replace("'", "''")).append("'");
		}
		// This is the four-letter text "null", so the pasted filter reads "cruise in (null)".
		return s.length() > 0 ? s.toString() : "null";
	}

	@Override
	public void componentOpened() {
		// The list is read again each time the component opens.
		refresh();
	}
}
