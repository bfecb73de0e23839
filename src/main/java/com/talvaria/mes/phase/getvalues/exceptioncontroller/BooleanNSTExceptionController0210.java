/*
 * Handles an operator's override or correction of a yes/no process parameter. Each public method
 * first writes the new value into the model. It then builds an exception text from three parts:
 * the parameter's short label, the matching exception definition's description, and a localized
 * message that shows the old and new value as their configured display strings. The private check
 * then validates the new value. Depending on the result, it records an exception through the
 * executor, asks the operator whether to cancel, or shows an error dialog.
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
import com.talvaria.mes.phase.getvalues.helper.BooleanValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

@SuppressWarnings ( "nls" )
public class BooleanNSTExceptionController0210 extends NSTExceptionControllerType0210<Boolean>
{

   // The override value is written to the model before any check runs, and nothing in this method
   // resets it afterwards. It stays set even when the check later ends in an error dialog or a
   // cancel.
   @Override
   public void processUserOverrideChange( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final Boolean oldValue,
      final Boolean newValue, final IS88ProcessParameterBundle parameterBundle )
   {
      RtPhaseModelGetValues0210 model = executor.getModel();
      model.setOverrideValue( parameterBundle, newValue );

      // Null values match neither branch, so their display string stays empty. For example,
      // oldValue null and newValue true give args {"", trueDisplay}, and the message shows a blank
      // where the old value would be.
      String oldDisplay = "";
      String newDisplay = "";

      if ( oldValue != null && oldValue )
      {
         oldDisplay = BooleanValueParameterHelper0210.getDisplayStringTrue( executor.getModel(), parameterBundle );
      }
      else if ( oldValue != null && !oldValue )
      {
         oldDisplay = BooleanValueParameterHelper0210.getDisplayStringFalse( executor.getModel(), parameterBundle );
      }

      if ( newValue != null && newValue )
      {
         newDisplay = BooleanValueParameterHelper0210.getDisplayStringTrue( executor.getModel(), parameterBundle );
      }
      else if ( newValue != null && !newValue )
      {
         newDisplay = BooleanValueParameterHelper0210.getDisplayStringFalse( executor.getModel(), parameterBundle );
      }

      String[] args = new String[] { oldDisplay, newDisplay };

      // A null or blank description becomes the empty string, so the text below still has its two
      // line breaks, which leaves an empty middle line.
      final String exceptionDescr = executor.getModel().getProcessParameterBundleExceptionDefOverride( parameterBundle ).getExceptionDescr();
      final String description = StringUtilsEx.isNotBlank( exceptionDescr ) ? exceptionDescr : "";
      
      // The text is laid out as label, line break, description, line break, localized message. The
      // risk class comes from the same override exception definition as the description.
      checkLimitViolation( executor, checkKey, newValue, parameterBundle,executor.getModel().getProcessParameterBundleShortDescriptionLabel( parameterBundle )
            + StringConstants.LINE_BREAK + description + StringConstants.LINE_BREAK + I18nMessageUtility.getLocalizedMessage( "PhaseGetValues0210",
               "BooleanExceptionOverrideValue_Exception", args ), 
               RiskClassHelper0210.createRiskClass(executor.getModel().getProcessParameterBundleExceptionDefOverride( parameterBundle ).getRiskAssessment()));
   }

   // Mirrors the override path, but it stores a corrected value and reads the description and risk
   // class from the correction exception definition. It still uses the override message key.
   @Override
   public void processCorrectionChange( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final Boolean oldValue,
      final Boolean newValue, final IS88ProcessParameterBundle parameterBundle )
   {
      RtPhaseModelGetValues0210 model = executor.getModel();
      model.setCorrectValue( parameterBundle, newValue );

      String oldDisplay = "";
      String newDisplay = "";

      if ( oldValue != null && oldValue )
      {
         oldDisplay = BooleanValueParameterHelper0210.getDisplayStringTrue( executor.getModel(), parameterBundle );
      }
      else if ( oldValue != null && !oldValue )
      {
         oldDisplay = BooleanValueParameterHelper0210.getDisplayStringFalse( executor.getModel(), parameterBundle );
      }

      if ( newValue != null && newValue )
      {
         newDisplay = BooleanValueParameterHelper0210.getDisplayStringTrue( executor.getModel(), parameterBundle );
      }
      else if ( newValue != null && !newValue )
      {
         newDisplay = BooleanValueParameterHelper0210.getDisplayStringFalse( executor.getModel(), parameterBundle );
      }

      String[] args = new String[] { oldDisplay, newDisplay };

      // Blank or null descriptions are normalised to "" exactly as in the override path.
      final String exceptionDescr = executor.getModel().getProcessParameterBundleExceptionDefCorrect( parameterBundle ).getExceptionDescr();
      final String description = StringUtilsEx.isNotBlank( exceptionDescr ) ? exceptionDescr : "";
      
      checkLimitViolation( executor, checkKey, newValue, parameterBundle,executor.getModel().getProcessParameterBundleShortDescriptionLabel( parameterBundle )
            + StringConstants.LINE_BREAK + description + StringConstants.LINE_BREAK + I18nMessageUtility.getLocalizedMessage( "PhaseGetValues0210",
               "BooleanExceptionOverrideValue_Exception", args ), 
               RiskClassHelper0210.createRiskClass(executor.getModel().getProcessParameterBundleExceptionDefCorrect( parameterBundle ).getRiskAssessment()));
   }

   // Runs the value check on the new value and turns the result into one of three outcomes: a
   // recorded exception, an operator prompt, or an error dialog. The caller's exceptionText and
   // riskClass come from the exception definition of the path that called it.
   private void checkLimitViolation( final RtPhaseExecutorGetValues0210 executor, final String checkKey, final Boolean newValue,
         final IS88ProcessParameterBundle parameterBundle, final String exceptionText, final IMESExceptionRecord.RiskClass riskClass )
   {
      ExceptionCheckResult0210 result = executor.getValueChecks().checkValue( parameterBundle, newValue );
      switch ( result.getExceptionType() )
      {
      // With no limit violation the change is still recorded as an exception, using the
      // definition's risk class and text unchanged.
      case NO_EXCEPTION:
         executor.displayException( checkKey, riskClass, exceptionText );
         break;
      case WARNING_EXCEPTION_TYPE:
         // The operator is asked about the warning first; if they cancel, nothing is recorded.
         if ( executor.cancelUnexpectedValue( result.getExceptionMessage() ) )
         {
            return;
         }
         final IMESExceptionRecord.RiskClass resultRiskClass = result.getRiskClass();
         // The warning text is appended after an empty line, giving label / description / change
         // message / blank line / warning.
         String message =  exceptionText + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + result.getExceptionMessage();
         
         // Keeps whichever risk class compareTo ranks higher. On a tie, the definition's class is
         // used.
         executor.displayException( checkKey, riskClass.compareTo(resultRiskClass) >= 0 ? riskClass : resultRiskClass, message);
         break;
      case ERROR_EXCEPTION_TYPE:
         // An error shows only the dialog with the check's message; no exception is recorded here.
         PhaseErrorDialog dialog = new PhaseErrorDialog();
         dialog.showDialogWithHeaderAndMessages( executor.getRtPhase(), new String[] { result.getExceptionMessage() } );
         break;
      default:
         break;
      }
   }
}
