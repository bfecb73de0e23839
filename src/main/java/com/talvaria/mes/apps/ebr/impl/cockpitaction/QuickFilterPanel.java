/*
 * Builds a quick-filter row (an optional label plus a JIDE table filter field) inside a host Panel
 * and makes the grid show that field's filtered model. build runs createFilterPanel, which creates
 * the field. It then replaces the host panel's contents with this panel, puts the filtered model
 * on the grid and executes the grid activity. onCloseForm saves the field's settings into a static
 * slot that every instance shares, and applyStoredFilterSettings writes them onto a later panel's
 * field.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.datasweep.compatibility.ui.Panel;
import com.jidesoft.grid.QuickTableFilterField;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.DedicatedModelGridActivity;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

public class QuickFilterPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final Dimension DIM_QUICKFILTER_LB = new Dimension(70, 30);
	private static final Dimension DIM_QUICKFILTER_FIELD = new Dimension(398, 30);
	/**
	 * Static, so the settings from the most recently closed panel outlive that panel. It stays
	 * null until some instance's onCloseForm has run.
	 */
	private static QuickFilterSettings filterSettings;

	private final Panel parentPanel;
	private final DedicatedModelGridActivity grid;
	/**
	 * Assigned only in createQuickFilterField, which build reaches; until then it is null.
	 */
	private PECQuickTableFilterField quickFilterField;
	private final String labelText;
	private final String hintText;

	/**
	 * Passes a null hint, so createQuickFilterField sets no hint text on the field.
	 */
	public QuickFilterPanel(final Panel theParentPanel, final DedicatedModelGridActivity theGrid, final String theLabelText) {
		this(theParentPanel, theGrid, theLabelText, null);
	}

	public QuickFilterPanel(final Panel theParentPanel, final DedicatedModelGridActivity theGrid,
			final String theLabelText, final String theHintText) {
		super();
		parentPanel = theParentPanel;
		grid = theGrid;
		labelText = theLabelText;
		hintText = theHintText;
	}

	/**
	 * Call this before applyStoredFilterSettings or onCloseForm, because both of them read
	 * quickFilterField, which this call creates.
	 */
	public void build() {
		createFilterPanel();
		// Clears the host panel so this panel becomes its only child, in the CENTER of a fresh
		// BorderLayout.
		parentPanel.removeAll();
		JComponent jComponent = parentPanel.getJComponent();
		jComponent.setLayout(new BorderLayout());
		jComponent.add(this, BorderLayout.CENTER);

		// the filtered model is set on the grid before the activity is executed
		grid.getGrid().setModel(quickFilterField.getDisplayTableModel());
		grid.activityExecute();

		StyleSheetUtility.style(this);
	}

	/**
	 * Returns this panel itself, laid out left-aligned with no gaps. It holds a vertical content
	 * panel with a 9-pixel space above and below the label and field row.
	 */
	protected JPanel createFilterPanel() {
		// add topLevel filter panel
		final JPanel filterPanel = this;
		filterPanel.setOpaque(false);
		filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		// add content panel which contains the quick filter row and spacing
		final JPanel contentPanel = createPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

		// create and add the row panel which contains label and quick filter field
		final JPanel firstRowPanel = createPanel();
		firstRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		contentPanel.add(Box.createRigidArea(new Dimension(0, 9))); // margin top
		contentPanel.add(createQuickFilterPanel(firstRowPanel));
		contentPanel.add(Box.createRigidArea(new Dimension(0, 9))); // margin bottom

		filterPanel.add(contentPanel);

		return filterPanel;
	}

	/**
	 * Non-opaque, so the background of the containing component shows through the nested panels.
	 */
	private JPanel createPanel() {
		final JPanel newPanel = new JPanel();
		newPanel.setOpaque(false);
		return newPanel;
	}

	/**
	 * Adds the label only when labelText is non-null and non-empty; without it the field starts at
	 * the left edge of the row.
	 */
	protected JPanel createQuickFilterPanel(final JPanel quickFilterPanel) {
		if (!StringUtils.isEmpty(labelText)) {
			final JLabel label = new JLabel(labelText);
			// The name derives from the grid name; for example, a grid named "G" gives
			// "G_QuickfilterLabel".
			label.setName(getSpecificName() + "_QuickfilterLabel");
			label.setPreferredSize(DIM_QUICKFILTER_LB);
			quickFilterPanel.add(label);
		}

		quickFilterPanel.add(createQuickFilterField());

		return quickFilterPanel;

	}

	/**
	 * Filters the grid's outer model and binds the field to the grid's table. Each call replaces
	 * quickFilterField.
	 */
	protected QuickTableFilterField createQuickFilterField() {
		quickFilterField = new PECQuickTableFilterField(grid.getOuterModel());
		quickFilterField.setName("PhaseDialogTextField" + getSpecificName() + "_Quickfilter");
		if (!StringUtils.isEmpty(hintText)) {
			quickFilterField.setHintText(hintText);
		}
		quickFilterField.setPreferredSize(DIM_QUICKFILTER_FIELD);
		quickFilterField.setEnabled(true);
		quickFilterField.setTable(grid.getGrid());
		// With a select column, searching is limited to columns 1 and up, so column 0 never
		// matches the filter text.
		if (grid.getWithSelectColumn()) {
			quickFilterField.setColumnIndices(getAllColumnIndicesWithoutFirstColumn());
		}
		CommonSwingHelper.configureFocusMarker(quickFilterField, "PhaseDialogTextFieldFocusMarker");
		return quickFilterField;
	}

	/**
	 * Lists every column index except 0; for example, a count of 5 gives {1, 2, 3, 4}, and a count
	 * of 1 gives an empty array.
	 */
	private int[] getAllColumnIndicesWithoutFirstColumn() {
		final int columnCount = grid.getGrid().getColumnCount();
		final int[] indices = new int[columnCount - 1];
		for (int i = 1; i < columnCount; i++) {
			indices[i - 1] = i;
		}
		return indices;
	}

	private String getSpecificName() {
		return this.grid.getName();
	}

	/**
	 * Does nothing until some panel has been closed, and needs build to have run so that
	 * quickFilterField exists.
	 */
	public void applyStoredFilterSettings() {
		if (filterSettings != null) {
			filterSettings.applySettings(quickFilterField);
		}
	}

	/**
	 * Replaces any earlier snapshot, so the settings of the last panel closed win.
	 */
	public void onCloseForm() {
		storeQuickFilterSettings(new QuickFilterSettings(quickFilterField));
	}

	private static void storeQuickFilterSettings(final QuickFilterSettings argFilterSettings) {
		filterSettings = argFilterSettings;
	}

}
