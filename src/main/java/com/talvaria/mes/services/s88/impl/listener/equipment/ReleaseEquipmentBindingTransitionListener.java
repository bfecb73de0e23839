/*
 * Guards and performs the release transition. Before the transition, it returns an empty Response
 * when no runtime phase is given. Otherwise it requires the equipment's stored context to belong
 * to that phase, and reports a missing context as an error. After the transition, it deletes the
 * binding context.
 */
package com.talvaria.mes.services.s88.impl.listener.equipment;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentBindingTransitionSpecificContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class ReleaseEquipmentBindingTransitionListener extends CommonEquipmentBindingTransitionListener {

  @Override
  public Response handlePreTransitionEvent(IFSMContext event) {
    EquipmentBindingTransitionSpecificContext specificTransitionContext = getSpecificTransitionContext(event);
    // With no phase there is nothing to compare the owner against, so no context lookup is done at
    // all.
    if (specificTransitionContext.getRtPhase() == null) {
      return new Response();
    }
    try {
      return checkCorrectContextExistAtEqm(specificTransitionContext, "releaseNotAllowedOwnedByOther_ErrorMsg");
    } catch (MissingBindingContextException ex) {
      Response response = new Response();
      // As in the bind listener, the exception's pack and message ID become an error with no
      // arguments.
      response.addError(new MESError(ex.getMessagePack(), ex.getMessageID(), null, PCContext.getServerImpl()));
      return response;
    }
  }

  @Override
  public void handlePostTransitionEvent(IFSMContext event) {
    EquipmentBindingTransitionSpecificContext specificTransitionContext = getSpecificTransitionContext(event);
    // A context carried in the transition takes precedence, and the one stored for the equipment
    // is only looked up when none is carried.
    IMESS88EquBindingContext eqmBindingContext = specificTransitionContext.getEquBindingContext();
    if (eqmBindingContext == null) {
      IMESS88Equipment equipment = specificTransitionContext.getEquipment();
      eqmBindingContext = getBindingContext(equipment);
    }
    try {
      eqmBindingContext.delete();
    } catch (DatasweepException e) {
      // The checked exception is wrapped because this method declares no checked exceptions.
      throw new MESRuntimeException("Error when deleting EQM binding context", e);
    }
  }

}
