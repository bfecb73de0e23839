/*
 * Guards the bind transition of equipment binding. Before the transition, it requires that the
 * equipment already holds a binding context belonging to the transition's runtime phase. A missing
 * context is returned as an error response rather than thrown. Nothing happens after the
 * transition.
 */
package com.talvaria.mes.services.s88.impl.listener.equipment;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentBindingTransitionSpecificContext;

public class BindEquipmentBindingTransitionListener extends CommonEquipmentBindingTransitionListener {

  @Override
  public Response handlePreTransitionEvent(IFSMContext event) {
    EquipmentBindingTransitionSpecificContext specificTransitionContext = getSpecificTransitionContext(event);
    try {
      // The response holds the ownedByOther error only when the stored context belongs to a
      // different phase; otherwise it has no errors.
      return checkCorrectContextExistAtEqm(specificTransitionContext, "bindNotAllowedOwnedByOther_ErrorMsg");
    } catch (MissingBindingContextException ex) {
      Response response = new Response();
      // The message pack and ID come from the caught exception, so the error shows its
      // bindingContextExpected message with no arguments.
      response.addError(new MESError(ex.getMessagePack(), ex.getMessageID(), null, PCContext.getServerImpl()));
      return response;
    }
  }

  @Override
  public void handlePostTransitionEvent(IFSMContext e) {
  }

}
