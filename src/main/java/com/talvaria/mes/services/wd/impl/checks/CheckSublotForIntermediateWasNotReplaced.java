/*
 * For an order step input of processing type 2, flags a sublot whose wasReplaced named UDA equals
 * 1, adding to the exception list rather than the error list. Inputs of other types, a missing
 * input and a missing sublot produce no message.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

public class CheckSublotForIntermediateWasNotReplaced extends AbstractWeighingBaseCheck {
  
  public void performCheck(final IExecuteCheckParameter parameterObject) {

    OrderStepInput inputToWeighOn = ((ExecuteCheckParameter) parameterObject).getOrderStepInput();
    // processing type 2 marks an intermediate
    if(inputToWeighOn != null && inputToWeighOn.getProcessingType() == 2) {
      Sublot sublotToBeWeighed = ((ExecuteCheckParameter) parameterObject).getSublot();
      if(sublotToBeWeighed == null) {
        return;
      }
      if(wasReplaced(sublotToBeWeighed)) {
        Object[] args = new Object[] { sublotToBeWeighed.getName() };
        getExceptionList().add(
          getLocalizedMessage(this, 0,
            "Sublot {0} that has been produced for this process step was replaced.", args));
      }
    }

  }

  /**
   * A null UDA counts as not replaced, and only the exact value 1 counts as replaced, so 0 or 2
   * both yield false.
   */
  private boolean wasReplaced(final Sublot sublotToBeWeighed) {
    final Long wasReplaced = MESNamedUDASublot.getWasReplaced(sublotToBeWeighed);
    return wasReplaced == null ? false : wasReplaced.longValue() == 1L;
  }

}
