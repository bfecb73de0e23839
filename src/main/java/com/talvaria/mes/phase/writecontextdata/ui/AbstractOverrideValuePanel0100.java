package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.decorator.DecoratorProxy0300;
import com.talvaria.mes.phase.writecontextdata.IDataWrapper0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base override panel for one flexible parameter. createUI must run after construction. Until then
 * tfNewValue and confirmButton are null, and getOverrideValue and the checks depend on tfNewValue.
 */
public abstract class AbstractOverrideValuePanel0100<DataWrapperType extends IDataWrapper0100> extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final String OVERRIDE_BUNDLE_PARAMETER_INSTRUCTION = "OverrideContextDataParameter_Instruction";
	private static final String OVERRIDE_BUNDLE_PARAMETER_CURRENT_VALUE_LABEL = "OverrideContextDataParameterCurrentValue_Label";
	private static final String OVERRIDE_BUNDLE_PARAMETER_OVERRIDE_VALUE_LABEL = "OverrideContextDataParameterOverrideValue_Label";
	public final static String OVERRIDE_VALUE_EXCEPTION_MSG = "OverrideContextDataParameterExcepText_msg";

	private final transient DataWrapperType dataWrapper;
	protected final IPhaseExecutor.Status statusOfPanel;
	private ConfirmButton confirmButton;

	protected JTextField tfNewValue;

	public AbstractOverrideValuePanel0100(final DataWrapperType argDataWrapper,
			final IPhaseExecutor.Status theStatusOfPanel) {
		super();

		setOpaque(false);
		// createUI casts this layout to PhaseColumnLayout to fetch the confirm button, so it must
		// not be replaced.
		setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN));

		this.dataWrapper = argDataWrapper;
		statusOfPanel = theStatusOfPanel;
	}

	/**
	 * The UI is built here rather than in the constructor. createValuePanel calls the overridable
	 * createNewValuePanel, which assigns tfNewValue.
	 */
	public void createUI() {
		final JPanel mainPanel = PhaseSwingHelper.createPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
		mainPanel.add(createInstructionPanel());
		mainPanel.add(createValuePanel());

		add(mainPanel, PhaseColumnLayout.Column.FIRST_COLUMN);

		// This is only available after the main panel has been added to the column layout.
		confirmButton = ((PhaseColumnLayout) getLayout()).getConfirmButton();
	}

	public ConfirmButton getConfirmButton() {
		return confirmButton;
	}

	/**
	 * Create the instruction panel.
	 * 
	 * @return a Panel composed of the header label, a separator and the
	 *         instruction label
	 */
	protected JPanel createInstructionPanel() {
		final JPanel instructionPanel = PhaseSwingHelper.createPanel();
		instructionPanel.setName("instructionPanel");
		instructionPanel.setLayout(new GridBagLayout());

		// The label spans both columns of the value panel: the 200 px label column plus the value
		// column (middle plus right, minus the 9 px left inset used there).
		final int labelWidth = PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9;

		final JLabel headerLabel = PhaseSwingHelper.createMultiLineLabel(dataWrapper.getDataKey(), labelWidth);
		headerLabel.setName("headerLabel" + createComponentNameSuffix());
		final JPanel lineSeparator = new PhaseSeparator();
		// Only the width is fixed to 200. The separator keeps its own preferred height.
		lineSeparator.setPreferredSize(new Dimension(200, lineSeparator.getPreferredSize().height));
		
		final JLabel instructionLabel = PhaseSwingHelper.createMultiLineLabel(getLabelInstructionText(), labelWidth);
		instructionLabel.setName("instructionLabel" + createComponentNameSuffix());
		
		// One constraints object is reused for all three rows. GridBagLayout copies the
		// constraints on each add, so later changes do not affect components already added.
		final GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.NONE;
		constraints.ipadx = 0;
		constraints.ipady = 0;

		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// A 9 px bottom inset separates the stacked rows.
		constraints.insets = new Insets(0, 0, 9, 0);
		setGBConstraints(constraints, 0, 0, 1, 1);
		instructionPanel.add(headerLabel, constraints);

		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = new Insets(0, 0, 9, 0);
		setGBConstraints(constraints, 0, 1, 1, 1);
		instructionPanel.add(lineSeparator, constraints);

		constraints.anchor = GridBagConstraints.LAST_LINE_START;
		constraints.insets = new Insets(0, 0, 9, 0);
		setGBConstraints(constraints, 0, 2, 1, 1);
		instructionPanel.add(instructionLabel, constraints);

		return instructionPanel;
	}

	/**
	 * Return the reference name of the dataWrapper
	 * 
	 * @return the unique name of the dataWrapper
	 */
	public String createComponentNameSuffix() {
		// The suffix makes component names distinct between panels shown for different parameters.
		return this.dataWrapper.getUniqueName();
	}

	/**
	 * Return the instruction text.
	 * 
	 * @return
	 *         <code>"OverrideContextDataParameter_Instruction"</code> from
	 *         PhaseWriteContextData0100
	 */
	protected String getLabelInstructionText() {
		return I18nMessageUtility.getLocalizedMessage(getMessagePack(), OVERRIDE_BUNDLE_PARAMETER_INSTRUCTION);
	}

	/**
	 * @return
	 *          a resource package key name
	 */
	protected String getMessagePack() {
		return "PhaseWriteContextData0100";
	}

	/**
	 * Create the value panel. Used to show:
	 * <ul>
	 * <li><i>Current Value</i> Text and content area to show the current value
	 * of the selected and edited field,</li>
	 * <li><i>Override Value</i> Text and editable area to enter a new value,</li>
	 * <li>Simulate several columns using GridBagLayout.</li>
	 * </ul>
	 * 
	 * @return
	 *          the value panel
	 */
	protected Component createValuePanel() {
		final JPanel valuePanel = PhaseSwingHelper.createPanel();
		GridBagLayout layout = new GridBagLayout();
		// Column 0 is the fixed 200 px label column. Column 1 is the value column, sized as in
		// createInstructionPanel.
		int[] colWidths = new int[] { 200, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9 };
		// Only the value column gets extra width when the panel grows.
		double[] colWeights = new double[] { 0.0, 1.0 };
		layout.columnWidths = colWidths;
		layout.columnWeights = colWeights;
		valuePanel.setLayout(layout);

		final JLabel labelCurrentValues = PhaseSwingHelper.createMultiLineLabel(getLabelCurrentValuesText(), 200);
		PhaseSwingHelper.setConcatedName(labelCurrentValues, labelCurrentValues.getName(),
				"labelCurrentVal" + createComponentNameSuffix());
		final JLabel labelOverrideValues = PhaseSwingHelper.createMultiLineLabel(getLabelOverrideValuesText(), 200);
		PhaseSwingHelper.setConcatedName(labelOverrideValues, labelOverrideValues.getName(),
				"labelOverrideVal" + createComponentNameSuffix());

		// gb_constraints for all remaining fields
		GridBagConstraints gb_constraints = new GridBagConstraints();
		gb_constraints.fill = GridBagConstraints.HORIZONTAL;
		gb_constraints.ipadx = 0;
		gb_constraints.ipady = 0;
		// The second row panel
		gb_constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gb_constraints.insets = new Insets(0, 0, 9, 0);
		// Rows start at gridy 1. Only the relative order of rows matters for placement.
		setGBConstraints(gb_constraints, 0, 1, 1, 1);
		valuePanel.add(labelCurrentValues, gb_constraints);
		
		gb_constraints.anchor = GridBagConstraints.LAST_LINE_START;
		// The 9 px left inset separates the value column from the labels.
		gb_constraints.insets = new Insets(0, 9, 9, 0);
		setGBConstraints(gb_constraints, 1, 1, 1, 1);
		valuePanel.add(createOrigValuePanel(), gb_constraints);
		
		// The third row panel
		gb_constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gb_constraints.insets = new Insets(0, 0, 9, 0);
		setGBConstraints(gb_constraints, 0, 2, 1, 1);

		valuePanel.add(labelOverrideValues, gb_constraints);

		gb_constraints.anchor = GridBagConstraints.LAST_LINE_START;
		gb_constraints.insets = new Insets(0, 9, 9, 0);
		setGBConstraints(gb_constraints, 1, 2, 1, 1);
		valuePanel.add(createNewValuePanel(), gb_constraints);

		return valuePanel;
	}

	private void setGBConstraints(final GridBagConstraints cst, final int myGridx, final int myGridy,
			final int myGridWidth, final int myGridHeight) {
		cst.gridx = myGridx;
		cst.gridy = myGridy;
		cst.gridwidth = myGridWidth;
		cst.gridheight = myGridHeight;
	}

	/**
	 * @return
	 * 			<code>"OverrideContextDataParameterCurrentValue_Label"</code> from
	 *         PhaseWriteContextData0100
	 */
	protected String getLabelCurrentValuesText() {
		return I18nMessageUtility.getLocalizedMessage(getMessagePack(), OVERRIDE_BUNDLE_PARAMETER_CURRENT_VALUE_LABEL);
	}

	/**
	 * @return
	 * 			<code>"OverrideContextDataParameterOverrideValue_Label"</code> from
	 *         PhaseWriteContextData0100
	 */
	protected String getLabelOverrideValuesText() {
		return I18nMessageUtility.getLocalizedMessage(getMessagePack(), OVERRIDE_BUNDLE_PARAMETER_OVERRIDE_VALUE_LABEL);
	}

	/**
	 * Create a panel showing the current value in a read only label.
	 * @return
	 * 			the panel with the current value
	 */
	protected Component createOrigValuePanel() {
		final JPanel newPanel = PhaseSwingHelper.createPanel();
		newPanel.setName(getDataWrapper().getDataKey() + "origValuePanel");

		final GridLayout layoutFactsCol = new GridLayout(1, 1);
		layoutFactsCol.setHgap(9);
		newPanel.setLayout(layoutFactsCol);

		final int labelWidth = PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9;

		addOriginalValueLabel(getDataWrapper().getDataKey(), newPanel, labelWidth);

		return newPanel;
	}

	/**
	 * Create a panel containing an empty alphanumeric touch field to enter the
	 * override value.
	 * @return
	 *          the panel with the override value field
	 */
	protected Component createNewValuePanel() {
		// Default field type. Numeric subclasses override this method with a numeric touch field.
		final JPanel newPanel = PhaseSwingHelper.createPanel();
		newPanel.setName(getDataWrapper().getDataKey() + "newValuePanel");
		
		final GridLayout layoutFactsCol = new GridLayout(1,1);
		layoutFactsCol.setHgap(9);
		newPanel.setLayout(layoutFactsCol);

		// Use TextField by default
		tfNewValue = PhaseSwingHelper.createAlphaNumericTouchField(statusOfPanel, null);

		PhaseSwingHelper.setConcatedName(tfNewValue, "editNewValue", createComponentNameSuffix());
		newPanel.add(tfNewValue);

		return newPanel;
	}

	/**
	 * Add a label with the decorated current value, or "n/a" if there is no
	 * value, to the given panel.
	 * @param id 
	 * 			the prefix of the label's component name
	 * @param origValuePanel
	 * 			the panel to add the label to
	 * @param labelWidth
	 * 			the width of the label
	 */
	protected void addOriginalValueLabel(final String id, final JComponent origValuePanel, final int labelWidth) {
		String noAvailableText = I18nMessageUtility.getNALabel();
		// "n/a" is shown only when the data value is null. Otherwise the value is passed through
		// the format decorator registered under the data key plus "_ID".
		if (getDataWrapper().getDataValue() != null) {
			// We have to look up the value format decorator
			noAvailableText = (String) DecoratorProxy0300.getInstance().decorateValue(getDataWrapper().getValueAsString(), 
					getDataWrapper(), getDataWrapper().getDataKey() + "_ID");
		}
		final JLabel lblOrigValue = PhaseSwingHelper.createMultiLineLabel(noAvailableText, labelWidth);
		PhaseSwingHelper.setConcatedName(lblOrigValue, lblOrigValue.getName(), id + createComponentNameSuffix());
		origValuePanel.add(lblOrigValue);
	}

	/**
	 * Return the raw value entered in the override field.
	 * @return
	 *          value set in the override text field, otherwise null
	 */
	public abstract Object getOverrideValue();

	/**
	 * Information about the original and the override value for the exception.
	 * @return 
	 * 			the exception information text
	 */
	public abstract String getOverrideValuesInfoForException();

	/**
	 * Display an error message if the entered value is invalid.
	 * 
	 * @param rtPhase
	 *            The current phase.
	 * 
	 * @return true if values check is OK.
	 */
	public abstract boolean checkOverrideValuesWithErrorDialog(IMESRtPhase rtPhase);

	/**
	 * Return the unique name of the override flexible parameter
	 * @return {@link IDataWrapper0100#getUniqueName()}
	 */
	public String getPropertyName() {
		return this.dataWrapper.getUniqueName();
	}

	/**
	 * @return dataWrapper
	 */
	public DataWrapperType getDataWrapper() {
		return dataWrapper;
	}
	
	/**
	 * Default value is set to original value when we only report the original one.
	 * @return 	
	 * 			Return "" or the data value as string
	 */
	public String defaultExceptionValue() {
		IDataWrapper0100 wrapper = getDataWrapper();
		// "" is used instead of "n/a" so that the numeric conversion in the exception text treats
		// a missing value as empty.
		return wrapper.getDataValue() != null ? wrapper.getValueAsString() : "";
	}

	/**
	 * @return
	 * 			the localized version of "n/a"
	 */
	public String getNALabel() {
		return I18nMessageUtility.getNALabel();
	}

}
