/*
 * Keeps the client's model of running activity sets: one namespace tree per root container, with
 * sub-namespaces for nested containers and the task steps each holds, plus the active namespace
 * path and the selected step. Containers enter through addActivitySetContainer, which registers
 * step and terminal-state listeners and adds the container's eligible active steps; addTaskStep
 * descends into nested containers. setTaskStep and setActiveContainer move the selection, and
 * getCurrentRuntimeStep resolves it, falling back to a preference by sequence numbers. Changes are
 * announced through property-change events under the three public names. Hold and logoff poll on
 * the event thread until no root namespace remains.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.activityset.RuntimeStepEventListener;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.ThreadPoolUtil;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.clientfw.pec.impl.listeners.RuntimeStepEventListenerImpl;
import com.talvaria.mes.clientfw.pec.impl.listeners.TerminalActivityStateChangeEventListener;
import com.talvaria.mes.clientfw.pec.impl.model.ActivitySetNamespace;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActivitySetController extends ListenableModel {

    private static final Log LOGGER = LogFactory.getLog(ActivitySetController.class);

    public static final String PROPCHANGE_ACTIVITY_SET_NAMESPACE = "ActivitySetNamespace";
    public static final String PROPCHANGE_ACTIV_ACTIVITY_SET_CONTAINER = "ActiveActivitySetContainer";
    public static final String PROPCHANGE_TASKSTEP = "TaskStep";

    /**
     * Root containers only; each one also keys a namespace in activitySetNameSpaces, and both are
     * added and removed together.
     */
    private final List<ActivitySetContainer> rootContainers = new ArrayList<ActivitySetContainer>();
    /**
     * Holds only root namespaces; nested namespaces hang off their parents. logoff and the hold
     * wait treat an empty map as nothing left running.
     */
    private final Map<ActivitySetContainer, ActivitySetNamespace> activitySetNameSpaces = new Hashtable<ActivitySetContainer, ActivitySetNamespace>();
    private final RuntimeStepEventListener runtimeStepEventLsnr;

    private ActivityStateChangeEventListener terminalStateActivitySetContainerListener = null;

    /**
     * Containers from the root at index 0 to the active container at the last index; null when
     * nothing is active.
     */
    private List<ActivitySetContainer> activeActivitySetNamespacePath;
    private RuntimeActivitySetStep activeRuntimeActivitySetStep;

    public ActivitySetController() {
        runtimeStepEventLsnr = new RuntimeStepEventListenerImpl(this);
    }

    protected synchronized void addActivitySetContainer(final ActivitySetContainer cont) {
        // Only a root container already in the list is ignored; a nested container is processed
        // again each time it is passed in.
        if (rootContainers.contains(cont)) {
            return;
        }

        // The first container added becomes active, so getActiveContainer returns a value before
        // any step has been selected.
        if (rootContainers.size() == 0) {
            activeActivitySetNamespacePath = ActivitySetHelper.getNamespacePath(cont);
        }

        ActivitySetNamespace ans = null;
        if (ActivitySetHelper.isRootContainer(cont)) {
            cont.addRuntimeStepEventListener(runtimeStepEventLsnr);
            rootContainers.add(cont);
            ans = new ActivitySetNamespace(cont);
            ans.setName(cont.getActivitySet().getName());
            activitySetNameSpaces.put(cont, ans);
        } else {
            synchronized (cont) {
                // Removing before adding keeps the listener registered once if the nested
                // container is added again.
                cont.removeRuntimeStepEventListener(runtimeStepEventLsnr);
                cont.addRuntimeStepEventListener(runtimeStepEventLsnr);
            }
            // The parent's namespace must already be registered, as it is when the nested
            // container is reached through addTaskStep on one of the parent's steps.
            ans = getActivitySetNamespace(ActivitySetHelper.getParentContainer(cont)).addSubNamespace(cont);
            ans.setName(cont.getParentRuntimeStep().getName());
        }

        cont.addActivityStateChangeEventListener(getTerminalStateActivitySetContainerListener());

        // Build the new set of TaskSteps for the ActivitySetContainer
        for (final RuntimeActivitySetStep step : (Vector<RuntimeActivitySetStep>) (Vector) cont.getActiveSteps()) {
            // Only active steps in state 1 or 4 become task steps, and each of them may in turn
            // add a nested container.
            switch (step.getState()) {
                case 1:
                case 4:
                    addTaskStep(cont, step);
                    break;
                default:
                    break;
            }
        }
        // Fired with a null old value, so listeners see every add as new, even for a re-added
        // nested container.
        propertyChangeSupport.firePropertyChange(PROPCHANGE_ACTIVITY_SET_NAMESPACE, null, getActivitySetNamespace(cont));
    }

    protected void setActiveContainer(final ActivitySetContainer cont) {
        ActivitySetContainer oldContainer = null;
        // The old container comes from the current step, resolved before the active path changes.
        final RuntimeActivitySetStep rs = getCurrentRuntimeStep();
        if (rs != null) {
            oldContainer = ActivitySetHelper.getParentContainer(rs);
        }
        if (cont != null) {
            activeActivitySetNamespacePath = ActivitySetHelper.getNamespacePath(cont);
        } else {
            activeActivitySetNamespacePath = null;
        }
        propertyChangeSupport.firePropertyChange(PROPCHANGE_ACTIV_ACTIVITY_SET_CONTAINER,
                                                 oldContainer,
                                                 cont);
    }

    protected ActivitySetContainer getActiveContainer() {
        ActivitySetContainer ret = null;
        if ((activeActivitySetNamespacePath != null) && (activeActivitySetNamespacePath.size() > 0)) {
            ret = activeActivitySetNamespacePath.get(activeActivitySetNamespacePath.size() - 1);
        }
        return ret;
    }

    protected ActivitySetContainer getActiveRootContainer() {
        ActivitySetContainer ret = null;
        if ((activeActivitySetNamespacePath != null) && (activeActivitySetNamespacePath.size() > 0)) {
            ret = activeActivitySetNamespacePath.get(0);
        }
        return ret;
    }

    public synchronized void removeActivitySetContainer(final ActivitySetContainer cont) {
        final ActivitySetContainer parent = ActivitySetHelper.getParentContainer(cont);
        ActivitySetNamespace ans = null;
        // A container without a parent is treated as a root: its namespace leaves the map, and the
        // active path is cleared whichever container was active.
        if (parent == null) {
            ans = activitySetNameSpaces.remove(cont);
            rootContainers.remove(cont);
            activeActivitySetNamespacePath = null;
        } else {
            final ActivitySetNamespace parentAns = getActivitySetNamespace(parent);
            if (parentAns != null) {
                ans = parentAns.removeSubNamespace(cont);
            }
        }
        cont.removeActivityStateChangeEventListener(terminalStateActivitySetContainerListener);

        // The removal event fires only when a namespace was found, carrying the removed namespace
        // as its old value.
        if (ans != null) {
            propertyChangeSupport.firePropertyChange(PROPCHANGE_ACTIVITY_SET_NAMESPACE, ans, null);
        }
    }

    public synchronized void addTaskStep(final RuntimeActivitySetStep rStep) {
        addTaskStep(ActivitySetHelper.getParentContainer(rStep), rStep);
    }

    private void addTaskStep(final ActivitySetContainer parent, final RuntimeActivitySetStep rStep) {
        // Steps with an activity control become task steps of their container's namespace; any
        // other step is checked for a nested container, which is then added recursively.
        if (null != ActivitySetHelper.getActivityControl(rStep)) {
            final ActivitySetNamespace ans = getActivitySetNamespace(parent);
            if (ans != null) {
                ans.addTaskStep(rStep);
            }
        } else {
            final ActivitySetContainer cont = getChildContainer(rStep);
            if (null != cont) {
                addActivitySetContainer(cont);
            }
        }

        // The event fires in both branches, even when no namespace or child container was found.
        propertyChangeSupport.firePropertyChange(PROPCHANGE_TASKSTEP, null, rStep);
    }

    public synchronized boolean removeTaskStep(final RuntimeActivitySetStep rStep, final boolean isNormalComplete) {
        return removeTaskStep(ActivitySetHelper.getParentContainer(rStep), rStep, isNormalComplete);
    }

    private boolean removeTaskStep(final ActivitySetContainer parentContainer,
                                   final RuntimeActivitySetStep rStep,
                                   final boolean isNormalComplete) {
        // Always stays true; the caller gets no signal of whether the step was found.
        boolean ret = true;

        // Steps without an activity control, or without a parent container, change nothing and
        // fire no event.
        if ((null != ActivitySetHelper.getActivityControl(rStep)) && (parentContainer != null)) {
            final ActivitySetNamespace ans = getActivitySetNamespace(parentContainer);
            if (ans != null) {
                ans.removeTaskStep(rStep, isNormalComplete);
            }
            propertyChangeSupport.firePropertyChange(PROPCHANGE_TASKSTEP, rStep, null);
        }
        return ret;
    }

    public Map<ActivitySetContainer, ActivitySetNamespace> getActivitySetNamespaces() {
        // Returns a copy, so callers iterate over a snapshot that later adds and removals do not
        // change.
        return new Hashtable<ActivitySetContainer, ActivitySetNamespace>(activitySetNameSpaces);
    }

    public synchronized void setTaskStep(final RuntimeActivitySetStep newStep) {
        final RuntimeActivitySetStep oldStep = getCurrentRuntimeStep();

        if (newStep != null) {
            final ActivitySetContainer parent = ActivitySetHelper.getParentContainer(newStep);
            final ActivitySetNamespace ans = getActivitySetNamespace(parent);
            // A step is accepted only when it is a direct task step of its own namespace; a step
            // of a known namespace that is not listed there is ignored without a warning.
            if ((ans != null) && (ans.getTaskSteps().contains(newStep))) {
                activeRuntimeActivitySetStep = newStep;
                ans.setTaskStep(newStep);
                setActiveContainer(parent);
                // Fires after the active-container event, so step listeners see the new active
                // path.
                propertyChangeSupport.firePropertyChange(PROPCHANGE_TASKSTEP, oldStep, newStep);
            } else if (ans == null) {
                LOGGER.warn("No ActivitySetNamespace for RASS: " + newStep);
            }
        } else {
            // Clearing the path before the stored step makes setActiveContainer report the
            // previous step's container as old value and null as new.
            setActiveContainer(null);
            activeRuntimeActivitySetStep = null;
        }
    }

    private ActivitySetNamespace getActivitySetNamespace(final ActivitySetContainer cont) {
        final List<ActivitySetContainer> namespacePath = ActivitySetHelper.getNamespacePath(cont);
        return getActivitySetNamespace(namespacePath);
    }

    private ActivitySetNamespace getActivitySetNamespace(final List<ActivitySetContainer> namespacePath) {
        ActivitySetNamespace ans = null;
        if (namespacePath != null) {
            // Starts at the root namespace under path element 0 and descends one level per further
            // element. A missing sub-namespace is skipped, so the deepest namespace found so far
            // is returned; an unknown root gives null.
            ans = activitySetNameSpaces.get(namespacePath.get(0));
            if (ans != null) {
                for (int i = 1; i < namespacePath.size(); i++) {
                    final ActivitySetNamespace newAns =
                            ans.getSubNameSpace(namespacePath.get(i));
                    if (newAns != null) {
                        ans = newAns;
                    }
                }
            }
        }
        return ans;
    }

    protected String getFullPathName(final RuntimeActivitySetStep step) {
        if (step == null) {
            return "";
        }

        // Each level contributes its set's string form and the step name. The recursion prefixes
        // the path of the parent runtime step of each enclosing container and stops at a null
        // step, which contributes an empty string.
        final String res = step.getActivitySetStep().getParent().toString() + "/" + step.getName();
        final ActivitySetContainer parent = ActivitySetHelper.getParentContainer(step);
        if (parent == null) {
            return res;
        } else {
            return getFullPathName(parent.getParentRuntimeStep()) + "/" + res;
        }
    }

    private ActivitySetContainer getChildContainer(final RuntimeActivitySetStep step) {
        if (step == null) {
            return null;
        }

        final IActivity act = step.getActivityContainer();
        if ((Object) act instanceof ActivitySetContainer) {
            return (ActivitySetContainer) (Object) act;
        } else {
            return null;
        }
    }

    private RuntimeActivitySetStep getPreferredRASS(final RuntimeActivitySetStep rs1, final RuntimeActivitySetStep rs2) {
        RuntimeActivitySetStep ret;

        // If rs1 is null or terminal, rs2 is returned as is; otherwise a null or terminal rs2
        // gives rs1. When both are active, the parent-path rule decides first, then the steps' own
        // sequence numbers, and rs2 wins if neither decides.
        if ((rs1 == null) || ActivitySetUtility.isTerminalState(rs1.getState())) {
            ret = rs2;
        } else if ((rs2 == null) || ActivitySetUtility.isTerminalState(rs2.getState())) {
            ret = rs1;
        } else {
            // both rs1 and rs2 are active
            // get first common parent
            ret = getPreferredRASSByParentSteps(rs1, rs2);
            if (ret == null) {
                final ActivitySetStep newStep = getPreferredASSBySequenceNumber( //
                        rs1.getActivitySetStep(),
                        rs2.getActivitySetStep());

                if (newStep != null) {
                    if (newStep.equals(rs1.getActivitySetStep())) {
                        ret = rs1;
                    } else {
                        ret = rs2;
                    }
                } else {
                    ret = rs2;
                }
            }
        }

        return ret;
    }

    private ActivitySetStep getPreferredASSBySequenceNumber(final ActivitySetStep step1, final ActivitySetStep step2) {
        // The lower sequence number wins and ties go to step1; a missing step or number loses.
        // Example: 5 against 3 returns step2, and 4 against 4 returns step1.
        if (step1 == null) {
            return step2;
        }
        if (step2 == null) {
            return step1;
        }

        final Long seq1 = MESNamedUDAActivitySetStep.getSequenceNumber(step1);
        final Long seq2 = MESNamedUDAActivitySetStep.getSequenceNumber(step2);
        if (seq1 == null) {
            return step2;
        }
        if (seq2 == null) {
            return step1;
        }
        if (seq1.compareTo(seq2) > 0) {
            return step2;
        }
        return step1;
    }

    private RuntimeActivitySetStep getPreferredRASSByParentSteps(final RuntimeActivitySetStep rs1, final RuntimeActivitySetStep rs2) {
        RuntimeActivitySetStep ret = null;

        final List<ActivitySetContainer> namesSpacePath1 = ActivitySetHelper.getNamespacePath(ActivitySetHelper.getParentContainer(rs1));

        final List<ActivitySetContainer> namesSpacePath2 = ActivitySetHelper.getNamespacePath(ActivitySetHelper.getParentContainer(rs2));
        // Index 0, the root, is skipped. Each deeper level where the paths differ and both
        // enclosing parent steps carry sequence numbers sets the result to the side with the lower
        // number, and a later such level replaces an earlier one; equal or missing numbers leave
        // it unchanged.
        for (int i = 1; i < Math.min(namesSpacePath1.size(), namesSpacePath2.size()); i++) {
            final ActivitySetContainer isc1 = namesSpacePath1.get(i);
            final ActivitySetContainer isc2 = namesSpacePath2.get(i);
            if (!isc1.equals(isc2)) {
                final Long seq1 =
                        MESNamedUDAActivitySetStep
                                .getSequenceNumber(isc1.getParentRuntimeStep().getActivitySetStep());

                final Long seq2 =
                        MESNamedUDAActivitySetStep
                                .getSequenceNumber(isc2.getParentRuntimeStep().getActivitySetStep());

                if ((seq1 != null) && (seq2 != null)) {
                    if (seq1.compareTo(seq2) > 0) {
                        ret = rs2;
                    } else if (seq1.compareTo(seq2) < 0) {
                        ret = rs1;
                    }
                }
            }
        }

        return ret;
    }

    public RuntimeActivitySetStep getCurrentRuntimeStep() {
        RuntimeActivitySetStep ret = null;
        final ActivitySetNamespace ans = getCurrentActivitySetNamespace();
        if (ans == null) {
            return null;
        }

        // The recursive list includes the task steps of every nested namespace below the current
        // one.
        final List<RuntimeActivitySetStep> taskList = ans.getTaskStepsRecursivly();

        synchronized (this) {
            // The stored selection wins while it is still listed; otherwise the fold below picks
            // among all listed steps. Example: with A (sequence 3) and B (sequence 2) active in
            // one container, the first pass returns A because ret is null, and the second returns
            // B because its number is lower.
            if (taskList.contains(activeRuntimeActivitySetStep)) {
                ret = activeRuntimeActivitySetStep;
            }
        }

        if ((ret == null) && (taskList.size() > 0)) {
            for (final RuntimeActivitySetStep step : taskList) {
                ret = getPreferredRASS(ret, step);
            }
        }

        return ret;
    }

    protected RuntimeActivitySet getCurrentRuntimeActivitySet() {
        return getRuntimeActivitySetForContainer(getActiveContainer());
    }

    protected RuntimeActivitySet getCurrentRootRuntimeActivitySet() {
        return getRuntimeActivitySetForContainer(getActiveRootContainer());
    }

    private static RuntimeActivitySet getRuntimeActivitySetForContainer(final ActivitySetContainer container) {
        RuntimeActivitySet ret = null;
        if (container != null) {
            ret = container.getRuntimeActivitySet();
            // A container whose runtime set is in a terminal persistent state counts as having
            // none.
            if ((ret != null) && (ActivitySetUtility.isTerminalState(ret.getPersistentState()))) {
                ret = null;
            }
        }
        return ret;
    }

    public ActivitySetNamespace getCurrentActivitySetNamespace() {
        final ActivitySetNamespace ans = getActivitySetNamespace(activeActivitySetNamespacePath);
        return ans;
    }

    public ActivitySetNamespace getCurrentRootActivitySetNamespace() {
        ActivitySetNamespace ret = null;
        if (activeActivitySetNamespacePath != null) {
            // Looks up only the root of the active path, unlike getCurrentActivitySetNamespace,
            // which descends to the active level.
            ret = activitySetNameSpaces.get(activeActivitySetNamespacePath.get(0));
        }
        return ret;
    }

    protected boolean hasNext(final ActivitySetStep step) {
        final ActivitySet parent = (ActivitySet) (Object) step.getParent();
        // True when the step has at least one outgoing transition in its set.
        final Vector<?> transitions = parent.getOutgoingTransitions(step);
        return (transitions != null) && (transitions.size() > 0);
    }

    protected void cancel()
    {
        final RuntimeActivitySetStep rs = getCurrentRuntimeStep();
        // Stops the whole root container of the current step, and only when that step carries an
        // activity control.
        if (ActivitySetHelper.getActivityControl(rs) != null)
        {
            final ActivitySetContainer container = ActivitySetHelper.getRootContainer(ActivitySetHelper.getParentContainer(rs));
            container.activityStop();
        }
    }

    private ActivityStateChangeEventListener getTerminalStateActivitySetContainerListener() {
        // Created lazily and then shared, so one listener instance is added to and removed from
        // every container.
        if (terminalStateActivitySetContainerListener == null) {
            terminalStateActivitySetContainerListener = new TerminalActivityStateChangeEventListener(this);
        }
        return terminalStateActivitySetContainerListener;
    }

    public synchronized List<RuntimeActivitySet> getRunningRuntimeActivitySets() {
        final List<RuntimeActivitySet> runningActivitySets = new ArrayList<RuntimeActivitySet>();
        final Map<ActivitySetContainer, ActivitySetNamespace> activitySetNamespaces = getActivitySetNamespaces();
        // Only root containers are keys, so nested sets are not listed.
        for (final ActivitySetContainer container : activitySetNamespaces.keySet()) {
            runningActivitySets.add(container.getRuntimeActivitySet());
        }
        return runningActivitySets;
    }

    public List<ActivitySet> getRunningActivitySets() {
        final List<ActivitySet> runningActivitySets = new ArrayList<ActivitySet>();
        final Map<ActivitySetContainer, ActivitySetNamespace> activitySetNamespaces = getActivitySetNamespaces();
        for (final ActivitySetContainer container : activitySetNamespaces.keySet()) {
            runningActivitySets.add(container.getActivitySet());
        }
        return runningActivitySets;
    }

    /**
     * Hold all active activity sets
     */
    public void holdRunningActivitySets() {
        final Map<ActivitySetContainer, ActivitySetNamespace> activitySetNamespaces = getActivitySetNamespaces();
        for (final ActivitySetContainer activitySetContainer : activitySetNamespaces.keySet()) {
            // hold every running activity set
            activitySetContainer.activityHold();
        }
        // Schedules the polling and returns at once; it does not block the caller.
        waitUnitAllActivitySetsAreHeld();
    }

    /**
     * Wait until all workflows are on hold
     */
    protected void waitUnitAllActivitySetsAreHeld() {
        // Reschedules itself on the event thread until removals have emptied the namespace map;
        // each pass does nothing else.
        if (getActivitySetNamespaces().size() == 0) {
            // no more activity set to wait -> return
            return;
        }

        // register a job to execute within EDT
        ThreadPoolUtil.scheduleInEDT(new Runnable() {

            @Override
            public void run() {
                // check if each running activity set was stopped
                waitUnitAllActivitySetsAreHeld();
            }
        }, 10);
    }

    /**
     * Logoff when no activity set is running anymore
     */
    public void logoff() {
        // Retries itself on the event thread until every root container has been removed, then
        // logs out with the main form name from the client service.
        if (getActivitySetNamespaces().size() == 0) {
            // worked activity sets stopped -> do logout
            final String pecMainFormName =
                    ServiceFactory
                            .getService(IProductionExecutionClient.class).getPECMainFormName();
            GUIHelper.performLogout(pecMainFormName);
        } else {
            // register a job to wait that each activity set is stopped (held)
            ThreadPoolUtil.scheduleInEDT(new Runnable() {

                @Override
                public void run() {
                    // retry logoff
                    logoff();
                }
            }, 10);
        }
    }
}
