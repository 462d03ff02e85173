/*
 * Shows fourteen buttons, and each one builds an SQL SELECT and passes it with a table name to
 * Mgr.dump. Seven of them limit rows to the cruises chosen in the cruise filter window.
 * getCruiseFilter looks that window up by its ID on every click and splices its text into a
 * "cruise in (...)" clause, so the text must already be valid SQL list content such as 'C1','C2'.
 * The other seven dump whole lookup tables. The logbook and acoustic query builders are static and
 * take the filter as an argument, so callers can supply any filter string, not just the current
 * one.
 */
package main;

import api.Mgr;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component with buttons that dump the data tables, filtered by the selected cruises.
 */
@TopComponent.Description(
        preferredID = "TablesTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS
        )
@TopComponent.Registration(mode = "properties", openAtStartup = true, position = 100)
public final class TablesTopComponent extends TopComponent {
	
	/**
	 * One button per table. initComponents creates each one, labels it from the bundle and wires
	 * it to the handler of the same name.
	 */
	private JButton btnAcoustic;
	private JButton btnAcousticValues;
	private JButton btnBiology;
	private JButton btnCatch;
	private JButton btnCountries;
	private JButton btnHydrography;
	private JButton btnICESSquares;
	private JButton btnICESSquaresBig;
	private JButton btnIGoss;
	private JButton btnLogBook;
	private JButton btnPlankton;
	private JButton btnSpecies;
	private JButton btnStationTypes;
	private JButton btnVessels;
	/**
	 * Holds every button and fills the CENTER of this component's BorderLayout.
	 */
	private JPanel jPanel2;

	/**
	 * Builds the widgets first, then takes the window title and tooltip from the bundle keys
	 * CTL_TablesTopComponent and HINT_TablesTopComponent.
	 */
	public TablesTopComponent() {
            initComponents();
            setName(NbBundle.getMessage(TablesTopComponent.class, "CTL_TablesTopComponent"));
            setToolTipText(NbBundle.getMessage(TablesTopComponent.class, "HINT_TablesTopComponent"));
	}

	/**
	 * Creates the buttons, gives each an anonymous listener that forwards the event to its handler
	 * method, and arranges them on jPanel2 with a GroupLayout.
	 */
	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
		jPanel2 = new JPanel();
		btnLogBook = new JButton();
		btnCatch = new JButton();
		btnBiology = new JButton();
		btnPlankton = new JButton();
		btnHydrography = new JButton();
		btnVessels = new JButton();
		btnSpecies = new JButton();
		btnAcoustic = new JButton();
		btnAcousticValues = new JButton();
		btnCountries = new JButton();
		btnStationTypes = new JButton();
		btnIGoss = new JButton();
		btnICESSquares = new JButton();
		btnICESSquaresBig = new JButton();

		setLayout(new BorderLayout());

