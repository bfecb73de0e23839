/*
 * Confirms that a sublot belongs to a given order step output. It must appear among the output's
 * produced sublots or its prepared target sublots; otherwise an error naming the sublot, the order
 * step number and the output number is recorded. The check is skipped when either the sublot or
 * the output is absent.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

import java.util.List;

public class CheckSublotIsProducedForOSO extends AbstractWeighingBaseCheck {

  public void performCheck(final IExecuteCheckParameter parameterObject) {

    ExecuteCheckParameter param = (ExecuteCheckParameter) parameterObject;
    Sublot sublot = param.getSublot();
    OrderStepOutput orderStepOutput = param.getOrderStepOutput();
    if(sublot != null && orderStepOutput != null) {
      IOrderStepOutputService orderStepOutputService = ServiceFactory
        .getService(IOrderStepOutputService.class);
      // Both lists are tested with contains, so membership relies on the Sublot objects' equals
      // method.
      List producedSublots = orderStepOutputService.getProducedSublotsRefreshed(
        orderStepOutput, true, true);
      List prepareSublots = orderStepOutputService
        .getPreparedTargetSublotsForOrderStepOutput(orderStepOutput);
      if(!producedSublots.contains(sublot) && !prepareSublots.contains(sublot)) {
        OrderStep orderStep = orderStepOutput.getOrderStep();
        // The array puts the step number at {1} and the output number at {2}; the message text
        // names them in the reverse order.
        Object[] objects = new Object[] {
            sublot.getName(), MESNamedUDAOrderStep.getNumber(orderStep),
            MESNamedUDAOrderStepOutput.getNumber(orderStepOutput) };
        getErrorList().add(
          getLocalizedMessage(this, 0,
            "Sublot {0} was not created for order step output: {2} of order step: {1}.", objects));
      }
    }

  }

}
