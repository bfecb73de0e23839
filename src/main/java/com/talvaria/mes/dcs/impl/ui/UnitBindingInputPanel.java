/*
 * Keeps rows of unit bindings, each an InputFieldPanel with fixed Constraint and UnitID fields.
 * unitBindingInputFields lists the rows in the same order as they are added to outerPanel. Rows
 * come from the add button, through the addInputFieldsElement override, or from
 * addInputFieldPairs, which can overwrite existing rows before appending new ones.
 * createUnitBindings copies every row with at least one non-empty field into a batch creation
 * parameter object.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * Dynamic JPanel containing various JLabels and JTextFields to create units/equipent classes
 * binding for a DCS batch. The fields can be added in the UI.
 *
 */
public class UnitBindingInputPanel extends AddableInputFieldsPanel {

	private static final long serialVersionUID = 1L;
	public static final String UNIT_CONSTRAINT = "Constraint";
	public static final String UNIT = "UnitID";
	private static final List<String> FIXED_LABELS = Arrays.asList(UNIT_CONSTRAINT, UNIT);
	private final List<InputFieldPanel> unitBindingInputFields = new ArrayList<InputFieldPanel>();
	/**
	 * Assigned in createOuterInputPanel; it must exist before addInputFieldPair runs, which the
	 * constructor ensures.
	 */
	private JPanel outerPanel;

	/**
	 * Constructor
	 * 
	 */
	public UnitBindingInputPanel() {
		super();
		setName("AnyInputFieldsPanel");
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		add(createAddParamButton("Add new Unit Binding"));

		add(createOuterInputPanel());
	}

	private Component createOuterInputPanel() {
		outerPanel = new JPanel();
		outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.PAGE_AXIS));

		// Starts with one blank row.
		addInputFieldPair(new String[][] {});

		return outerPanel;
	}

	@Override
	protected void addInputFieldsElement() {
		addInputFieldPair(new String[][] {});
	}

	/**
	 * Each inner array is a {label, value} pair; an empty outer array yields a blank row.
	 */
	private void addInputFieldPair(final String[][] pairs) {
		final InputFieldPanel inputFieldsPanel = new InputFieldPanel(FIXED_LABELS);
		unitBindingInputFields.add(inputFieldsPanel);
		outerPanel.add(inputFieldsPanel);

		if (pairs.length != 0) {
			setValuesForAUnitBinding(inputFieldsPanel, pairs);
		}
	}

	/**
	 * When the flag is true, every entry becomes a new row. When it is false, entries first
	 * overwrite existing rows in order and only the leftovers are appended. For example, with 3
	 * rows and 5 entries, rows 1 to 3 are overwritten and 2 rows are added.
	 */
	void addInputFieldPairs(final List<String[][]> paramValuePairs, final boolean alwaysAddMoreParameters) {
		for (final String[][] values : (alwaysAddMoreParameters ? paramValuePairs
				: fillExistingInputFields(paramValuePairs))) {
			addInputFieldPair(values);
		}

		packJFrame(this);
	}

	private List<String[][]> fillExistingInputFields(final List<String[][]> paramValuePairs) {
		final List<String[][]> result = new ArrayList<>(paramValuePairs);
		int i = 0;

		for (final InputFieldPanel unitBindingElement : unitBindingInputFields) {
			if (i >= result.size()) {
				break;
			}

			setValuesForAUnitBinding(unitBindingElement, result.get(i++));
		}

		// i counts the rows filled. With 3 rows and 2 entries, i reaches 2 and an empty list is
		// returned, so the third row keeps its old values.
		return result.subList(i, result.size());
	}

	private void setValuesForAUnitBinding(final InputFieldPanel unitBindingElement, final String[][] pairs) {
		for (final String[] values : pairs) {
			// Each inner array needs at least two entries: values[0] selects the field by label
			// and values[1] is its text.
			unitBindingElement.setInputValue(values[0], values[1]);
		}
	}

	/**
	 * Function to add Unit bindings in DCS batch creation according to UI input
	 * 
	 * @param dcsBatchCreationParameters
	 *            DCS Batch creation parameters
	 */
	public void createUnitBindings(final IDCSBatchCreationParameter dcsBatchCreationParameters) {
		for (final InputFieldPanel element : unitBindingInputFields) {
			final String constraint = element.getInputTextValue(UnitBindingInputPanel.UNIT_CONSTRAINT);
			final String unitID = element.getInputTextValue(UnitBindingInputPanel.UNIT);
			// StringUtils.isEmpty treats null and "" alike, so a row is skipped only when both
			// fields are empty. A partly filled row passes its empty field on as read.
			if (!StringUtils.isEmpty(constraint) || !StringUtils.isEmpty(unitID)) {
				dcsBatchCreationParameters.addUnitBinding(constraint, unitID);
			}
		}
	}

}
