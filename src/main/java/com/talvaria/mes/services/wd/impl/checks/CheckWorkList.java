/*
 * Checks an order step input chosen for weighing in two stages, reporting at most one finding. An
 * input that is not uncompleted adds a message to the exception list. Otherwise, a message goes to
 * the error list when the input is tied to a work center other than the parameter's.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

public class CheckWorkList extends AbstractWeighingCheck {

  @Override
  protected void performChildCheck(final ExecuteCheckParameter parameterObject,
                                   final int weighingType) {

    OrderStepInput inputToWeighOn = parameterObject.getOrderStepInput();
    // Read from the input itself; when null, or when the parameter has no work center, the
    // mismatch test cannot fail.
    WorkCenter selectedWC = MESNamedUDAOrderStepInput.getWorkCenter(inputToWeighOn);

    IWDOrderStepInputService wdStepInputService = ServiceFactory
      .getService(IWDOrderStepInputService.class);
    boolean isUncompleted = wdStepInputService.isUncompleted(inputToWeighOn);

    // An input that is no longer uncompleted goes to the exception list and skips the work center
    // test.
    if(!isUncompleted) {
      Object[] args = new Object[] { MESNamedUDAOrderStepInput.getNumber(inputToWeighOn) };
      getExceptionList().add(
        getLocalizedMessage(this, 0,
          "The selected BOM item {0} must neither be completed nor canceled", args));
    } else
      if(selectedWC != null && parameterObject.getWorkCenter() != null
        && !selectedWC.equals(parameterObject.getWorkCenter())) {
        // The work center object itself fills {1}, so the message shows whatever its string form
        // gives.
        Object[] args = new Object[] { MESNamedUDAOrderStepInput.getNumber(inputToWeighOn),
            selectedWC };
        getErrorList().add(
          getLocalizedMessage(this, 1,
            "The selected BOM item {0} is already selected at another work center {1}", args));
      }
  }

}
