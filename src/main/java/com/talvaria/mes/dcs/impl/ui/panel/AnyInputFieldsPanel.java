/*
 * Abstract base for panels made of rows of input fields laid out in a SpringLayout grid.
 * Subclasses supply one new row element per call to createNewAnyInputTwoFieldsElement. The
 * parameters list holds the rows in display order. initialize must be called after construction
 * and before any row is added, because it builds the add button and the inner grid.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import com.talvaria.mes.dcs.impl.ui.AddableInputFieldsPanel;
import com.talvaria.mes.dcs.impl.ui.SpringUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

public abstract class AnyInputFieldsPanel extends AddableInputFieldsPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until initialize runs; adding a row before then fails.
	 */
	private JPanel innerPanel;
	protected final List<IAnyInputFieldsElement> parameters = new ArrayList<IAnyInputFieldsElement>();
	private final String buttonText;

	/**
	 * Constructor
	 * 
	 */
	public AnyInputFieldsPanel() {
		this("Add new Parameter");
	}

	/**
	 * Constructor
	 * 
	 * @param buttonText
	 *            text displayed on the add new parameter/value button
	 */
	public AnyInputFieldsPanel(final String buttonText) {
		super();
		setName("AnyInputFieldsPanel");
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.buttonText = buttonText;

	}

	/**
	 * Initialization method
	 */
	public void initialize() {
		// Not called by the constructor. Calling it twice adds a second button and a second grid.
		add(createAddParamButton(buttonText));
		add(createParameterInnerPanel());
	}

	private JComponent createParameterInnerPanel() {
		innerPanel = new JPanel();
		innerPanel.setLayout(new SpringLayout());
		innerPanel.setName("ParameterInnerPanel");
		// Starts with one blank row.
		addInputFieldsElement(Collections.<String> emptyList());

		return innerPanel;
	}

	/**
	 * Function to add new input fields with values
	 * 
	 * @param paramValuePairs
	 *            list of values (parameter, value)
	 * @param alwaysAddMoreParameters
	 *            boolean indicating whether to create new input fields or to fill the existing
	 */
	public void addInputFieldValues(final List<String[]> paramValuePairs, final boolean alwaysAddMoreParameters) {
		// With the flag true, every entry becomes a new row; otherwise entries overwrite existing
		// rows in order and only the leftovers become new rows.
		for (final String[] values : (alwaysAddMoreParameters ? paramValuePairs
				: fillExistingInputFields(paramValuePairs))) {
			final List<String> valueList = Arrays.asList(values);
			addInputFieldsElement(valueList);
		}

		packJFrame(this);
	}

	/**
	 * Returns the entries not used to fill existing rows. With 2 rows and 3 entries, both rows are
	 * filled and the third entry is returned.
	 */
	private List<String[]> fillExistingInputFields(final List<String[]> paramValuePairs) {
		final List<String[]> result = new ArrayList<>(paramValuePairs);
		int i = 0;

		for (final IAnyInputFieldsElement parameterElement : parameters) {
			if (i >= result.size()) {
				break;
			}

			// How the array is checked depends on the element; AnyFieldsContainer, for example,
			// requires an exact length.
			parameterElement.fillValues(result.get(i++));
		}

		return result.subList(i, result.size());
	}

	@Override
	protected void addInputFieldsElement() {
		addInputFieldsElement(Collections.<String> emptyList());
	}

	private void addInputFieldsElement(final List<String> param) {
		final IAnyInputFieldsElement anyInputFields = createNewAnyInputTwoFieldsElement();
		final int nrFields = anyInputFields.numberOfFields();
		anyInputFields.addInputFieldsElement(innerPanel, param);
		parameters.add(anyInputFields);
		// The grid is rebuilt with one row per element and nrFields columns. Every element must
		// add the same number of components, for example 3 rows × 3 fields = 9, or the grid will
		// not line up. The four 6s are pixel offsets and padding.
		SpringUtilities.makeCompactGrid(innerPanel, parameters.size(), nrFields, 6, 6, 6, 6);
	}

	/**
	 * Called once per new row and must return a fresh element each time.
	 */
	protected abstract IAnyInputFieldsElement createNewAnyInputTwoFieldsElement();
}
