package com.talvaria.mes.apps.ebr.impl;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionEval;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.ftpc.RuntimeActivitySetEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is a utility class, which provides method to create a
 * new in memory RuntimeActivitySet with the related active elements
 * (RuntimeActivitySetSteps, ActivitySetContainers), which are not supposed
 * to persist with the server persistency.
 * <p/>
 * Such elements are needed to support the execution of the related activity sets, which by definition
 * is a one shot activity, which starts with the 'creation' of the RuntimeActivitySet instance and
 * ended upon the successful completion of the use case included in transient entity. <br>
 * The caller of the methods is responsible to assure that the lifetime of the entities is aligned to the
 * transient entity.
 */
public class NonPersistentRuntimeActivitySetSupport {

    /**
     * Method to get an empty activity set container of the activity set attached to the provided rtOperation.
     * <p>
     * The persistentState of the created RuntimeActivitySet mirrors the completion state of the operation.
     * <p>
     * Furthermore the method populates in the created ActivityContainer the 2 mandatory 'input' items,
     * required by the related plplg activity "ActivitySet:Execute":
     * <ol>
     * <li>'e' = expression evaluator instance, which is being positioned to the RtProcedure boundary
     * <li>'rtOperation' = backend server's implementation of the RtOperation, which is linked via the ActivitySetStep to
     * the ActivityStepInstance and that will be ultimately be linked to the Phase, which
     * populates the data which is then simulated as 'output' of the activities data model.
     * </ol>
     *
     * @param rtOperation IMESRtOperation
     * @return ActivitySetContainer
     */
    public static ActivitySetContainer createActivitySetContainerForRtOperation(final IMESRtOperation rtOperation) {

        // Create the RuntimeActitySet not attached to server persistency
        final RuntimeActivitySet ras = createRuntimeActivitySet(rtOperation);

        // Set the persistent state depending on whether the operation is completed
        ras.setPersistentState(getPersistentState(rtOperation));

        // The container is built and initialized before the new set is attached, so the operation
        // never refers to a set whose container lacks its input items.
        final ActivitySetContainer container = ActivitySetHelper.createActivitySetContainer(ras);

        initializeActivitySetContainer(container, rtOperation);

        rtOperation.setRuntimeActivitySet(null); //detach old one first
        rtOperation.setRuntimeActivitySet(ras);

        return container;
    }

    /**
     * Builds an in-memory set from the ActivitySet configured on the operation. It does not attach
     * the set to the operation, so callers of this public method must attach it themselves.
     */
    public static RuntimeActivitySet createRuntimeActivitySet(final IMESRtOperation rtOperation) {
        ActivitySet activitySet = rtOperation.getOperation().getActivitySet();
        final RuntimeActivitySet ras = new RuntimeActivitySetEx(activitySet);
        return ras;
    }

    /**
     * Create for each of the provided phases a related RuntimeActivitySetSteps, which is also related to the
     * RuntimeActivitySet and the Phase.
     * <p>
     * It is used to provide a 'in memory server side' simulation/emulation of the RuntimeActivitySetSteps when
     * an operation of proceedure is being created to be later on in the UI being executed. <br>
     * As soon as server side persistency in created, these instances are usually 'replaced' by the
     * real server persistency instances.
     *
     * @param ras        RuntimeActivitySet
     * @param rtPhases   List<IMESRtPhase>
     * @return List<RuntimeActivitySetStep>
     * @throws MESRuntimeException
     */
    public static List<RuntimeActivitySetStep> createRuntimeActivitySetSteps(final RuntimeActivitySet ras, final List<IMESRtPhase> rtPhases) {

        // Produces one step per phase, in list order. An empty list yields an empty result.
        List<RuntimeActivitySetStep> retVal = new ArrayList<>(rtPhases.size());

        for (final IMESRtPhase rtPhase : rtPhases) {
            // Each call also links the new step to its phase.
            final RuntimeActivitySetStep ras4rtPhase = createRuntimeActivitySetStep(ras, rtPhase);
            retVal.add(ras4rtPhase);
        }

        return retVal;
    }

    /**
     * Create a non persistent RuntimeActivitySetStep for a rtPhase of a UI proceedure.
     *
     * @param ras     RuntimeActivitySet
     * @param rtPhase IMESRtPhase
     * @return RuntimeActivitySetStep
     * @throws MESRuntimeException
     */
    public static RuntimeActivitySetStep createRuntimeActivitySetStep(final RuntimeActivitySet ras, final IMESRtPhase rtPhase) {

        final ActivitySetStep ass = rtPhase.getActivitySetStep();

        // A phase uses 2 when completed and 1 otherwise. An operation uses 4 for the not-completed
        // case, so the two mappings are not interchangeable.
        final int persistentState;
        if (rtPhase.isCompleted()) {
            persistentState = 2;
        } else {
            persistentState = 1;
        }

        final IActivity activityContainer;
        try {
            // A terminal state is replaced by 0 for the container lookup, and a non-terminal state
            // is passed unchanged. The checked ClassNotFoundException is rethrown as an unchecked
            // MESRuntimeException.
            activityContainer = ras.getActivityContainer(ass, ActivitySetUtility.isTerminalState(persistentState) ? 0 : persistentState);
        } catch (ClassNotFoundException e) {
            throw new MESRuntimeException("Unexpected exception", e);
        }

        final RuntimeActivitySetStep retVal = new NonPersistentRuntimeActivitySetStep(ras, ass, activityContainer);

        // The state is set after construction, so the step carries the same value that was used
        // for the container lookup.
        retVal.setPersistentState(persistentState);

        // After this call the phase refers to the in-memory step instead of any earlier one.
        rtPhase.setRuntimeActivitySetStep(retVal);

        return retVal;
    }

