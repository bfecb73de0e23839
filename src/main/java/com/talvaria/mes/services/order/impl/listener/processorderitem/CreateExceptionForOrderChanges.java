/*
 * After a process order item status transition, records an automatic exception when order change
 * records exist for that item. The count comes from an order change filter on the item's key. A
 * positive count picks a workflow or order message, finds the last completed runtime unit
 * procedure and records an unsigned, system-triggered exception there with a configured risk
 * class. A zero count does nothing, and a failed filter query aborts with an MESRuntimeException.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChangeFilter;
import com.talvaria.mes.services.order.ifc.AbstractProcessOrderItemStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public final class CreateExceptionForOrderChanges extends AbstractProcessOrderItemStatusTransitionEventListener {
  
  @Override
  public Response handlePreTransitionEvent(IFSMContext fsmContext) {
    // Always allows the transition; the work happens afterwards.
    return new Response();
  }

  @Override
  public void handlePostTransitionEvent(IFSMContext fsmContext) {
    ProcessOrderItem processOrderItem = (ProcessOrderItem) fsmContext.getStatefulObject();
    IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
    
    IMESOrderChangeFilter filter = orderService.createOrderChangeFilter();
    try {
      filter.forProcessOrderItemKeyEqualTo(processOrderItem.getKey());
      
      long recordCount = filter.getCount();
      // Any positive count, whether one change or many, leads to exactly one recorded exception.
      if (recordCount > 0) {
        String exceptionMessage;
        if (OrderUtils.isWorkflowOrder(processOrderItem)) {
          exceptionMessage = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "workflowRelatedChangesException_Msg");
        } else {
          exceptionMessage = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "orderRelatedChangesException_Msg");
        }
        
        IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
        // The exception is attached to the last completed runtime unit procedure of the item
        // rather than to the item itself.
        IMESRtUnitProcedure rtUnitProcedure = executionService.getLastCompletedRtUnitProcedure(processOrderItem);
        
        IS88ExceptionRecordingService exceptionRecordingService = 
            ServiceFactory.getService(IS88ExceptionRecordingService.class);
        exceptionRecordingService.recordSystemTriggeredExceptionWithoutSignature(rtUnitProcedure, getRiskClass(), exceptionMessage);
      }
    } catch (DatasweepException e) {
      // Datasweep failures from the filter are rethrown unchecked, so the post-transition step
      // ends with an error instead of skipping the exception.
      throw new MESRuntimeException("Error while retrieving OrderChange records count", e);
    }
  }
  
  /**
   * Reads the risk level as a long from MESConfiguration, with the high risk class's value as the
   * default, and converts it back into a RiskClass.
   */
  private static IMESExceptionRecord.RiskClass getRiskClass() {
    MESConfiguration configuration = MESConfiguration.getMESConfiguration();
    long riskClassValue = configuration.getLong(
        "LibraryHolder/services-order-ifc.jar/OrderChangesExceptionRisk",
        IMESExceptionRecord.RiskClass.high.longValue(),
        "The exception-specific risk level of an automatic exception added to the last completed runtime unit procedure, " +
        " when there are records of order related changes.");
    
    return IMESExceptionRecord.RiskClass.valueOf(riskClassValue);
  }
}
