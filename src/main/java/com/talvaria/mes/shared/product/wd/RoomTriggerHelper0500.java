package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;

/**
 * Each fire method simulates the trigger first and fires it only when the simulation reports an
 * executed transition. A null simulation result counts as nothing to report and fires nothing.
 */
public class RoomTriggerHelper0500
{

    private RoomTriggerHelper0500()
    {
        // static utility class
    }

    /**
     * Check only the RoomInUse-Trigger of the current room(if available)
     * Caution does check only and has no effect on trigger-status!
     *
     * @return
     * IS88StatusGraphFireTriggerResult if RoomInUse-Trigger simulation failed, otherwise {@code null}
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomInUseTrigger(){
        return simulateRoomInUseTrigger(WDHelper0500.getCurrentRoom());
    }

    /**
     * Check only the RoomInUse-Trigger of the given room
     * Caution does check only and has no effect on trigger-status!
     *
     * @param currentRoom
     * @return
     * Result if trigger failed.
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomInUseTrigger(IMESRoomEquipment currentRoom)
    {
        // Only a non-null result whose transition was not executed is returned. A successful
        // simulation and a null result both yield null.
        IS88StatusGraphFireTriggerResult fireTriggerResult = doSimulateRoomInUseTrigger(currentRoom);
        if(isTransitionFailed(fireTriggerResult)){
            return fireTriggerResult;
        }else{
            return null;
        }
    }

    private static IS88StatusGraphFireTriggerResult doSimulateRoomInUseTrigger(IMESRoomEquipment currentRoom) {
        IMESRoomEquipmentService service = ServiceFactory.getService(IMESRoomEquipmentService.class);
        return service.simulateRoomInUseTrigger(currentRoom);
    }

    /**
     * This method fires the RoomInUse-Trigger for the specified {@code roomEq} only if it can be fired.
     *
     * @param roomEq
     * @param currentPhase
     * @return
     * Result if trigger failed/could not be fired.
     */
    public static IS88StatusGraphFireTriggerResult fireRoomInUseTriggerIfPossible(final IMESRoomEquipment roomEq, final IMESRtPhase currentPhase){
        // Uses the same service as simulateRoomInUseTrigger, so this decision matches what a plain
        // simulation would report.
        IS88StatusGraphFireTriggerResult fireTriggerResult = doSimulateRoomInUseTrigger(roomEq);
        if(fireTriggerResult != null && fireTriggerResult.wasTransitionExecuted()){
            IMESRoomEquipmentService service = ServiceFactory.getService(IMESRoomEquipmentService.class);
            //Try actual fire
            service.fireRoomInUseTrigger(roomEq, currentPhase);
            fireTriggerResult = null;
        }else{
            if(isTransitionFailed(fireTriggerResult)){
                return fireTriggerResult;
            }else{
                fireTriggerResult = null;
            }
        }

        return fireTriggerResult;
    }

    /**
     * Check only the RoomEndUse-Trigger of the current room(if available)
     * Caution does check only and has no effect on trigger-status!
     *
     * @return
     * IS88StatusGraphFireTriggerResult if RoomEndUse-Trigger simulation failed, otherwise {@code null}
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomEndUseTrigger(){
        return simulateRoomEndUseTrigger(WDHelper0500.getCurrentRoom());
    }

    /**
     * Check only the RoomEndUse-Trigger of the given room
     * Caution does check only and has no effect on trigger-status!
     *
     * @param currentRoom
     * @return
     * Result if trigger failed.
     */
    public static IS88StatusGraphFireTriggerResult simulateRoomEndUseTrigger(IMESRoomEquipment currentRoom){
        IS88StatusGraphFireTriggerResult fireTriggerResult = doSimulateRoomEndUseTrigger(currentRoom);
        if(isTransitionFailed(fireTriggerResult)){
            return fireTriggerResult;
        }else{
            return null;
        }
    }

    /**
     * A null result is not a failure. Only a present result without an executed transition counts.
     */
    private static boolean isTransitionFailed(IS88StatusGraphFireTriggerResult fireTriggerResult)
    {
        return fireTriggerResult != null && !fireTriggerResult.wasTransitionExecuted();
    }

    private static IS88StatusGraphFireTriggerResult doSimulateRoomEndUseTrigger(IMESRoomEquipment currentRoom)
    {
        IMESRoomEquipmentService roomEqService = ServiceFactory.getService(IMESRoomEquipmentService.class);
        return roomEqService.simulateRoomEndUseTrigger(currentRoom);
    }

    /**
     * This method fires the RoomEndUse-Trigger for the current room(if available and only if it can be fired).
     *
     * @param currentPhase
     * @return
     * Result if trigger failed/could not be fired.
     */
    public static IS88StatusGraphFireTriggerResult fireRoomEndUseTriggerIfPossible(final IMESRtPhase currentPhase){
        return fireRoomEndUseTriggerIfPossible(WDHelper0500.getCurrentRoom(), currentPhase);
    }

    /**
     * This method fires the RoomEndUse-Trigger for the specified {@code roomEq} only if it can be fired.
     *
     * @param roomEq
     * @param currentPhase
     * @return
     * Result if trigger failed/could not be fired.
     */
    public static IS88StatusGraphFireTriggerResult fireRoomEndUseTriggerIfPossible(final IMESRoomEquipment roomEq, final IMESRtPhase currentPhase){
        IS88StatusGraphFireTriggerResult fireTriggerResult = doSimulateRoomEndUseTrigger(roomEq);
        // The same pattern as the RoomInUse case: fire only after a successful simulation, and
        // discard the real fire's outcome.
        if(fireTriggerResult != null && fireTriggerResult.wasTransitionExecuted()){
            IMESRoomEquipmentService roomEqService = ServiceFactory.getService(IMESRoomEquipmentService.class);
            //Try actual fire
            roomEqService.fireRoomEndUseTrigger(roomEq, currentPhase);
            fireTriggerResult = null;
        }else{
            if(isTransitionFailed(fireTriggerResult)){
                return fireTriggerResult;
            }else{
                fireTriggerResult = null;
            }
        }

        return fireTriggerResult;
    }

}
