/*
 * Drives an equipment-AI phase. It runs the model's pre-check and execution, refreshes the grid,
 * and shows any errors or warnings in a dialog. It also handles two user-triggered exceptions: a
 * manual override of one tag's values, and input at equipment level. Both events arrive in
 * propertyChange under the property names built by the exception view, and override names are
 * parsed for their tag index. A validated event fills the parameterized exception; the transaction
 * callback then writes the override values or the phase data into the model. exceptionSigned then
 * starts the equipment-input handling and refreshes the grid.
 */
package com.talvaria.mes.shared.ai;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.equipmentobject.MESParamEqObject0100;
import com.talvaria.mes.parameter.product.exceptiondef.MESParamExceptionDef0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.ai.ui.InputAtEquipmentPanel0100;
import com.talvaria.mes.shared.ai.ui.OverrideValuePanel0100;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseExecutor0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractPhaseEqAIExecutor0100
		extends AbstractPhaseExecutor0100<AbstractPhaseEqAIModel0100, AbstractPhaseEqAIView0100<AbstractPhaseEqAIModel0100>, AbstractPhaseEqAIExceptionView0100<AbstractPhaseEqAIModel0100>, AbstractPhaseEqAIActionView0100<AbstractPhaseEqAIModel0100>>
		implements ActionListener {

	public static final String MSGPACK = "PhaseEqmAI0100";

	public static final String OVERRIDE_VALUES_EVENT = "overrideValuesEvent";
	public static final String INPUT_AT_EQUIPMENT_EVENT = "inputAtEquipmentEvent";
	
	/**
	 * Process-parameter names used to look up the exception definitions with
	 * getProcessParameterData.
	 */
	public static final String PARAMETER_OVERRIDE_RECORDED_VALUE = "Override recorded value";
	public static final String PARAMETER_OVERRIDE_VALUE_DEFINITION = "Override value definition";
	public static final String PARAMETER_INPUT_AT_EQUIPMENT_LEVEL = "Input at equipment";

	public AbstractPhaseEqAIExecutor0100(IMESPhase mesPhase, ActivitySetStep activitySetStep) {
		super(mesPhase, activitySetStep);
	}
	
	public AbstractPhaseEqAIExecutor0100(IPhaseCompleter phaseCompleter, IMESRtPhase currentRtPhase) {
		super(phaseCompleter, currentRtPhase);
	}

	/**
	 * Runs execute when a button is pressed; the result is ignored because execute already shows
	 * its own dialogs.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		execute();
	}

	@Override
	protected void autoCompletePhase() {
		// Auto-completion goes ahead only when execute returns true, which means there were no
		// errors and no warnings.
		if (execute()) {
			super.autoCompletePhase();
		}
	}

	@Override
	public JComponent createPhaseComponent() {
		return super.createPhaseComponent();
	}

	/**
	 * If the pre-check fails, the model's execute is skipped. Warnings are collected either way,
	 * and the grid is refreshed before any dialog opens. A warning alone also makes the result
	 * false: for example, if execution succeeds but the model reports a warning, a warning dialog
	 * is shown and execute returns false.
	 */
	protected boolean execute() {
		boolean executionResult = true;

		// Init
		String errors = "";
		String warnings = "";

		// Run execute
		if (!getModel().checkBeforeExecute()) {
			executionResult = false;
			errors = getLocalizedErrorsMessage("CheckBeforeExecuteError_HeaderMsg",
					getModel().getCheckErrors());
		}
		else if (!getModel().execute()) {
			executionResult = false;
			errors = getLocalizedErrorsMessage("ExecutionError_HeaderMsg",
					getModel().getExecuteErrors());
		}
		if (StringUtils.isNotEmpty(getModel().getLocalizedWarningMessage())) {
			warnings = getLocalizedWarningMessage("ExecutionWarning_HeaderMsg");
		}

		// The refresh is skipped when no view has been created.
		if (getView() != null) {
			((AbstractPhaseEqAIView0100) getView()).refreshActiveGrid();
		}

		// Show errors and warnings
		if (!errors.isEmpty()) {
			// When there are both errors and warnings, a single error dialog shows the warnings
			// under the errors.
			PhaseViewHelper0100.showErrorDialog(getRtPhase(), errors + StringConstants.LINE_BREAK + warnings);
			executionResult = false;
		}
		else if (!warnings.isEmpty()) {
			PhaseViewHelper0100.showWarningDialog(getRtPhase(), warnings);
			executionResult = false;
		}

		return executionResult;
	}

	protected void performPhaseCompletion() {
		getModel().setPhaseOutput(false);
	}

	protected boolean performPhaseCompletionCheck() {
		// A failed completion check shows the model's check errors and returns false, which blocks
		// completion.
		if (!getModel().checkBeforeComplete()) {
			PhaseViewHelper0100.showErrorDialog(getRtPhase(),
					getLocalizedErrorsMessage("CompletionError_HeaderMsg",
							getModel().getCheckErrors()));
			return false;
		}
		return true;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();

		// The override values are checked against the tag at the parsed index. On failure the
		// method returns early, so super.propertyChange never sees the event and no exception is
		// recorded. This branch reports the model's execute errors.
		if (propertyName.startsWith(OVERRIDE_VALUES_EVENT)) {
			int indexExceptionPanel = AbstractPhaseEqAIExceptionView0100.getIndexExceptionPanel(propertyName);
			
			OverrideValuePanel0100 overrideValuePanel = getOverrideValuePanel(propertyName);
			// Do not record the manual override if the entered values fail the check
			if (!getModel().checkOverrideManually(indexExceptionPanel, overrideValuePanel.getOverrideValues())) {
				String errors = getLocalizedErrorsMessage("OverrideExceptionConfirmationError_HeaderMsg",
						getModel().getExecuteErrors());
				PhaseViewHelper0100.showErrorDialog(getRtPhase(), errors);
				return;
			}

			fillOverrideValuesException(propertyName);
		}
		else if(propertyName.equals(INPUT_AT_EQUIPMENT_EVENT)){
			// This branch reports the model's check errors, not its execute errors.
			if(!getModel().checkBeforeInputAtEquipment()) {
				String errors = getLocalizedErrorsMessage("InputAtEquipmentExceptionConfirmationError_HeaderMsg",
						getModel().getCheckErrors());
				PhaseViewHelper0100.showErrorDialog(getRtPhase(), errors);
				return;
			}
			fillInputAtEquipmentLevelException(propertyName);
		}

		// Reached after a successful fill, and for every other property name without any handling
		// here.
		super.propertyChange(propertyChangeEvent);
	}

	protected void fillOverrideValuesException(String propertyName) {
		// The text from the override panel becomes the additional info of the exception record.
		String additionalInfoForException = getOverrideValuePanel(propertyName).getOverrideValuesInfoForException();

		AbstractPhaseEqAIExceptionView0100.fillParameterizedException(
				getParameterNameOverrideValue(),
				propertyName,
				this, additionalInfoForException);
	}
	
	protected void fillInputAtEquipmentLevelException(String propertyName){
		String additionalInfoForException = getInputAtEquipmentPanel().getAdditionalInfoForException();
		AbstractPhaseEqAIExceptionView0100.fillParameterizedException(
				PARAMETER_INPUT_AT_EQUIPMENT_LEVEL,
				propertyName,
				this,
				additionalInfoForException);
	}
	
	protected abstract String getParameterNameOverrideValue();
	
	/**
	 * Returns null when the subclass gives a null or empty name; createUI in the exception view
	 * then builds no override panels.
	 */
	public MESParamExceptionDef0200 getParameterOverrideValue(){
		String parameterNameOverrideValue = getParameterNameOverrideValue();
		if(StringUtils.isEmpty(parameterNameOverrideValue)){
			return null;
		}

		return getProcessParameterData(MESParamExceptionDef0200.class, parameterNameOverrideValue);
	}
	
	public MESParamExceptionDef0200 getParameterInputAtEquipmentLevel(){
		return getProcessParameterData(MESParamExceptionDef0200.class, PARAMETER_INPUT_AT_EQUIPMENT_LEVEL);
	}
	
	public MESParamEqObject0100 getParamIdentifiedEquipment() {
		return getProcessParameterData(MESParamEqObject0100.class, "Identified equipment entity");
	}

	protected OverrideValuePanel0100 getOverrideValuePanel(String propertyName) {
		// The user-triggered exception view must be an AbstractPhaseEqAIExceptionView0100, or this
		// cast throws.
		return ((AbstractPhaseEqAIExceptionView0100) getUserTriggeredExceptionView()).getExceptionOverrideValuePanel(propertyName);
	}
	
	protected InputAtEquipmentPanel0100 getInputAtEquipmentPanel() {
		return ((AbstractPhaseEqAIExceptionView0100) getUserTriggeredExceptionView()).getInputAtEquipmentPanel();
	}

	/**
	 * Runs inside the exception transaction. An override writes the panel's values into its tag
	 * data in the model; an input-at-equipment event sets the phase data on the model.
	 */
	protected void exceptionTransactionCallback(String propertyName, IMESExceptionRecord exception, IESignatureExecutor eSigExecutor) {
		if (propertyName.startsWith(OVERRIDE_VALUES_EVENT)) {
			OverrideValuePanel0100 overrideValuePanel = getOverrideValuePanel(propertyName);
			getModel().setTagDataFromOverrideManually(overrideValuePanel.getTagData(), overrideValuePanel.getOverrideValues());
		}else if(propertyName.equals(INPUT_AT_EQUIPMENT_EVENT)){
			getModel().setPhaseData(true);
		}
	}

	/**
	 * Only the input-at-equipment event starts the model's equipment-input handling; every signed
	 * exception refreshes the grid.
	 */
	public void exceptionSigned(String propertyName) {
		if(propertyName.equals(INPUT_AT_EQUIPMENT_EVENT)){
			getModel().handleInputAtEquipment();
		}
		if (getView() != null) {
			((AbstractPhaseEqAIView0100) getView()).refreshActiveGrid();
		}
	}

	/**
	 * Returns true at the first signed override name. With an empty tag list it returns false.
	 */
	public boolean isAnOverrideExceptionSigned() {
		for (String overridePropertyName : getPropertyNamesForAllOverrideExceptions()) {
			if (super.isExceptionSigned(overridePropertyName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds one name per tag index from 0 to size - 1, in the same format the exception view
	 * gives the override confirm buttons.
	 */
	protected List<String> getPropertyNamesForAllOverrideExceptions() {
		List<String> overridePropertyNames = new ArrayList<String>();
		List<AITagData0100> tagDataList = getModel().getTagDataList();
		for (int i = 0 ; i < tagDataList.size() ; i++) {
			overridePropertyNames.add(AbstractPhaseEqAIExceptionView0100.getPropertyNameForOverrideValues(i));
		}
		return overridePropertyNames;
	}
	
	protected boolean isOverrideExceptionSigned(AITagData0100 tagData) {
		return super.isExceptionSigned(getPropertyNameOverrideException(tagData));
	}

	/**
	 * Uses List.indexOf, which matches by equals. A tag that is not in the list gets the name
	 * "overrideValuesEvent@-1".
	 */
	protected String getPropertyNameOverrideException(AITagData0100 tagData) {
		return AbstractPhaseEqAIExceptionView0100.getPropertyNameForOverrideValues(getModel().getTagDataList().indexOf(tagData));
	}
	
	/**
	 * The model joins the errors into one localized text, which becomes the only argument of the
	 * header message in the model's message pack.
	 */
	public String getLocalizedErrorsMessage(String messageForException, List<MESException> errors) {
		return I18nMessageUtility.getLocalizedMessage(getModel().getMsgpack(), messageForException, new String[] {
				getModel().getLocalizedErrorsMessage(errors) });
	}

	public String getLocalizedWarningMessage(String messageForException) {
		return I18nMessageUtility.getLocalizedMessage(getModel().getMsgpack(), messageForException, new String[] {
				getModel().getLocalizedWarningMessage() });
	}

}
