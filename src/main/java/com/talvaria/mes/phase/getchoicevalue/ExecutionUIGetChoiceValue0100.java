package com.talvaria.mes.phase.getchoicevalue;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.expectedvalueconfiguration.MESParamValueConf0100;
import com.talvaria.mes.parameter.valuedefiniton.MESParamValueDefiniton0100;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * builds the phase controls UI
 */
class ExecutionUIGetChoiceValue0100 {

	/** phase executor which is using this instance */
	private RtPhaseExecutorGetChoiceValue0100 phaseExecutor;

	/** exception check key for the expected value exception */
	public static final String EXPECTED_VALUE_EXCEPTION_CHECK_KEY = "ExpectedValueExceptionCheckKey";

	/** CompleteActionListener for the complete button */
	class PhaseCompleteActionListener implements ActionListener {
		/**
		 * The selection is pushed into the runtime data before the completion check, so the check
		 * sees the current choice. The phase completes only when the check passes.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// set runtime variable "selectedKeyValuePair"
			ExecutionUIGetChoiceValue0100.this.phaseExecutor.getPanelListOfChoices().setSelectedKeyValuePair();
			// perform completion check and complete the phase
			if (ExecutionUIGetChoiceValue0100.this.phaseExecutor.performCompletionCheck()) {
				// The confirm button is re-enabled because one-click completion may have disabled
				// it in createPhaseUI.
				ExecutionUIGetChoiceValue0100.this.confirmButton.setEnabled(true);
				ExecutionUIGetChoiceValue0100.this.phaseExecutor.getPhaseCompleter().completePhase();
			}
		}
	}

	private JButton confirmButton = null;

	/** constructor
	 * 
	 * @param phaseExecutor - phase executor which is calling this instance
	 */
	protected ExecutionUIGetChoiceValue0100(RtPhaseExecutorGetChoiceValue0100 phaseExecutor) {
		super();
		this.phaseExecutor = phaseExecutor;

	}

	/**
	 * builds the phase controls UI
	 * 
	 * @param status
	 *            - phase status
	 * @return the JPanel of phase controls
	 */
	protected JPanel createPhaseUI(IPhaseExecutor.Status status) {
		// get configuration from phase executor
		String defaultKey = this.phaseExecutor.getExpectedValueDefParameter().getDefaultValueKey().trim();
		// Both keys are trimmed before validation and before they reach the choice list, so
		// surrounding spaces in the configuration do not make a key invalid.
		String expectedKey = this.phaseExecutor.getExpectedValueDefParameter().getExpectedValueKey().trim();
		boolean isExpectedValueConfEnabled = this.phaseExecutor.getExpectedValueConfParameter().getEnabled();
		boolean display = this.phaseExecutor.getExpectedValueConfParameter().getDisplay();

		// check whether configuration is valid or not and create error msg accordingly
		if (!isConfigurationValid(defaultKey, expectedKey, isExpectedValueConfEnabled)) {
			// An invalid configuration replaces the whole phase UI with one message, so no confirm
			// button or listener exists.
			return createErrorMsgPanel("PhaseBasicGetChoiceValue0100", defaultKey, expectedKey, isExpectedValueConfEnabled);
		}

		// The same listener instance serves the confirm button and, with one-click completion, the
		// choice list.
		PhaseCompleteActionListener l = new PhaseCompleteActionListener();

		JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, status);
		this.confirmButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();

		addConfirmButtonListener(status, l);
		// The listener is attached only in ACTIVE, and the button is enabled only then, so preview
		// and completed views cannot complete the phase.
		this.confirmButton.setEnabled(status == IPhaseExecutor.Status.ACTIVE);

		/*
		 * Add the instruction text to the phase
		 */
		panel.add(PhaseSwingHelper.createMultiLineLabel(this.phaseExecutor.getInstructionText(), panel,
				PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN.getColumnWidth(PhaseColumnLayout.Column.FIRST_COLUMN)),
				PhaseColumnLayout.Column.FIRST_COLUMN);

