/*
 * Validates planned quantity and tolerances for material tracking, working on the order step input
 * from the parameter object. The planned quantity is checked first, and a failure stops the check.
 * Tolerances are checked only when the inherited areToleranceChecksPossible allows it. Unlike
 * CheckPlannedQuantityAndTolerances, a side with neither an absolute nor a relative tolerance adds
 * no error and simply ends the tolerance check.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

public class CheckPlannedQuantityAndTolerancesMatTracking extends AbstractWeighingBaseCheck
{
   @Override
   public void performCheck(final IExecuteCheckParameter argParamObject)
   {
      final OrderStepInput orderStepInput = ((ExecuteCheckParameter) argParamObject).getOrderStepInput();

      // checkPlannedQty and areToleranceChecksPossible come from the base class, so the conditions
      // they apply are decided there.
      if (!checkPlannedQty(orderStepInput, this.getMessageIntern("PL_QUANTITY", "Planned quantity")))
      {
         return;
      }

      if (areToleranceChecksPossible(orderStepInput))
      {
         checkTolerances(orderStepInput);
      }
   }

   private void checkTolerances(final OrderStepInput orderStepInput)
   {
      final MeasuredValue lowerToleranceAbsolute = MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(orderStepInput);
      final MeasuredValue upperToleranceAbsolute = MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(orderStepInput);
      final MeasuredValue lowerToleranceRelative = MESNamedUDAOrderStepInput.getLowerToleranceRelative(orderStepInput);
      final MeasuredValue upperToleranceRelative = MESNamedUDAOrderStepInput.getUpperToleranceRelative(orderStepInput);

      // The absolute tolerance takes precedence. The relative one is examined only when the
      // absolute value is null.
      if (lowerToleranceAbsolute != null)
      {
         if (!toleranceCheck(lowerToleranceAbsolute, getMessageIntern("PL_LOWER_TOL", "Planned lower tolerance")))
         {
            return;
         }
      }
      else if (lowerToleranceRelative != null)
      {
         if (!percentageCheck(lowerToleranceRelative, getMessageIntern("REL_LOWER_TOL", "Relative lower tolerance")))
         {
            return;
         }
      }
      else
      {
         // Missing lower tolerances end the check silently, so the upper tolerances are not
         // validated either.
         return;
      }

      if (upperToleranceAbsolute != null)
      {
         if (!toleranceCheck(upperToleranceAbsolute, getMessageIntern("PL_UPPER_TOL", "Planned upper tolerance")))
         {
            return;
         }
      }
      else if (upperToleranceRelative != null)
      {
         if (!percentageCheck(upperToleranceRelative, getMessageIntern("REL_UPPER_TOL", "Relative upper tolerance")))
         {
            return;
         }
      }
      else
      {
         return;
      }
   }

   private String getMessageIntern(final String messageID, final String defaultMessage)
   {
      // Uses the CheckPlannedQuantityAndTolerances prefix, so both checks share the same message
      // keys from the parent's pack, such as CheckPlannedQuantityAndTolerances_PL_QUANTITY.
      final String prefix = CheckPlannedQuantityAndTolerances.class.getSimpleName() + "_";

      return getLocalizedMessage(super.getMessagePackName(), prefix + messageID,
         defaultMessage, null);
   }
}
