/*
 * Rejects a container that the container equipment service does not report as prepared for the
 * given order step output, and adds one error message. The parameter object is cast to the
 * concrete ExecuteCheckParameter, so any other implementation would fail with a
 * ClassCastException. Nothing is checked when either the container or the order step output is
 * null.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

public class CheckContainerIsPreparedForOSO extends AbstractWeighingBaseCheck
{
   /**
    * Message ID under which the localized error text is looked up.
    */
   private static final String MESSAGE_ID_CHECK = "CheckContainerIsPreparedForOSO";

   @Override
   public void performCheck(final IExecuteCheckParameter parameterObject)
   {
      final IMESContainerEquipment container = ((ExecuteCheckParameter) parameterObject).getContainer();
      final OrderStepOutput orderStepOutput = ((ExecuteCheckParameter) parameterObject).getOrderStepOutput();

      if (container != null && orderStepOutput != null)
      {
         final IMESContainerEquipmentService containerService = ServiceFactory.getService(IMESContainerEquipmentService.class);
         if (!containerService.isContainerPreparedForOSO(container, orderStepOutput))
         {
            final OrderStep orderStep = orderStepOutput.getOrderStep();
            // The parameters are the container name, the order step number and the output number.
            // The default text uses only {0}, but localized texts can refer to the other two.
            final Object[] messageParams = { container.getName(), MESNamedUDAOrderStep.getNumber(orderStep),
                  MESNamedUDAOrderStepOutput.getNumber(orderStepOutput) };
            final String msg = getLocalizedMessage(MESSAGE_ID_CHECK, "Cannot proceed with the {0} container, since it is not prepared for this order step output." , messageParams);
            getErrorList().add(msg);
         }
      }
   }
}
