/*
 * Validates the planned quantity of a weighing input and, where meaningful, its lower and upper
 * tolerances. The planned quantity and its mode come from the order step input service. The
 * quantity check tolerates a missing value when the mode is NONE or an as-produced quantity is not
 * yet calculated. Tolerances are checked only for inputs that have a planned quantity, and each
 * side prefers the absolute value over the relative one. An error is added if a side has neither,
 * and any failing step ends the check.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

public class CheckPlannedQuantityAndTolerances extends AbstractWeighingCheck
{
   /**
    * Overrides the pack name. The label and missing-tolerance lookups below call the parent's
    * version through super, so they do not use this value.
    */
   @Override
   protected String getMessagePackName()
   {
      return "srv_inventory.checks";
   }

   @Override
   protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType)
   {
      final IWDOrderStepInputService service = ServiceFactory.getService(IWDOrderStepInputService.class);
      final OrderStepInput orderStepInput = parameterObject.getOrderStepInput();
      final MeasuredValue plannedQty = service.getPlannedQuantityForCalculation(orderStepInput);
      final PlannedQuantityMode mode = service.getPlannedQuantityMode(orderStepInput);
      // True only in as-produced mode while the planned quantity has not yet been calculated. In
      // that state the quantity may still be missing.
      final boolean asProducedPredecessor =
         PlannedQuantityMode.AS_PRODUCED == mode && service.isPlannedQtyNotYetCalculatedForAsProduced(orderStepInput);
      // The third argument is true for mode NONE or the pending as-produced case. A false result
      // from quantityCheck stops here, before tolerances are looked at.
      if (!quantityCheck(plannedQty, true,
         PlannedQuantityMode.NONE == mode || asProducedPredecessor,
         getMessageIntern("PL_QUANTITY", "Planned quantity")))
      {
         return;
      }

      // For example, in as-produced mode with the quantity not yet calculated, a master input
      // still has its tolerances checked, while a non-master input skips them.
      if (PlannedQuantityMode.NONE == mode || (asProducedPredecessor && !service.isMasterOsi(orderStepInput)))
      {
         // If we have no planned quantity, tolerances won't make sense -> nothing to check
         return;
      }

      checkTolerances(orderStepInput);
   }

   private void checkTolerances(final OrderStepInput orderStepInput)
   {
      final MeasuredValue lowerToleranceAbsolute = MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(orderStepInput);
      final MeasuredValue upperToleranceAbsolute = MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(orderStepInput);
      final MeasuredValue lowerToleranceRelative = MESNamedUDAOrderStepInput.getLowerToleranceRelative(orderStepInput);
      final MeasuredValue upperToleranceRelative = MESNamedUDAOrderStepInput.getUpperToleranceRelative(orderStepInput);

      // The absolute value wins: when both absolute and relative lower tolerances are set, only
      // the absolute one is validated.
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
         // If both lower tolerances are null, this error is added and the method returns, so the
         // upper side is never examined.
         getErrorList().add(getLocalizedMessage(super.getMessagePackName(), "AbsAndRelLowerTolerance0", "At least the absolute or the relative lower tolerance has to be defined.", null));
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
         getErrorList().add(getLocalizedMessage(super.getMessagePackName(), "AbsAndRelUpperTolerance0", "At least the absolute or the relative upper tolerance has to be defined.", null));
         return;
      }
   }

   private String getMessageIntern(final String messageID, final String defaultMessage)
   {
      // Keys are the simple class name, an underscore and the ID, for example
      // CheckPlannedQuantityAndTolerances_PL_QUANTITY.
      final String prefix = CheckPlannedQuantityAndTolerances.class.getSimpleName() + "_";

      return getLocalizedMessage(super.getMessagePackName(), prefix + messageID,
         defaultMessage, null);
   }
}