		/*
		 * Add the selection area (if phase status is preview or active) on the right side to the phase. If the phase is completed, instantiate a label containing the chosen value instead.
		 */
		JPanel selectionPanel = new JPanel();
		if (status == IPhaseExecutor.Status.PREVIEW || status == IPhaseExecutor.Status.ACTIVE) {

			boolean isCompletionCheckEnabled = this.phaseExecutor.isOneClickCompletion();

			// The signature lookup is done only for an active phase. Preview never counts as
			// signed.
			boolean isSigned = (status == IPhaseExecutor.Status.ACTIVE) && this.phaseExecutor.isExceptionSigned(EXPECTED_VALUE_EXCEPTION_CHECK_KEY);

			// load runtime variables if the exception was already signed
			if (isSigned) {
				// After a signed expected-value exception, the stored data is loaded and the
				// user's earlier key replaces the configured default, so the list shows what was
				// signed.
				this.phaseExecutor.loadPhaseData();
				// override the requested defaultKey with the active choice selected by the user
				defaultKey = this.phaseExecutor.getSelectedKey();
			}

			selectionPanel = this.phaseExecutor.getPanelListOfChoices().createChoiceListPanel(defaultKey, expectedKey, isExpectedValueConfEnabled, display, status,
					isCompletionCheckEnabled ? l : null);

			if (status == IPhaseExecutor.Status.PREVIEW) {
				selectionPanel.setEnabled(false);
			} else if (status == IPhaseExecutor.Status.ACTIVE) {
				if (isSigned) {
					/*
					 * case one: an exception was entered and signed. Disable the panels UI.
					 */
					selectionPanel.setEnabled(false);
					this.phaseExecutor.getPanelListOfChoices().setButtonsEnabled(false);
				} else {
					/*
					 * case two: no exception has been entered and one click completion is set. Disable the complete button.
					 */
					if (isCompletionCheckEnabled) {
						// With one-click completion, selecting an entry completes the phase, so
						// the confirm button stays disabled until PhaseCompleteActionListener
						// re-enables it.
						this.confirmButton.setEnabled(false);
					}
				}
			}

		} else if (status == IPhaseExecutor.Status.COMPLETED) {
			// Stored data must be loaded before the completed label is built from the selected
			// value. Statuses other than PREVIEW, ACTIVE and COMPLETED get an empty selection
			// panel.
			this.phaseExecutor.loadPhaseData();
			selectionPanel.add(createCompletedViewComponent(panel));
		}

		panel.add(selectionPanel, PhaseColumnLayout.Column.SECOND_COLUMN);

		return panel;
	}

	/** label for the completed status view */
	private JLabel labelCompletedView;

	/**
	 * Empty-border padding in pixels, in createEmptyBorder order: top 0, left 4, bottom 3, right
	 * 0.
	 */
	private static final int PADDING_TOP = 0;
	private static final int PADDING_LEFT = 4;
	private static final int PADDING_BOTTOM = 3;
	private static final int PADDING_RIGHT = 0;

	/**
	 * creates the view of the chosen value for the completed status
	 * 
	 * @param baseLayout
	 *            - the complete phase UI base
	 * @return the created view for the completed status
	 */
	private JComponent createCompletedViewComponent(JPanel baseLayout) {

		this.labelCompletedView = PhaseSwingHelper.createMultiLineLabel(this.phaseExecutor.getSelectedValue(), baseLayout,
				PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN.getColumnWidth(PhaseColumnLayout.Column.SECOND_COLUMN));

		this.labelCompletedView.setBorder(BorderFactory.createEmptyBorder(PADDING_TOP, PADDING_LEFT, PADDING_BOTTOM, PADDING_RIGHT));
		return this.labelCompletedView;
	}

	/**
	 * Retrieve the chosen value of stored phase data and update the label for the completed status view.
	 */
	public void refreshCompletedView() {
		// labelCompletedView exists only after createPhaseUI ran in COMPLETED status. The height
		// is recomputed for the current width so multi-line text is not clipped.
		this.labelCompletedView.setText(this.phaseExecutor.getSelectedValue());
		int multiLineLabelHeight = PhaseSwingHelper.calculateLabelHeight(this.labelCompletedView, this.labelCompletedView.getPreferredSize().width);
		this.labelCompletedView.setPreferredSize(new Dimension(this.labelCompletedView.getPreferredSize().width, multiLineLabelHeight));
	}

	/**
	 * creates the error message panel
	 * 
	 * @param laMSGFolder
	 *            - defines under which key the language file values are stored
	 * @param defaultKeyParam
	 *            - default key parameter
	 * @param expectedKeyParam
	 *            - expected key parameter
	 * @param isExpectedKeyConfEnabled
	 *            - expected value parameter: is enabled
	 * @return the panel showing the error message
	 */
	private JPanel createErrorMsgPanel(String laMSGFolder, String defaultKeyParam, String expectedKeyParam, boolean isExpectedKeyConfEnabled) {
		ErrorClassesPhaseGetChoiceValue0100 errorClass = this.getErrorClass(defaultKeyParam, expectedKeyParam, isExpectedKeyConfEnabled);
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setPreferredSize(UIConstants.DEFAULT_PANEL_SIZE);
		panel.setLayout(new GridLayout(1, 1));
		panel.add(PhaseSwingHelper.createJLabel(I18nMessageUtility.getLocalizedMessage(laMSGFolder, errorClass.getErrMsg())));
		return panel;
	}

