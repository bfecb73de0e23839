package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.combobox.DateExComboBox;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareSpringLayout;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

/**
 * Search panel used by grid table views containing date & time to filter table content.
 */
public class TimeSpaceSearchBar extends JPanel implements IDropTargetComponent {

	private static final long serialVersionUID = 1L;

	private static final int FIELD_HEIGHT = 21;

	private static final int LABEL_WIDTH = 80;
	private static final Dimension LABEL_SIZE = new Dimension(LABEL_WIDTH, FIELD_HEIGHT);
	private static final Dimension LABEL_MIN_SIZE = new Dimension(40, FIELD_HEIGHT);
	private static final Dimension LABEL_MAX_SIZE = LABEL_SIZE;

	private DateExComboBox datecomboFrom;
	private DateExComboBox datecomboUntil;

	private final String namePrefix;

	private final transient ExtendedPropertyDescriptor epdTimeField;

	private JButton refreshButton;

	/**
	 * Public constructor.
	 * 
	 * @param name
	 *            the name of this {@link TimeSpaceSearchBar} instance
	 * @param namePrefix
	 *            the prefix for this {@link TimeSpaceSearchBar} and its sub-components when creating marathon
	 *            identifiers
	 * @param epdTime
	 *            the {@link ExtendedPropertyDescriptor} to be used with the {@link DateExComboBox}s which will contain
	 *            time information
	 */
	public TimeSpaceSearchBar(final String name, final String namePrefix, final ExtendedPropertyDescriptor epdTime) {
		super();

		setName(name);

		// set attributes needed for generating marathon identifiers
		this.namePrefix = namePrefix;

		// store ExtendedPropertyDescriptor to be used to set converter context for table filter controls
		this.epdTimeField = epdTime;
	}

	/**
	 * Must run before the getters, initializeFilter or getDropTargetComponents are used, because
	 * the combos and refresh button are only created here. The component name from the constructor
	 * must already be set, because every sub-component identifier is built from it.
	 */
	public void createUI(final String labelFrom, final String labelUntil) {
		createSearchPanel(labelFrom, labelUntil);
	}

	private void createSearchPanel(final String labelFrom, final String labelUntil) {
		setLayout(new BorderLayout(3, 3));

		final JPanel filterPanel = createFilterPanel(labelFrom, labelUntil);
		filterPanel.setName(createMarathonIdentifier("TableSearchbarPanel_"));
		add(filterPanel, BorderLayout.CENTER);

		setBorder(BorderUtility.createEmptyBorder(3, 3, 0, 0));
	}

	@SuppressWarnings("synthetic-access")
	private JPanel createFilterPanel(final String labelFrom, final String labelUntil) {
		final JPanel filterPanel = new JPanel();

		final SpringLayout filterPanelLayout = new ComponentOrientationAwareSpringLayout();
		filterPanel.setLayout(filterPanelLayout);

		// layout from and until filter controls in a 2x2 table fashion
		final JLabel fromLabel = createLabel(labelFrom);
		filterPanel.add(fromLabel);

		// create combo input for timefilter
		datecomboFrom = createDateComboBox(
				epdTimeField,
				createMarathonIdentifier("TableSearchbarFrom_"));
		filterPanel.add(datecomboFrom);

		filterPanelLayout.putConstraint(SpringLayout.WEST, fromLabel, 1, SpringLayout.WEST, filterPanel);
		filterPanelLayout.putConstraint(SpringLayout.NORTH, fromLabel, 0, SpringLayout.NORTH, filterPanel);

		// Each combo sits 1 pixel right of its label. The label is 80 pixels wide by preference,
		// so the combo starts at x = 1 + 80 + 1 = 82.
		filterPanelLayout.putConstraint(SpringLayout.WEST, datecomboFrom, 1, SpringLayout.EAST, fromLabel);
		filterPanelLayout.putConstraint(SpringLayout.NORTH, datecomboFrom, 0, SpringLayout.NORTH, filterPanel);

		JButton buttonRefresh = createRefreshButton();
		filterPanel.add(buttonRefresh);

		filterPanelLayout.putConstraint(SpringLayout.WEST, buttonRefresh, 15, SpringLayout.EAST, datecomboFrom);
		filterPanelLayout.putConstraint(SpringLayout.NORTH, buttonRefresh, 0, SpringLayout.NORTH, filterPanel);
		
		final JLabel untilLabel = createLabel(labelUntil);
		filterPanel.add(untilLabel);

		// create combo input for timefilter
		datecomboUntil = createDateComboBox(
				epdTimeField,
				createMarathonIdentifier("TableSearchbarUntil_"));
		filterPanel.add(datecomboUntil);

		filterPanelLayout.putConstraint(SpringLayout.WEST, untilLabel, 1, SpringLayout.WEST, filterPanel);
		// The "until" row hangs 5 pixels below the "from" row. This gives two rows: label and
		// combo each time, with the refresh button only on the first row.
		filterPanelLayout.putConstraint(SpringLayout.NORTH, untilLabel, 5, SpringLayout.SOUTH, fromLabel);

		filterPanelLayout.putConstraint(SpringLayout.WEST, datecomboUntil, 1, SpringLayout.EAST, untilLabel);
		filterPanelLayout.putConstraint(SpringLayout.NORTH, datecomboUntil, 5, SpringLayout.SOUTH, datecomboFrom);

		// set the preferred and maximum size of the search bar
		setPreferredSize(new Dimension(305, 55));
		// These sizes apply to the search bar itself, not to filterPanel. A height of 55 holds two
		// 21-pixel rows plus the 5-pixel gap (47) and the 3-pixel top border.
		setMaximumSize(getPreferredSize());
		return filterPanel;
	}

