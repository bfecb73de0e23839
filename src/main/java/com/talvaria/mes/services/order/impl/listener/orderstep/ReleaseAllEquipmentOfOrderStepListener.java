/*
 * After an order step transition, looks up the step's youngest runtime unit procedure through the
 * S88 execution service. It then asks the equipment execution service to release all equipment
 * held for it. The pre-transition hook never vetoes. A failed release is only logged with its
 * first error message and does not undo or block the transition, since the post hook returns
 * nothing.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Release every Equipment of the youngest runtime Unit Procedure of an OrderStep
 * 
 *  
 */
public class ReleaseAllEquipmentOfOrderStepListener extends AbstractOrderStepStatusTransitionEventListener {
  private static final Log LOGGER = LogFactory.getLog(ReleaseAllEquipmentOfOrderStepListener.class);

  /**
   * Both services are resolved once, when the listener is created, and reused for every event this
   * instance handles.
   */
  private final IS88EquipmentExecutionService eqExecService = ServiceFactory
                  .getService(IS88EquipmentExecutionService.class);

  private final IS88ExecutionService execService = ServiceFactory
                  .getService(IS88ExecutionService.class);

  /**
   * {@inheritDoc}
   */
  public Response handlePreTransitionEvent(final IFSMContext e) {
    return new Response();
  }

  /**
   * {@inheritDoc}
   */
  public void handlePostTransitionEvent(final IFSMContext e) {
    OrderStep orderStep = getOrderStep(e);
    // Only the youngest runtime unit procedure is released; older ones of the same step are not
    // touched here.
    IMESRtUnitProcedure mesRtUnitProcedure = execService.getYoungestRtUnitProcedure(orderStep);
    Response r = eqExecService.releaseAllEquipmentFor(mesRtUnitProcedure);
    // The error is logged and nothing more; by this point the transition has already taken place.
    if (r.isError()) {
      LOGGER.error("Exception at release of equipments of unit procedure: " + r.getFirstErrorMessage());
    }
  }

}
