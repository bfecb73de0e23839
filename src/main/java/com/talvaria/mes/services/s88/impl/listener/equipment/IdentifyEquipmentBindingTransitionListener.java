/*
 * Handles the identify transition, which gives equipment that has no binding context a new one.
 * Before the transition, it throws if the equipment already has a context. After the transition,
 * it creates a context through the execution service and stamps the current work center on it. It
 * then fills in runtime links by walking up from the transition's runtime entity, and saves the
 * context. The helpers chain upward from phase to operation, unit procedure, procedure and the
 * control recipe's process order item, and each step stops when a parent is null.
 */
package com.talvaria.mes.services.s88.impl.listener.equipment;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentBindingTransitionSpecificContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class IdentifyEquipmentBindingTransitionListener extends CommonEquipmentBindingTransitionListener {

  @Override
  public Response handlePreTransitionEvent(final IFSMContext event) {
    EquipmentBindingTransitionSpecificContext specificTransitionContext = getSpecificTransitionContext(event);
    IMESS88Equipment equipment = specificTransitionContext.getEquipment();
    IMESS88EquBindingContext eqmBindingContext = getBindingContext(equipment);
    if (eqmBindingContext != null) {
      // Unlike the bind and release checks, a violation here is thrown rather than returned as an
      // error in the Response.
      throw new IllegalStateException("Identification excepts no equipment binding context");
    }
    return new Response();
  }

  @Override
  public void handlePostTransitionEvent(final IFSMContext event) {
    EquipmentBindingTransitionSpecificContext specificTransitionContext = getSpecificTransitionContext(event);
    IMESRtPhase rtPhase = specificTransitionContext.getRtPhase();
    // getRtPhase is typed as IMESRtPhase, so only the phase branch below can match. A null phase
    // matches no instanceof test, and the saved context then carries only the equipment and the
    // work center.
    IMESS88EquBindingContext eqmBindingContext = createContextForIdentify(specificTransitionContext.getEquipment(), rtPhase);
    try {
      eqmBindingContext.save();
    } catch (DatasweepException e) {
      // The checked DatasweepException is wrapped because this method declares no checked
      // exceptions.
      throw new MESRuntimeException("Error when saving EQM binding context", e);
    }
  }

  private IMESS88EquBindingContext createContextForIdentify(final IMESS88Equipment equipment, final IRuntimeEntity rtEntity) {
    IMESS88EquBindingContext eqmBindingContext = 
      FieldHolder.EQM_EXEC_SERVICE.createBindingContext(equipment);
    eqmBindingContext.setWorkCenter(PCContext.getFunctions().getCurrentWorkCenter());
    // Each branch starts the upward walk at its own level. For a phase, the context gets the
    // phase, then the unit procedure above its operation, then the procedure, then the process
    // order item.
    if (rtEntity instanceof IMESRtPhase) {
      setRtPhaseContext(eqmBindingContext, (IMESRtPhase) rtEntity);
    } else if (rtEntity instanceof IMESRtOperation) {
      setRtOperationContext(eqmBindingContext, (IMESRtOperation) rtEntity);
    } else if (rtEntity instanceof IMESRtUnitProcedure) {
    	setRtUnitProcedureContext(eqmBindingContext, (IMESRtUnitProcedure) rtEntity);
    } else if (rtEntity instanceof IMESRtProcedure) {
    	setRtProcedureContext(eqmBindingContext, (IMESRtProcedure) rtEntity);
    }
    return eqmBindingContext;
  }

  private void setRtPhaseContext(final IMESS88EquBindingContext eqmBindingContext, final IMESRtPhase rtPhase) {
    eqmBindingContext.setRtPhase(rtPhase);
    // The operation itself is never stored; it serves only to reach the unit procedure.
    IMESRtOperation rtOperation = rtPhase.getParent();
    if (rtOperation != null) {
      setRtOperationContext(eqmBindingContext, rtOperation);
    }
  }

  /**
   * Stores nothing on the context and only forwards to the parent unit procedure, if there is one.
   */
  private void setRtOperationContext(final IMESS88EquBindingContext eqmBindingContext, final IMESRtOperation rtOperation) {
	  IMESRtUnitProcedure rtUnitProcedure = rtOperation.getParent();
	    if (rtUnitProcedure!= null) {
	      setRtUnitProcedureContext(eqmBindingContext, rtUnitProcedure);
	    }
  }

  private void setRtUnitProcedureContext(final IMESS88EquBindingContext eqmBindingContext, final IMESRtUnitProcedure rtUnitProcedure) {
	    eqmBindingContext.setRtUnitProcedure(rtUnitProcedure);
	    IMESRtProcedure rtProcedure = rtUnitProcedure.getParent();
	    if (rtProcedure != null) {
	      setRtProcedureContext(eqmBindingContext, rtProcedure);
	    }
  }

  private void setRtProcedureContext(final IMESS88EquBindingContext eqmBindingContext, final IMESRtProcedure rtProcedure) {
    eqmBindingContext.setRtProcedure(rtProcedure);
    // Without a control recipe the process order item stays unset.
    ControlRecipe controlRecipe = rtProcedure.getControlRecipe();
    if (controlRecipe != null) {
      setControlRecipeContext(eqmBindingContext, controlRecipe);
    }
  }

  private void setControlRecipeContext(
      final IMESS88EquBindingContext eqmBindingContext, final ControlRecipe controlRecipe) {
    eqmBindingContext.setProcessOrderItem(controlRecipe.getProcessOrderItem());
  }

}
