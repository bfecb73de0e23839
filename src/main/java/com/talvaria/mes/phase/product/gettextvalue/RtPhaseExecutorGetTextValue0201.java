package com.talvaria.mes.phase.product.gettextvalue;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.product.exceptiondef.MESParamExceptionDef0200;
import com.talvaria.mes.parameter.product.instruction.MESParamInstruction0200;
import com.talvaria.mes.parameter.product.textvalidation.MESParamTextValid0201;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared0200.product.datatypes.StringWrapper;
import com.talvaria.mes.shared0200.product.ui.basics.PhaseUIConstants;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel.Column;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel.Layout;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.validation.impl.AbstractValidatedPhaseExecutor;
import com.talvaria.mes.shared0200.product.validation.impl.AbstractValidationController;
import com.talvaria.mes.shared0200.product.validation.impl.CorrectActionController;
import com.talvaria.mes.shared0200.product.validation.impl.OverwriteController;
import com.talvaria.mes.shared0200.product.view.validation.ICorrectValueModel;
import com.talvaria.mes.shared0200.product.view.validation.impl.AbstractPhaseSwingView;
import com.talvaria.mes.shared0200.product.view.validation.impl.CorrectValueView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.apache.commons.lang3.StringUtils;

/**
 * Phase executor class implementation.
 */
public class RtPhaseExecutorGetTextValue0201 extends AbstractValidatedPhaseExecutor<String, String, StringWrapper> {

	/**
	 * Controller for action views
	 */
	private AbstractValidationController actionController;

	/**
	 * Constructor
	 * 
	 * @param phaseCompleter
	 *            completer.
	 * @param rtPhase
	 *            phase.
	 */
	public RtPhaseExecutorGetTextValue0201(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase) {
		super(phaseCompleter, rtPhase);
	}

	/**
	 * Constructor for a recipe-level phase and step.
	 * 
	 * @param phase
	 *            associated recipe-level phase.
	 * @param step
	 *            associated step.
	 */
	public RtPhaseExecutorGetTextValue0201(IMESPhase phase, ActivitySetStep step) {
		super(phase, step);
	}

	/**
	 * Getter for the instruction parameter.
	 * 
	 * @return instruction parameter.
	 */
	private MESParamInstruction0200 getInstructionParam() {
		// The string must match the configured process parameter name.
		return getProcessParameterData(MESParamInstruction0200.class, "Instruction");
	}

	/**
	 * Getter for the expected value definition parameter.
	 * 
	 * @return expected value definition parameter.
	 */
	private MESParamTextValid0201 getExpectedValueDefinitionParam() {
		// The string must match the configured process parameter name.
		return getProcessParameterData(MESParamTextValid0201.class, "Expected value definition");
	}
	
	/**
	 * Cached limit shared by all instances; -1 means the attribute definitions have not been read
	 * yet, so the lookup runs only on the first call.
	 */
	private static int stringLength = -1;
	
	/**
	 * Returns the smaller text length of the output column RS_out and the data column RS_Value, so
	 * an accepted value fits both. For example, RS_out 255 and RS_Value 100 give a limit of 100.
	 */
	private static int getStringLength() {
		if(stringLength == -1) {
			stringLength = getTextLengthOfAtColumn(
					new MESGeneratedRtPhaseOutputGetTextValue0201().getATDefinitionName(), 
					"RS_out");
			// Take the minimum so the shorter column decides the limit.
			stringLength = Math.min(
					getTextLengthOfAtColumn(
					new MESGeneratedRtPhaseDataGetTextValue0201().getATDefinitionName(), 
					"RS_Value"), 
				stringLength);
		}
		return stringLength;
	}
	
