/*
 * Runs a recipe phase that captures one numeric process value in a configured unit of measure and
 * builds two kinds of exception panel, one to override the value and one to post-correct it.
 * Parameters come from process parameter data looked up by class and display name: the
 * instruction, the limit definition, the value configuration and the exception definitions. Text
 * typed into the shared inputField is turned into a MeasuredValue by parseValue, and wrapValue
 * wraps it for the validating base class. The exception panels take over inputField while they are
 * open. refreshInputFieldInExecView and doAfterReturnFromExceptionView hand it back to the
 * execution field, and setOutput copies the stored value and its unit into the phase output.
 */
package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.product.exceptiondef.MESParamExceptionDef0200;
import com.talvaria.mes.parameter.product.instruction.MESParamInstruction0200;
import com.talvaria.mes.parameter.product.processvaluedef.MESParamProcessValDef0201;
import com.talvaria.mes.parameter.product.rangevalidation.MESParamRangeValid0201;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The type arguments are the raw text typed by the user, the parsed MeasuredValue, and the wrapper
 * that wrapValue produces. Beyond the base class state, it caches the unit of measure and keeps
 * the controller of the most recently built exception panel.
 */
public class RtPhaseExecutorGetProcVal0201 extends
		AbstractValidatedPhaseExecutor<String, MeasuredValue, MeasuredValueWrapper> {

	private static final Log LOGGER = LogFactory
			.getLog(RtPhaseExecutorGetProcVal0201.class);
	
	/**
	 * Cached unit read lazily by getUoM. It stays null if the value configuration returns no unit,
	 * so the parameter is read again on each later call.
	 */
	private String uom;
	
	/**
	 * Set by setupActionController for each exception panel it builds, so only the last one is
	 * kept. It is removed from the violation observable when the user returns from the exception
	 * view.
	 */
	private AbstractValidationController actionController;
	
	public RtPhaseExecutorGetProcVal0201(final IPhaseCompleter phaseCompleter,
			final IMESRtPhase rtPhase) {
		super(phaseCompleter, rtPhase);
	}

	public RtPhaseExecutorGetProcVal0201(IMESPhase phase,
			ActivitySetStep activitySetStep) {
		super(phase, activitySetStep);
	}

	/**
	 * Each of these lookups fetches a parameter by class and by the exact name it has in the phase
	 * configuration.
	 */
	private MESParamInstruction0200 getInstructionParam() {
		return getProcessParameterData(
				MESParamInstruction0200.class, "Instruction");
	}

	private MESParamRangeValid0201 getRangeValidationParam() {
		return getProcessParameterData(
				MESParamRangeValid0201.class, "Limit definition");
	}
	
	private MESParamProcessValDef0201 getProcessValueConfigurationParam() {
		return getProcessParameterData(
				MESParamProcessValDef0201.class, "Value configuration");
	}

	/**
	 * Reads the unit once from the value configuration and caches it. The cached value, which may
	 * be null, goes through nvl before it is returned.
	 */
	public String getUoM() {
		if (uom == null) {
			MESParamProcessValDef0201 nf = getProcessParameterData(
					MESParamProcessValDef0201.class,
					"Value configuration");
			uom = nf.getUoM();
		}
		return nvl(uom);
	}

	/**
	 * Passes the phase unit to the limit definition as its default unit, so that limits and the
	 * default value relate to the same unit.
	 */
	public void setDefaultLimitsUoM() {
		MESParamRangeValid0201 rangeValid = getProcessParameterData(
				MESParamRangeValid0201.class, "Limit definition");
		rangeValid.initDefaultUoM(MeasuredValueUtilities.createUoM(getUoM()));
	}

	@Override
	public JComponent createPhaseComponentImpl() {

		// This must run before addInputField, which reads the default value from the limit
		// definition and converts it to this unit.
		setDefaultLimitsUoM();

		ProductPhaseColumnLayoutPanel layoutPanel = new ProductPhaseColumnLayoutPanel(
				Layout.LAYOUT_THREE_COLUMN, getStatus());

		ProductPhaseSwingHelper.createFillLabel(getInstructionParam()
				.getColumn1(), layoutPanel, Column.FIRST_COLUMN);
		ProductPhaseSwingHelper.createFillLabel(getInstructionParam()
				.getColumn2(), layoutPanel, Column.SECOND_COLUMN);

		JPanel panelWithFieldAndNfUoM = new JPanel();
		panelWithFieldAndNfUoM.setLayout(new GridBagLayout());

		// The execution field is kept in two references. Exception panels later replace inputField
		// with their own field, and inputFieldInExecutionView is used to restore it.
		inputField = addInputField(panelWithFieldAndNfUoM);
		inputFieldInExecutionView = inputField;

		// The width left for the unit label is the third column width, minus the 6-pixel inset
		// before the label, minus the field's preferred width. For example, a 200-pixel column and
		// a 120-pixel field leave 74 pixels.
		addUoMLabel(
				panelWithFieldAndNfUoM,
				Layout.LAYOUT_THREE_COLUMN
						.getColumnWidth(Column.THIRD_COLUMN)
						- 6
						- (inputField.getPreferredSize().width));

		layoutPanel.addToColumn(Column.THIRD_COLUMN, panelWithFieldAndNfUoM);

		// Only an active phase gets a working confirm button and registers it for completion. Any
		// other status shows a display-only panel.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			class ConfirmButtonListener implements ActionListener {
				@Override
				public void actionPerformed(final ActionEvent e) {
					// complete the RT phase
					getPhaseCompleter().completePhase();
				}
			}

			// Pressing confirm completes the runtime phase through the phase completer.
			layoutPanel.getConfirmButton().addActionListener(
					new ConfirmButtonListener());

			// register the confirm button for phase completion
			addComponentForCompletion(layoutPanel.getConfirmButton());
		}

		return layoutPanel;
	}
	
	/**
	 * The override exception panel is configured from the "Override value" exception definition.
	 */
	@Override
	public JComponent createPhaseExceptionComponent() {
		return createExceptionPanelCorrectValue("Override value");
	}

	/**
	 * Builds the numeric touch field and sets it up according to the phase status. It prefills the
	 * limit definition's default value converted to the phase unit, but data that is already
	 * stored takes precedence. When the phase is active, has no stored data and the conversion
	 * succeeded, it saves the default at once.
	 */
	private JTextField addInputField(JPanel panelWithFieldAndNfUoM) {
		JTextField inputField = ProductPhaseSwingHelper
				.createPhaseSwingNumericTouchField(
						getStatus(),
						getInstructionParam().getColumn2(),
						4);


		// The switch has no default case, so a status other than COMPLETED or ACTIVE gets no
		// verifier and keeps the field's initial editability.
		switch (getStatus()) {
			case COMPLETED:
				break;
			case ACTIVE: 
				inputField.setInputVerifier(getInputVerifier());
				setupInputField(inputField);
				Boolean valueEditable = getProcessValueConfigurationParam()
						.getValueEditable();
				// A missing setting counts as not editable. The field is then disabled, and its
				// content can come only from the default value or from stored data.
				valueEditable = (valueEditable == null ? false : valueEditable);
				inputField.setEditable(valueEditable);
				inputField.setEnabled(valueEditable);
				break;
		}

		MeasuredValue defaultVal = null;
		try {

			// A failure while reading or converting the default is logged and sets defaultVal back
			// to null, which stops the save below. Any text already placed in the field remains.
			defaultVal = getRangeValidationParam().getDefaultValue();
			
			if (defaultVal != null) {
				defaultVal = MeasuredValueUtilities
						.toMeasuredValue(defaultVal
								.convert(MeasuredValueUtilities
										.createUoM(getUoM())));
				
				inputField.setText(MeasuredValueUtilities.createScalar(
						defaultVal).toString());
	
				if (getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
					// Only the ACTIVE branch installs an input verifier, so calling verify in any
					// other status would reach a null verifier.
					inputField.getInputVerifier().verify(inputField);
				}
			}

		} catch (Exception e) {
			defaultVal = null;
			LOGGER.error("Failed to convert MeassuredValue to the Default-UoM", e);
		}
		
		// Stored data that is not new replaces the default text and disables the field, so a
		// recorded value is shown but cannot be edited here.
		if (getRtPhaseData() != null && !getRtPhase().getRtPhaseData().isNew()) {
			/*
			 * If we already have set data, we won't need to set them again either,
			 * so set them from the existing IMESRtPhaseData and set them read-only.
			 */
			inputField.setText(MeasuredValueUtilities
					.createScalar((IMeasuredValue) getRtPhaseData().getValue())
					.toString());
			inputField.setEnabled(false);
		} else {
			// The default is saved as phase data only if it survived the conversion and the phase
			// is active.
			if (getStatus() == IPhaseExecutor.Status.ACTIVE && defaultVal != null) {
				savePhaseData();
			}
		}
		
		// With weightx 1 the field takes all extra horizontal space, while the unit label at gridx
		// 1 has weight 0.
		GridBagConstraints nfPanelConstraint = new GridBagConstraints();
		nfPanelConstraint.fill = GridBagConstraints.HORIZONTAL;
		nfPanelConstraint.weighty = 1.0;
		nfPanelConstraint.weightx = 1.0;
		panelWithFieldAndNfUoM.add(inputField, nfPanelConstraint);
		
		return inputField;
	}

	/**
	 * Adds the unit label at gridx 1 with a width capped at availableUoMSpace, and returns the
	 * label.
	 */
	private JLabel addUoMLabel(JPanel panelWithFieldAndNfUoM, int availableUoMSpace) {
		String theUom = getUoM();
		boolean noUOMSpecified = StringUtils.isEmpty(theUom);
		// Without a unit the 6-pixel inset is dropped, so those pixels are given back. A budget of
		// 74 pixels becomes 80.
		if (noUOMSpecified) {
			availableUoMSpace = availableUoMSpace + 6; // space around the text field if no UoM is set
		}
		JLabel uomLabel = ProductPhaseSwingHelper
				.createJLabelFixedHeight(theUom);
		
		int uomWidth = uomLabel.getPreferredSize().width;
		// Uses the smaller of the budget and the label's own preferred width. With a budget of 74
		// and a preferred width of 90, the label gets 74 pixels and a long unit is cut off.
		uomLabel.setPreferredSize(new Dimension((availableUoMSpace < uomWidth) 
				? availableUoMSpace : uomWidth, UIConstants.LABEL_PREFERRED_SIZE.height));

		GridBagConstraints uomLblPanelConstraint = new GridBagConstraints();
		uomLblPanelConstraint.anchor = GridBagConstraints.FIRST_LINE_START;
		uomLblPanelConstraint.fill = GridBagConstraints.NONE;
		uomLblPanelConstraint.weighty = 1.0;
		uomLblPanelConstraint.weightx = 0;
		uomLblPanelConstraint.gridx = 1;
		
		// UoM label is weight 0, i.e. only gets space it needs, so best achieved by setting its left inset
		uomLblPanelConstraint.insets = new Insets(0, noUOMSpecified ? 0 : 6, 0,0); 
		panelWithFieldAndNfUoM.add(uomLabel, uomLblPanelConstraint);
		return uomLabel;
	}
	
	/**
	 * Action index 0 is the post-correct panel. Every other index has no action component and
	 * returns null.
	 */
	@Override
	public JComponent createPhaseActionComponentImpl(int actionCnt) {
		switch (actionCnt) {
		case 0:
			return createExceptionPanelCorrectValue("Post - Correct value");
		default:
			return null;
		}
	}

	/**
	 * @param exceptionName
	 *            The name of the exception definition ("Override value" or
	 *            "Post - Correct value").
	 * @return A ProductPhaseColumnLayoutPanel panel configured according to the
	 *         settings configured for the exceptionName.
	 */
	private JComponent createExceptionPanelCorrectValue(String exceptionName) {
		/*
		 * row panel in active mode
		 */
		ProductPhaseColumnLayoutPanel rowPanel = new ProductPhaseColumnLayoutPanel(
				Layout.LAYOUT_TWO_1ST_WIDER_COLUMN,
				IPhaseExecutor.Status.ACTIVE);


		// The mode is chosen by exact name match. Every other name, including "Override value",
		// takes the overwrite path.
		boolean postCorrect = exceptionName.equals("Post - Correct value");
		
		// The view's model reads from this executor, and its performValidation checks the value
		// only when postCorrect is true.
		final CorrectValueView<JTextField> view = getActionView(getExceptionDef(exceptionName), postCorrect);
		view.setPhasePanel(rowPanel);

		// Both columns must be filled before the controller is set up, because they hand the view
		// its label and its old and new fields.
		initFirstPanelCorrectValue(rowPanel, view, postCorrect);
		initSecondPanelCorrectValue(rowPanel, view, postCorrect);

		/*
		 * inner class to access the enclosing one
		 */
		class ConfirmListener implements ActionListener {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// The confirm button only notifies the view. What happens next is up to the
				// controller attached in setupActionController.
				view.fire(AbstractPhaseSwingView.ViewEvent.COMPLETE_BTN_PUSHED);
			}
		}

		/* notify the view if the user presses the confirm button */
		rowPanel.getConfirmButton().addActionListener(new ConfirmListener());

		setupActionController(view, postCorrect);

		// reset the new value of the model
		view.getModel().resetNewValue();
		// resetNewValue calls this executor's resetValue before the first redraw, so the view
		// starts from the reset state and not from a leftover value.
		view.redraw();
		
		// only for overwrite
		if (!postCorrect) {
			// Only the overwrite panel registers the after-return listener.
			addAfterReturnFromExceptionViewListener();
		}

		return rowPanel;

	}

	/**
	 * The first column holds the instruction text. For post-correct only, a further-exceptions
	 * label starting at "0" is shown below it. The view always receives that label, even when it
	 * is not added to the panel.
	 */
	private void initFirstPanelCorrectValue(
			ProductPhaseColumnLayoutPanel rowPanel,
			final CorrectValueView<JTextField> view, boolean postCorrect) {
		JPanel instructionLabelPanel = new JPanel();

		JLabel exceptionTextLabel = ProductPhaseSwingHelper
				.createFillLabel(
						CorrectValueView.getInstruction(),
						instructionLabelPanel,
						Layout.LAYOUT_TWO_1ST_WIDER_COLUMN
								.getColumnWidth(Column.FIRST_COLUMN));

		JLabel furtherExceptionsLabel = ProductPhaseSwingHelper
				.createJLabel(
						"0 " +  CorrectValueView.getFurtherExceptionsLabelText(),
						Layout.LAYOUT_TWO_1ST_WIDER_COLUMN
								.getColumnWidth(Column.FIRST_COLUMN));

		instructionLabelPanel.add(exceptionTextLabel, BorderLayout.CENTER);
		if (postCorrect) {
			instructionLabelPanel.add(furtherExceptionsLabel, BorderLayout.SOUTH);
		}
		
		rowPanel.addToColumn(Column.FIRST_COLUMN,
				instructionLabelPanel, GridBagConstraints.BOTH);
		
		view.setFurtherExceptionsLabel(furtherExceptionsLabel);
	}

	/**
	 * The second column shows an old row and a new row. Each row has a label, a value field and a
	 * unit label, arranged with GroupLayout.
	 */
	private void initSecondPanelCorrectValue(
			ProductPhaseColumnLayoutPanel rowPanel,
			final CorrectValueView<JTextField> view, boolean postCorrect) {

		/*
		 * second panel (the old and the new values with the labels)
		 */
		JLabel oldLabel = ProductPhaseSwingHelper
				.createJLabelFixedHeight(CorrectValueView.getOldValueLabel());
		JLabel newLabel = ProductPhaseSwingHelper
				.createJLabelFixedHeight(CorrectValueView.getNewValueLabel());

		JTextField oldTextField = createOldField();

		// This reassigns the shared inputField to the exception panel's new-value field. It keeps
		// pointing there until refreshInputFieldInExecView or doAfterReturnFromExceptionView puts
		// the execution field back.
		inputField = ProductPhaseSwingHelper
				.createPhaseSwingNumericTouchField(IPhaseExecutor.Status.ACTIVE,
						getInstructionParam().getColumn2(),
						4);
		inputField.setPreferredSize(new Dimension(PhaseUIConstants.EDIT_SMALL_SIZE));
		// The "New" suffix, together with "Old" in createOldField, gives the two fields names that
		// differ from the execution field built from the same parameter.
		inputField.setName(inputField.getName().concat("New"));
		// Post-correct uses the validating verifier. Overwrite uses the non-validating one
		// instead.
		inputField.setInputVerifier(postCorrect
				? getInputVerifier()
						: getNonValidatingInputVerifier());
		setupInputField(inputField);

		JLabel oldUomLabel = ProductPhaseSwingHelper
				.createJLabelFixedHeight(getUoM());
		JLabel newUomLabel = ProductPhaseSwingHelper
				.createJLabelFixedHeight(getUoM());

		JPanel valuesPanel = new JPanel();

		GroupLayout gl_valuesPanel = new GroupLayout(valuesPanel);

		// Horizontally there are three columns: left-aligned labels, a stretchable gap,
		// right-aligned fields, a fixed 6-pixel gap, then the unit labels.
		gl_valuesPanel.setHorizontalGroup(
				gl_valuesPanel.createSequentialGroup()
					.addGroup(
						gl_valuesPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(oldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(newLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(
							gl_valuesPanel.createParallelGroup(Alignment.TRAILING)
								.addComponent(oldTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(inputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(6)
						.addGroup(
							gl_valuesPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(oldUomLabel)
								.addComponent(newUomLabel))
		);
		
		// Vertically there are two baseline-aligned rows separated by a stretchable gap, with the
		// standard edit bottom gap below them.
		gl_valuesPanel.setVerticalGroup(
				gl_valuesPanel.createSequentialGroup()
					.addGroup(
						gl_valuesPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(oldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(oldTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(oldUomLabel))
					.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(
						gl_valuesPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(newLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(inputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(newUomLabel))
					.addGap(PhaseUIConstants.EDIT_BOTTOM_GAP)
		);
		

		valuesPanel.setLayout(gl_valuesPanel);

		rowPanel.addToColumn(Column.SECOND_COLUMN, valuesPanel);

		view.setOldValueField(oldTextField);
		view.setNewValueField(inputField);

	}

	/**
	 * The old-value field is built with COMPLETED status, is read-only and is right-aligned. It
	 * only displays the value that was stored before.
	 */
	private JTextField createOldField() {
		final JTextField oldTextField = ProductPhaseSwingHelper
				.createSmallTextField(IPhaseExecutor.Status.COMPLETED,
						TouchFieldSwing.KeyboardType.NUMERIC);
		oldTextField.setName(oldTextField.getName().concat("Old"));
		oldTextField.setEditable(false);
		oldTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		return oldTextField;
	}

	/**
	 * Post-correct gets a CorrectActionController and overwrite gets an OverwriteController. Each
	 * is given the view's model and view, then subscribed to the violation observable.
	 */
	private void setupActionController(final CorrectValueView<?> view, boolean postCorrect) {

		AbstractValidationController controller;
		if (postCorrect) {
			controller = new CorrectActionController(this);
			((CorrectActionController) controller)
				.setModel(view.getModel());
			((CorrectActionController) controller).setView(view);
		} else {
			controller = new OverwriteController(this);
			((OverwriteController) controller)
				.setModel(view.getModel());
			((OverwriteController) controller).setView(view);		 
		}
		// Any earlier controller reference is overwritten here, so only the controller of the
		// latest panel can be unsubscribed later.
		actionController = controller;		
		getViolationObservable().addObserver(controller);
	}
	
	private MESParamExceptionDef0200 getExceptionDef(String exceptionName) {
		return getProcessParameterData(
				MESParamExceptionDef0200.class, exceptionName);
	}

	/**
	 * Builds a view whose model reads from this executor. The new value comes from the inherited
	 * value field, the old value from the stored phase data, and isAction switches validation on.
	 */
	private CorrectValueView<JTextField> getActionView(final MESParamExceptionDef0200 exceptionDef,
			final boolean isAction) {
		final CorrectValueView<JTextField> view = new CorrectValueView<JTextField>();
		view.setModel(new ICorrectValueModel() {
			// These hold the violation count exactly as set through the model, with no logic of
			// their own.
			private int violationCnt;
			// initialized once on first access
			private String correctValInstr;

			@Override
			public void setViolationCount(final int cnt) {
				violationCnt = cnt;
			}

			@Override
			public int getViolationCount() {
				return violationCnt;
			}

			@Override
			public String getNewValue() {
				// getNewValue shows only the scalar part of the value, while getNewValueStr
				// returns the MeasuredValue's own toString. Both return null when no value is set.
				return value == null
						? null
						: MeasuredValueUtilities
								.createScalar((IMeasuredValue) value).toString();
			}

			@Override
			public String getNewValueStr() {
				return value == null
						? null
						: value.toString();
			}

			@Override
			public void resetNewValue() {
				RtPhaseExecutorGetProcVal0201.this.resetValue();				
			}

			@Override
			public IMESExceptionRecord.RiskClass getRiskClassEnum() {
				// Maps the exception definition's risk assessment through the "RiskClass" choice
				// list to an enum constant name. If no constant matches, valueOf throws
				// IllegalArgumentException.
				return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement(
						"RiskClass",
						exceptionDef.getRiskAssessment()));
			}

			@Override
			public String getOldValue() {
				// Returns null when there is no phase data or no stored value. Otherwise it
				// returns the scalar form of the stored value.
				return (getRtPhaseData() == null || getRtPhaseData().getValue() == null)
						? null
						: MeasuredValueUtilities
								.createScalar((IMeasuredValue) getRtPhaseData().getValue())
								.toString();
			}

			@Override
			public String getOldValueStr() {
				return (getRtPhaseData() == null || getRtPhaseData().getValue() == null)
						? null
						: getRtPhaseData().getValue().toString();
			}

			@Override
			public String getExceptionText() {
				// The description is cached on first access. A null description is read again on
				// every call.
				if (correctValInstr == null) {
					correctValInstr = exceptionDef.getExceptionDescr();
				}
				return nvl(correctValInstr);
			}

			/**
			 * Performs validation only for corrective exception, for overwrite
			 * returns ok.
			 */
			@Override
			public boolean performValidation() {
				// isAction equals postCorrect, so an overwrite always passes this check.
				if (isAction) {
					return RtPhaseExecutorGetProcVal0201.this.performCompletionCheck();
				}
				return true;
			}
		});

		return view;
	}
	
	/**
	 * @return a formatter used to parse the number
	 */
	protected DecimalFormat getDecimalFormat() {
		// The cast assumes that the locale's number instance is a DecimalFormat.
		return (DecimalFormat) NumberFormat
				.getNumberInstance(PCContext.getEnvironment().getCurrentLocale());
	}

	@Override
	public MeasuredValue parseValue(String formattedString) {

		DecimalFormat df = getDecimalFormat();
		// Parsing removes all whitespace and the locale's grouping separator, then parses the rest
		// as a BigDecimal. For example, English input "1, 234.5" becomes "1234.5", which is
		// 1234.5. A null input throws at replaceAll.
		formattedString = formattedString.replaceAll("\\s", ""); //$NON-NLS-1$ Remove whitespaces.
		//remove grouping separator for the number format to be parsed
		formattedString = formattedString.replace(
				String.valueOf(df.getDecimalFormatSymbols()
						.getGroupingSeparator()), "");
		
		// Parsing to BigDecimal avoids rounding through double before the bounds check.
		df.setParseBigDecimal(true);
		ParsePosition pos = new ParsePosition(0);
		
		BigDecimal bd = (BigDecimal) df.parse(formattedString, pos);
		// The whole string must be consumed. For "12abc" the parse stops at index 2, which is less
		// than 5, so the result is null. An empty string also gives null.
		if (bd != null && pos.getIndex() >= formattedString.length()) {
			try {
				// limit check for the range of the supported values
				if (bd.compareTo(MeasuredValueUtilities.MV_VALUE_MAX) > 0
						|| bd.compareTo(MeasuredValueUtilities.MV_VALUE_MIN) < 0) {
					return null;
				}
				
				// A NumberFormatException from createMV also ends in null, so every invalid input
				// gives null.
				return MeasuredValueUtilities.createMV(bd, getUoM());
			} catch (final NumberFormatException e) {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public MeasuredValueWrapper wrapValue(MeasuredValue value) {
		// A null value stays null, so a failed parse is never wrapped.
		if (value == null) {
			return null;
		}
		return new MeasuredValueWrapper(value);
	}

	@Override
	protected String getValidationIdent() {
		// This ident names the validation that the base class applies to this phase.
		return "RangeValidation";
	}
	
	@Override
	protected void setOutput() {
		// Expects phase data with a non-null value, because the unit is read from it. A value
		// without a unit writes a null unit to the output.
		MESRtPhaseOutputGetProcVal0201 output = getRtPhaseOutput();
		MeasuredValue mv = getRtPhaseData().getValue();
		IUnitOfMeasure uom = mv.getUnitOfMeasure();
		if (uom != null) {
			output.setUom(uom.toString());
		} else {
			output.setUom(null);
		}
		output.setMval(mv);
		
	}

	@Override
	public String getNavigatorInfoColumn() {
		// Returns an empty string when no value is stored. Otherwise it returns the value's full
		// toString.
		return (getRtPhaseData().getValue() == null)
				? ""
				: getRtPhaseData().getValue().toString();
	}

	/**
	 * Casts the generic runtime output to this phase's output type.
	 */
	protected final MESRtPhaseOutputGetProcVal0201 getRtPhaseOutput() {
		return (MESRtPhaseOutputGetProcVal0201) getRtPhase()
				.getRtPhaseOutput();
	}

	@Override
	protected void refreshInputFieldInExecView() {
		// Shows the stored value in the execution field and makes that field the shared inputField
		// again. It does nothing while either one is missing.
		if (inputFieldInExecutionView != null && getRtPhaseData() != null) {
			IMeasuredValue v = (IMeasuredValue) getRtPhaseData().getValue();
			inputFieldInExecutionView.setText(MeasuredValueUtilities.createScalar(v).toString());
			inputField = inputFieldInExecutionView;
		}
	}

	/**
	 * Override this for any specific handling.
	 * 
	 * @see com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor#doAfterReturnFromExceptionView()
	 */
	@Override
	public void doAfterReturnFromExceptionView() {
		/*
		 * values in this case in action are copies of the original value, i.e. setting
		 * value and originalValue to this 'old' value will make the value look unchanged
		 * both in the execution and the navigation view.
		 */
		if (inputField != null && inputFieldInExecutionView != null) {
			// Both texts are read before the swap, because afterwards inputField no longer refers
			// to the exception field.
			String mv = inputField.getText();
			String execMv = inputFieldInExecutionView.getText();
			inputField = inputFieldInExecutionView; // (overwrite and exec view)

			if (getRtPhaseData() != null) {
				try {
					// Stores the execution field's text again as the value, so an overwrite that
					// was left unconfirmed looks unchanged. A parse failure is logged and leaves
					// the data as it was.
					getRtPhaseData().setValue(MeasuredValueUtilities.createMV(execMv, getUoM()));
				} catch (NumberFormatException e) {
					LOGGER.error("Can't parse " + execMv, e);
				}
			}
			// Verify
			if (!mv.equals("") || execMv.equals("")) {
				// Verification runs unless the exception field was empty while the execution field
				// had text. With "" and "12.0" it is skipped. With "" and "", or "5" and "12.0",
				// it runs.
				inputFieldInExecutionView.getInputVerifier()
						.verify(inputFieldInExecutionView);
			}
		}
		// remove the action controller as observer
		getViolationObservable().deleteObserver(actionController);
	}

}
