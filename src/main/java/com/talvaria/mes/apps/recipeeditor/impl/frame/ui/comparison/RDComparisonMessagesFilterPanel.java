/*
 * Builds the filter bar for comparison messages: one toggle button per ComparisonDifferenceMode,
 * created by the base class, plus a split button that drops down a searchable check-box list of
 * ComparisonDifferenceType values. Button positions follow enum ordinals, so one index links a
 * mode to its button label, its message count and its selected state. Each settled change in the
 * check-box list relabels the split button and calls filterHasChanged. getFilterSettings turns the
 * current selections into enum sets, and destruct detaches the list listener and clears the widget
 * fields.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.SearchableUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesFilterPanel;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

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

/**
 * Panel to Filter Messages of the Type {@link IComparisonMessagesModel}.
 */

@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
class RDComparisonMessagesFilterPanel extends AbstractRDMessagesFilterPanel<IComparisonMessagesModel, ComparisonMessagesModelChangeEvent, IComparisonMessageFilterSettings> {

	private static final long serialVersionUID = 2173154605961252671L;
	private CheckBoxList differenceTypeCBL;
	private transient ListSelectionListener differenceTypeCBLListener;
	private JideSplitButton differenceTypeSelectButton;

	/**
	 * Shown in the split-button label whenever every difference type counts as selected.
	 */
	private final static String ALL_FILTER_DISPLAYSTRING_TEXT = SFCEditorMessages.getMessage("AllFilterDisplayString_Label");

	public RDComparisonMessagesFilterPanel() {
		super("ComparisonFilter_");

	}

	@Override
	protected void initGUI() {
		// Labels are stored by ordinal, so index i holds the camel-case name of the mode with
		// ordinal i, the same index later used for counts and selection state.
		String[] values = new String[ComparisonDifferenceMode.values().length];
		for (ComparisonDifferenceMode mode : ComparisonDifferenceMode.values()) {
			values[getFilterButtonIndex(mode)] = mode.nameCamelCase();
		}
		add(super.createFilterButtonPanel(values));
		// The field is assigned only after createDifferenceTypeCombobox returns, so the selectAll
		// call inside it reaches doUpdate while this field is still null.
		differenceTypeSelectButton = createDifferenceTypeCombobox();
		add(differenceTypeSelectButton);
	}

	/**
	 * Ordinals keep initGUI, getMessageCounts and getFilterSettings in agreement; reordering the
	 * enum constants reorders the buttons in all three places together.
	 */
	private int getFilterButtonIndex(ComparisonDifferenceMode dm) {
		return dm.ordinal();
	}