	private static int getTextLengthOfAtColumn(String atName, String columnName) {
		return PCContext.getFunctions().getATDefinition(atName)
				.getATColumnDefinition(columnName).getTextLength();
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createPhaseComponentImpl() {
		// create base panel
		ProductPhaseColumnLayoutPanel panel = new ProductPhaseColumnLayoutPanel(Layout.LAYOUT_THREE_COLUMN,
				getStatus());
		// instruction label
		ProductPhaseSwingHelper.createFillLabel(getInstructionParam().getColumn1(), panel, Column.FIRST_COLUMN);
		ProductPhaseSwingHelper.createFillLabel(getInstructionParam().getColumn2(), panel, Column.SECOND_COLUMN);
		// input text field goes in a separate panel to format the text field properly 
		JPanel secondColPanel = new JPanel();
		secondColPanel.setLayout(new GridBagLayout());
		inputField = addInputField(secondColPanel);
		// Keep a separate reference to the execution field, because inputField is reassigned to
		// the new-value field whenever an exception or action view is built.
		inputFieldInExecutionView = inputField;
		panel.addToColumn(Column.THIRD_COLUMN, secondColPanel);

		// in state active show confirm button
		if (getStatus() == Status.ACTIVE) {
			// The listener exists only in ACTIVE status, so other statuses never complete the
			// phase from this button.
			class ConfirmButtonListener implements ActionListener {
				@Override
				public void actionPerformed(ActionEvent ae) {
					getPhaseCompleter().completePhase();
				}
			}
			// complete phase when pressing button
			panel.getConfirmButton().addActionListener(new ConfirmButtonListener());

			// add special components to disable the complete button if the validation fails
			addComponentForCompletion(panel.getConfirmButton());
		}

		return panel;
	}

	/**
	 * Creates the exception panel
	 * 
	 * @return the panel as a JComponent
	 */
	@Override
	public JComponent createPhaseExceptionComponent() {
		// create the panel
		return createExceptionPanelCorrectValue("Override value");
	}

	/**
	 * Adds the input field
	 * 
	 * @param phaseCompPanel
	 * @return the input field
	 */
	private JTextField addInputField(JPanel phaseCompPanel) {
		JTextField returnTextField;

		// read the caption parameter
		String captionRefColumn = getInstructionParam().getColumn2();

		// create text field with enough columns
		returnTextField = ProductPhaseSwingHelper.createPhaseSwingAlphaNumericTouchField(getStatus(), captionRefColumn,
				2);
		// set the default value
		String defaultValue = getExpectedValueDefinitionParam().getDefaultValue();
		returnTextField.setText(defaultValue);

		// Only the ACTIVE status gets a verifier and editability settings; other statuses keep the
		// helper defaults.
		switch (getStatus()) {
		case ACTIVE:
			// initialize the input verifier
			returnTextField.setInputVerifier(getInputVerifier());
			setupInputField(returnTextField);
			// Verify a prefilled default at once so the validation state matches the shown text;
			// an empty default is left unverified.
			if (StringUtils.isNotEmpty(defaultValue)) {
				returnTextField.getInputVerifier().verify(returnTextField);
			}

			// set editability
			Boolean valueEditable = getExpectedValueDefinitionParam().getValueEditable();
			// A missing editability setting means the value cannot be edited.
			if (valueEditable == null) {
				valueEditable = false;
			}
			returnTextField.setEditable(valueEditable);
			returnTextField.setEnabled(valueEditable);
			break;
		}

		// put the existing value in when switching between executions (if there are some)
		if ((getRtPhaseData() != null) && !getRtPhase().getRtPhaseData().isNew()) {
			returnTextField.setText(getRtPhaseData().getValue());
			returnTextField.setEnabled(false); 
		} else if ((getStatus() == Status.ACTIVE) &&
			StringUtils.isNotEmpty(defaultValue)){
			// default value is set -> initialize the phase data so we can perform a correct validation
			savePhaseData();
		}

		// add the field to the panel
		GridBagConstraints gbc = new GridBagConstraints();
		// The field sits at the top right and stretches horizontally with the panel.
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		phaseCompPanel.add(returnTextField, gbc);

		// return the text field
		return returnTextField;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createPhaseActionComponentImpl(int viewIndex) {
		switch (viewIndex) {
		// exception overwriting value
		case 0:
			return createExceptionPanelCorrectValue("Post - Correct value");
		default:
			return null;
		}
	}

	/**
	 * Creates an exceptions panel for the given view
	 * 
	 * @param exName
	 * @return exception panel as JComponent
	 */
	private JComponent createExceptionPanelCorrectValue(String exName) {
		// base panel
		ProductPhaseColumnLayoutPanel panel = new ProductPhaseColumnLayoutPanel(Layout.LAYOUT_TWO_1ST_WIDER_COLUMN,
				Status.ACTIVE);

		// The mode comes from the exception name, so this literal must match the one passed in
		// createPhaseActionComponentImpl. Any other name is treated as the override exception.
		boolean isAction = exName.equals("Post - Correct value");

		CorrectValueView view = getActionView(getExceptionDef(exName), isAction);
		view.setPhasePanel(panel);

		// exception instruction text in first column
		initFirstPanelCorrectValue(panel, view, isAction);

		// correct value in second column
		initSecondPanelCorrectValue(panel, view, isAction);

		// add action listener to the actionButton
		class ConfirmListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent event) {
				view.fire(AbstractPhaseSwingView.ViewEvent.COMPLETE_BTN_PUSHED);
			}
		}
		panel.getConfirmButton().addActionListener(new ConfirmListener());

		// initialize controller
		setupActionController(view, isAction);

		// reset newValue after model does a copy on it
		((ICorrectValueModel) view.getModel()).resetNewValue();

		// Redraw after the model, controller and value reset are in place, so the view shows the
		// reset state.
		view.redraw();

		// listener for cleaning up
		if (!isAction) {
			// Only the override exception needs the return listener, which restores inputField to
			// the execution field and removes the controller.
			addAfterReturnFromExceptionViewListener();
		}

		return panel;
	}

