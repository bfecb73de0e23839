package com.talvaria.mes.phase.getchoicevalue;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.expectedvalueconfiguration.MESParamValueConf0100;
import com.talvaria.mes.parameter.product.wdexception.MESParamWDException0100;
import com.talvaria.mes.parameter.valuedefiniton.MESParamValueDefiniton0100;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * creates the correct value exception UI
 * records the signed correct value exception
 */
class ExceptionCorrectValueUIGetChoiceValue0100 {

	/** phase executor which is using this instances */
	private RtPhaseExecutorGetChoiceValue0100 phaseExecutor;

	/**
	 * constructor
	 * 
	 * @param phaseExecutor
	 *            - phase executor which is calling this instance
	 */
	public ExceptionCorrectValueUIGetChoiceValue0100(RtPhaseExecutorGetChoiceValue0100 phaseExecutor) {
		super();
		this.phaseExecutor = phaseExecutor;
	}

	/** exception check key for the correct value exception */
	public static final String CORRECT_VALUE_EXCEPTION_CHECK_KEY = "CorrectValueExceptionCheckKey";

	/**
	 * creates the correct value exception panel
	 * 
	 * @param definition
	 *            - value definition parameter
	 * @param conf
	 *            - configuration parameter
	 * @param wdEx
	 *            - exception parameter for the correct value exception
	 * @return JComponent for the correct value exception panel
	 */
	public JComponent createExceptionCorrectValueUI(MESParamValueDefiniton0100 definition, MESParamValueConf0100 conf, MESParamWDException0100 wdEx) {
		// create base panel
		JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN);
		// add instruction part
		panel.add(
				PhaseSwingHelper.createMultiLineLabel(
						I18nMessageUtility.getLocalizedMessage("PhaseBasicGetChoiceValue0100", "ExceptionCorrectValue_Instruction", new String[] {
								this.phaseExecutor.getRtPhaseData().getOptionKey(), this.phaseExecutor.getRtPhaseData().getOptionText() }), panel, 200),
				PhaseColumnLayout.Column.FIRST_COLUMN);
		// add selection part
		Boolean enabled = conf.getEnabled();
		Boolean display = conf.getDisplay();

		// Status is forced to ACTIVE and no completion listener is passed, so picking an entry
		// here never completes the phase. The choice is only taken over when CorrectValueRecording
		// runs on confirm.
		JPanel listOfChoices = this.phaseExecutor.getPanelListOfChoices().createChoiceListPanel(definition.getDefaultValueKey().trim(), definition.getExpectedValueKey().trim(),

		enabled, display, IPhaseExecutor.Status.ACTIVE, null);

		panel.add(listOfChoices, PhaseColumnLayout.Column.SECOND_COLUMN);

		// add correct value recording as action listener
		((PhaseColumnLayout) panel.getLayout()).getConfirmButton().addActionListener(new CorrectValueRecording(wdEx));

		return panel;

	}

	/**
	 * records the correct value exception
	 */
	class CorrectValueRecording implements ActionListener {

		/** exception text */
		private final String exceptionText;
		/** assessed risk class */
		private IMESExceptionRecord.RiskClass riskClass;

		/**
		 * constructor
		 * 
		 * @param wdEx
		 *            - exception parameter for the correct value exception
		 */
		public CorrectValueRecording(MESParamWDException0100 wdEx) {
			super();
			this.exceptionText = wdEx.getExceptionText();
			// This starts as the correct-value exception's own risk class. actionPerformed may
			// replace it with a higher one, and that change stays on this listener for later
			// clicks.
			this.riskClass = wdEx.getRiskAssessmentObject();
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Option key and text come from the stored phase data, not from the current selection,
			// so the record shows both the old and the newly chosen pair.
			String optionKey = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getRtPhaseData().getOptionKey();
			String optionText = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getRtPhaseData().getOptionText();

			// set the runtime variable "selectedKeyValuePair"
			ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getPanelListOfChoices().setSelectedKeyValuePair();
			// setSelectedKeyValuePair must run first, or the selected key and value would still be
			// the ones from before this panel was used.
			String selectedKey = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getSelectedKey();
			String selectedValue = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getSelectedValue();

			// check if expected value configuration is enabled and the selected value is not equal to the expected value
			String expectedKey = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getExpectedValueDefParameter().getExpectedValueKey().trim();
			String expectedValue = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getValue(expectedKey);
			boolean isExpectedValueConfEnabled = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getExpectedValueConfParameter().getEnabled();

			StringBuilder sb = new StringBuilder();

			sb.append(I18nMessageUtility.getLocalizedMessage("PhaseBasicGetChoiceValue0100", "ExceptionCorrectValue", new String[] { this.exceptionText, optionKey,
					optionText, selectedKey, selectedValue }));

			// The expected-value text is added only when the configuration is enabled and the keys
			// differ. StringUtils.equals also treats two nulls as equal.
			if (isExpectedValueConfEnabled && !StringUtils.equals(expectedKey, selectedKey)) {
				// If the warning dialog is declined, nothing is recorded and the user stays in the
				// exception panel.
				if (abortUnexpectedValue(expectedKey, expectedValue, selectedKey, selectedValue)) {
					return;
				}
				sb.append(StringConstants.LINE_BREAK).append(StringConstants.LINE_BREAK);
				sb.append(I18nMessageUtility.getLocalizedMessage("PhaseBasicGetChoiceValue0100", "ExceptionInvalidSelectedValue", new String[] {
						ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getExpectedValueConfParameter().getExceptionText(), expectedKey, expectedValue,
						selectedKey, selectedValue }));
				// if the risk assessment of the expected value config is higher
				if (ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getExpectedValueConfParameter().getRiskAssessment()
						.compareTo(ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getCorrectValueParameter().getRiskAssessment()) > 0) {
					// Only a strictly higher assessment replaces the risk class. With equal
					// assessments the correct-value class is kept.
					this.riskClass = ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.getExpectedValueConfParameter().getRiskClass();
				}
			}

			// The combined text and the possibly raised risk class are recorded under the fixed
			// correct-value check key.
			ExceptionCorrectValueUIGetChoiceValue0100.this.phaseExecutor.displayException(CORRECT_VALUE_EXCEPTION_CHECK_KEY, this.riskClass, sb.toString());
		}
	}

	/**
	 * opens up a warning dialog if the selected value is not equal to the expected value from the phase definition
	 * 
	 * @param expectedKey
	 *            - expected key
	 * @param expectedValue
	 *            - expected value
	 * @param selectedKey
	 *            - selected key
	 * @param selectedValue
	 *            - selected value
	 * @return true if the user declined the dialog
	 */
	private boolean abortUnexpectedValue(String expectedKey, String expectedValue, String selectedKey, String selectedValue) {
		String message = I18nMessageUtility.getLocalizedMessage("PhaseBasicGetChoiceValue0100", "ExceptionInvalidSelectedValue", new String[] {
				this.phaseExecutor.getExpectedValueConfParameter().getExceptionText(), expectedKey, expectedValue, selectedKey, selectedValue });

		// Any dialog result other than 2 lets the recording continue.
		return ExceptionType.WARNING_EXCEPTION_TYPE.newPhaseDialog().showDialogWithHeaderAndMessage(this.phaseExecutor.getRtPhase(), message) == 2;
	}
}
