/*
 * Adds an error when the order step input service reports the input as dynamic as-produced and the
 * weighing is not identification-only. For example, dynamic true with identification-only false
 * yields the error, while dynamic true with identification-only true passes. Every other
 * combination passes silently.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

public class CheckContinuousIdentificationAllowed extends AbstractWeighingCheck
{
   @Override
   protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType)
   {
      final boolean isIdentyOnly = parameterObject.getIdOnly();
      final OrderStepInput orderStepInput = parameterObject.getOrderStepInput();
      final IWDOrderStepInputService wdosiService = ServiceFactory.getService(IWDOrderStepInputService.class);

      final boolean isDynamicPredecessor = wdosiService.isDynamicAsProduced(orderStepInput);
      if (isDynamicPredecessor && !isIdentyOnly)
      {
         getErrorList().add(getLocalizedMessage(this, 0,
            "For planned quantity mode As produced and if the predecessor position is still open only the weighing method Identification only is allowed", null));
      }
   }
}
