/*
 * Makes sure a container has a sublot recorded for the given order step output before work
 * continues. A container without an assigned sublot is an error at once. Otherwise a nested
 * ContainerWithSublotForOSOCheck runs on the same parameters, and its warnings and exceptions are
 * copied into this check. Any error it reports is replaced by this check's own single error
 * message. A null container or output skips the check.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;

public class CheckContainerIsRecordedForOSO extends AbstractWeighingBaseCheck
{
   private static final String MESSAGE_ID_CHECK = "CheckContainerIsRecordedForOSO";

   @Override
   public void performCheck(final IExecuteCheckParameter parameterObject)
   {
      final IMESContainerEquipment container = ((ExecuteCheckParameter) parameterObject).getContainer();
      final OrderStepOutput orderStepOutput = ((ExecuteCheckParameter) parameterObject).getOrderStepOutput();

      if (container != null && orderStepOutput != null)
      {
         if (container.getAssignedSublot() == null)
         {
            addError(container, orderStepOutput);
         }
         else
         {
            // Special check to test if the sublot is created for the order step output
            final IIdentificationCheck statusCheck = new ContainerWithSublotForOSOCheck("CheckSublotStatusRecorded");
            // The nested check receives the original parameter object, so it evaluates the same
            // container and output.
            statusCheck.executeCheck(parameterObject);
            getWarningList().addAll(statusCheck.getWarningList());
            getExceptionList().addAll(statusCheck.getExceptionList());

            // The nested errors themselves are not copied. Only the fact that at least one
            // occurred is turned into this check's message.
            if (!statusCheck.getErrorList().isEmpty())
            {
               // If the status check results in an error, treat as error on this check
               addError(container, orderStepOutput);
            }
         }

      }
   }

   /**
    * Builds the error from the container name plus the order step and output numbers, looked up
    * under this class's message ID.
    */
   private void addError(IMESContainerEquipment container, OrderStepOutput orderStepOutput)
   {
      final OrderStep orderStep = orderStepOutput.getOrderStep();
      final Object[] messageParams = { container.getName(), MESNamedUDAOrderStep.getNumber(orderStep),
         MESNamedUDAOrderStepOutput.getNumber(orderStepOutput) };

      final String msg = getLocalizedMessage(MESSAGE_ID_CHECK,
         "Cannot proceed with the {0} container, since it is not recorded for this order step output.",
         messageParams);
      getErrorList().add(msg);
   }
}
