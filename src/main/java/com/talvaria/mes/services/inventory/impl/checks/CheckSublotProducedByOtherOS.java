package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

/** <p>
 * Check whether an identified transfer sublot has been produced in an order step of this order
 * or of a different order.
 * </p><p>
 * This check is only performed for OSIs with processing type 1.
 * </p> */
public class CheckSublotProducedByOtherOS extends AbstractSublotVerificationCheck {

  /**
   * This check only ever adds exceptions. A transfer sublot with a producing step number is
   * rejected whether it came from this order or another. Without that number it passes.
   */
  @Override
  public void performChildCheck( ExecuteCheckParameter parameterObject ) {
    // Only OSIs with processing type 1 are checked; for all others there is nothing to do.
    OrderStepInput thisOrderStepInput = parameterObject.getOrderStepInput();
    // A missing order step input also passes, like any processing type other than 1.
    if ( thisOrderStepInput == null
          || thisOrderStepInput.getProcessingType() != 1  ) {
      // everything is okay
      return;
    }

    Sublot thisSublot = parameterObject.getSublot();
    if ( thisSublot == null ) {
      return;
    }

    // If it's not a transfer sublot, we don't need to do our check.
    ISublotService sublotService = ServiceFactory.getService( ISublotService.class );
    if ( !sublotService.isSublotTransfer( thisSublot ) ) {
      // everything is okay
      return;
    }

    // Check the order-step number the sublot has been produced in. If it is not set then
    // there is nothing to check.
    String producingOrderStepNumber = MESNamedUDASublot.getProducedInOrderStep( thisSublot );
    if ( producingOrderStepNumber != null ) {
      // We have to look if the order of the current order step produces this material
      OrderStep thisOrderStep = parameterObject.getOrderStep();
      // Without an order step the producing order cannot be found, so the check passes.
      if ( thisOrderStep == null ) {
        return;
      }
      ProcessOrderItem thisOrder = ProcessOrderHelper.getProcessOrderItemOfOrderStep( thisOrderStep );
      // The step number is looked up only within the order of the current step. Null means no step
      // of this order has that number, so the material counts as produced for a different order.
      OrderStep producingOS = ProcessOrderHelper.getOrderStepByNumber( thisOrder, producingOrderStepNumber );
      Object[] messageArguments = new Object[] { thisSublot.getName() };
      if ( producingOS != null ) {
        // The material is produced in this order.
        getExceptionList().add( getLocalizedMessage( this, 0,
                  "Sublot {0} is an intra material of this order. No intra material expected here.", messageArguments ) );
      }
      else {
        // The material was produced in a different order.
        getExceptionList().add( getLocalizedMessage( this, 1,
                  "Sublot {0} is a material that has been produced for a different order.", messageArguments ) );
      }
    }
  }
}
