package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;

/**
 * Helper class to simulate and fire triggers on an active room equipment based on the {@code StatusGraph}.
 */
public class RoomTriggerHelper0610 {

    private RoomTriggerHelper0610() {
        // helper class
    }

    /**
     * Simulates the in-use trigger for the SGM of the current room equipment.
     * 
     * @return The result of the SGM simulation if it was not successful, null otherwise.
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomInUseTrigger() {
        return simulateRoomInUseTrigger(WDHelper0610.getCurrentRoom());
    }

    /**
     * Simulates the in-use trigger for the SGM of the given room equipment.
     * @param roomEquipment The room equipment to fire the transition for.
     *
     * @return The result of the SGM simulation if it was not successful, null otherwise.
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomInUseTrigger(final IMESRoomEquipment roomEquipment) {

        // A null result from the service counts as success.
        IS88StatusGraphFireTriggerResult triggerResult = doSimulateRoomInUseTrigger(roomEquipment);

        if (triggerResult == null) {
            return null;
        }
        // A non-null result whose transition was executed also counts as success.
        if (isTransitionFailed(triggerResult)) {
            // transition can not be executed
            return triggerResult;
        }
        return null;
    }

    /**
     * Only simulates; nothing is fired here.
     */
    private static IS88StatusGraphFireTriggerResult doSimulateRoomInUseTrigger(final IMESRoomEquipment roomEquipment) {
        IMESRoomEquipmentService mesRoomEquipmentService = ServiceFactory.getService(IMESRoomEquipmentService.class);

        IS88StatusGraphFireTriggerResult triggerResult = mesRoomEquipmentService.simulateRoomInUseTrigger(roomEquipment);
        return triggerResult;
    }

    /**
     * Simulates the in-use trigger for the SGM of the given room equipment;
     * if the simulation was successful fires the trigger and returns {@code null}.
     * 
     * @param roomEquipment The room equipment to fire the transition for.
     * @param rtPhase The rt phase which uses the room.
     * @return The result of the SGM simulation if it was not successful, null otherwise.
     */
    public static IS88StatusGraphFireTriggerResult fireRoomInUseTriggerIfPossible(final IMESRoomEquipment roomEquipment, final IMESRtPhase rtPhase) {

        // The simulation changes nothing; the trigger is fired only by the separate service call
        // below.
        IS88StatusGraphFireTriggerResult triggerResult = doSimulateRoomInUseTrigger(roomEquipment);

        if (triggerResult == null) {
            return null;
        }
        // An executed simulation means the transition is possible, so the real trigger is fired
        // for this phase.
        if (triggerResult.wasTransitionExecuted()) {
            IMESRoomEquipmentService mesRoomEquipmentService = ServiceFactory.getService(IMESRoomEquipmentService.class);
            mesRoomEquipmentService.fireRoomInUseTrigger(roomEquipment, rtPhase);
        } else if (triggerResult != null && isTransitionFailed(triggerResult)) {
            // transition can not be executed
            return triggerResult;
        }
        return null;
    }

    /**
     * Simulates the end-use trigger for the SGM of the current room equipment.
     * 
     * @return The result of the SGM simulation if it was not successful, null otherwise.
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomEndUseTrigger() {
        return simulateRoomEndUseTrigger(WDHelper0610.getCurrentRoom());
    }

    /**
     * Simulates the end-use trigger for the SGM of the given room equipment.
     * @param roomEquipment The room equipment to fire the transition for.
     *
     * @return The result of the SGM simulation if it was not successful, null otherwise.
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomEndUseTrigger(final IMESRoomEquipment roomEquipment) {
        // As with the in-use check, a null result or an executed transition both return null.
        IS88StatusGraphFireTriggerResult triggerResult = doSimulateRoomEndUseTrigger(roomEquipment);
        if (triggerResult != null && isTransitionFailed(triggerResult)) {
            // transition can not be executed
            return triggerResult;
        }
        return null;
    }

    /**
     * A null result never counts as failed.
     */
    private static boolean isTransitionFailed(final IS88StatusGraphFireTriggerResult triggerResult) {
        return triggerResult != null && !triggerResult.wasTransitionExecuted();
    }

    private static IS88StatusGraphFireTriggerResult doSimulateRoomEndUseTrigger(final IMESRoomEquipment roomEquipment) {
        IMESRoomEquipmentService mesRoomEquipmentService = ServiceFactory.getService(IMESRoomEquipmentService.class);

        final IS88StatusGraphFireTriggerResult triggerResult = mesRoomEquipmentService.simulateRoomEndUseTrigger(roomEquipment);
        return triggerResult;
    }

    /**
     * Simulates the end-use trigger for the SGM of the current room equipment
     * and fires the trigger if the simulation was successful.
     * 
     * @param rtPhase The rt phase which uses the room.
     * @return The result of the SGM simulation if it was not successful, null otherwise.
     */
    public static IS88StatusGraphFireTriggerResult fireRoomEndUseTriggerIfPossible(final IMESRtPhase rtPhase) {
        // Uses the current room.
        return fireRoomEndUseTriggerIfPossible(WDHelper0610.getCurrentRoom(), rtPhase);
    }

    /**
     * Simulates the end-use trigger for the SGM of the given room equipment;
     * if the simulation was successful fires the trigger and returns {@code null}.
     * 
     * @param roomEquipment The room equipment to fire the transition for.
     * @param rtPhase The rt phase which uses the room.
     * @return The result of the SGM simulation if it was not successful, null otherwise.
     */
    public static IS88StatusGraphFireTriggerResult fireRoomEndUseTriggerIfPossible(IMESRoomEquipment roomEquipment, final IMESRtPhase rtPhase) {

        // A null simulation result returns null without firing anything.
        final IS88StatusGraphFireTriggerResult triggerResult = doSimulateRoomEndUseTrigger(roomEquipment);
        if (triggerResult == null) {
            return null;
        }
        // The end-use trigger is fired only after the simulation shows the transition would
        // execute.
        if (triggerResult.wasTransitionExecuted()) {
            IMESRoomEquipmentService mesRoomEquipmentService = ServiceFactory.getService(IMESRoomEquipmentService.class);
            mesRoomEquipmentService.fireRoomEndUseTrigger(roomEquipment, rtPhase);
        } else if (isTransitionFailed(triggerResult)) {
            // transition can not be executed
            return triggerResult;
        }
        return null;
    }
}