		// Mnemonics.setLocalizedText sets the label and takes the keyboard mnemonic from an
		// ampersand in the bundle text. Every button below follows the same label-then-listener
		// pattern.
		Mnemonics.setLocalizedText(btnLogBook, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnLogBook.text")); // NOI18N
		btnLogBook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnLogBookActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnCatch, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnCatch.text")); // NOI18N
		btnCatch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCatchActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnBiology, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnBiology.text")); // NOI18N
		btnBiology.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnBiologyActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnPlankton, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnPlankton.text")); // NOI18N
		btnPlankton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnPlanktonActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnHydrography, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnHydrography.text")); // NOI18N
		btnHydrography.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnHydrographyActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnVessels, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnVessels.text")); // NOI18N
		btnVessels.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnVesselsActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnSpecies, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnSpecies.text")); // NOI18N
		btnSpecies.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnSpeciesActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnAcoustic, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnAcoustic.text")); // NOI18N
		btnAcoustic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAcousticActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnAcousticValues, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnAcousticValues.text")); // NOI18N
		btnAcousticValues.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAcousticValuesActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnCountries, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnCountries.text")); // NOI18N
		btnCountries.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCountriesActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnStationTypes, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnStationTypes.text")); // NOI18N
		btnStationTypes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnStationTypesActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnIGoss, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnIGoss.text")); // NOI18N
		btnIGoss.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnIGossActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnICESSquares, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnICESSquares.text")); // NOI18N
		btnICESSquares.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnICESSquaresActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(btnICESSquaresBig, NbBundle.getMessage(TablesTopComponent.class, "TablesTopComponent.btnICESSquaresBig.text")); // NOI18N
		btnICESSquaresBig.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnICESSquaresBigActionPerformed(evt);
			}
		});

		// The horizontal layout has three columns. The first holds logbook, catch, biology,
		// plankton and hydrography, and the second holds the two acoustic buttons. Both are
		// non-resizable parallel groups whose members stretch to Short.MAX_VALUE, so each column's
		// buttons share the width of its widest button. The third column pairs a fixed 97-pixel
		// button with a stretching one (vessels with igoss, species with icessquares, countries
		// with icessquares_big) and puts station types alone.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addComponent(btnLogBook, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(btnCatch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(btnBiology, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(btnPlankton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(btnHydrography, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addComponent(btnAcoustic, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(btnAcousticValues, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addGroup(jPanel2Layout.createSequentialGroup()
			.addComponent(btnVessels, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnIGoss, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addGroup(jPanel2Layout.createSequentialGroup()
			.addComponent(btnSpecies, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnICESSquares, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addGroup(jPanel2Layout.createSequentialGroup()
			.addComponent(btnCountries, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnICESSquaresBig))
			.addComponent(btnStationTypes, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
			.addContainerGap(39, Short.MAX_VALUE))
		);
		// The vertical layout stacks the left two columns and the third column independently.
		// Baseline groups keep logbook level with acoustic and catch level with acoustic values.
		// Each pair in the third column also shares a row. The trailing gap of 129 can grow to
		// Short.MAX_VALUE and takes up extra height, which keeps the buttons at the top.
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(btnLogBook)
			.addComponent(btnAcoustic))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(btnCatch)
			.addComponent(btnAcousticValues))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnBiology)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnPlankton)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnHydrography))
			.addGroup(jPanel2Layout.createSequentialGroup()
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(btnIGoss)
			.addComponent(btnVessels))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(btnSpecies)
			.addComponent(btnICESSquares))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(btnCountries)
			.addComponent(btnICESSquaresBig))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(btnStationTypes)))
			.addContainerGap(129, Short.MAX_VALUE))
		);

		// The panel is the only child, so it takes all the space BorderLayout gives this
		// component.
		add(jPanel2, BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents
	
	/**
	 * Looks up the filter window through the WindowManager on each call rather than caching it, so
	 * the result reflects the current selection. The cast needs a window registered under the ID
	 * "CruiseFilterTopComponent"; findTopComponent returns null when there is none, and the call
	 * then ends in a NullPointerException.
	 */
	public String getCruiseFilter() {
		CruiseFilterTopComponent comp = (CruiseFilterTopComponent)WindowManager.getDefault().findTopComponent("CruiseFilterTopComponent");
		return comp.getCruiseFilter();
	}
	/**
	 * Applies the current cruise selection to the static builder below.
	 */
	public String getLogBookQuery() {
		return this.getLogBookQuery(getCruiseFilter());
	}

	/**
	 * Builds the logbook query from a caller-given filter. For example, the filter 'A','B' gives
	 * "SELECT * from logbook where cruise in ('A','B') order by cruise, to_number(year, '9999'),
	 * ..." with the same to_number form for month, day, hour and min.
	 */
	public static String getLogBookQuery(String cruiseFilter) {
		// to_number converts the date and time columns so they sort as numbers. As text, month
		// '10' would sort before '9', which would put records out of time order within a cruise.
		String sort = " order by cruise, to_number(year, '9999') , to_number(month, '99'), to_number(day, '99'), to_number(hour, '99'), to_number(min, '99')";
		return ("SELECT * from logbook where cruise in (" + cruiseFilter + ")"+sort);
	}
	/**
	 * Unlike the logbook query, this one orders by the raw columns and adds log as the last sort
	 * key. For example, the filter 'A' gives "... where cruise in ('A') order by cruise, year,
	 * month, day, hour, min, log".
	 */
	public static String getAcousticQuery(String cruiseFilter) {
		return ("SELECT * from acoustic where cruise in (" + cruiseFilter + ") order by cruise, year, month, day, hour, min, log"); 
	}

	/**
	 * Uses the instance overload, so the filter is read at click time and the numeric logbook sort
	 * applies.
	 */
	private void btnLogBookActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLogBookActionPerformed
		Mgr.dump(getLogBookQuery(), "logbook");
	}//GEN-LAST:event_btnLogBookActionPerformed

	/**
	 * The catch, biology, plankton, hydrography and acoustic-values handlers all follow this form:
	 * the table name appears twice, once in the FROM clause and once as the name passed to
	 * Mgr.dump, and the rows come back in whatever order the database returns.
	 */
	private void btnCatchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCatchActionPerformed
		String queryString = "SELECT * from catch where cruise in (" + this.getCruiseFilter() + ")";
		Mgr.dump(queryString, "catch");
	}//GEN-LAST:event_btnCatchActionPerformed

	private void btnBiologyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBiologyActionPerformed
		String queryString = "SELECT * from biology where cruise in (" + this.getCruiseFilter() + ")";
		Mgr.dump(queryString, "biology");
	}//GEN-LAST:event_btnBiologyActionPerformed

	private void btnPlanktonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPlanktonActionPerformed
		String queryString = "SELECT * from plankton where cruise in (" + this.getCruiseFilter() + ")";
		Mgr.dump(queryString, "plankton");
	}//GEN-LAST:event_btnPlanktonActionPerformed

	private void btnHydrographyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnHydrographyActionPerformed
		String queryString = "SELECT * from hydrography where cruise in (" + this.getCruiseFilter() + ")";
		Mgr.dump(queryString, "hydrography");
	}//GEN-LAST:event_btnHydrographyActionPerformed

	/**
	 * Vessels, species, countries, station types, igoss and both ICES square tables are dumped
	 * whole, whatever the cruise filter holds.
	 */
	private void btnVesselsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVesselsActionPerformed
		String queryString = "SELECT * from vessels";
		Mgr.dump("SELECT * from vessels", "vessels");
	}//GEN-LAST:event_btnVesselsActionPerformed

	private void btnSpeciesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSpeciesActionPerformed
		String queryString = "SELECT * from species";
		Mgr.dump("SELECT * from species", "species");
	}//GEN-LAST:event_btnSpeciesActionPerformed

	/**
	 * Goes through getAcousticQuery so that the button and any other caller of that builder get
	 * the same ordering.
	 */
	private void btnAcousticActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAcousticActionPerformed
		String queryString = this.getAcousticQuery(this.getCruiseFilter());
		Mgr.dump(queryString, "acoustic");
	}//GEN-LAST:event_btnAcousticActionPerformed

	private void btnAcousticValuesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAcousticValuesActionPerformed
		String queryString = "SELECT * from acousticvalues where cruise in (" + this.getCruiseFilter() + ")";
		Mgr.dump(queryString, "acousticvalues");
	}//GEN-LAST:event_btnAcousticValuesActionPerformed

	private void btnCountriesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCountriesActionPerformed
		String queryString = "SELECT * from countries"; 
		Mgr.dump("SELECT * from countries", "countries");
	}//GEN-LAST:event_btnCountriesActionPerformed

	private void btnStationTypesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnStationTypesActionPerformed
		String queryString = "SELECT * from stationtypes"; 
		Mgr.dump("SELECT * from stationtypes", "stationtypes");
	}//GEN-LAST:event_btnStationTypesActionPerformed

	private void btnIGossActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnIGossActionPerformed
		String queryString = "SELECT * from igoss"; 
		Mgr.dump("SELECT * from igoss", "igoss");
	}//GEN-LAST:event_btnIGossActionPerformed

	private void btnICESSquaresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnICESSquaresActionPerformed
		String queryString = "SELECT * from icessquares"; 
		Mgr.dump("SELECT * from icessquares", "icessquares");
	}//GEN-LAST:event_btnICESSquaresActionPerformed

	private void btnICESSquaresBigActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnICESSquaresBigActionPerformed
		String queryString = "SELECT * from icessquares_big"; 
		Mgr.dump("SELECT * from icessquares_big", "icessquares_big");
	}//GEN-LAST:event_btnICESSquaresBigActionPerformed

	/**
	 * Nothing is set up or released on open or close, because each button reads the filter window
	 * when it is clicked.
	 */
	@Override
	public void componentOpened() {
	}

	@Override
	public void componentClosed() {
	}

	/**
	 * Stores only the key "version" with the value "1.0"; no layout or filter state is written.
	 */
	void writeProperties(Properties p) {
		p.setProperty("version", "1.0");
	}

	void readProperties(Properties p) {
		p.getProperty("version");
	}
}
