/*
 * Has one method for each of the 43 operations of IMESContainerEquipmentService, with the same
 * names and overloads. Each method returns a Response instead of the service's result or void. The
 * lists of trigger results and containers are declared here as raw List rather than typed lists.
 * No method declares a checked exception, not even the counterparts of bindExcGroup or the
 * simulate group triggers, which declare one in the service.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public interface IMESContainerEquipmentServicePNuts extends IMESEquipmentServicePNuts {

    /**
     * Appears first here, though it comes later in the service. The order of methods in this
     * interface does not follow the service.
     */
    Response changeReferenceTare(final IMESContainerEquipment container, final IMeasuredValue tare, final IMESRtPhase phase);

    Response hasOSOContainersAssigned(final OrderStepOutput orderStepOutput);

    Response isContainerBarcode(String barcode);

    Response isContainerEquipment(final IMESS88Equipment s88Equipment);

    Response isContainerPreparedForOSO(final IMESContainerEquipment container, final OrderStepOutput orderStepOutput);

    /**
     * Takes a raw List in the place of the service's list of assignment and result pairs, so the
     * compiler does not check element types.
     */
    Response wereTransitionsExecuted(final List triggerResults);

    Response findContainerForSublot(final Sublot sublot);

    Response loadMESContainerEquipmentByBarcode(final String barcode);

    Response loadMESContainerEquipmentByKey(final long key);

    Response loadMESContainerEquipmentByName(final String name);

    Response makeMESContainerFromS88Equipment(final IMESS88Equipment s88Equipment);

    Response fireContainerEmptyTrigger(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response fireContainerIdentifiedTrigger(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response fireContainerLoadedTrigger(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response simulateContainerEmptyTrigger(final IMESContainerEquipment equipment);

    Response simulateContainerIdentifiedTrigger(final IMESContainerEquipment equipment);

    Response simulateContainerLoadedTrigger(final IMESContainerEquipment equipment);

    Response buildAggregatedErrorMessage(final List triggerResults);

    Response createSublotAssignmentIdentifier(final Sublot sublot);

    /**
     * Each group trigger returns a Response, even though the service returns a list of pairs for
     * it.
     */
    Response fireContainerEmptyTriggerOnGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response fireContainerIdentifiedTriggerOnGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response fireContainerLoadedTriggerOnGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response getContainersFromOSO(final OrderStepOutput orderStepOutput);

    Response simulateContainerEmptyTriggerOnGroup(final IMESContainerEquipment equipment);

    Response simulateContainerIdentifiedTriggerOnGroup(final IMESContainerEquipment equipment);

    Response simulateContainerLoadedTriggerOnGroup(final IMESContainerEquipment equipment);

    Response addContainerToOSO(final OrderStepOutput orderStepOutput, final IMESContainerEquipment container);

    Response assignSublot(final IMESContainerEquipment mesContainer, final Sublot sublot);

    Response assignSublot(final IMESContainerEquipment mesContainer, final Sublot sublot, final IMESRtPhase phase);

    /**
     * Unlike the service's bindExcGroup, neither overload here declares
     * MESTransitionFailedException.
     */
    Response bindExcGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response bindExcGroup(final IMESS88Equipment equipment, final IMESRtPhase phase);

    Response release(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response release(final IMESS88Equipment equipment, final IMESRtPhase phase);

    Response releaseGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    Response releaseGroup(final IMESS88Equipment equipment, final IMESRtPhase phase);

    Response removeContainerFromOrderStepOutput(final OrderStepOutput orderStepOutput, final IMESContainerEquipment container);

    Response removeSublot(final IMESContainerEquipment container);

    Response removeSublot(final IMESContainerEquipment container, final IMESRtPhase phase);

    Response removeTare(final IMESContainerEquipment container);

    Response removeTare(final IMESContainerEquipment container, final IMESRtPhase phase);

    /**
     * A raw List stands in for the service's list of IMESContainerEquipment, so the element type
     * goes unchecked.
     */
    Response setContainersToOSO(final OrderStepOutput orderStepOutput, final List containers);

    Response setCurrentTare(final IMESContainerEquipment container, final IMeasuredValue tare);

    /**
     * Both setCurrentTare overloads are kept, the phase-less one and the phase-taking one, just as
     * in the service.
     */
    Response setCurrentTare(final IMESContainerEquipment container, final IMeasuredValue tare, final IMESRtPhase phase);
}
