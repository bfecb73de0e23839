/*
 * Vetoes status transitions of an equipment entity while that entity is identified or bound.
 * Before a transition it resolves the owning entity of the state proxy through the equipment
 * service. If either flag is set, it returns an error response that names the entity and the
 * target state. Nothing happens after a transition.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractTransitionEventListener;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

public class EquipmentEntityTransitionEventListener extends AbstractTransitionEventListener
{
    public EquipmentEntityTransitionEventListener()
    {
        // Registers for the same state machine name that the pre-transition lookup uses below.
        super("s88EquipmentEntityStatus");
    }

    @Override
    public Response handlePreTransitionEvent(IFSMContext context)
    {
        // This empty response is what gets returned when the transition may go ahead.
        Response errorResponse = new Response();
        // The cast assumes the stateful object is a StateProxy; any other type throws
        // ClassCastException.
        StateProxy statefulObject = (StateProxy)context.getStatefulObject();
        IMESS88Equipment entity = determineEntity(statefulObject);
        if (entity == null)
        {
            // A missing parent is treated as a hard failure and thrown, not returned as an error
            // response.
            throw new MESRuntimeException("parent entity of StateProxy could not be determined");
        }
        // Either flag alone is enough to block the transition.
        if (entity.isIdentified() || entity.isBound())
        {
            // no status transition allowed while the equipment is identified or bound
            TransitionInstance transitionInstance = FSMHelper
                    .getTransitionInstanceByName(statefulObject,
                            "s88EquipmentEntityStatus",
                            context.getTransitionName(), false);
            // The message arguments are, in order, the entity identifier and the localized name of
            // the next state.
            errorResponse = new Response(createError(entity.getATRow(),
                    "StatusTransitionNotAllowedWhileEquipmentIsBound_ErrorMsg",
                    new Object[] { entity.getIdentifier(), transitionInstance.getNextState()
                            .getLocalizedName() }));
        }

        return errorResponse;
    }

    @Override
    public void handlePostTransitionEvent(IFSMContext e)
    {}

    private IMESS88Equipment determineEntity(StateProxy stateProxy)
    {
        // The service is fetched again on each call, not cached in a field.
        IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
        return service.getParentOfStateProxy(stateProxy);
    }

    @Override
    public String getMessagePack()
    {
        // Names the message pack that goes with this listener's error messages.
        return "srv_s88equipment";
    }
}