    /**
     * The operation-level state is 2 when completed and 4 otherwise.
     */
    private static int getPersistentState(final IMESRtOperation rtOperation) {
        final int persistentState;
        if (rtOperation.isCompleted()) {
            persistentState = 2;
        } else {
            persistentState = 4;
        }
        return persistentState;
    }

    /**
     * The environment and execute privilege come from the current PCContext. The evaluator 'e' is
     * positioned by the procedure, unit procedure and operation keys.
     */
    public static void initializeActivitySetContainer(final ActivitySetContainer container, final IMESRtOperation rtOperation) {

        container.setEnvironment(PCContext.getEnvironment());
        container.setExecuteAccessPrivilege(PCContext.getDefaultAccessPrivilege());

        container.setInputItem("rtOperation", rtOperation);
        container.setInputItem("e", ExpressionEval.createInstance(rtOperation.getRtProcedure().getKey(), rtOperation.getParentRtUnitProcedureKey(), rtOperation.getKey()));
    }

    public static void populateOutputItemsOfPhaseIntoActivitySetVariables(final RuntimeActivitySet ras, final IMESRtPhase rtPhase) {

        // Default items are written first. A mapped output with the same name as a default item
        // writes the same variable afterwards and replaces its value.
        populateDefaultOutputItemsOfPhaseIntoActivitySet(ras, rtPhase);

        populateOutputItemsOfPhaseIntoActivitySet(ras, rtPhase);

    }

    private static void populateDefaultOutputItemsOfPhaseIntoActivitySet(final RuntimeActivitySet ras, final IMESRtPhase rtPhase) {
        final String stepName = getStepName(rtPhase);

        // Every variable is named as step name, '_' and item name. For example, step "S1" gives
        // "S1_instanceCount".
        populateSingleOutputItemOfPhaseIntoActivitySet("instanceCount", rtPhase.getInstanceCount(), ras, stepName);

        populateSingleOutputItemOfPhaseIntoActivitySet("startTime", rtPhase.getStarted(), ras, stepName);
        populateSingleOutputItemOfPhaseIntoActivitySet("endTime", rtPhase.getCompleted(), ras, stepName);

        populateSingleOutputItemOfPhaseIntoActivitySet("phaseIdentifier", rtPhase.getPhase().getPhaseName(), ras, stepName);
    }

    private static String getStepName(final IMESRtPhase rtPhase) {
        return rtPhase.getActivitySetStep().getName();
    }

    private static void populateOutputItemsOfPhaseIntoActivitySet(final RuntimeActivitySet ras, final IMESRtPhase rtPhase) {
        final IMESRtPhaseOutput rtPhaseOutput = rtPhase.getRtPhaseOutput();

        // A phase without an output object contributes only the default items.
        if (rtPhaseOutput != null) {
            final String stepName = getStepName(rtPhase);
            final List<IBuildingBlockOutputDescriptor> descriptors = rtPhaseOutput.getOutputDescriptors();
            for (final IBuildingBlockOutputDescriptor descriptor : descriptors) {
                // Descriptors that cannot be mapped to an activity set variable are skipped.
                if (descriptor.canOutputBeMappedToActivitySetVariable()) {
                    final String name = descriptor.getName();
                    populateSingleOutputItemOfPhaseIntoActivitySet(name, rtPhaseOutput.getOutputValue(name), ras, stepName);
                }
            }
        }
    }

    private static void populateSingleOutputItemOfPhaseIntoActivitySet(final String name, final Object value, final RuntimeActivitySet ras, final String stepName) {
        ras.setValue(stepName + '_' + name, value);
    }

    /**
     * Non persistent RuntimeActivitySetStep.
     */
    private static class NonPersistentRuntimeActivitySetStep extends RuntimeActivitySetStep {

        /**
         * Each step gets its own freshly created, empty step map, so no map is shared between
         * steps.
         */
        private NonPersistentRuntimeActivitySetStep(final RuntimeActivitySet ras, final ActivitySetStep step, final IActivity activityContainer) {
            super(ras, step, activityContainer, new HashMap<ActivitySetStep, RuntimeActivitySetStep>());
        }
    }
}
