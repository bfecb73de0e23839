/*
 * Declares the service contract for room equipment. It loads a room by name or key and finds the
 * room or rooms tied to a work center. It checks cleaning cycles and cleaning-graph expiry, and
 * checks, sets and resets the GxP context, with GxpContextSetVetoException signalling a rejection.
 * It simulates or fires in-use and end-use triggers and applies cleaning-status triggers. It also
 * computes the cleaning demand from the previous room and the next product's GxP context.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.services.eqm.ifc.cleaning.IRoomCleaningRule;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.List;

public interface IMESRoomEquipmentService extends IMESEquipmentService
{


    IMESRoomEquipment loadMESRoomEquipmentByName(String name);




    IMESRoomEquipment loadMESRoomEquipmentByKey(long key);


    IMESRoomEquipment findMESRoomForMESWorkCenter(IMESWorkCenter resource);



    List<IMESRoomEquipment> findMESRoomsForMESWorkCenter(IMESWorkCenter resource);




    IMESRoomEquipment checkCleaningCycle(IMESWorkCenter resource, IMESChoiceElement cleaning);


    /**
     * Declared to throw MESTransitionFailedException, so a caller must handle a status transition
     * that fails during the update; the runtime entity is passed as the context for it.
     */
    public void checkCleaningGraphAndUpdateIfExpired(IMESRoomEquipment equipment, IRuntimeEntity contextRuntimeEntity) throws MESTransitionFailedException;


    /**
     * Returns nothing when the proposed context is accepted; a rejection can only surface as a
     * thrown GxpContextSetVetoException.
     */
    void checkSetGxpContext(final IMESRoomEquipment roomEquipment, final GxPContextMap gxpContextProposal) throws GxpContextSetVetoException;

    /**
     * Both returns a GxpContextSetVetoException and declares it as thrown, so callers must handle
     * a veto delivered either way.
     */
    GxpContextSetVetoException setGxPContext(IMESRoomEquipment roomEquipment, GxPContextMap gxpContext, IRuntimeEntity scopeContext, IExecuteInBoundContextConfiguration configuration) throws GxpContextSetVetoException;

    /**
     * Overrides the base equipment service method, so it accepts any IMESEquipment, not only
     * rooms.
     */
    @Override
    void resetGxPContext(IMESEquipment equipment, IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration configuration);

    /**
     * The simulate variants take only the room, while the fire variants also take a runtime phase;
     * all four return an IS88StatusGraphFireTriggerResult.
     */
    IS88StatusGraphFireTriggerResult simulateRoomInUseTrigger(IMESRoomEquipment room);

    IS88StatusGraphFireTriggerResult fireRoomInUseTrigger(IMESRoomEquipment room, IMESRtPhase phase);

    IS88StatusGraphFireTriggerResult simulateRoomEndUseTrigger(IMESRoomEquipment room);

    IS88StatusGraphFireTriggerResult fireRoomEndUseTrigger(IMESRoomEquipment room, IMESRtPhase phase);

    IS88StatusGraphFireTriggerResult applyCleaningStatusTrigger(IMESRoomEquipment roomEquipment, String targetState);



    boolean changeCleaningStatus(IMESRoomEquipment roomEquipment, String targetState);


    IMESRoomEquipment getCurrentRoom() throws MESException;

    /**
     * Two overloads: this one takes only the next product's context, and the next one adds an
     * extended GxP context as a third argument.
     */
    IMESChoiceElement calculateCleaningDemand(final IMESRoomEquipment previousRoom, final GxPContextMap contextOfNextProduct);
	
	IMESChoiceElement calculateCleaningDemand(final IMESRoomEquipment previousRoom, final GxPContextMap contextOfNextProduct, final GxPContextMap extGxPContextOfNextProduct);

    String getLocalizedReasonFor(final IMESChoiceElement highestRule);

    List<IRoomCleaningRule> getRoomCleaningRules();


    boolean isRoomEquipment(final IMESS88Equipment s88Equipment);


}
