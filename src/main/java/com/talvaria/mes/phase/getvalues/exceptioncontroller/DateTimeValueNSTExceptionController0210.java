/*
 * Handles an operator's override or correction of a date/time process parameter. Both paths store
 * the new value in the model first, then format the old and new values with the parameter's date
 * format for the localized change message. They combine that message with the short label and the
 * exception definition's description. Only the override path runs a range check before the limit
 * check. The correction path goes straight to the limit check. The shared private check then
 * records an exception, prompts the operator on a warning, or shows an error dialog.
 */
package com.talvaria.mes.phase.getvalues.exceptioncontroller;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.getvalues.NSTExceptionControllerType0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.checks.ExceptionCheckResult0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

@SuppressWarnings ( "nls" )
public class DateTimeValueNSTExceptionController0210 extends NSTExceptionControllerType0210<Time>
{

   @Override
   public void processUserOverrideChange( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final Time oldValue,
      final Time newValue, final IS88ProcessParameterBundle parameterBundle )
   {
      RtPhaseModelGetValues0210 model = executor.getModel();
      // The override is stored before the range check, so it remains in the model even if the
      // range check fails.
      model.setOverrideValue( parameterBundle, newValue );
      
      // The date format is looked up from the model for each value, so both strings use the same
      // parameter-specific format.
      final String oldDisplay = DateTimeValueParameterHelper0210.getLocalizedDateTime(oldValue, DateTimeValueParameterHelper0210.getDateFormat(model, parameterBundle));
      final String newDisplay = DateTimeValueParameterHelper0210.getLocalizedDateTime(newValue, DateTimeValueParameterHelper0210.getDateFormat(model, parameterBundle));
      
      final String[] args = new String[] { oldDisplay, newDisplay };
      
      // defaultString is used here where the Boolean controller used an isNotBlank test on the
      // description.
      final String description = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefOverride(parameterBundle).getExceptionDescr());            
      
      final String localizedMessage = I18nMessageUtility.getLocalizedMessage( "PhaseGetValues0210","TSExceptionOverrideValue_Exception", args);
      
      final String exceptionText = executor.getModel().getProcessParameterBundleShortDescriptionLabel( parameterBundle )
              + StringConstants.LINE_BREAK + description + StringConstants.LINE_BREAK + localizedMessage;
      
      // The risk class is taken from the override exception definition and later compared against
      // any warning's risk class.
      IMESExceptionRecord.RiskClass riskClass = RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefOverride( parameterBundle ).getRiskAssessment());

      // Only NO_EXCEPTION continues to the limit check. A range warning falls into default, so it
      // records nothing and shows no prompt.
      ExceptionCheckResult0210 result = executor.getValueChecks().checkRange( parameterBundle, newValue );
      switch ( result.getExceptionType() )
      {
      case NO_EXCEPTION:
         checkLimitViolation( executor, checkKey, newValue, parameterBundle, exceptionText, riskClass );
         break;
      case ERROR_EXCEPTION_TYPE:
         PhaseErrorDialog dialog = new PhaseErrorDialog();
         dialog.showDialogWithHeaderAndMessages( executor.getRtPhase(), new String[] { result.getExceptionMessage() } );
         break;
      default:
         break;
      }
   }

   // Corrections skip checkRange and go directly to the limit check with the correction
   // definition's description and risk class.
   @Override
   public void processCorrectionChange( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final Time oldValue,
         final Time newValue, final IS88ProcessParameterBundle parameterBundle )
   {
      RtPhaseModelGetValues0210 model = executor.getModel();
      model.setCorrectValue( parameterBundle, newValue );

      final String oldDisplay = DateTimeValueParameterHelper0210.getLocalizedDateTime(oldValue, DateTimeValueParameterHelper0210.getDateFormat(model, parameterBundle));
      final String newDisplay = DateTimeValueParameterHelper0210.getLocalizedDateTime(newValue, DateTimeValueParameterHelper0210.getDateFormat(model, parameterBundle));
      
      final String[] args = new String[] { oldDisplay, newDisplay };
      
      final String description = StringUtilsEx.defaultString(model.getProcessParameterBundleExceptionDefCorrect(parameterBundle).getExceptionDescr());
      
      // Uses the same message key as the override path, so both show the same old/new wording.
      final String localizedMessage = I18nMessageUtility
            .getLocalizedMessage( "PhaseGetValues0210", "TSExceptionOverrideValue_Exception", args );
      
      checkLimitViolation( executor, checkKey, newValue, parameterBundle, executor.getModel().getProcessParameterBundleShortDescriptionLabel( parameterBundle )
            + StringConstants.LINE_BREAK + description + StringConstants.LINE_BREAK + localizedMessage, 
            RiskClassHelper0210.createRiskClass(model.getProcessParameterBundleExceptionDefCorrect( parameterBundle ).getRiskAssessment()));
   }

   // The case order differs from the other controllers, but no case falls through, so each result
   // type is handled the same way as in them.
   private void checkLimitViolation( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final Time newValue,
         final IS88ProcessParameterBundle parameterBundle, final String exceptionText, final IMESExceptionRecord.RiskClass riskClass )
   {
      ExceptionCheckResult0210 result = executor.getValueChecks().checkValue( parameterBundle, newValue );
      switch ( result.getExceptionType() )
      {
      case ERROR_EXCEPTION_TYPE:
         PhaseErrorDialog dialog = new PhaseErrorDialog();
         dialog.showDialogWithHeaderAndMessages( executor.getRtPhase(), new String[] { result.getExceptionMessage() } );
         break;
      case NO_EXCEPTION:
         executor.displayException( checkKey, riskClass, exceptionText );
         break;
      case WARNING_EXCEPTION_TYPE:
         // Returning on cancel means no exception is recorded for this change.
         if ( executor.cancelUnexpectedValue( result.getExceptionMessage() ) )
         {
            return;
         }
         final IMESExceptionRecord.RiskClass resultRiskClass = result.getRiskClass();
         String message =  exceptionText + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + result.getExceptionMessage();
         
         // Picks the higher-ranked of the two risk classes by compareTo; on equal rank the
         // definition's class wins.
         executor.displayException( checkKey, riskClass.compareTo(resultRiskClass) >= 0 ? riskClass : resultRiskClass, message);
         break;
      default:
         break;
      }
   }
}
