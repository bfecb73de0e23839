/*
 * Offers each operation of the room equipment service with the same parameters, but every method
 * here returns a Response instead of a typed value. None of these methods declares a checked
 * exception. As a result, the GxP veto, the transition failure and the MESException declared by
 * the typed methods cannot propagate through these signatures as checked exceptions.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

public interface IMESRoomEquipmentServicePNuts extends IMESEquipmentServicePNuts
{
    /**
     * Boolean results, such as this one and isRoomEquipment, also come back wrapped in a Response.
     */
    Response changeCleaningStatus(IMESRoomEquipment roomEquipment, String targetState);

    Response isRoomEquipment(IMESS88Equipment s88Equipment);

    Response calculateCleaningDemand(IMESRoomEquipment previousRoom, GxPContextMap contextOfNextProduct);
	
	Response calculateCleaningDemand(IMESRoomEquipment previousRoom, GxPContextMap contextOfNextProduct, GxPContextMap extGxPContextOfNextProduct);

    Response checkCleaningCycle(IMESWorkCenter resource, IMESChoiceElement cleaning);

    Response findMESRoomForMESWorkCenter(IMESWorkCenter resource);

    /**
     * Unlike the typed getCurrentRoom, this variant declares no MESException.
     */
    Response getCurrentRoom();

    Response loadMESRoomEquipmentByKey(long key);

    Response loadMESRoomEquipmentByName(String name);

    Response setGxPContext(IMESRoomEquipment roomEquipment, GxPContextMap gxpContext, IRuntimeEntity scopeContext, IExecuteInBoundContextConfiguration configuration);

    Response applyCleaningStatusTrigger(IMESRoomEquipment roomEquipment, String targetState);

    Response fireRoomEndUseTrigger(IMESRoomEquipment room, IMESRtPhase phase);

    Response fireRoomInUseTrigger(IMESRoomEquipment room, IMESRtPhase phase);

    Response simulateRoomEndUseTrigger(IMESRoomEquipment room);

    Response simulateRoomInUseTrigger(IMESRoomEquipment room);

    Response getLocalizedReasonFor(IMESChoiceElement highestRule);

    Response findMESRoomsForMESWorkCenter(IMESWorkCenter resource);

    Response getRoomCleaningRules();




    /**
     * The typed variant throws MESTransitionFailedException; this signature declares no exception
     * and returns a Response.
     */
    Response checkCleaningGraphAndUpdateIfExpired(IMESRoomEquipment equipment, IRuntimeEntity scopeContext);

    Response checkSetGxpContext(IMESRoomEquipment roomEquipment, GxPContextMap gxpContext);


    /**
     * Overrides the Response-returning base method and, like the typed variant, accepts any
     * IMESEquipment.
     */
    @Override
    Response resetGxPContext(IMESEquipment equipment, IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration configuration);
}
