package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

/** <p>
 * Checks if no expiration time is defined for the batch. If so, then a warning is added.
 * OSIs with processing type 2 are not checked.
 * </p>
 */
public class CheckUndefinedBatchExpiryDate extends AbstractMaterialBatchVerificationCheck {

  /**
   * Only a warning is ever added here, never an error or exception.
   */
  @Override
  protected void performChildCheck( ExecuteCheckParameter parameterObject ) {
    Batch batch = parameterObject.getBatch();
    OrderStepInput orderStepInput = parameterObject.getOrderStepInput();

    // skip OSIs with processing type 2
    if ( orderStepInput != null && orderStepInput.getProcessingType() == 2 ) {
      return;
    }

    // check expiration time
    IBatchService batchService = ServiceFactory.getService( IBatchService.class );
    String batchName = batchService.retrieveBatchIdentifier( batch );
    Object[] messageArguments = new Object[] { batchName };

    if ( batch.getExpirationTime() == null ) {
      getWarningList().add( getLocalizedMessage( this, 0, "Batch {0} has no expiration time defined", messageArguments ) );
    }
  }
}
