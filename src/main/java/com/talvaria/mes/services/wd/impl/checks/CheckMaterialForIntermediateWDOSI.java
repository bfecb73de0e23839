/*
 * Applies to order step inputs of processing type 2, which the code marks as intra material. For
 * these it verifies that the scanned sublot was produced by one of the predecessor outputs. The
 * predecessors are taken from the master input that the order step input service returns for this
 * input, and each output's produced sublot info is searched for the sublot. A miss adds one
 * exception. A null input, another processing type or a null sublot ends the check without a
 * message.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProducedSublotInfo;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.Iterator;
import java.util.List;

public class CheckMaterialForIntermediateWDOSI extends AbstractWeighingCheck
{

   @Override
   protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType)
   {
      final OrderStepInput orderStepInput = parameterObject.getOrderStepInput();
      // processing type 2: intra material
      if (orderStepInput != null
         && orderStepInput.getProcessingType() == 2)
      {
         final Sublot sublot = parameterObject.getSublot();
         if (sublot == null)
         {
            return;
         }
         if (!isSublotProducedByPredecessors(sublot, orderStepInput))
         {
            final Object[] messageParams = { sublot.getName() };
            final String message = getLocalizedMessage(this,
               0,
               "Sublot {0} is no intra material that has been produced for this process step.",
               messageParams);
            getExceptionList().add(message);
         }
      }
   }

   private boolean isSublotProducedByPredecessors(final Sublot sublot, final OrderStepInput osi)
   {
      // Returns on the first match. If the master has no predecessor outputs, the loop never runs
      // and the sublot is rejected.
      for (final OrderStepOutput pred : getPredecessorOSOs(osi))
      {
         for (final Iterator<?> iter = pred.getProducedSublotInfoItems().iterator(); iter.hasNext();)
         {
            final ProducedSublotInfo psi = (ProducedSublotInfo) iter.next();
            // Matching relies on the contains check of each produced sublot collection.
            if (psi.getSublots().contains(sublot))
            {
               return true;
            }
         }
      }

      return false;
   }

   private List<OrderStepOutput> getPredecessorOSOs(final OrderStepInput osi)
   {
      // Predecessors are read from the master input rather than from the given input itself.
      final OrderStepInput master = getMasterOsi(osi);

      final List<OrderStepOutput> result = master.getPredecessorOrderStepOutputs();

      return result;
   }

   private OrderStepInput getMasterOsi(final OrderStepInput osi)
   {
      final IWDOrderStepInputService service = ServiceFactory.getService(IWDOrderStepInputService.class);

      return service.getMasterOSIForOSI(osi);
   }
}
