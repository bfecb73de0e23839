/*
 * Compares the treatment ID of the batch being identified with the treatment ID of the process
 * order that owns the current order step, unless the "Phase/TreatmentIDSupport" switch is "Off".
 * The order's ID is reached through the order step's control recipe and its process order item.
 * Each finding is added to the inherited exception list.
 */
package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

import org.apache.commons.lang3.StringUtils;

/** <p>
 * Checks if the treatment ID of the batch matches the treatment ID of the order.
 * </p>
 */
public class CheckTreatmentID extends AbstractMaterialBatchVerificationCheck {

  /**
   * Only this switch value makes "no treatment ID on either side" an exception; any other value
   * except Off lets that case pass.
   */
  private static final String TREATMENT_ID_MANDATORY = "TreatmentIDMandatory";
  private static final String TREATMENT_ID_OFF = "Off";

  /** {@inheritDoc} */
  @Override
  protected void performChildCheck( ExecuteCheckParameter parameterObject ) {

    MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
    String treatmentIDSupport =
          mesConfiguration.getString( "Phase/TreatmentIDSupport",
                                      TREATMENT_ID_OFF,
                                      "Treatment ID check works based on the configuration switch value [Off, " + TREATMENT_ID_MANDATORY + ", TreatmentIDOptional]." );
    // The comparison is exact and case-sensitive, so a value such as "off" does not disable the
    // check.
    if ( treatmentIDSupport.equals( TREATMENT_ID_OFF ) ) {
      return;
    }

    Batch thisBatch = parameterObject.getBatch();
    // Without a batch both values stay null, which StringUtils.isEmpty treats as empty, so only
    // the mandatory-mode exception can be raised.
    String batchTreatmentID = null;
    String batchName = null;
    if ( thisBatch != null ) {
      batchTreatmentID = MESNamedUDABatch.getTreatmentID( thisBatch );
      batchName = thisBatch.getName();
    }

    // get treatment ID from order
    OrderStep orderStep = parameterObject.getOrderStep();
    // Without an order step nothing is validated, even in mandatory mode.
    if ( orderStep != null ) {
      validateTreatmentID( batchName, batchTreatmentID, treatmentIDSupport, orderStep );
    }
  }


  private void validateTreatmentID( String batchName, String batchTreatmentID, String checkConfigurationValue, OrderStep orderStep ) {
    ControlRecipe cr = orderStep.getControlRecipe();
    ProcessOrderItem po = cr.getProcessOrderItem();
    final String treatmentID = MESNamedUDAProcessOrderItem.getTreatmentID( po );

    // The branch order decides the message: batch "T1" with an empty order ID gives message 0, and
    // "T1" against "T2" gives message 1. Equal IDs, or an empty batch ID with an order ID present,
    // reach the last branch but add nothing.
    if ( !StringUtils.isEmpty( batchTreatmentID ) && StringUtils.isEmpty( treatmentID ) ) {
      // The batch has a treatment ID, but the order has none.
      Object[] messageArguments = new Object[] { batchName, batchTreatmentID };
      getExceptionList().add( getLocalizedMessage( this, 0, "Cannot identify the batch {0} with the treatment ID {1}. The current order has no treatment ID.", messageArguments ) );
    }
    else if ( !StringUtils.isEmpty( batchTreatmentID )
              && !StringUtils.isEmpty( treatmentID )
              && !batchTreatmentID.equals( treatmentID ) ) {
      // Both have a treatment ID, but they do not match.
      Object[] messageArguments = new Object[] { batchName, batchTreatmentID, treatmentID };
      getExceptionList().add( getLocalizedMessage( this, 1, "Cannot identify the batch {0}. The treatment ID {1} of the batch does not match the treatment ID {2} of the order.", messageArguments ) );
    }
    else if ( checkConfigurationValue.equals( TREATMENT_ID_MANDATORY ) ) {
      // Only reached when the batch ID is empty or equal to the order ID, so this test isolates
      // the case where both are empty.
      if ( StringUtils.isEmpty( batchTreatmentID ) && StringUtils.isEmpty( treatmentID ) ) {
        // TreatmentIDMandatory: neither the batch nor the order has a treatment ID
        Object[] messageArguments = new Object[] {};
        getExceptionList().add( getLocalizedMessage( this, 2, "Cannot identify any material. The current order has no treatment ID.", messageArguments ) );
      }
    }
  }
}
