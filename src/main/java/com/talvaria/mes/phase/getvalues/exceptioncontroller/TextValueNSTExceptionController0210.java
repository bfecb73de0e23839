/*
 * Handles a user's override or correction of a text process value in the same way as the
 * measured-value controller, but with plain strings and the
 * "StringExceptionOverrideValue_Exception" message. The new value is written to the model first.
 * Then the label, the configured exception description and a localized old-to-new message are
 * joined into the exception text, and a risk class comes from the matching override or correction
 * definition. An override must pass checkRange before checkLimitViolation runs; a correction calls
 * checkLimitViolation at once.
 */
package com.talvaria.mes.phase.getvalues.exceptioncontroller;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.getvalues.NSTExceptionControllerType0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.checks.ExceptionCheckResult0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class TextValueNSTExceptionController0210 extends NSTExceptionControllerType0210<String>
{
  @Override
  public void processUserOverrideChange(RtPhaseExecutorGetValues0210 executor, String checkKey, String oldValue, String newValue, IS88ProcessParameterBundle parameterBundle)
  {
    RtPhaseModelGetValues0210 model = executor.getModel();
    // The model gets the new text before any check, so it stays set even if a check shows an error
    // dialog or the user cancels.
    model.setOverrideValue(parameterBundle, newValue);
    
    // Override passes both values through defaultString before formatting, unlike the correction
    // path, which passes them unchanged.
    String[] messageArgs = { StringUtilsEx.defaultString(oldValue), StringUtilsEx.defaultString(newValue) };
    String exceptionCheckDescription = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefOverride(parameterBundle).getExceptionDescr());
    String messageTemplate = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "StringExceptionOverrideValue_Exception", messageArgs);
    String exceptionText = executor.getModel().getProcessParameterBundleShortDescriptionLabel(parameterBundle) + StringConstants.LINE_BREAK + exceptionCheckDescription + StringConstants.LINE_BREAK + messageTemplate;
    // The risk assessment of the override exception definition becomes the base risk for every
    // exception raised from this call.
    IMESExceptionRecord.RiskClass executionLimitRisk = RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefOverride(parameterBundle).getRiskAssessment());
    
    ExceptionCheckResult0210 validationResult = executor.getValueChecks().checkRange(parameterBundle, newValue);
    // Only error and no-exception range results are handled; a warning or any other result ends
    // the method silently.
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
  public void processCorrectionChange(RtPhaseExecutorGetValues0210 executor, String checkKey, String oldValue, String newValue, IS88ProcessParameterBundle parameterBundle)
  {
    RtPhaseModelGetValues0210 model = executor.getModel();
    model.setCorrectValue(parameterBundle, newValue);
    
    // Old and new values go to the message as they are, without the defaultString step used for
    // overrides.
    String[] messageArgs = { oldValue, newValue };
    String exceptionCheckDescription = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefCorrect(parameterBundle).getExceptionDescr());
    String messageTemplate = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "StringExceptionOverrideValue_Exception", messageArgs);
    String exceptionText = executor.getModel().getProcessParameterBundleShortDescriptionLabel(parameterBundle) + StringConstants.LINE_BREAK + exceptionCheckDescription + StringConstants.LINE_BREAK + messageTemplate;
    IMESExceptionRecord.RiskClass executionLimitRisk = RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefCorrect(parameterBundle).getRiskAssessment());
    
    // Corrections skip checkRange entirely and go straight to the limit check.
    checkLimitViolation(executor, checkKey, newValue, parameterBundle, exceptionText, executionLimitRisk);
  }
  
  /**
   * Maps the check result to an outcome: an error dialog, the configured exception, or, after a
   * warning the user does not cancel, the combined exception.
   */
  private void checkLimitViolation(RtPhaseExecutorGetValues0210 executor, String checkKey, String newValue, IS88ProcessParameterBundle parameterBundle, String exceptionText, IMESExceptionRecord.RiskClass executionLimitRisk)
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
      // Cancelling the unexpected value returns before anything is displayed.
      if (executor.cancelUnexpectedValue(validationResult.getExceptionMessage())) {
        return;
      }
      IMESExceptionRecord.RiskClass validationRisk = validationResult.getRiskClass();
      
      String finalText = exceptionText;
      finalText = finalText + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + validationResult.getExceptionMessage();
      // The larger risk class wins, and a tie keeps executionLimitRisk; for example, if
      // validationRisk compares higher, it replaces the configured risk.
      IMESExceptionRecord.RiskClass finalRisk = executionLimitRisk.compareTo(validationRisk) >= 0 ? executionLimitRisk : validationRisk;
      
      executor.displayException(checkKey, finalRisk, finalText);
    }
  }
}
