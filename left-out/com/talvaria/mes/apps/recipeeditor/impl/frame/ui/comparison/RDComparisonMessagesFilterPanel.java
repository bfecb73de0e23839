/*
 * Builds the filter bar for comparison messages: one toggle button per ComparisonDifferenceMode,
 * labelled and counted by mode, plus a split button whose drop-down holds a searchable check-box
 * list of ComparisonDifferenceType values headed by an All entry. Checking or unchecking types
 * relabels the split button and reports the change through filterHasChanged. getFilterSettings
 * then reads the checked types and the selected mode buttons into a settings object, which it also
 * stores in the static SaveFilterSettings.FilterSettings field. destruct detaches the list
 * listener and drops the widget references, after which list events no longer update anything.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.SearchableUtils;
import com.leateck.rd.SaveFilterSettings;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesFilterPanel;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RDComparisonMessagesFilterPanel extends
		AbstractRDMessagesFilterPanel<IComparisonMessagesModel, ComparisonMessagesModelChangeEvent, IComparisonMessageFilterSettings> {

	private static final long serialVersionUID = 2173154605961252671L;

	/**
	 * Check-box list with CheckBoxList.ALL_ENTRY at row 0 followed by every
	 * ComparisonDifferenceType in declaration order; its checked values form the type filter.
	 */
	private CheckBoxList differenceTypeCBL;

	private transient ListSelectionListener differenceTypeCBLListener;

	/**
	 * Split button whose text summarizes the checked types; it stays null until
	 * createDifferenceTypeCombobox returns, and doUpdate relies on that.
	 */
	private JideSplitButton differenceTypeSelectButton;

	private static final String ALL_FILTER_DISPLAYSTRING_TEXT = SFCEditorMessages.getMessage("AllFilterDisplayString_Label");

	public RDComparisonMessagesFilterPanel() {
		super("ComparisonFilter_");
	}

	@Override
	protected void initGUI() {
		// Labels are placed by ordinal, so button i stands for the mode with ordinal i;
		// getMessageCounts and getFilterSettings use the same mapping, so all three must stay in
		// step.
		String[] filterDisplayNames = new String[ComparisonDifferenceMode.values().length];
		for (ComparisonDifferenceMode comparisonDifferenceMode : ComparisonDifferenceMode.values()) {
			filterDisplayNames[getFilterButtonIndex(comparisonDifferenceMode)] = comparisonDifferenceMode.nameCamelCase();
		}

		ButtonPanel buttonPanel = createFilterButtonPanel(filterDisplayNames);
		add(buttonPanel);

		differenceTypeSelectButton = createDifferenceTypeCombobox();
		add(differenceTypeSelectButton);
	}

	/**
	 * A mode's button position follows its place in the enum declaration, because the index is its
	 * ordinal.
	 */
	private int getFilterButtonIndex(ComparisonDifferenceMode mode) {
		return mode.ordinal();
	}

	private JideSplitButton createDifferenceTypeCombobox() {
		// Create
		DefaultListModel<Object> defaultListModel = new DefaultListModel<>();
		defaultListModel.addElement(CheckBoxList.ALL_ENTRY);
		for (ComparisonDifferenceType comparisonDifferenceType : ComparisonDifferenceType.values()) {
			defaultListModel.addElement(comparisonDifferenceType);
		}

		differenceTypeCBL = new CheckBoxList(defaultListModel);
		differenceTypeCBL.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// A click anywhere on a row toggles its check box, not only a click on the box itself.
		differenceTypeCBL.setClickInCheckBoxOnly(false);

		// Make Searchable
		SearchableUtils.installSearchable(differenceTypeCBL);

		// Add Selection Listener
		differenceTypeCBLListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events are skipped while the selection is still adjusting, so the
				// label and the filter are recomputed once per finished change.
				if (e.getValueIsAdjusting())
					return;

				doUpdate();
			}
		};
		differenceTypeCBL.getCheckBoxListSelectionModel().addListSelectionListener(differenceTypeCBLListener);

		// Show all entries
		differenceTypeCBL.setVisibleRowCount(ComparisonDifferenceType.values().length + 1);
		// One visible row per type plus one for the All entry shows the whole list without
		// scrolling, and selectAll starts with every type checked. The selection event this raises
		// reaches doUpdate while differenceTypeSelectButton is still null, so no filter change is
		// reported during construction.
		differenceTypeCBL.selectAll();
		JScrollPane scrollPane = new JScrollPane(differenceTypeCBL);
		scrollPane.setName("ComparisonDifferenceType_CheckBoxListScrollPane");

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollPane, BorderLayout.CENTER);

		// Build Selection Button
		String displayString = getDisplayStringForUI();
		// The button text is HTML built from the localized label around the current summary, which
		// right after selectAll is the All text.
		JideSplitButton jideSplitButton = new JideSplitButton(displayString);
		jideSplitButton.add(panel);

		return jideSplitButton;
	}

	private void doUpdate() {
		// The button is null both during construction and after destruct; in both cases the event
		// is dropped without relabelling or firing filterHasChanged.
		if (differenceTypeSelectButton != null) {
			String displayString = getDisplayStringForUI();
			differenceTypeSelectButton.setText(displayString);
			filterHasChanged();
		}
	}

	private String getDisplayStringForUI() {
		String contentDisplayString = getContentDisplayStringForUI();
		String messageText = SFCEditorMessages.getMessage("ComparisonDifferenceType_Label", new Object[] {contentDisplayString});
		return MESHtmlUtils.buildHTML(messageText, false);
	}

	private String getContentDisplayStringForUI() {
		// Special Case: "All" Selected
		if (CheckBoxList.ALL_ENTRY.equals(differenceTypeCBL.getCheckBoxListSelectedValue())) {
			// When the value returned as selected is the All entry, the summary is the All text
			// and no types are listed.
			return ALL_FILTER_DISPLAYSTRING_TEXT;
		}
		Object[] selectedValues = differenceTypeCBL.getCheckBoxListSelectedValues();

		// Special Case: every type selected
		int typeCount = ComparisonDifferenceType.values().length;
		// Checking all N types also yields the All text: with N types and N checked values the
		// counts match.
		if (selectedValues.length == typeCount) {
			return ALL_FILTER_DISPLAYSTRING_TEXT;
		}
		// Special Case: Empty
		if (selectedValues.length == 0) {
			// With nothing checked, the label keeps its message text but with an empty content
			// part.
			return "";
		}

		// Otherwise list the selected CheckBoxes
		ArrayList<String> selectedNames = new ArrayList<>();
		for (Object value : selectedValues) {
			selectedNames.add(value.toString());
		}

		// Otherwise each checked value's toString, in list order, goes to the helper, so two
		// checked types give a two-item list.
		return StringUtilsEx.buildCommaSeparatedListForUI(selectedNames);
	}

	@Override
	protected IComparisonMessagesModel getMessagesModel(IS88File file) {
		return file.getComparisonMessagesModel();
	}

	@Override
	protected int[] getMessageCounts(IComparisonMessagesModel messagesModel) {
		int[] counts = new int[ComparisonDifferenceMode.values().length];
		for (ComparisonDifferenceMode comparisonDifferenceMode : ComparisonDifferenceMode.values()) {
			// Each count is stored at its mode's button position, so it lines up with the labels
			// from initGUI.
			counts[getFilterButtonIndex(comparisonDifferenceMode)] = messagesModel.getCount(comparisonDifferenceMode);
		}
		return counts;
	}

	@Override
	public IComparisonMessageFilterSettings getFilterSettings() {
		// Selected Difference Types
		EnumSet<ComparisonDifferenceType> types = EnumSet.noneOf(ComparisonDifferenceType.class);
		// Walking the enum values and testing membership leaves out the All entry, since it is not
		// a ComparisonDifferenceType.
		List<?> selectedList = Arrays.asList(differenceTypeCBL.getCheckBoxListSelectedValues());
		for (ComparisonDifferenceType comparisonDifferenceType : ComparisonDifferenceType.values()) {
			if (selectedList.contains(comparisonDifferenceType)) {
				types.add(comparisonDifferenceType);
			}
		}

		// Selected Difference Modes
		EnumSet<ComparisonDifferenceMode> modes = EnumSet.noneOf(ComparisonDifferenceMode.class);
		for (ComparisonDifferenceMode comparisonDifferenceMode : ComparisonDifferenceMode.values()) {
			// A mode is included only when the button at its index is selected; if no button is
			// selected, the set is empty.
			if (isFilterButtonSelected(getFilterButtonIndex(comparisonDifferenceMode))) {
				modes.add(comparisonDifferenceMode);
			}
		}

		// Keep the latest filter settings in SaveFilterSettings
		ComparisonFilterSettings comparisonFilterSettings = new ComparisonFilterSettings(types, modes);
		// Every call overwrites this static field, so it holds whichever settings were read last,
		// from any panel instance.
		SaveFilterSettings.FilterSettings = comparisonFilterSettings;
		return comparisonFilterSettings;
	}

	@Override
	public void destruct() {
		super.destruct();
		// The listener check makes a second destruct call a no-op, and clearing the button makes
		// any late doUpdate skip its work.
		if (differenceTypeCBLListener != null) {
			differenceTypeCBL.getCheckBoxListSelectionModel().removeListSelectionListener(differenceTypeCBLListener);
			differenceTypeCBLListener = null;
			differenceTypeCBL = null;
			differenceTypeSelectButton = null;
		}
	}

	/**
	 * Holds the two sets as passed, without copying; getFilterSettings gives it fresh EnumSets on
	 * each call.
	 */
	private static class ComparisonFilterSettings implements IComparisonMessageFilterSettings {

		private final Set<ComparisonDifferenceType> differenceTypes;

		private final Set<ComparisonDifferenceMode> differenceModes;

		public ComparisonFilterSettings(
				Set<ComparisonDifferenceType> types,
				Set<ComparisonDifferenceMode> modes) {

			this.differenceTypes = types;
			this.differenceModes = modes;
		}

		@Override
		public Set<ComparisonDifferenceType> getDifferenceTypes() {
			return this.differenceTypes;
		}

		@Override
		public Set<ComparisonDifferenceMode> getDifferenceModes() {
			return this.differenceModes;
		}

		@Override
		public String toString() {
			// Renders the mode set's text, then " / ", then the type set's text.
			return this.differenceModes.toString() + " / " + this.differenceTypes.toString();
		}
	}
}