	private static JLabel createLabel(final String msg) {
		final JLabel label = new JLabel(msg);

		// Labels prefer and cap at 80 pixels but may shrink to 40 when space is short.
		label.setPreferredSize(LABEL_SIZE);
		label.setMinimumSize(LABEL_MIN_SIZE);
		label.setMaximumSize(LABEL_MAX_SIZE);
		return label;
	}

	/**
	 * Factory method allowing {@link DateExComboBox} creation with correct parameters depending on the
	 * {@link ExtendedPropertyDescriptor} either enabling/disabling the time part of the {@link DateExComboBox} selector
	 * dialog.
	 * 
	 * @param epd
	 *            {@link ExtendedPropertyDescriptor} denoting the type of the data to be represented by the
	 *            {@link DateExComboBox} instance to be created
	 * @param name
	 *            the component name of the {@link DateExComboBox} instance to be created
	 * @return new {@link DateExComboBox} instance with appropriate configuration
	 */
	private static DateExComboBox createDateComboBox(final ExtendedPropertyDescriptor epd, final String name) {
		I18NDateExComboBox comboBox = new I18NDateExComboBox(true);
		comboBox.setName(name);

		final Dimension minSize = new Dimension(71, FIELD_HEIGHT);
		final Dimension prefSize = new Dimension(185, FIELD_HEIGHT);

		comboBox.setPreferredSize(prefSize);
		comboBox.setMinimumSize(minSize);
		comboBox.setMaximumSize(prefSize);

		// set understanding of type to be handled
		comboBox.setConverterContext(epd);
		// Read only after setConverterContext, since whether time is displayed follows from the
		// descriptor. A date-only combo hides and prevents the OK button; a date-time combo shows
		// it.
		final boolean dateTimeFilterCombo = comboBox.isTimeDisplayed();
		comboBox.setPreventOKButton(!dateTimeFilterCombo);
		comboBox.setShowOKButton(dateTimeFilterCombo);
		comboBox.setEditable(true);
		return comboBox;
	}

	private JButton createRefreshButton() {
		// Also stored in the field so getRefreshButton returns this same instance.
		refreshButton = new JButton();
		final String iconName = MDTEditorFactory.getToggledIconName("refresh");
		final String tooltipMessageKey = "RefreshChangeHistoryButton_Hint";
		final String tooltip = MDTEditorMessages.getMessage(tooltipMessageKey);
		MDTEditorFactory.setButtonIcon(refreshButton, "refresh",
				iconName, tooltip, true, true, false);

		refreshButton.setName(createMarathonIdentifier("TableRefreshButton_"));
		return refreshButton;
	}
	
	// -----------
	// -- Getter
	// -----------

	public DateExComboBox getDatecomboFrom() {
		return datecomboFrom;
	}

	public DateExComboBox getDatecomboUntil() {
		return datecomboUntil;
	}

	// -----------
	// -- Methods
	// -----------

	public void initializeFilter(final Calendar dayFromFilter) {

		// filter starting with day passed as argument - at 0:00 o'clock
		final Calendar start = dayFromFilter;
		// This changes the caller's Calendar in place, since start is the same object as the
		// argument.
		MESDateUtility.setStartOfDayTime(start);
		datecomboFrom.setCalendar(start);

		// filter until today at midnight
		final Calendar end = getToday();
		MESDateUtility.setEndOfDayTime(end);
		datecomboUntil.setCalendar(end);
	}

	public static Calendar getToday() {
		return PCContext.getCurrentServerTime().getCalendar();
	}

	// -----------------
	// -- Helper Methods
	// -----------------

	private String createMarathonIdentifier(final String compName) {
		// For example, prefix "P_", component "TableSearchbarFrom_" and panel name "Bar" give
		// "P_TableSearchbarFrom_Bar".
		return namePrefix + compName + getName();
	}

	public JButton getRefreshButton() {
		return refreshButton;
	}

	@Override
	public Collection<Component> getDropTargetComponents() {
		// The panel and both date combos accept drops. The combos are null until createUI has run.
		final List<Component> dropTargetComps = new ArrayList<Component>();
		dropTargetComps.add(this);
		dropTargetComps.add(getDatecomboFrom());
		dropTargetComps.add(getDatecomboUntil());
		return dropTargetComps;
	}

}
