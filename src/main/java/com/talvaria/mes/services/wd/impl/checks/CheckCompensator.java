/*
 * Blocks compensator weighing while an active-substance input of the same order step is still
 * uncompleted. For a compensator input, it walks all inputs of the order step. The first active
 * input that the order step input service reports as uncompleted adds one exception message and
 * ends the check. Other weighing types pass without any message.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.Iterator;

public class CheckCompensator extends AbstractWeighingCheck
{
   @Override
   protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType)
   {
      if (weighingType == EnumWeighingTypes.COMPENSATOR.getValue().intValue())
      {
         final OrderStepInput orderStepInput = parameterObject.getOrderStepInput();
         final OrderStep orderStep = orderStepInput.getOrderStep();
         // Items come from the order step as raw objects and are cast to OrderStepInput one by
         // one. Only active-type inputs are examined further.
         for (final Iterator<?> iter = orderStep.getOrderStepInputItems().iterator(); iter.hasNext();)
         {
            final OrderStepInput osi = (OrderStepInput) iter.next();

            if (getWeighingType(osi) == EnumWeighingTypes.ACTIVE.getValue().intValue())
            {
               if (ServiceFactory.getService(IWDOrderStepInputService.class)
                  .isUncompleted(osi))
               {
                  final String message = getLocalizedMessage(this,
                     0,
                     "Order step input {0}, active substance not yet completed",
                     new Object[] { MESNamedUDAOrderStepInput.getNumber(osi) });
                  getExceptionList().add(message);
                  // Only one message is reported, even if several active inputs are still open.
                  return;
               }
            }
         }
      }
   }
}
