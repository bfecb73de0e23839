package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;

/** <p>
 * Check if a sublot has already been identified for some process step.
 * </p> */
public class CheckSublotBlockedByProcessing extends AbstractMaterialBatchVerificationCheck {

  /**
   * Index 0 is used when the sublot was identified for an input of another order step, index 1
   * when the input belongs to the current order step. Both share the same default text.
   */
  private String getBlockedByProcessingMessage( int index, Object[] messageArguments ) {
    String defaultText = "Sublot {0} blocked by processing, because it has already been identified for a process step.";
    return getLocalizedMessage( this, index, defaultText, messageArguments );
  }


  @Override
  public void performChildCheck( ExecuteCheckParameter parameterObject ) {
    // Without a sublot (batch-only identification) there is nothing to check, so the check passes.
    Sublot thisSublot = parameterObject.getSublot();
    if ( thisSublot == null ) {
      return;
    }

    // If sublot is not identified for any process step then there's nothing to do.
    Long identifiedForOSI = MESNamedUDASublot.getIdentifiedForOSI( thisSublot );
    // Null and zero both mean "not identified". Only a positive order step input key blocks the
    // sublot.
    if ( identifiedForOSI != null && identifiedForOSI > 0 ) {
      // sublot is blocked by processing
      Object[] messageArguments = new Object[] { thisSublot.getName() };
      OrderStep thisOrderStep = parameterObject.getOrderStep();
      // A non-null result means the sublot was already identified for an input of this same order
      // step. That case still fails, always as an error (index 1), whatever the step type.
      if ( null == thisOrderStep.getOrderStepInput( identifiedForOSI ) ) {
        // The order step input the sublot has been identified for does not belong to the current order step.
        String errorMessage = getBlockedByProcessingMessage( 0, messageArguments );
        // Non-weighing order steps get an error, all other order steps an exception.
        Object thisRouteStepType = MESNamedUDAOrderStep.getType( thisOrderStep );
        if ( EnumRouteStepTypes.NONWEIGHING.equals( thisRouteStepType ) ) {
          getErrorList().add( errorMessage );
        }
        else {
          getExceptionList().add( errorMessage );
        }
      }
      else {
        String errorMessage = getBlockedByProcessingMessage( 1, messageArguments );
        getErrorList().add( errorMessage );
      }
    }
  }

}