	/**
	 * Configures the preset first panel in case of a correct value view
	 * 
	 * @param panel
	 * @param view
	 * @param isAction
	 */
	private void initFirstPanelCorrectValue(ProductPhaseColumnLayoutPanel panel, final CorrectValueView<JTextField> view,
			final boolean isAction) {
		
		JPanel correctValLabelPanel = new JPanel();
				
		JLabel firstPanelLbl = ProductPhaseSwingHelper.createFillLabel(CorrectValueView.getInstruction(), 
			correctValLabelPanel, Layout.LAYOUT_TWO_1ST_WIDER_COLUMN.getColumnWidth(Column.FIRST_COLUMN));
		JLabel furtherExceptionsLbl = ProductPhaseSwingHelper.createJLabel(
				"0 " + CorrectValueView.getFurtherExceptionsLabelText(),
				Layout.LAYOUT_TWO_1ST_WIDER_COLUMN.getColumnWidth(Column.FIRST_COLUMN));

		correctValLabelPanel.add(firstPanelLbl, BorderLayout.CENTER);
		if (isAction) {
			correctValLabelPanel.add(furtherExceptionsLbl, BorderLayout.SOUTH);
		}

		panel.addToColumn(Column.FIRST_COLUMN, correctValLabelPanel, 1);

		// for setting following exceptions
		view.setFurtherExceptionsLabel(furtherExceptionsLbl);
	}

