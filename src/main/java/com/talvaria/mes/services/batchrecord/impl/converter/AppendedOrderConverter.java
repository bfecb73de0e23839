/*
 * Collects appended-order entries for an order step: the step-level convert asks the execution
 * service for the step's runtime unit procedures, asks the append service for the orders appended
 * to each one, and hands every pair to the two-argument convert. That method reads recipe, date
 * and status data from the appended order itself and copies only the unit procedure's extended
 * name. Services are looked up from ServiceFactory on each call, and no state is kept between
 * calls.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IAppendedOrderConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;

/**
 * Builds B2MML appended-order entries for every order appended to any runtime unit procedure of an
 * order step.
 */
public class AppendedOrderConverter implements IAppendedOrderConverter {

  @Override
  public List<org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType> convert(final OrderStep targetOrderStep) {
    // The caller always gets a list, never null; it stays empty for a null step or when nothing is
    // appended.
    List<org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType> appendedOrderTypes = new ArrayList<>();
    IS88OrderAppendService s88OrderAppendService = ServiceFactory.getService(IS88OrderAppendService.class);
    IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);

    // Both services are looked up before this check, so a null step still needs them to resolve.
    if (targetOrderStep != null) {
      List<IMESRtUnitProcedure> allUnitProcedures = s88ExecutionService.getRtUnitProceduresForOrderStep(targetOrderStep);

      // Entries come out grouped by unit procedure, in the order the execution service lists them,
      // then in the order the append service lists each one's appended orders.
      for (IMESRtUnitProcedure currentRTUP : allUnitProcedures) {
        List<ProcessOrderItem> allAppendedPOs = s88OrderAppendService.getAllAppendedOrders(currentRTUP);
        for (ProcessOrderItem currentPO : allAppendedPOs) {
          // One entry per pair: an order listed under two unit procedures yields two entries that
          // differ only in the assigned unit procedure.
          appendedOrderTypes.add(convert(currentPO, currentRTUP));
        }
      }
    }
    return appendedOrderTypes;
  }

  /**
   * Returns null when either argument is null. Recipe data comes from the master recipe of the
   * appended order's own control recipe, and the unit procedure shown is the one passed in.
   */
  public org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType convert(final ProcessOrderItem targetAppendedOrder,
                                                                        final IMESRtUnitProcedure targetRTUnitProcedure) {
    AppendedOrderType appendedOrderType = null;

    if (targetAppendedOrder != null && targetRTUnitProcedure != null) {
      appendedOrderType = AppendedOrderType.Factory.newInstance();

      IIdentifierConverter identifierService = ServiceFactory.getService(IIdentifierConverter.class);
      IDateTimeConverter dateTimeService = ServiceFactory.getService(IDateTimeConverter.class);

      // The master recipe comes from the appended order's control recipe, so it may differ from
      // the recipe of the order step being converted.
      MasterRecipe currentAppendedMR = ProcessOrderHelper.getControlRecipe(targetAppendedOrder).getMasterRecipe();

      // The order name goes through the identifier converter, while the master recipe name below
      // is set as it is.
      appendedOrderType.setAppendedOrderID(identifierService.convert(targetAppendedOrder.getName()));
      appendedOrderType.setProcessingName(MESNamedUDAMasterRecipe.getWorkflowCockpitName(currentAppendedMR));
      appendedOrderType.setMasterRecipeID(currentAppendedMR.getName());
      appendedOrderType.setMasterRecipeVersion(currentAppendedMR.getExtendedRevision());
      appendedOrderType.setMasterRecipeShortDesc(MESNamedUDAMasterRecipe.getShortDescription(currentAppendedMR));
      // Both dates are the actual start and finish values, each passed through the date-time
      // converter service.
      appendedOrderType.setAppendedOrderStartDate(dateTimeService.convert(MESNamedUDAProcessOrderItem.getActualStartDate(targetAppendedOrder)));
      appendedOrderType.setAppendedOrderFinishDate(dateTimeService.convert(MESNamedUDAProcessOrderItem.getActualFinishDate(targetAppendedOrder)));
      // The status text is the localized name of the current "orderStatus" state, not a state key.
      appendedOrderType.setAppendedOrderStatus(FSMHelper.getCurrentState(targetAppendedOrder, "orderStatus").getLocalizedName());
      appendedOrderType.setAssignedToUP(targetRTUnitProcedure.getExtendedName());
    }
    return appendedOrderType;
  }
}
