/*
 * Shared checks and error builders for the equipment binding transition listeners. A subclass
 * takes the transition-specific context out of the FSM event and looks up the equipment's stored
 * binding context through the equipment execution service. It then asks that service whether the
 * context belongs to a given runtime phase. A mismatch is reported either as an error Response or
 * as a MESTransitionFailedException, with message arguments built from the equipment and the
 * binding context; every message here uses the fsm_S88EquipmentBinding pack.
 */
package com.talvaria.mes.services.s88.impl.listener.equipment;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentBindingTransitionSpecificContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.AbstractEquipmentBindingTransitionEventListener;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentBindingUtility;

public abstract class CommonEquipmentBindingTransitionListener extends AbstractEquipmentBindingTransitionEventListener {

  /**
   * Delegates to the execution service. Both checks in this class pass forIdentification as false.
   */
  public static boolean isContextForRtPhase(
      final IMESS88EquBindingContext eqmBindingContext, final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final boolean forIdentification) {
    return FieldHolder.EQM_EXEC_SERVICE.isContextForRtEntity(eqmBindingContext, equipment, rtPhase, forIdentification);
  }
  
  protected static IMESS88EquBindingContext getBindingContext(final IMESS88Equipment equipment) {
    return FieldHolder.EQM_EXEC_SERVICE.getBindingContext(equipment);
  }
  
  /**
   * Wraps one error from the fsm_S88EquipmentBinding pack, tied to the current server
   * implementation, in a new Response.
   */
  protected static Response createResponse(final String msgId, final String args[]) {
    return new Response(new com.datasweep.compatibility.client.Error("fsm_S88EquipmentBinding", msgId, args, PCContext.getServerImpl()));
  }  
  
  /**
   * Throws an unchecked exception when the event carries no specific context, so callers never
   * receive null.
   */
  protected EquipmentBindingTransitionSpecificContext getSpecificTransitionContext(final IFSMContext event) {
    EquipmentBindingTransitionSpecificContext context = 
      event.getSpecificContext(EquipmentBindingTransitionSpecificContext.class);
    if (context == null) {
      throw new EquipmentBindingIllegalArgumentException("no specific context found in FSM context");
    }
    return context;
  }
  
  protected Response checkCorrectContextExistAtEqm(
      final EquipmentBindingTransitionSpecificContext specificContext, final String msgId) throws MissingBindingContextException {
    IMESRtPhase rtPhase = specificContext.getRtPhase();
    Response response = checkCorrectContextOnEqm(specificContext.getEquipment(), rtPhase, msgId);
    // Maps the null result of checkCorrectContextOnEqm, meaning the context matches, to an empty
    // Response, so pre-transition handlers never return null.
    return ((response != null) ? response : new Response());
  }
  
  /**
   * Has three outcomes. It returns null when the stored context belongs to rtPhase, and an error
   * Response when it belongs to something else. When no context is stored at all, it throws the
   * checked MissingBindingContextException, which lets the caller report that case with its own
   * message.
   */
  public static Response checkCorrectContextOnEqm(
      final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final String msgId) throws MissingBindingContextException {
    IMESS88EquBindingContext bindingContext = getBindingContext(equipment);
    if (bindingContext == null) {
      throw new MissingBindingContextException("fsm_S88EquipmentBinding", "bindingContextExpected_ErrorMsg");
    }
    if (!isContextForRtPhase(bindingContext, equipment, rtPhase, false)) {
      return createErrorResponse(equipment, msgId, bindingContext);
    }
    return null;
  }


  /**
   * Throwing counterpart of checkCorrectContextOnEqm. A missing context becomes an unchecked
   * IllegalStateException subclass, and a mismatch becomes a MESTransitionFailedException carrying
   * msgId.
   */
  public static void checkCorrectContextOnEquipment(
      final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final String msgId) throws MESTransitionFailedException {
    IMESS88EquBindingContext bindingContext = getBindingContext(equipment);
    if (bindingContext == null) {
      throw new EquipmentBindingIllegalStateException("Bind or Release expects a binding context.");
    }
    if (!isContextForRtPhase(bindingContext, equipment, rtPhase, false)) {
      throw createTransitionException(equipment, msgId, bindingContext);
    }
  }
  
  public static Response createErrorResponse(
      final IMESS88Equipment equipment, final String msgId, final IMESS88EquBindingContext eqmBindingContext) {
    return createResponse(msgId, EquipmentBindingUtility.getMessageArgs(equipment, eqmBindingContext));
  }

  public static MESTransitionFailedException createTransitionException(
      final IMESS88Equipment equipment, final String msgId, final IMESS88EquBindingContext eqmBindingContext) {
    String[] messageArgs = EquipmentBindingUtility.getMessageArgs(equipment, eqmBindingContext);
    return new MESTransitionFailedException("fsm_S88EquipmentBinding", msgId, messageArgs);
  }

  /**
   * For cases with no binding context at hand: the only message argument is the equipment
   * identifier.
   */
  public static MESTransitionFailedException createTransitionException(
      final IMESS88Equipment equipment, final String msgId) {
    String[] args = new String[]{equipment.getIdentifier()};
    return new MESTransitionFailedException("fsm_S88EquipmentBinding", msgId, args);
  }
  
  @SuppressExceptionLog
  private static class EquipmentBindingIllegalStateException extends IllegalStateException {

    private static final long serialVersionUID = 1L;

    private EquipmentBindingIllegalStateException(String message) {
      super(message);
    }
    
  }

  @SuppressExceptionLog
  private static class EquipmentBindingIllegalArgumentException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    private EquipmentBindingIllegalArgumentException(String message) {
      super(message);
    }
    
  }

  /**
   * Because the service is a static field of this nested class, the ServiceFactory lookup runs
   * once, the first time EQM_EXEC_SERVICE is read, not when the listener classes are loaded.
   */
  protected static class FieldHolder {

    static final IS88EquipmentExecutionService EQM_EXEC_SERVICE = ServiceFactory.getService(IS88EquipmentExecutionService.class);

    private FieldHolder() {
    }

  }

}
