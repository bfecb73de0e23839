/*
 * forceGraphStatus stores the assignment and runtime context in fields, looks up the target state
 * by identifier in the assignment's own status graph, sets it as the current state, and then runs
 * one transactional step. That step writes a status-graph logbook entry for the equipment and then
 * saves the assignment. The anonymous Callable reads the stored fields, so initialize must run
 * before getState and before the save step.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.util.concurrent.Callable;

/**
 * Forces a status graph assignment into a given state, bypassing transitions, and records this in
 * the equipment logbook. Each call overwrites the fields, so one instance must not serve
 * overlapping calls.
 */
public class S88StatusGraphForceStateChangeSupport {

    /**
     * Set only by initialize. Read by the graph lookup and by the transactional callable, which
     * takes the equipment from it and passes runtimeContext to the logbook service.
     */
    private IMESS88StatusGraphAssignment statusGraphAssignment;
    private IRuntimeEntity runtimeContext;

    public void forceGraphStatus(IMESS88StatusGraphAssignment graphAssignment, IRuntimeEntity context,
            String identifierOfStateToForce, IMESSignature signature) {
        initialize(graphAssignment, context);
        IMESS88StatusGraphState state = getState(identifierOfStateToForce);
        // An unknown identifier is rejected before the assignment is touched.
        if (state == null) {
            throw new MESRuntimeException(String.format("State %s does not exist for graph %s", identifierOfStateToForce,
                    graphAssignment.getStatusGraph().getIdentifier()));
        }

        // The previous state is read before setCurrentState, so the logbook entry records the real
        // from-state.
        IMESS88StatusGraphState currentState = graphAssignment.getCurrentState();
        // The state is only set on the object here. save() is called later, inside the
        // transactional call, after the logbook entry has been written.
        this.statusGraphAssignment.setCurrentState(state);

        saveAssignmentAndWriteLogbookEntry(state, currentState, signature);
    }

    private void initialize(IMESS88StatusGraphAssignment graphAssignment, IRuntimeEntity context) {
        this.statusGraphAssignment = graphAssignment;
        this.runtimeContext = context;
    }

    private IMESS88StatusGraph getStatusGraph() {
        return this.statusGraphAssignment.getStatusGraph();
    }

    private IMESS88StatusGraphState getState(String stateIdentifier) {
        // forceGraphStatus turns a null result into an MESRuntimeException that names both the
        // identifier and the graph.
        return getStatusGraph().getStateWithIdentifier(stateIdentifier);
    }

    private void saveAssignmentAndWriteLogbookEntry(final IMESS88StatusGraphState forcedState,
            final IMESS88StatusGraphState previousState, final IMESSignature signature) {
        try {
            // Writing the logbook entry and saving the assignment happen inside one transactional
            // call.
            TransactionInterceptor.<Void> callInTransactionImpl(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The logbook context holds both the previous state and the forced state, so
                    // the entry shows the change from one to the other.
                    EqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
                            .createForForcedStatusChange(previousState, forcedState);
                    IMESS88Equipment equipmentEntity = statusGraphAssignment.getEquipmentEntity();
                    IS88EquipmentLogbookService logbookService = ServiceFactory
                            .getService(IS88EquipmentLogbookService.class);
                    logbookService.writeLogbookEntryOfCategoryStatusGraph(equipmentEntity, runtimeContext, context,
                            signature);
                    // Saving comes after the logbook write in the same callable, so an exception
                    // from either one leaves callInTransactionImpl.
                    statusGraphAssignment.save();
                    return null;
                }
            });
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown unchanged, so only checked exceptions from the call
            // are wrapped in MESRuntimeException below.
            throw e;
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
    }
}
