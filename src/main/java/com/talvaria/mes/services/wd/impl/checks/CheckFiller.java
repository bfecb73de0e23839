/*
 * Lets a filler weighing proceed only when every earlier non-filler BOM item of the same order
 * step is completed, where "earlier" means before it in weighing sequence. The inputs are sorted
 * by weighing sequence, with ties broken by weighing type and then key. They are walked until the
 * first item that is not before the current one. Each uncompleted earlier item adds an exception
 * naming its position and split number. Inputs of other weighing types return at once.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorFactory;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Filler weighing supported only if predecessor substances all completed
 *
 */
public class CheckFiller extends AbstractWeighingCheck
{
   @Override
   protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType)
   {
      if (weighingType != EnumWeighingTypes.FILLER.getValue().intValue())
      {
         return;
      }

      final IWDOrderStepInputService service = ServiceFactory.getService(IWDOrderStepInputService.class);
      final OrderStepInput oSI = parameterObject.getOrderStepInput();
      final List<?> bomItems = oSI.getOrderStep().getOrderStepInputItems();
      // A null item list leaves nothing to compare against, so the check passes.
      if (bomItems == null)
      {
         return;
      }
      // The base comparator is built from the same item list and is reused below to decide where
      // the current input lies in the sequence.
      final Comparator<OrderStepInput> baseComparator =
         OrderStepInputComparatorFactory.WEIGHING_SEQUENCE.create((List<OrderStepInput>) bomItems);
      @SuppressWarnings("unchecked")
      final List<OrderStepInput> bomList = (List<OrderStepInput>) bomItems;
      // The wrapper comparator only refines ties of the weighing-sequence order, so items equal in
      // sequence get a fixed order by weighing type and key.
      bomList.sort(new OrderStepInputComparator(baseComparator));

      for (final OrderStepInput orderStepInput : bomList)
      {
         if (EnumWeighingTypes.FILLER
            .equals(MESNamedUDAOrderStepInput.getWeighingType(orderStepInput)))
         {
            //All other fillers are irrelevant
            continue;
         }
         // The stop test uses the base comparator, not the tie-breaking one. An item equal in
         // sequence to the current input counts as not before it, so a non-filler at the same
         // sequence position is not required to be completed.
         if (baseComparator.compare(orderStepInput, oSI) >= 0)
         {
            // the list is sorted, so all following items are behind the current position
            break;
         }
         // Every uncompleted earlier item adds its own message, so one check can produce several
         // exceptions.
         if (!service.isCompleted(orderStepInput))
         {
            final String message = getLocalizedMessage(this,
               0,
               "Filler requires BOM item {0}.{1} to be completed or cancelled.",
               new Object[] { MESNamedUDAOrderStepInput.getPosition(orderStepInput),
                  MESNamedUDAOrderStepInput.getSplitNumber(orderStepInput) });
            getExceptionList().add(message);
         }
      }
   }

   @SuppressWarnings("java:S2160") //serializablity not supported
   @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
   private static class OrderStepInputComparator implements Comparator<OrderStepInput>
   {
      private final Comparator<OrderStepInput> comparator;

      public OrderStepInputComparator(final Comparator<OrderStepInput> comparator)
      {
         this.comparator = comparator;
      }

      @Override
      public int compare(final OrderStepInput object1, final OrderStepInput object2)
      {
         final int result = this.comparator.compare(object1, object2);
         if (result != 0)
         {
            return result;
         }
         //If both bom items have the same value based on the compator
         //sort by weighing type first and then by the pk
         final int weighingType = ObjectUtils.compare(MESNamedUDAOrderStepInput.getWeighingType(object1),
            MESNamedUDAOrderStepInput.getWeighingType(object2));
         // ObjectUtils.compare treats null as smaller than any value, so inputs without a weighing
         // type sort first among ties.
         return (weighingType != 0)
            ? weighingType
            : ObjectUtils.compare(
               Long.valueOf(object1.getKey()),
               Long.valueOf(object2.getKey()));
      }
   }
}
