/*
 * Gives service-level access to container equipment: lookup, sublot and tare changes, status graph
 * triggers, group binding, and container lists on order step outputs. Several changes come as a
 * pair of overloads, one without and one with an IMESRtPhase. Trigger methods come in simulate and
 * fire forms, each for a single container or for its group. The group forms return one pair per
 * status graph assignment, and buildAggregatedErrorMessage and wereTransitionsExecuted read such
 * lists.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.List;

public interface IMESContainerEquipmentService extends IMESEquipmentService {

    /**
     * Along with the three load methods below, this yields a container wrapper from an S88
     * equipment, a name, a barcode or a numeric key.
     */
    IMESContainerEquipment makeMESContainerFromS88Equipment(final IMESS88Equipment s88Equipment);

    IMESContainerEquipment loadMESContainerEquipmentByName(final String name);

    IMESContainerEquipment loadMESContainerEquipmentByBarcode(final String barcode);

    IMESContainerEquipment loadMESContainerEquipmentByKey(final long key);

    boolean isContainerBarcode(String barcode);

    /**
     * Formally check if a certain container is allowed to be planned to an order step output.
     *
     * @param container       an enwrapped container
     * @param orderStepOutput the oso, the container should be assigned to
     * @return true if allowed
     */
    boolean isContainerPreparedForOSO(IMESContainerEquipment container, OrderStepOutput orderStepOutput);

    /**
     * @see IMESContainerEquipment#assignSublot(Sublot)
     */
    void assignSublot(final IMESContainerEquipment mesContainer, final Sublot sublot);

    /**
     * This overload adds an IMESRtPhase. assignSublot, removeSublot, setCurrentTare and removeTare
     * each have both a phase-less and a phase-taking overload.
     */
    void assignSublot(final IMESContainerEquipment mesContainer, final Sublot sublot, final IMESRtPhase phase);

    /**
     * @see IMESContainerEquipment#removeSublot()
     */
    void removeSublot(final IMESContainerEquipment container);

    void removeSublot(final IMESContainerEquipment container, final IMESRtPhase phase);

    void setCurrentTare(final IMESContainerEquipment container, final IMeasuredValue tare);

    void setCurrentTare(final IMESContainerEquipment container, final IMeasuredValue tare, final IMESRtPhase phase);

    /**
     * changeReferenceTare is the only tare method with no phase-less overload. Like
     * IMESContainerEquipment.changeReferenceTareOfContainer, it returns a boolean.
     */
    boolean changeReferenceTare(final IMESContainerEquipment container, final IMeasuredValue tare, final IMESRtPhase phase);

    void removeTare(final IMESContainerEquipment container);

    void removeTare(final IMESContainerEquipment container, final IMESRtPhase phase);

    /**
     * Takes the same IMESS88Equipment type as makeMESContainerFromS88Equipment, so callers can
     * test an equipment before wrapping it.
     */
    boolean isContainerEquipment(final IMESS88Equipment s88Equipment);

    IMESContainerEquipment findContainerForSublot(final Sublot sublot);

    /**
     * None of the simulate methods takes a phase. All of the fire methods further down do.
     */
    IS88StatusGraphFireTriggerResult simulateContainerIdentifiedTrigger(final IMESContainerEquipment equipment);

    IS88StatusGraphFireTriggerResult simulateContainerEmptyTrigger(final IMESContainerEquipment equipment);

    IS88StatusGraphFireTriggerResult simulateContainerLoadedTrigger(final IMESContainerEquipment equipment);

    /**
     * The group variants return a list of assignment and result pairs. Only the three simulate
     * group methods declare FireStatusGraphTriggersFailureException. The fire group methods
     * declare no checked exception.
     */
    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerIdentifiedTriggerOnGroup(final IMESContainerEquipment equipment) throws FireStatusGraphTriggersFailureException;

    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerEmptyTriggerOnGroup(final IMESContainerEquipment equipment) throws FireStatusGraphTriggersFailureException;

    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerLoadedTriggerOnGroup(final IMESContainerEquipment equipment) throws FireStatusGraphTriggersFailureException;

    IS88StatusGraphFireTriggerResult fireContainerIdentifiedTrigger(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    IS88StatusGraphFireTriggerResult fireContainerEmptyTrigger(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    IS88StatusGraphFireTriggerResult fireContainerLoadedTrigger(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireContainerIdentifiedTriggerOnGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireContainerEmptyTriggerOnGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireContainerLoadedTriggerOnGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    /**
     * This and wereTransitionsExecuted take the pair lists returned by the group trigger methods
     * above.
     */
    String buildAggregatedErrorMessage(final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> triggerResults);

    boolean wereTransitionsExecuted(final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> triggerResults);

    /**
     * release, bindExcGroup and releaseGroup each come in one overload for IMESS88Equipment and
     * one for IMESContainerEquipment. All of them require a phase.
     */
    void release(final IMESS88Equipment equipment, final IMESRtPhase phase);

    void release(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    /**
     * bindExcGroup is the only method in this interface that declares
     * MESTransitionFailedException.
     */
    void bindExcGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase) throws MESTransitionFailedException;

    void bindExcGroup(final IMESS88Equipment equipment, final IMESRtPhase phase) throws MESTransitionFailedException;

    void releaseGroup(final IMESS88Equipment equipment, final IMESRtPhase phase);

    void releaseGroup(final IMESContainerEquipment equipment, final IMESRtPhase phase);

    /**
     * These five methods manage the containers recorded on an order step output.
     * setContainersToOSO takes a whole list, while addContainerToOSO and
     * removeContainerFromOrderStepOutput change one entry at a time.
     */
    List<IMESContainerEquipment> getContainersFromOSO(final OrderStepOutput orderStepOutput);

    void setContainersToOSO(final OrderStepOutput orderStepOutput, final List<IMESContainerEquipment> containers);

    void addContainerToOSO(final OrderStepOutput orderStepOutput, final IMESContainerEquipment container);

    void removeContainerFromOrderStepOutput(final OrderStepOutput orderStepOutput, final IMESContainerEquipment container);

    boolean hasOSOContainersAssigned(final OrderStepOutput orderStepOutput);

    /**
     * Takes only the Sublot. The per-container createIdentifierForSublotAssignment on
     * IMESContainerEquipment takes the same argument.
     */
    String createSublotAssignmentIdentifier(final Sublot sublot);

}