	/**
	 * Configures the preset second panel in case of a correct value view
	 * 
	 * @param panel
	 * @param view
	 * @param isAction
	 */
	private void initSecondPanelCorrectValue(ProductPhaseColumnLayoutPanel panel, final CorrectValueView<JTextField> view,
			final boolean isAction) {
		// Labels for old and new value
		JLabel oldValueLbl = ProductPhaseSwingHelper.createJLabelFixedHeight(CorrectValueView.getOldValueLabel());
		JLabel newValueLbl = ProductPhaseSwingHelper.createJLabelFixedHeight(CorrectValueView.getNewValueLabel());

		// text field for the old value
		// once new values are set this field shows the old value
		JTextField oldValueField = ProductPhaseSwingHelper.createSmallTextField(Status.COMPLETED,
				TouchFieldSwing.KeyboardType.ALPHANUMERIC);
		// Both fields are created by the same helpers, so suffixes keep their component names
		// apart.
		oldValueField.setName(oldValueField.getName().concat("Old"));
		oldValueField.setEditable(false);
		// new value in a text field
		inputField = ProductPhaseSwingHelper.createPhaseSwingAlphaNumericTouchField(Status.ACTIVE,
				getInstructionParam().getColumn2(), 2);
		inputField.setPreferredSize(new Dimension(PhaseUIConstants.EDIT_SMALL_SIZE));
		inputField.setName(inputField.getName().concat("New"));

		// set input verifier only for actions - executions just collect
		inputField.setInputVerifier(isAction ? getInputVerifier() : this.getNonValidatingInputVerifier());
		// The post-correct action validates the new value; the override exception only collects it
		// through a non-validating verifier.
		setupInputField(inputField);

		JPanel editPanel = new JPanel();

		GroupLayout layout = new GroupLayout((editPanel));
		editPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(oldValueLbl, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(newValueLbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup().addComponent(oldValueField, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(inputField,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(oldValueLbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(oldValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(newValueLbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(inputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addGap(PhaseUIConstants.EDIT_BOTTOM_GAP));

		panel.addToColumn(Column.SECOND_COLUMN, editPanel);

		// The view reads old and new values from these two fields.
		view.setOldValueField(oldValueField);
		view.setNewValueField(inputField);
	}

	/**
	 * Gets the exception definition
	 * 
	 * @param exName
	 * @return the definition of the exception
	 */
	private MESParamExceptionDef0200 getExceptionDef(String exName) {
		return getProcessParameterData(MESParamExceptionDef0200.class, exName);
	}

	/**
	 * Creates the view for exception handling
	 * 
	 * @param exceptionDef
	 *            Param for new exception
	 * @param isAction
	 *            true: post correct value action, false: override value exception
	 * @return the new exception view
	 */
	private CorrectValueView<JTextField> getActionView(final MESParamExceptionDef0200 exceptionDef,
			final boolean isAction) {
		// create and initalize view
		CorrectValueView<JTextField> view = new CorrectValueView<JTextField>();
		// The model reads and resets the executor's current value, so the view and the executor
		// share one value.
		view.setModel(new ICorrectValueModel() {

			/** number of all exceptions which are not handled in this exceptions */
			private int violationCnt;
			/** exception text for exception view */
			private String correctValInstr;

			@Override
			public void setViolationCount(int violationCount) {
				this.violationCnt = violationCount;
			}

			@Override
			public int getViolationCount() {
				return violationCnt;
			}

			@Override
			public String getNewValue() {
				return value;
			}

			@Override
			public String getNewValueStr() {
				return value;
			}

			@Override
			public void resetNewValue() {
				resetValue();
			}

			@Override
			public IMESExceptionRecord.RiskClass getRiskClassEnum() {
				// The risk assessment is mapped through the RiskClass choice list. Enum.valueOf
				// throws IllegalArgumentException if the element name matches no RiskClass
				// constant.
				return IMESExceptionRecord.RiskClass.valueOf(
						MESChoiceListHelper.getChoiceElement("RiskClass", exceptionDef.getRiskAssessment()));
			}

			@Override
			public String getOldValue() {
				// With no phase data the old value is null.
				return getRtPhaseData() == null ? null : getRtPhaseData().getValue();
			}

			@Override
			public String getOldValueStr() {
				return getRtPhaseData() == null ? null
						: getRtPhaseData().getValue();
			}

			@Override
			public String getExceptionText() {
				// The description is read once and cached in this model.
				if (correctValInstr == null) {
					correctValInstr = exceptionDef.getExceptionDescr();
				}
				return nvl(correctValInstr);
			}

			// The override exception always passes; only the post-correct action runs the
			// executor's completion check, which the controller cannot reach itself.
			@Override
			public boolean performValidation() {
				// validate the content of this phase
				// since the controller has no access to this validation
				return isAction ? RtPhaseExecutorGetTextValue0201.this.performCompletionCheck() : true;
			}
		});
		return view;
	}

	/**
	 * Initializes different aspects of the view and controller
	 */
	private void setupActionController(CorrectValueView<?> view, boolean isAction) {
		// initialize controller with model and view
		if (isAction) {
			// action controller for post correct value
			CorrectActionController newActionController = new CorrectActionController(this);
			newActionController.setModel(view.getModel());
			newActionController.setView(view);
			// Each new view replaces the stored controller, which is then registered as a
			// violation observer.
			this.actionController = newActionController;
		} else {
			// action controller for override value
			OverwriteController newActionController = new OverwriteController(this);
			newActionController.setModel(view.getModel());
			newActionController.setView(view);
			// The override controller is stored the same way, so doAfterReturnFromExceptionView
			// removes the most recent one.
			this.actionController = newActionController;
		}
		// observer for violations
		getViolationObservable().addObserver(actionController);
	}

	// ################### OVERWRITE METHODS (String, String) ##################
	/**
	 * Checks the String representation against the maximum text length
	 * 
	 * @param valueStr
	 * 
	 * @return the value, or null if it is empty or too long
	 */
	@Override
	public String parseValue(String valueStr) {
		// Null and "" both parse to null, so an empty field never counts as a value.
		if (StringUtils.isEmpty(valueStr)) {
			return null;
		}
		// Too-long input is rejected the same way as empty input. With a limit of 100, a
		// 101-character string gives null.
		if (valueStr.length() > getStringLength()) {
			return null;
		}
		return valueStr;
	}

	/**
	 * Wraps the passed object in a {@link StringWrapper} object.
	 * 
	 * @param valueObj
	 *            the parsed value object to wrap.
	 * @return the parsed value object wrapped in a {@link StringWrapper}
	 *         object.
	 */
	@Override
	public StringWrapper wrapValue(final String valueObj) {
		// An empty string is wrapped as null, matching parseValue.
		if ((valueObj == null) || valueObj.equals("")) {
			return null;
		}
		return new StringWrapper(valueObj);
	}

	/**
	 * Gets the string representing the parameter type for expected value.
	 */
	@Override
	protected String getValidationIdent() {
		return "TextValidation";
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String getNavigatorInfoColumn() {
		return getRtPhaseData().getValue();
	}

	// ################### OVERWRITE METHODS (String) ##################
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected void refreshInputFieldInExecView() {
		// Restore the stored value into the execution field and make it the active field again;
		// skipped if the field was never built or there is no data.
		if ((inputFieldInExecutionView != null) && (getRtPhaseData() != null)) {
			inputFieldInExecutionView.setText(getRtPhaseData().getValue());
			inputField = inputFieldInExecutionView;
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void doAfterReturnFromExceptionView() {
		// If either field is missing, no value is copied, but the controller is still removed from
		// the observers below.
		if ((inputField != null) && (inputFieldInExecutionView != null)) {
			// compare old and new input field - if something changed we trigger the
			// validation with the new value
			String oldStr = inputField.getText();
			String newStr = inputFieldInExecutionView.getText();

			// set the correct field
			inputField = inputFieldInExecutionView;

			// set the input value - setValue will not trigger completion
			if (getRtPhaseData() != null) {
				getRtPhaseData().setValue(inputFieldInExecutionView.getText());
			}

			// verify unless the field was empty before and now holds a value
			if (!oldStr.equals("") || newStr.equals("")) {
				inputFieldInExecutionView.getInputVerifier().verify(inputFieldInExecutionView);
			}
		}
		// cleanup - remove controller from observer impl (creates new instance
		// the next time)
		getViolationObservable().deleteObserver(actionController);
	}
}