	/**
	 * checks whether the configuration parameters are valid
	 * 
	 * @param defaultKeyParam
	 *            - default key parameter
	 * @param expectedKeyParam
	 *            - expected key parameter
	 * @param isExpectedKeyConfEnabled
	 *            - expected value parameter: is enabled
	 * @return true if no configuration parameter is invalid and false otherwise
	 */
	private boolean isConfigurationValid(String defaultKeyParam, String expectedKeyParam, boolean isExpectedKeyConfEnabled) {
		ErrorClassesPhaseGetChoiceValue0100 defaultKeyError = CheckParametersPhaseGetChoiceValue0100.checkDefaultKey(defaultKeyParam, this.phaseExecutor
				.getListOfChoicesMap());
		ErrorClassesPhaseGetChoiceValue0100 expectedKeyError = CheckParametersPhaseGetChoiceValue0100.checkExpectedKey(isExpectedKeyConfEnabled, expectedKeyParam,
				this.phaseExecutor.getListOfChoicesMap());

		// Both checks must return VALID; either error makes the configuration invalid.
		if (defaultKeyError == ErrorClassesPhaseGetChoiceValue0100.VALID && expectedKeyError == ErrorClassesPhaseGetChoiceValue0100.VALID) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * calculates the ErrorClassesPhaseGetChoiceValue0100
	 * 
	 * @param defaultKeyParam
	 *            - default key parameter
	 * @param expectedKeyParam
	 *            - expected key parameter
	 * @param isExpectedKeyConfEnabled
	 *            - expected value parameter: is enabled
	 * @return ErrorClassesPhaseGetChoiceValue0100
	 */
	private ErrorClassesPhaseGetChoiceValue0100 getErrorClass(String defaultKeyParam, String expectedKeyParam, boolean isExpectedKeyConfEnabled) {
		ErrorClassesPhaseGetChoiceValue0100 errorClass = ErrorClassesPhaseGetChoiceValue0100.VALID;
		ErrorClassesPhaseGetChoiceValue0100 defaultKeyError = CheckParametersPhaseGetChoiceValue0100.checkDefaultKey(defaultKeyParam, this.phaseExecutor
				.getListOfChoicesMap());
		ErrorClassesPhaseGetChoiceValue0100 expectedKeyError = CheckParametersPhaseGetChoiceValue0100.checkExpectedKey(isExpectedKeyConfEnabled, expectedKeyParam,
				this.phaseExecutor.getListOfChoicesMap());

		// An expected key error wins over a default key error, so only one message is shown. For
		// example, enabled configuration, empty expected key and unknown default key give
		// MISSING_EXPECTED_KEY.
		if (expectedKeyError != ErrorClassesPhaseGetChoiceValue0100.VALID) {
			errorClass = expectedKeyError;
		} else if (defaultKeyError != ErrorClassesPhaseGetChoiceValue0100.VALID) {
			errorClass = defaultKeyError;
		}
		return errorClass;
	}

	/**
	 * adds the PhaseCompleteActionListener to the confirm button, if the phase is active
	 * 
	 * @param phaseStatus
	 *            - phase status
	 * @param l
	 *            - phase complete action listener
	 */
	private void addConfirmButtonListener(IPhaseExecutor.Status phaseStatus, ActionListener l) {
		if (phaseStatus == IPhaseExecutor.Status.ACTIVE) {
			this.confirmButton.addActionListener(l);
		}
	}

	/**
	 * checks whether the user value that has been submitted to the phase will add an exception to the phase
	 * 
	 * @return false if the exception was triggered, true otherwise (also if the expected value configuration parameter is not enabled).
	 */
	protected boolean checkExpectedValue() {
		// when the expected value configuration parameter is not enabled, all exceptions are ignored
		if (!this.phaseExecutor.getExpectedValueConfParameter().getEnabled()) {
			return true;
		}

		// Both variables hold keys, so the selected key is compared with the configured expected
		// key, trimmed.
		String expectedValue = this.phaseExecutor.getExpectedValueDefParameter().getExpectedValueKey().trim();
		String selectedValue = this.phaseExecutor.getSelectedKey();
		/*
		 * see if the users selection introduces an exception to this phase. If it does, trigger the exception UI.
		 */
		if (CheckParametersPhaseGetChoiceValue0100.checkExpectedValue(expectedValue, selectedValue) == ExceptionType.NO_EXCEPTION) {
			return true;
		} else if (this.phaseExecutor.isExceptionSigned(EXPECTED_VALUE_EXCEPTION_CHECK_KEY)) { // the exception has already been signed
			return true;
		} else {
			// The selected key is stored as the exception key before the exception is recorded.
			this.phaseExecutor.setExceptionKey(selectedValue);
			showExceptionDialog();
			// false stops the current completion; the user completes again after signing.
			return false;
		}
	}

	/**
	 * trigger the expected value exception dialog
	 */
	private void showExceptionDialog() {
		MESParamValueDefiniton0100 valueDef = this.phaseExecutor.getExpectedValueDefParameter();
		MESParamValueConf0100 valueConf = this.phaseExecutor.getExpectedValueConfParameter();

		String expectedValueKey = valueDef.getExpectedValueKey().trim();

		String localizedMessage = I18nMessageUtility.getLocalizedMessage("PhaseBasicGetChoiceValue0100", "ExceptionInvalidSelectedValue", new String[] {
				valueConf.getExceptionText(), expectedValueKey, this.phaseExecutor.getValue(expectedValueKey), this.phaseExecutor.getSelectedKey(),
				this.phaseExecutor.getSelectedValue() });

		// The same localized text is passed for both message arguments, with the configuration's
		// risk class under the expected-value check key.
		PhaseSystemTriggeredExceptionHandler.recordException(this.phaseExecutor, localizedMessage, localizedMessage, valueConf.getRiskClass(),
				EXPECTED_VALUE_EXCEPTION_CHECK_KEY);
	}
}
