package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.Collection;

/**
 * Provides the necessary information for the distribution of executed workflows to the server.
 * 
 */
interface IDistributedASInformation<RtEntityType extends IRuntimeEntity>
{
    /**
     * @return A unique name of the activity set.
     */
    String getUniqueASName();

    /**
     * @return The runtime entity the distributed workflow belongs to.
     */
    RtEntityType getRtEntity();

    /**
     * @return The name of the activity set that is distributed to the server.
     */
    String getActivitySetName();

    /**
     * @return The runtime activity set belonging to the distributed activity set.
     */
    RuntimeActivitySet getRuntimeActivitySet();

    /**
     * @return Activity set object of the distributed workflow.
     */
    ActivitySet getActivitySet();

    /**
     * @return The activity set container object.
     */
    ActivitySetContainer getContainer();

    /**
     * Stops the distributed workflow.
     */
    void stopWorkflow();

    /** Associates the runtime activity set with the runtime entity. */
    void associateRuntimeActivitySetWithRtEntity();

    /**
     * Dissociates the runtime activity set from the runtime entity.
     * 
     * @param stateAfter
     *            Reason for the shutdown of the workflow.
     */
    void dissociateRuntimeActivitySetFromRtEntity(S88RuntimeEntityState stateAfter);

    /**
     * Just returns RtUnitProcedures of an RtEntity that are currently running. All other RtUnitPrecedures are ignored.
     * 
     * @return All currently running rt unit procedures of the distributed procedure.
     */
    Collection<IMESRtUnitProcedure> getRunningRtUnitProcedures();

    /**
     * @param asStep
     *            A runtime activity set step of an S88 activity of an operation
     * @return The S88 runtime unit procedure associated with the runtime activity set step of the current procedure.
     *         <code>null</code> if no unit procedure could be found.
     */
    IMESRtUnitProcedure getRtUnitProcedureOfOperationRtASStep(RuntimeActivitySetStep asStep);

    /**
     * Releases all resources that are not needed anymore.
     */
    void shutdown();

    /**
     * Starts the {@link RuntimeActivitySet} that is referenced by this object.
     * 
     * @return True if the {@link RuntimeActivitySet} was successfully started, otherwise false.
     */
    boolean startActivitySet() throws MESException;

    /**
     * Aborts the {@link RuntimeActivitySet} that is referenced by this object.
     */
    void abortWorkflow() throws MESException;

    /**
     * Returns the RtProcedure associated to this distributed AS.
     * 
     * @return the RtProcedure associated to this distributed AS.
     */
    IMESRtProcedure getRtProcedure();

    /**
     * Forwards a state change of a runtime activity set step.
     * 
     * @param ebrDistributedExecutionActivity
     *            The main EBR server functionality.
     * @param event
     *            The step event of the runtime activity set step whose state has changed.
     */
    void onStepStateChangedForward(final EBRDistributedExecutionActivity ebrDistributedExecutionActivity,
            final RuntimeStepEvent event);
}