	private JideSplitButton createDifferenceTypeCombobox() {
		DefaultListModel model = new DefaultListModel();
		// The ALL marker is the first row, so the list holds one row more than there are
		// difference types, which is why the visible row count adds one.
		model.addElement(CheckBoxList.ALL_ENTRY);
		ComparisonDifferenceType[] differenceTypes = ComparisonDifferenceType.values();
		for (ComparisonDifferenceType t : differenceTypes) {
			model.addElement(t);
		}
		differenceTypeCBL = new CheckBoxList(model);
		differenceTypeCBL.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		differenceTypeCBL.setClickInCheckBoxOnly(false);
		SearchableUtils.installSearchable(differenceTypeCBL);
		differenceTypeCBLListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events during a drag or multi-step change are skipped, so the label
				// and filter update once per settled selection.
				if (e.getValueIsAdjusting()) {
					return;
				}
				doUpdate();
			}
		};
		differenceTypeCBL.getCheckBoxListSelectionModel().addListSelectionListener(differenceTypeCBLListener);
		differenceTypeCBL.setVisibleRowCount(ComparisonDifferenceType.values().length + 1);
		// Starts with every row checked, so a new panel filters nothing out by difference type.
		differenceTypeCBL.selectAll();

		JScrollPane sp = new JScrollPane(differenceTypeCBL);
		sp.setName("ComparisonDifferenceType_CheckBoxListScrollPane");
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(sp, BorderLayout.CENTER);
		String label = getDisplayStringForUI();
		JideSplitButton button = new JideSplitButton(label);
		button.add(panel);
		return button;
	}

	private void doUpdate() {
		// Guards against the selectAll during construction, before the button exists, and against
		// events after destruct has nulled the field.
		if (differenceTypeSelectButton == null) {
			return;
		}
		String label = getDisplayStringForUI();
		differenceTypeSelectButton.setText(label);
		filterHasChanged();
	}

	private String getDisplayStringForUI() {
		String contentText = getContentDisplayStringForUI();
		String label = MESHtmlUtils.buildHTML(SFCEditorMessages.getMessage("ComparisonDifferenceType_Label", new Object[] { contentText }), false);
		return label;
	}

	private String getContentDisplayStringForUI() {
		// A checked ALL row is reported as the selected value and short-circuits to the ALL text.
		if (CheckBoxList.ALL_ENTRY.equals(differenceTypeCBL.getCheckBoxListSelectedValue())) {
			return ALL_FILTER_DISPLAYSTRING_TEXT;
		}
		Object[] selection = differenceTypeCBL.getCheckBoxListSelectedValues();
		int allNum = ComparisonDifferenceType.values().length;
		// With, say, three difference types and all three checked, the label still reads as ALL
		// even when the ALL row is not what the list reports.
		if (selection.length == allNum) {
			return ALL_FILTER_DISPLAYSTRING_TEXT;
		}
		// No type checked yields an empty content part inside the label text.
		if (selection.length == 0) {
			return "";
		}
		List<String> names = new ArrayList<String>();
		for (Object s : selection) {
			names.add(s.toString());
		}
		// For example, two checked types produce their toString values joined as a comma-separated
		// list.
		return StringUtilsEx.buildCommaSeparatedListForUI(names);
	}

	@Override
	protected IComparisonMessagesModel getMessagesModel(IS88File file) {
		return file.getComparisonMessagesModel();
	}

	@Override
	protected int[] getMessageCounts(IComparisonMessagesModel messagesModel) {
		// Counts are placed in the same ordinal order as the button labels from initGUI, so each
		// count lands on its own mode's button.
		int[] result = new int[ComparisonDifferenceMode.values().length];
		for (ComparisonDifferenceMode mode : ComparisonDifferenceMode.values()) {
			result[getFilterButtonIndex(mode)] = messagesModel.getCount(mode);
		}
		return result;
	}

	@Override
	public IComparisonMessageFilterSettings getFilterSettings() {
		Set<ComparisonDifferenceType> dts = EnumSet.noneOf(ComparisonDifferenceType.class);
		// The selected values may include the ALL marker; checking only the enum constants against
		// this list drops that marker and any other non-type entry.
		List list = Arrays.asList(differenceTypeCBL.getCheckBoxListSelectedValues());
		for (ComparisonDifferenceType differenceType : ComparisonDifferenceType.values()) {
			if (list.contains(differenceType)) {
				dts.add(differenceType);
			}
		}
		Set<ComparisonDifferenceMode> dms = EnumSet.noneOf(ComparisonDifferenceMode.class);
		for (ComparisonDifferenceMode mode : ComparisonDifferenceMode.values()) {
			if (isFilterButtonSelected(getFilterButtonIndex(mode))) {
				dms.add(mode);
			}
		}
		return new ComparisonFilterSettings(dts, dms);
	}

	@Override
	public void destruct() {
		super.destruct();
		// The null check makes a second destruct skip the listener removal, although
		// super.destruct still runs each time.
		if (differenceTypeCBLListener != null) {
			differenceTypeCBL.getCheckBoxListSelectionModel().removeListSelectionListener(differenceTypeCBLListener);
			differenceTypeCBLListener = null;
			differenceTypeCBL = null;
			differenceTypeSelectButton = null;
		}

	}

	/**
	 * Keeps the two sets it is given without copying them; getFilterSettings builds fresh EnumSets
	 * on every call.
	 */
	private static class ComparisonFilterSettings implements IComparisonMessageFilterSettings {

		private final Set<ComparisonDifferenceType> differenceTypes;
		private final Set<ComparisonDifferenceMode> differenceModes;

		public ComparisonFilterSettings(final Set<ComparisonDifferenceType> theDifferenceTypes, final Set<ComparisonDifferenceMode> theDifferenceModes) {
			super();
			this.differenceTypes = theDifferenceTypes;
			this.differenceModes = theDifferenceModes;
		}

		@Override
		public Set<ComparisonDifferenceType> getDifferenceTypes() {
			return differenceTypes;
		}

		@Override
		public Set<ComparisonDifferenceMode> getDifferenceModes() {
			return differenceModes;
		}

		@Override
		public String toString() {
			// Renders modes first, then types, separated by a slash.
			return differenceModes.toString() + " / " + differenceTypes.toString();
		}

	}
}
