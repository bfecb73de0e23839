/*
 * Handles a user's override or correction of a measured process value. Each path stores the new
 * value in the model. It then builds a three-line exception text from the parameter's short label,
 * the configured exception description and a localized old-to-new message, and takes a risk class
 * from the configured risk assessment. An override must first pass checkRange; a correction goes
 * straight to checkLimitViolation. That method shows an error dialog, reports the exception at the
 * configured risk, or on a warning lets the user cancel or else reports the combined text at the
 * higher of the two risk classes.
 */
package com.talvaria.mes.phase.getvalues.exceptioncontroller;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.getvalues.NSTExceptionControllerType0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.checks.ExceptionCheckResult0210;
import com.talvaria.mes.phase.getvalues.helper.ProcessValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class ProcessValueNSTExceptionController0210
  extends NSTExceptionControllerType0210<MeasuredValue>
{
  @Override
  public void processUserOverrideChange(RtPhaseExecutorGetValues0210 executor, String checkKey, MeasuredValue oldValue, MeasuredValue newValue, IS88ProcessParameterBundle parameterBundle)
  {
    RtPhaseModelGetValues0210 model = executor.getModel();
    // The value is stored before either check runs, and nothing in this method undoes it when a
    // check later reports an error or the user cancels.
    model.setOverrideValue(parameterBundle, newValue);
    
    // Both values go through the same converter with the same model, bundle and flag, so the
    // message shows old and new in the same format.
    String oldValueString = ProcessValueParameterHelper0210.convertMV2String(oldValue, model, parameterBundle, false);
    String newValueString = ProcessValueParameterHelper0210.convertMV2String(newValue, model, parameterBundle, false);
    String[] messageArgs = { oldValueString, newValueString };
    
    String exceptionCheckDescription = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefOverride(parameterBundle).getExceptionDescr());
    String messageTemplate = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "MVExceptionOverrideValue_Exception", messageArgs);
    // The text is the label, a line break, the description, a line break and the message; the
    // warning branch of checkLimitViolation appends to this text.
    String exceptionText = executor.getModel().getProcessParameterBundleShortDescriptionLabel(parameterBundle) + StringConstants.LINE_BREAK + exceptionCheckDescription + StringConstants.LINE_BREAK + messageTemplate;
    // The override exception definition's risk assessment is the baseline risk; a warning from the
    // limit check can only raise it.
    IMESExceptionRecord.RiskClass executionLimitRisk = RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefOverride(parameterBundle).getRiskAssessment());
    

    ExceptionCheckResult0210 validationResult = executor.getValueChecks().checkRange(parameterBundle, newValue);
    // Only ERROR_EXCEPTION_TYPE and NO_EXCEPTION are handled here, so any other range result, such
    // as a warning, ends the method without a dialog or limit check.
    switch (validationResult.getExceptionType())
    {
    case ERROR_EXCEPTION_TYPE: 
      PhaseErrorDialog errorDialog = new PhaseErrorDialog();
      errorDialog.showDialogWithHeaderAndMessages(executor.getRtPhase(), new String[] { validationResult.getExceptionMessage() });
      break;
    case NO_EXCEPTION: 
      checkLimitViolation(executor, checkKey, newValue, parameterBundle, exceptionText, executionLimitRisk);
    }
  }
  
  @Override
  public void processCorrectionChange(RtPhaseExecutorGetValues0210 executor, String checkKey, MeasuredValue oldValue, MeasuredValue newValue, IS88ProcessParameterBundle parameterBundle)
  {
    RtPhaseModelGetValues0210 model = executor.getModel();
    // Corrections read the "Correct" exception definition for description and risk, but they use
    // the same message key as overrides.
    model.setCorrectValue(parameterBundle, newValue);
    
    String oldValueString = ProcessValueParameterHelper0210.convertMV2String(oldValue, model, parameterBundle, false);
    String newValueString = ProcessValueParameterHelper0210.convertMV2String(newValue, model, parameterBundle, false);
    String[] messageArgs = { oldValueString, newValueString };
    
    String exceptionCheckDescription = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefCorrect(parameterBundle).getExceptionDescr());
    String messageTemplate = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "MVExceptionOverrideValue_Exception", messageArgs);
    String exceptionText = executor.getModel().getProcessParameterBundleShortDescriptionLabel(parameterBundle) + StringConstants.LINE_BREAK + exceptionCheckDescription + StringConstants.LINE_BREAK + messageTemplate;
    IMESExceptionRecord.RiskClass executionLimitRisk = RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefCorrect(parameterBundle).getRiskAssessment());
    
    // Unlike an override, a correction is never range-checked here; only the limit check runs.
    checkLimitViolation(executor, checkKey, newValue, parameterBundle, exceptionText, executionLimitRisk);
  }
  
  /**
   * Runs the value check and decides which exception, if any, reaches executor.displayException,
   * combining the caller's text and risk with the check's result.
   */
  private void checkLimitViolation(RtPhaseExecutorGetValues0210 executor, String checkKey, MeasuredValue newValue, IS88ProcessParameterBundle parameterBundle, String exceptionText, IMESExceptionRecord.RiskClass executionLimitRisk)
  {
    ExceptionCheckResult0210 validationResult = executor.getValueChecks().checkValue(parameterBundle, newValue);
    switch (validationResult.getExceptionType())
    {
    case ERROR_EXCEPTION_TYPE: 
      PhaseErrorDialog errorDialog = new PhaseErrorDialog();
      errorDialog.showDialogWithHeaderAndMessages(executor.getRtPhase(), new String[] { validationResult.getExceptionMessage() });
      break;
    case NO_EXCEPTION: 
      executor.displayException(checkKey, executionLimitRisk, exceptionText);
      break;
    case WARNING_EXCEPTION_TYPE: 
      // When the user cancels the unexpected value, nothing is displayed and the method returns.
      if (executor.cancelUnexpectedValue(validationResult.getExceptionMessage())) {
        return;
      }
      IMESExceptionRecord.RiskClass validationRisk = validationResult.getRiskClass();
      
      String finalText = exceptionText;
      // Two line breaks set the warning message apart as its own paragraph below the label,
      // description and old-to-new lines.
      finalText = finalText + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + validationResult.getExceptionMessage();
      // A tie in compareTo keeps the configured risk; when the warning's risk class compares
      // higher, that class is reported instead.
      IMESExceptionRecord.RiskClass finalRisk = executionLimitRisk.compareTo(validationRisk) >= 0 ? executionLimitRisk : validationRisk;
      
      executor.displayException(checkKey, finalRisk, finalText);
    }
  }
}
