/*
 * Checks whether the room can take the GxP context of the order step input being weighed, and
 * whether that context would require the room to be cleaned. Both outcomes are reported only as
 * warnings. The context is built from the order step input and the current weighing mode. It is
 * passed first to the veto check and then to the cleaning demand calculation.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.eqm.ifc.cleaning.CleaningDemand;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException0;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

public class CheckBindingForOrderStepInput extends AbstractWeighingCheck
{
   @Override
   protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType)
   {
      final OrderStepInput orderStepInput = parameterObject.getOrderStepInput();
      final IMESRoomEquipment room = parameterObject.getRoom();
      final MesWeighingMode currentWeighingMode = parameterObject.getCurrentWeighingMode();

      final IGxPContextMapService gxPContextMapService =
         ServiceFactory.getService(IGxPContextMapService.class);
      final GxPContextMap gxPContext =
         gxPContextMapService.createGxPContextForOrderStepInput(orderStepInput, currentWeighingMode);
      final IMESRoomEquipmentService roomEquipmentService =
         ServiceFactory.getService(IMESRoomEquipmentService.class);
      // A veto does not stop the check. Its localized text becomes a warning, and the cleaning
      // demand is still calculated afterwards.
      try
      {
         roomEquipmentService.checkSetGxpContext(room, gxPContext);
      }
      catch (final GxpContextSetVetoException0 ex)
      {
         // Both veto exception types are handled the same way: each adds its message as a warning,
         // never as an error.
         getWarningList().add(ex.getLocalizedMessage());
      }
      catch (final GxpContextSetVetoException ex)
      {
         getWarningList().add(ex.getLocalizedMessage());
      }

      // The cleaning demand uses the same room and context even if setting the context was vetoed.
      // A warning is added only when the returned choice element reports a demand.
      final IMESChoiceElement cleaningDemand = roomEquipmentService.calculateCleaningDemand(room, gxPContext);
      if (CleaningDemand.hasCleaningDemand(cleaningDemand))
      {
         getWarningList().add(RoomCleaningRulesEvaluator.getLocalizedReasonFor(cleaningDemand));
      }
   }

}
