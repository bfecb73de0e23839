/*
 * Handles an operator's override or correction of a parameter whose value is an option key. Both
 * paths store the new key in the model. They look up each key's choice text so the localized
 * message can show the old key and choice and the new key and choice. That message is joined with
 * the short label and the exception definition's description. The private check then validates the
 * new key, and either records an exception, prompts the operator on a warning, or shows an error
 * dialog.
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

@SuppressWarnings ( "nls" )
public class OptionNSTExceptionController0210 extends NSTExceptionControllerType0210<String>
{

   @Override
   public void processUserOverrideChange( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final String oldValue,
         final String newValue, final IS88ProcessParameterBundle parameterBundle )
   {
      RtPhaseModelGetValues0210 model = executor.getModel();
      // The override key is stored before validation and is not reset here if validation later
      // fails.
      model.setOverrideValue( parameterBundle, newValue );

      // getChoiceForKey maps a key to its choice text, and defaultString is applied to its result.
      // The raw keys in args are passed unwrapped, so a null key goes into the message arguments
      // as null.
      final String oldChoice = StringUtilsEx.defaultString( model.getChoiceForKey( parameterBundle, oldValue ) );
      final String newChoice = StringUtilsEx.defaultString( model.getChoiceForKey( parameterBundle, newValue ) );
      // Argument order is old key, old choice, new key, new choice. For keys "A" to "B" with
      // choices "Open" and "Closed", args are {"A","Open","B","Closed"}.
      final String[] args = new String[] { oldValue, oldChoice, newValue, newChoice };
      
      final String description = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefOverride( parameterBundle ).getExceptionDescr());
      
      checkLimitViolation( executor, checkKey, newValue, parameterBundle,executor.getModel().getProcessParameterBundleShortDescriptionLabel( parameterBundle )
            + StringConstants.LINE_BREAK + description + StringConstants.LINE_BREAK + I18nMessageUtility
                  .getLocalizedMessage( "PhaseGetValues0210", "OptionExceptionOverrideValue_Exception", args ), RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefOverride( parameterBundle ).getRiskAssessment()));
   }

   @Override
   public void processCorrectionChange( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final String oldValue,
      final String newValue, final IS88ProcessParameterBundle parameterBundle )
   {
      RtPhaseModelGetValues0210 model = executor.getModel();
      // Same flow as the override path, but the correction definition supplies the description and
      // risk class; the message key is shared.
      model.setCorrectValue( parameterBundle, newValue );

      final String oldChoice = StringUtilsEx.defaultString( model.getChoiceForKey( parameterBundle, oldValue ) );
      final String newChoice = StringUtilsEx.defaultString( model.getChoiceForKey( parameterBundle, newValue ) );
      final String[] args = new String[] { oldValue, oldChoice, newValue, newChoice };
      
      final String description = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefCorrect(parameterBundle).getExceptionDescr());
      
      checkLimitViolation( executor, checkKey, newValue, parameterBundle, executor.getModel().getProcessParameterBundleShortDescriptionLabel( parameterBundle )
            + StringConstants.LINE_BREAK + description + StringConstants.LINE_BREAK + I18nMessageUtility
                  .getLocalizedMessage( "PhaseGetValues0210", "OptionExceptionOverrideValue_Exception", args ), 
                  RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefCorrect( parameterBundle ).getRiskAssessment()));
   }

   // Validates the new key with checkValue and maps the result type to an outcome. There is no
   // separate range check for options.
   private void checkLimitViolation( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final String newValue,
         final IS88ProcessParameterBundle parameterBundle, final String exceptionText, final IMESExceptionRecord.RiskClass riskClass )
   {
      ExceptionCheckResult0210 result = executor.getValueChecks().checkValue( parameterBundle, newValue );
      switch ( result.getExceptionType() )
      {
      case WARNING_EXCEPTION_TYPE:
         // A cancelled warning returns before anything is recorded.
         if ( executor.cancelUnexpectedValue( result.getExceptionMessage() ) )
         {
            return;
         }
         final IMESExceptionRecord.RiskClass resultRiskClass = result.getRiskClass();
         String message =  exceptionText + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + result.getExceptionMessage();
         
         // The recorded risk class is the higher-ranked one by compareTo, and the definition's
         // class is kept on a tie.
         executor.displayException( checkKey, riskClass.compareTo(resultRiskClass) >= 0 ? riskClass : resultRiskClass, message);
         break;
      // Errors only show the dialog, and no exception is recorded.
      case ERROR_EXCEPTION_TYPE:
         PhaseErrorDialog dialog = new PhaseErrorDialog();
         dialog.showDialogWithHeaderAndMessages( executor.getRtPhase(), new String[] { result.getExceptionMessage() } );
         break;
      case NO_EXCEPTION:
         // Without a violation the change itself is still recorded, using the definition's risk
         // class.
         executor.displayException( checkKey, riskClass, exceptionText );
         break;
      default:
         break;
      }
   }
}
