/*
 * Terminates a control recipe. It aborts the recipe's non-final runtime unit procedures, cleans
 * them up, and clears their pending start triggers and waiting operation steps. It then resets the
 * runtime activity set of each parent procedure to the given terminal state. The empty-recipe case
 * and cleanup failures are logged and appended to the caller's errors list instead of being
 * thrown, and processing continues after them.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Terminates control recipe and its runtime entities.
 */
public class TerminateControlRecipeHandler {

    private final static Log LOGGER = LogFactory.getLog(TerminateControlRecipeHandler.class);

    /**
     * Terminates the runtime entities and the control recipe.
     *
     * @param controlRecipeEntityKey key of the control recipe.
     * @param terminalState {@link S88RuntimeEntityState} to set terminated control recipe to.
     * @param actionMessage current action to log
     * @param errors List of errors occurred so far
     */
    @SuppressWarnings("unchecked")
    static void terminateControlRecipe(final long controlRecipeEntityKey, final S88RuntimeEntityState terminalState, final String actionMessage, final List<String> errors) {

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(actionMessage + " controlRecipeKey: " + controlRecipeEntityKey);
        }
        final List<IMESRtUnitProcedure> childrenRtUp = FieldHolder.EXECUTION_SERVICE.getRtUnitProcedures(controlRecipeEntityKey);
        // An empty result is only recorded as an error; the loops below then do nothing and no
        // procedure is reset.
        if (childrenRtUp.isEmpty()) {
            final String errorMsg = "Control recipe has no runtime unit procedure. " + controlRecipeEntityKey;
            LOGGER.error(errorMsg);
            errors.add(errorMsg);
        }
        final Set<IMESRtProcedure> procedures = new HashSet<>();
        for (final IMESRtUnitProcedure rtUp : childrenRtUp) {

            // Only unit procedures not yet in a final state lower the running count and are set to
            // ABORTED. For example, three children with one already final decrease the count by
            // two.
            if (!S88RuntimeEntityState.isFinalState(rtUp.getRuntimeState())) {
                EBRDistributedExecutionActivity.getInstance().decreaseNumberOfRunningRtUnitProcedures(1);
                rtUp.setState(S88RuntimeEntityState.ABORTED);
            }
            // Parents are gathered in a HashSet so that a procedure shared by several unit
            // procedures is reset once, going by its equals and hashCode.
            procedures.add(rtUp.getParent());
        }

        // A RuntimeException from the cleanup is recorded, and the remaining steps still run.
        try {
            EBRDistributedExecutionActivity.cleanUpTerminatedRtUnitProcedures(childrenRtUp);
        } catch (final RuntimeException e1) {
            final String errorMsg = "Clean up failed for " + actionMessage + ": " + controlRecipeEntityKey;
            LOGGER.error(errorMsg, e1);
            errors.add(errorMsg);
        }

        for (final IMESRtUnitProcedure rtUnitProcedure : childrenRtUp) {
            UnitProcedureStartHandler.clearOutstandingUPStartTriggers(rtUnitProcedure);
            EBRASStepControlActivity.removeOperationStepsWaitingForCompletion(rtUnitProcedure);
        }
        for (final IMESRtProcedure rtProcedure : procedures) {
            final DistributedASInfoForProcedure asInfoForProcedure = EBRDistributedExecutionActivity.getInstance().getDistributedASInfoForProcedure(rtProcedure);
            if (asInfoForProcedure != null) {
                // Stopping the workflow, dissociating the activity set and clearing the cache
                // happen together under the info object's lock, as one step with respect to other
                // code that locks the same object.
                synchronized (asInfoForProcedure) {
                    asInfoForProcedure.stopWorkflow();
                    asInfoForProcedure.dissociateRuntimeActivitySetFromRtEntity(terminalState);
                    EBRDistributedExecutionActivity.getInstance().clearCacheForTerminatedRtProcedure(asInfoForProcedure);
                }
            } else {
                // Without distributed info for the procedure, the execution service resets its
                // runtime activity set to the terminal state directly.
                FieldHolder.EXECUTION_SERVICE.resetRuntimeActivitySet(rtProcedure, terminalState);
            }
        }
    }

    /**
     * Helper class for lazy initialization of the S88 execution service.
     */
    private static class FieldHolder {
        /**
         * Initialized on first access to FieldHolder, so the service lookup happens when
         * terminateControlRecipe first uses it, not when the outer class loads.
         */
        private static final IS88ExecutionService EXECUTION_SERVICE =
                ServiceFactory.getService(IS88ExecutionService.class);
    }


}
