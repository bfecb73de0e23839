/*
 * Supervises the runtime phases of one runtime operation by driving an activity set container and
 * turning its events into phase lifecycle calls. execute() either starts a fresh container or
 * rebuilds one from the phases already recorded for the current work center, restoring their steps
 * before restarting it. As transitions finish, new phases are created inside a transaction and
 * then started on the Swing event thread; step events remove finished phases from the active map
 * and notify registered phase listeners. Activity-level state changes are persisted on the runtime
 * operation, forwarded to active phase executors as hold or cancel calls, and on termination
 * release listeners, context and the container.
 */
package com.talvaria.mes.apps.ebr.impl.operation;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.activityset.TransitionEvent;
import com.talvaria.mes.apps.ebr.ifc.operation.IRtOperationExecutorClientHandler;
import com.talvaria.mes.apps.ebr.ifc.operation.IRtPhaseEventObservable;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.IRtPhaseEventListener;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.RtOperationContextManager;
import com.talvaria.mes.apps.ebr.impl.NonPersistentRuntimeActivitySetSupport;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.RuntimeStepEventAdapter;
import com.talvaria.mes.clientfw.pec.ifc.helper.TransitionEventAdapter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.execution.ftpc.RuntimeActivitySetEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Abstract Base Class for the Supervisor of all the RuntimePhases for a given Runtime Operation <br>
 * <br>
 * <b>Use Cases:</b> <br>
 * <ul>
 * <li>startRuntimeOperation() With a given List of RuntimePhases, create the underlying ActivitySetContainer, with
 * populated RuntimeActivitySet, and start it <br>
 * 
 * <li>execute() Start a new Runtime Operation or resume an already existing one
 * 
 * <li>hold() Pushed the RuntimeActivitySet onHold (pause all RuntimePhases) <br>
 * <br>
 * <b>Access:</b><br>
 * . direct access by other objects <br>
 * 
 */
public abstract class OperationExecutor extends RuntimeStepEventAdapter implements
        ActivityStateChangeEventListener, IRtPhaseEventObservable {

    /**
     * Shared across all instances; debug output goes through logDebug so that messages are only
     * built when debug logging is enabled.
     */
    private static final Log LOGGER = LogFactory.getLog(OperationExecutor.class);

    protected final IMESRtOperation rtOperation;
    /**
     * Null until execute() creates a container, and set back to null in stateChanged once a
     * terminal state or state 4 has been handled; hold() and terminateRuntimeActivitySet() check
     * for this.
     */
    private ActivitySetContainer container = null;
    /**
     * Swing listener list holding only IRtPhaseEventListener entries; it is read by both the
     * activated and the finished event methods.
     */
    private final EventListenerList eventListenerList = new EventListenerList();

    // structure helping to find a RuntimePhase given the corresponding RuntimeActivityStep
    // the data structure is synchronized to allow concurrent access
    private final Map<RuntimeActivitySetStep, IMESRtPhase> mapRASSToRtPhase = new ConcurrentHashMap<>();

    /**
     * Receives every UI-facing callback: navigator setup, phase panels, the exception button and
     * termination notices.
     */
    private final IRtOperationExecutorClientHandler clientHandler;

    /**
     * Set only while resumeRuntimeActivitySet runs its synchronous start, so that stateChanged
     * skips the hold callback for state 3 during that start.
     */
    private boolean suppressHoldCallbackDuringResume = false;

    protected OperationExecutor(final IMESRtOperation inRtOperation, final IRtOperationExecutorClientHandler inClientHandler) {
        rtOperation = inRtOperation;
        clientHandler = inClientHandler;
    }

    public IMESRtOperation getRtOperation() {
        return rtOperation;
    }

    /**
     * . Try to resume a runtimeOperation if there are already existing phases, otherwise start a new runtimeOperation
     * 
     * 
     */
    public void execute() throws MESException {
        // The try-with-resources block times the whole start or resume and logs the duration at
        // debug level.
        try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility(
                "OperationExecutor.execute()", LOGGER, Level.DEBUG)) {

            List<IMESRtPhase> allRtPhasesForCurrentWorkCenter = rtOperation.getAllRtPhasesForCurrentWorkCenter();

            // An empty list means this work center has no runtime phases yet, so a fresh start is
            // made; otherwise the existing phases are resumed.
            if (allRtPhasesForCurrentWorkCenter.isEmpty()) {
                startRuntimeOperation();
                clientHandler.afterStartRuntimeOperation();
            } else {
                // The object returned by the client before the resume is passed back unchanged
                // afterwards, and the finally block makes sure that after-call runs even if the
                // resume throws.
                Object contextObj = clientHandler.beforeResumeRuntimeOperation();
                try {
                    resumeRuntimeOperation(allRtPhasesForCurrentWorkCenter);
                } finally {
                    clientHandler.afterResumeRuntimeOperation(contextObj);
                }
            }
        }
    }

    /**
     * . Start runtimeactivityset <br>
     * Activate the INITIAL step, create the new RtPhase, tell the UI <br>
     * 
     */
    void startRuntimeOperation() throws MESException {
        // The container must exist before the listeners are added, because addListeners does
        // nothing while the container is null.
        prepareStartActivitySetContainer();
        addListeners();
        clientHandler.initNavigatorForOperation(this);

        // Starting synchronously means the initial transitions, and the phase creation they
        // trigger through the transition forwarder, run before this method returns.
        ActivitySetHelper.startActivitySetSynchronous(container);
    }

    private void prepareStartActivitySetContainer() {
        // The container is built from the design-time activity set of the operation; its default
        // runtime activity set is swapped out on the next line.
        container = ActivitySetHelper.createActivitySetContainer(rtOperation.getOperation().getActivitySet());
        replaceRuntimeActivitySet();
        // The operation's reference is cleared before the runtime activity set taken from the
        // updated container is assigned.
        rtOperation.setRuntimeActivitySet(null);
        RuntimeActivitySet runtimeActivitySet = container.getRuntimeActivitySet();
        rtOperation.setRuntimeActivitySet(runtimeActivitySet);

        // Runs after the replacement so that the initialisation works on the runtime activity set
        // created from the operation.
        NonPersistentRuntimeActivitySetSupport.initializeActivitySetContainer(container, rtOperation);
        clientHandler.runtimeActivitySetIsStarted(container);
    }

    /**
     * Replaces the runtime activity set of the newly created container with a {@link RuntimeActivitySet} to
     * support non-persistent runtime activity sets.
     */
    private void replaceRuntimeActivitySet() {

        // The new set is bound to this container before it is injected, so that it refers back to
        // its owner.
        RuntimeActivitySet runtimeActivitySet = NonPersistentRuntimeActivitySetSupport.createRuntimeActivitySet(rtOperation);
        runtimeActivitySet.setParentContainer(container);

        // Writes the container's field named runtimeActivitySet by reflection; the string must
        // match that field's name, otherwise this call cannot reach it.
        ReflectionUtility.setFieldValue(container, "runtimeActivitySet", runtimeActivitySet);
    }

    /**
     * Resume the Runtime Operation by populating the existing Runtime Phases in the new RuntimeActivityset <br>
     * Check if any RtPhases need to be created too, and add the listeners <br>
     * Report the already completed RtPhases to the UI by calling resumeCompletedPhases()<br>
     * 
     * 
     * 
     */
    private void resumeRuntimeOperation(final List<IMESRtPhase> allRtPhasesSorted) throws MESException {
        try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility(
                "OperationExecutor.resumeRuntimeOperation()", LOGGER, Level.DEBUG)) {

            // Unlike a fresh start, the container here comes ready-made from the runtime
            // operation, without the reflection swap.
            container = NonPersistentRuntimeActivitySetSupport.createActivitySetContainerForRtOperation(rtOperation);
            RuntimeActivitySet runtimeActivitySet = container.getRuntimeActivitySet();
            clientHandler.runtimeActivitySetIsStarted(container);

            // Active phases are those not completed; pending phases are completed ones with no
            // direct successor later in the sorted list.
            List<IMESRtPhase> activeRtPhases = getActiveRtPhases(allRtPhasesSorted);
            List<IMESRtPhase> pendingRtPhases = getPendingRtPhases(allRtPhasesSorted);

            // Rass for the active Rt Phases
            List<RuntimeActivitySetStep> rassList = NonPersistentRuntimeActivitySetSupport
                    .createRuntimeActivitySetSteps(runtimeActivitySet, activeRtPhases);
            // Rass for the pending Rt Phases
            rassList.addAll(NonPersistentRuntimeActivitySetSupport
                    .createRuntimeActivitySetSteps(runtimeActivitySet, pendingRtPhases));

            // Listeners are attached before the steps are restored and well before the synchronous
            // start at the end.
            addListeners();
            runtimeActivitySet.restoreSteps(rassList);
            clientHandler.initNavigatorForOperation(this);

            // Runs after the navigator is set up, so that the completed phases reported on the
            // next line can be shown.
            List<IMESRtPhase> completedRtPhases = initializeCompletedRtPhases(pendingRtPhases, allRtPhasesSorted);
            clientHandler.resumeCompletedPhases(completedRtPhases);

            // Active phases are reinitialised and started before the activity set itself resumes.
            addActivePhasesToPhasePanelOnResume(activeRtPhases);

            resumeRuntimeActivitySet();
        }
    }

    /**
     * . Initialize the phase panels of all completed rtPhases. Also create the rass of the youngest completed rtPhase
     * of each phase.
     * 
     * @param pendingPhases
     *            - the completed rtPhases that have no succeeding phase yet
     * @param allRtPhasesSorted
     *            - a list of rtPhases for the current workCenter sorted by instanceCount and ID
     */
    private List<IMESRtPhase> initializeCompletedRtPhases(final List<IMESRtPhase> pendingPhases, final List<IMESRtPhase> allRtPhasesSorted) {
        // The size goes into the timing label and sets the initial capacity of the result list.
        int size = allRtPhasesSorted.size();
        try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility(
                "OperationExecutor.initializeCompletedRtPhases #" + size, LOGGER, Level.DEBUG)) {
            List<IMESRtPhase> completedRtPhases = new ArrayList<>(size);
            RuntimeActivitySet runtimeActivitySet = container.getRuntimeActivitySet();

            // Computed once up front so that the loop below only needs a set lookup per phase.
            Set<IMESRtPhase> youngestRtPhases = getYoungestCompletedRtPhases(allRtPhasesSorted);

            // Only completed phases are handled. Pending ones are reinitialised as active phases
            // with no completion listener. Youngest non-pending ones get a new step and are
            // initialised as completed. Both kinds copy their outputs into activity set variables.
            // Every completed phase goes into the returned list, whether it is handled here or
            // not.
            for (IMESRtPhase rtPhase : allRtPhasesSorted) {
                if (rtPhase.isCompleted()) {
                    if (pendingPhases.contains(rtPhase)) {
                        PhaseActivityHelper.initializeActivePhaseOnResume(rtPhase, null);
                        NonPersistentRuntimeActivitySetSupport.populateOutputItemsOfPhaseIntoActivitySetVariables(runtimeActivitySet, rtPhase);
                    } else if (youngestRtPhases.contains(rtPhase)) {
                        NonPersistentRuntimeActivitySetSupport.createRuntimeActivitySetStep(runtimeActivitySet, rtPhase);
                        PhaseActivityHelper.initializeCompletedPhase(rtPhase);
                        NonPersistentRuntimeActivitySetSupport.populateOutputItemsOfPhaseIntoActivitySetVariables(runtimeActivitySet, rtPhase);
                    }
                    completedRtPhases.add(rtPhase);
                }
            }
            return completedRtPhases;
        }
    }

    /**
     * Keeps, per design-time phase, the completed runtime phase with the highest instance count;
     * null counts count as 0, and on a tie the earlier one in the list wins. Example: completed
     * A#1, A#3, A#2 leave A#3 as the value for A.
     */
    private Set<IMESRtPhase> getYoungestCompletedRtPhases(final List<IMESRtPhase> allRtPhasesSorted) {
        Map<IMESPhase, IMESRtPhase> youngestRtPhaseByPhase = new HashMap<>();
        for (IMESRtPhase rtPhase : allRtPhasesSorted) {
            if (rtPhase.isCompleted()) {
                IMESPhase phase = rtPhase.getPhase();
                // putIfAbsent returns the earlier entry, or null if this phase was new; the entry
                // is replaced only when the new instance count is strictly larger.
                IMESRtPhase candidate = youngestRtPhaseByPhase.putIfAbsent(phase, rtPhase);
                if (candidate != null && nvl(candidate.getInstanceCount()) < nvl(rtPhase.getInstanceCount())) {
                    youngestRtPhaseByPhase.put(phase, rtPhase);
                }
            }
        }
        // remove duplicates
        return new HashSet<>(youngestRtPhaseByPhase.values());
    }

    /**
     * Treats a missing instance count as 0, so comparisons do not unbox null.
     */
    private long nvl(final Long objectLong) {
        return (objectLong != null) ? objectLong : 0;
    }

    /**
     * A new TransitionEventForwarder is made on each call, so calling this twice on one container
     * registers two forwarders.
     */
    private void addListeners() {
        if (container != null) {
            container.addActivityStateChangeEventListener(this);
            container.addRuntimeStepEventListener(this);
            container.addTransitionEventListener(new TransitionEventForwarder(this));
        }
    }

    /**
     * Keeps every phase that is not completed, in the order of the input list.
     */
    private List<IMESRtPhase> getActiveRtPhases(final List<IMESRtPhase> allRtPhases) {
        List<IMESRtPhase> activeRtPhases = new ArrayList<>(allRtPhases.size());
        for (IMESRtPhase rtPhase : allRtPhases) {
            if (!rtPhase.isCompleted()) {
                activeRtPhases.add(rtPhase);
            }
        }
        return activeRtPhases;
    }

    private List<IMESRtPhase> getPendingRtPhases(final List<IMESRtPhase> allRtPhases) {
        int size = allRtPhases.size();
        try (AutoTimeMeasurementUtility utility = new AutoTimeMeasurementUtility(
                "OperationExecutor.getPendingRtPhases #" + size, LOGGER, Level.DEBUG)) {
            List<IMESRtPhase> pendingRtPhases = new ArrayList<>(size);
            for (IMESRtPhase rtPhase : allRtPhases) {
                // Each check scans the rest of the list, so the cost grows with the square of the
                // number of phases.
                if (isPending(rtPhase, allRtPhases)) {
                    pendingRtPhases.add(rtPhase);
                }
            }
            return pendingRtPhases;
        }
    }

    /**
     * Example: with completed P1 on step S1 followed by P2 on step S2, where S2 is an outgoing
     * step of S1, P1 is not pending; a completed P2 with no later successor is pending.
     */
    private boolean isPending(final IMESRtPhase rtPhase, final List<IMESRtPhase> allRtPhases) {
        // a completed rtPhase is pending if there exists no direct successor in the later section of the list of rtPhases
        if (!rtPhase.isCompleted()) {
            return false;
        }
        // indexOf finds the first equal element, and only later elements are looked at as
        // successors.
        for (int i = allRtPhases.indexOf(rtPhase) + 1; i < allRtPhases.size(); i++) {
            IMESRtPhase succeedingRtPhase = allRtPhases.get(i);
            if (isDirectSuccessor(rtPhase, succeedingRtPhase)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only one level of the design graph: the candidate's step must be among the steps
     * directly reachable from this phase's step in the parent activity set.
     */
    private boolean isDirectSuccessor(final IMESRtPhase rtPhase, final IMESRtPhase potentialSuccessorRtPhase) {
        ActivitySetStep step = rtPhase.getActivitySetStep();
        List<ActivitySetStep> successorSteps = step.getParent().getOutgoingSteps(step);
        return successorSteps.contains(potentialSuccessorRtPhase.getActivitySetStep());
    }

    // Synchronise the call because
    // -> active phase panels should have been updated properly after the steps are restored into the new activity set
    private void resumeRuntimeActivitySet() throws MESException {
        // The finally block resets the flag even if the start throws, so later hold events are not
        // silently dropped.
        suppressHoldCallbackDuringResume = true;
        try {
            ActivitySetHelper.startActivitySetSynchronous(container);
        } finally {
            suppressHoldCallbackDuringResume = false;
        }
    }

    /**
     * Each phase is initialised and registered in the active map before panels are added and
     * executors started.
     */
    private void addActivePhasesToPhasePanelOnResume(final List<IMESRtPhase> rtPhases) {
        resumeActiveRtPhasesAndActivities(rtPhases);
        startNewActiveRtPhases(rtPhases);
    }

    /**
     * Package-private hook invoked by TransitionEventForwarder each time a transition finishes
     * executing.
     */
    void onEndTransitionExecute(final TransitionEvent transitionEvent) {
        createRtPhaseInTransaction(transitionEvent);
    }

    private void createRtPhaseInTransaction(final TransitionEvent transitionEvent) {
        // New phases are created and bound inside the transaction; starting them, which touches
        // the UI and the event thread, happens only after the transactional call returns.
        try {
            List<IMESRtPhase> rtPhasesToActivate = TransactionInterceptor.callInTransactionImpl(
                    () -> createRtPhasesAndInitActivityForNewActiveSteps(transitionEvent));
            startNewActiveRtPhases(rtPhasesToActivate);
        } catch (Exception e) {
            LOGGER.error("Creation of Runtime Operation failed.", e);
            // Any failure, checked or not, is logged and rethrown unchecked, so the transition
            // event caller sees it.
            throw new MESRuntimeException("Creation of Runtime Operation failed.", e);
        }
    }

    private List<IMESRtPhase> createRtPhasesAndInitActivityForNewActiveSteps(final TransitionEvent transitionEvent) {
        // The cast requires the container to hold the extended runtime activity set type;
        // otherwise it throws ClassCastException.
        RuntimeActivitySetEx runtimeActivitySetEx = (RuntimeActivitySetEx) container.getRuntimeActivitySet();
        List<RuntimeActivitySetStep> runningSteps = ActivitySetHelper.getRunningSteps(runtimeActivitySetEx);
        List<IMESRtPhase> rtPhasesForTransition = new ArrayList<>();
        ActivitySetTransition transition = transitionEvent.getTransition();

        for (RuntimeActivitySetStep runtimeActivitySetStep : runningSteps) {
            ActivitySetStep activitySetStep = runtimeActivitySetStep.getActivitySetStep();
            // check for normal step which has no started or successful RtPhase yet
            if (runtimeActivitySetStep.getType() == 3
                    && getIncomingTransitions(runtimeActivitySetEx, activitySetStep).contains(transition)
                    && runtimeActivitySetEx.equalsBlockedStep(activitySetStep)) {
                // A phase is created only for a running step of type 3 whose incoming transitions
                // include the transition that just finished and which the extended set reports as
                // the blocked step; other running steps are logged and skipped, so steps that are
                // already active get no second phase.
                rtPhasesForTransition.add(createAndInitializeNewRtPhase(runtimeActivitySetStep));
            } else {
                logDebug(() -> "Skipped creation of rtPhase because the step was already active " + runtimeActivitySetStep
                        + " key=" + runtimeActivitySetStep.getKey());
            }
        }
        return rtPhasesForTransition;
    }

    private List<ActivitySetTransition> getIncomingTransitions(final RuntimeActivitySetEx ras, final ActivitySetStep activitySetStep) {
        return ras.getActivitySet().getIncomingTransitions(activitySetStep);
    }

    private IMESRtPhase createAndInitializeNewRtPhase(final RuntimeActivitySetStep rass) {
        // The client's phase completion listener is handed to each newly created phase.
        IMESRtPhase rtPhase = PhaseActivityHelper.createRtPhase(rass, rtOperation, clientHandler.getPhaseCompletionListener());
        logDebug(() -> "Create new rtphase ... " + rtPhase + "  for rass=" + rass);
        // Registering the phase first also updates the exception button; only then is the step
        // bound to the phase.
        putActiveRtPhase(rass, rtPhase);
        rtPhase.setRuntimeActivitySetStep(rass);
        return rtPhase;
    }

    private void putActiveRtPhase(final RuntimeActivitySetStep rass, final IMESRtPhase rtPhase) {
        mapRASSToRtPhase.put(rass, rtPhase);
        // The button stays enabled while at least one phase is in the active map.
        clientHandler.enableExceptionButton(hasActiveRtPhases());
    }

    // method for starting the PhasePanel and executor of all activating phases
    private void startNewActiveRtPhases(final List<IMESRtPhase> activatingRtPhases) {
        // Every phase panel is added before any executor is started or any activation event is
        // fired.
        for (IMESRtPhase rtPhase : activatingRtPhases) {
            clientHandler.addActivePhase(rtPhase);
        }
        for (IMESRtPhase rtPhase : activatingRtPhases) {
            callStartPhaseExecutor(rtPhase);
            // Called only for its effect; the returned output is discarded.
            forceCreatePhaseOutput(rtPhase);
            fireRtPhaseActivatedEvent(rtPhase);
        }
    }

    /**
     * Protected so subclasses can change how a phase is started.
     */
    protected void callStartPhaseExecutor(final IMESRtPhase rtPhase) {

        // we want to start the phase code on the EDT ...
        final class StartPhase implements Runnable {
            @Override
            public void run() {
                PhaseActivityHelper.getPhaseExecutor(rtPhase).startPhaseExecution();
            }
        }

        // invokeLater puts the start on the Swing event dispatch thread and returns at once, so
        // the phase starts after this method and the events that follow it.
        SwingUtilities.invokeLater(new StartPhase());

    }

    private void forceCreatePhaseOutput(final IMESRtPhase rtPhase) {
        rtPhase.getRtPhaseOutput();
    }

    private void fireRtPhaseActivatedEvent(final IMESRtPhase rtPhase) {
        // getListeners returns an array copy, so listeners added or removed during dispatch do not
        // affect this loop.
        IRtPhaseEventListener[] rtPhaseEventListeners = eventListenerList.getListeners(IRtPhaseEventListener.class);

        for (IRtPhaseEventListener rtPhaseEventListener : rtPhaseEventListeners) {
            rtPhaseEventListener.rtPhaseActivated(rtPhase);
        }
    }

    // the phase activity will populate phase inputs and outputs
    private void resumeActiveRtPhasesAndActivities(final List<IMESRtPhase> rtPhases) {
        for (IMESRtPhase rtPhase : rtPhases) {
            // Resumed phases get the client's completion listener, unlike pending completed
            // phases, which get none.
            PhaseActivityHelper.initializeActivePhaseOnResume(rtPhase, clientHandler.getPhaseCompletionListener());

            putActiveRtPhase(rtPhase.getRuntimeActivitySetStep(), rtPhase);
        }
    }

    @Override
    public final void onStepStateChanged(final RuntimeStepEvent event) {
        RuntimeActivitySetStep theRuntimeActivitySetStep = event.getRuntimeStep();
        int state = event.getState();

        // Steps that are not phases are ignored completely.
        if (!PhaseActivityHelper.isStepAPhase(theRuntimeActivitySetStep)) {
            return;
        }

        boolean isErrorState = false;

        // States 7, 9 and 10 count as finishing like state 2: the phase leaves the active map and
        // listeners are told. 9 and 10 are logged as abnormal, 7 as stopped.
        if (state == 7 || state == 10 || state == 9) {
            isErrorState = true;
        }

        if (state == 10 || state == 9) {
            LOGGER.warn(String.format("RuntimePhase: %s has finished with an abnormal state: %s",
                    PhaseActivityHelper.getPhaseName(theRuntimeActivitySetStep), state));
        } else if (state == 7) {
            LOGGER.info(String.format("RuntimePhase: %s was stopped", PhaseActivityHelper.getPhaseName(theRuntimeActivitySetStep)));
        }

        if (state == 2 || isErrorState) {
            IMESRtPhase rtPhase = mapRASSToRtPhase.get(theRuntimeActivitySetStep);
            // The null check means a step with no registered phase, or one already removed, fires
            // no second finished event.
            if (rtPhase != null) {
                removeActiveRtPhase(theRuntimeActivitySetStep);
                fireRtPhaseFinishedEvent(rtPhase, state);
            }
        }
    }

    /**
     * Removes a rtPhase from the list of active phases tracked by this OperationExecutor
     * 
     * @param rass
     *            the runtime activity set step of the Rt Phase to remove
     */
    private void removeActiveRtPhase(final RuntimeActivitySetStep rass) {
        mapRASSToRtPhase.remove(rass);

        boolean hasActiveRtPhases = hasActiveRtPhases();
        clientHandler.enableExceptionButton(hasActiveRtPhases);
    }

    private void fireRtPhaseFinishedEvent(final IMESRtPhase rtPhase, final int state) {
        IRtPhaseEventListener[] rtPhaseEventListeners = eventListenerList.getListeners(IRtPhaseEventListener.class);

        // The mapping matches the checks in onStepStateChanged: 2 goes to completed, 7 to stopped,
        // and 9 or 10 to aborted; other states reach no listener.
        for (IRtPhaseEventListener rtPhaseEventListener : rtPhaseEventListeners) {
            switch (state) {
            case 2:
                rtPhaseEventListener.rtPhaseCompleted(rtPhase);
                break;
            case 7:
                rtPhaseEventListener.rtPhaseStopped(rtPhase);
                break;
            case 9:
            case 10:
                rtPhaseEventListener.rtPhaseAborted(rtPhase);
                break;
            default:
                // do nothing for the moment
                break;
            }
        }
    }

    @Override
    public boolean hasActiveRtPhases() {
        // Backed by the concurrent map, so it can be read while step events change the map.
        return mapRASSToRtPhase.size() > 0;
    }

    @Override
    public final void stateChanged(final ActivityStateChangeEvent evt) {
        int state = evt.getState();
        logDebug(() -> "stateChanged state=" + state + " rtOperation=" + rtOperation);

        // The persisted state is updated before any callbacks or cleanup run, so it is saved even
        // if a later step throws.
        updateStateOfRtOperationIfNeeded(state);

        // State 8 cancels every active phase executor and state 10 runs the error handling. State
        // 3 holds them, except during the resume start.
        if (state == 8) {
            callCancelCallbackOnActivePhases();
        } else if (state == 3 && !suppressHoldCallbackDuringResume) {
            callHoldCallbackOnActivePhases();
        } else if (state == 10) {
            handleErrorState();
        }

        // State 4 triggers the same cleanup as a terminal state, but only terminal states can lead
        // to a detach request.
        boolean terminalState = ActivitySetUtility.isTerminalState(state);
        if (terminalState || state == 4) {
            // Runs while the container is still set, because removeListeners needs it; the
            // container is cleared only further down.
            cleanupAtTerminate();
            try {
                RtOperationContextManager.clearContextFromCache(rtOperation);

                // State 2 always requests completion; other terminal states request detach unless
                // terminalStateRequiresDetachRequest returns false.
                if (state == 2) {
                    requestComplete();
                } else if (terminalState && terminalStateRequiresDetachRequest(state)) {
                    requestDetach();
                }

                container = null;

            } finally {
                // The client always learns of the termination, even if the context clearing or a
                // request throws.
                clientHandler.rtOperationIsCompletelyTerminated();
            }
        }
    }

    /**
     * Determines if the navigator needs to be detached given the passed terminal state. If the navigator needs to be
     * detached depends on the state of the phases, e.g. if the user has pressed the 'stop' button already.
     */
    @SuppressWarnings("squid:MissingBreakInSwitch")
    // Sonarlint: do not miss the 'return false'
    private boolean terminalStateRequiresDetachRequest(final int terminalState) {
        // Gives false for 7, 9 and 10 and true for every other state. State 2 never gets here
        // because stateChanged handles it first.
        switch (terminalState) {
        case 7:
        case 9:
        case 10:
            // once the user has pressed 'stop', all phases will complete
            // therefore, the request to detach the navigator will be called in requestComplete()
            return false;
        }
        return true;
    }

    private void updateStateOfRtOperationIfNeeded(final int activityState) {
        // The runtime operation decides whether this activity state needs a persisted change; if
        // it does not, nothing is saved.
        if (rtOperation.isUpdateOfStateRequired(activityState)) {
            updateStateAndSetCompletionTimeOfRtOperation(activityState);
        }
    }

    private void updateStateAndSetCompletionTimeOfRtOperation(final int activityState) {
        // The activity state is mapped to the S88 runtime state. COMPLETE also deletes the stored
        // operation context, and both COMPLETE and ABORTED stamp the completion time from the
        // server clock.
        S88RuntimeEntityState rtOperationState = S88RuntimeEntityState.valueOfIActivityState(activityState);

        if (rtOperationState == S88RuntimeEntityState.COMPLETE) {
            RtOperationContextManager.deleteContextUponRtOperationCompletion(rtOperation);
        }

        if (rtOperationState == S88RuntimeEntityState.COMPLETE || rtOperationState == S88RuntimeEntityState.ABORTED) {
            rtOperation.setCompleted(PCContext.getCurrentServerTime());
        }

        logDebug(() -> String.format("Set state: %s of %s", rtOperationState, rtOperation));
        rtOperation.setState(rtOperationState);
        try {
            // The save failure is wrapped as an unchecked exception, so it reaches the
            // stateChanged caller before any cleanup in that method.
            rtOperation.Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e) {
            String msg = "Unexpected exception while saving runtime operation: " + rtOperation;
            LOGGER.error(MESRuntimeException.buildMessage(msg, e), e);
            throw new MESRuntimeException(msg, e);
        }
    }

    private void callCancelCallbackOnActivePhases() {
        logDebug(() -> "Cancel active phases: " + mapRASSToRtPhase);
        // Executors that come back null are skipped.
        for (IMESRtPhase rtPhase : mapRASSToRtPhase.values()) {
            IPhaseExecutorBasic phaseExecutor = PhaseActivityHelper.getPhaseExecutor(rtPhase);
            if (phaseExecutor != null) {
                phaseExecutor.cancelPhaseExecution();
            }
        }
    }

    private void callHoldCallbackOnActivePhases() {
        logDebug(() -> "Hold active phases: " + mapRASSToRtPhase);
        // A live view of the concurrent map, so phases removed at the same time may or may not be
        // visited.
        Collection<IMESRtPhase> activePhases = mapRASSToRtPhase.values();
        for (IMESRtPhase rtPhase : activePhases) {
            IPhaseExecutorBasic phaseExecutor = PhaseActivityHelper.getPhaseExecutor(rtPhase);
            phaseExecutor.holdPhaseExecution();
        }
    }

    public void callPauseCallbackOnActivePhases() {
        logDebug(() -> "Pause active phases: " + mapRASSToRtPhase);
        callPauseCallback(mapRASSToRtPhase.values());
    }

    /**
     * Static so that a pause can be sent to any collection of runtime phases, not only this
     * executor's active ones.
     */
    public static void callPauseCallback(final Collection<IMESRtPhase> rtPhases) {
        for (IMESRtPhase rtPhase : rtPhases) {
            IPhaseExecutorBasic phaseExecutor = PhaseActivityHelper.getPhaseExecutor(rtPhase);
            phaseExecutor.pausePhaseExecution();
        }
    }

    public void callContinueAfterPauseCallbackOnActivePhases() {
        logDebug(() -> "Continue active phases: " + mapRASSToRtPhase);
        callContinueAfterPauseCallback(mapRASSToRtPhase.values());
    }

    /**
     * The static counterpart of the pause call, resuming each given phase's executor after a
     * pause.
     */
    public static void callContinueAfterPauseCallback(final Collection<IMESRtPhase> rtPhases) {
        for (IMESRtPhase rtPhase : rtPhases) {
            IPhaseExecutorBasic phaseExecutor = PhaseActivityHelper.getPhaseExecutor(rtPhase);
            phaseExecutor.continuePhaseExecutionAfterPause();
        }
    }

    /**
     * Removes listeners and Rt Phases from OperationExecutor
     * 
     */
    private void cleanupAtTerminate() {
        // Listeners are removed first so that no further events arrive while the client and the
        // active phases are cleaned up.
        removeListeners();
        clientHandler.cleanupAtTerminate();
        clearActiveRtPhases();
    }

    private void removeListeners() {
        if (container != null) {
            container.removeActivityStateChangeEventListener(this);
            container.removeRuntimeStepEventListener(this);
        }
    }

    private void clearActiveRtPhases() {
        mapRASSToRtPhase.clear();
        // The button is switched off directly, since the map has just been emptied.
        clientHandler.enableExceptionButton(false);
    }

    /**
     * Puts the activity set container on hold, if there is one
     * 
     */
    public void hold() throws MESException {
        // Does nothing before execute() or after termination, when the container is null.
        if (container != null) {
            container.activityHold();
        }
    }

    /**
     * Detach this operation
     * 
     */
    public abstract void requestDetach();

    /**
     * Tell the navigator to show an error message and unblock it.
     * 
     * The method should only be called if the runtime operation had reached the activity state STATE_ERROR.
     */
    protected void handleErrorState() {
        // Only logs and hands the error to the client; the cleanup is done by stateChanged if the
        // state is terminal.
        LOGGER.error(rtOperation + " entered " + "STATE_ERROR." + "");
        clientHandler.handleOperationErrorState();
    }

    /**
     * Complete the navigator to show an warning message and detach.
     */
    public abstract void requestComplete();

    /**
     * Request the abort of the operation.
     * 
     * @return if the user has clicked the no button in the dialog (<code>true</code>) or any other (
     *         <code>false</code>)
     */
    public abstract boolean requestAbort();

    @Override
    public void addRtPhaseEventListener(final IRtPhaseEventListener rtPhaseEventListener) {
        // Swing's EventListenerList does not reject duplicates, so a listener added twice is
        // notified twice.
        eventListenerList.add(IRtPhaseEventListener.class, rtPhaseEventListener);

    }

    @Override
    public void removeRtPhaseEventListener(final IRtPhaseEventListener rtPhaseEventListener) {
        eventListenerList.remove(IRtPhaseEventListener.class, rtPhaseEventListener);

    }

    /**
     * Return the container
     * 
     * @return container
     */
    public final ActivitySetContainer getContainer() {
        // Null before execute() and after termination.
        return container;
    }

    void terminateRuntimeActivitySet(final int terminalASState) {
        // A call without a live container only logs a warning, so terminating twice does no harm.
        if (container == null) {
            LOGGER.warn("Runtime Operation that is not executed couldn't be terminated. Operation is not started or already terminated. " + rtOperation);
            return;
        }
        RuntimeActivitySet ras = container.getRuntimeActivitySet();
        try {
            // A failed termination is logged and swallowed, so callers get no exception.
            ActivitySetHelper.terminateActivitySetSynchronous(container, terminalASState);
            logDebug(() -> " RuntimeActivitySet correctly set to state=" + ras.getPersistentState() + " RASS=" + ras.getName() + " id=" + ras.getKey());
        } catch (MESException e) {
            LOGGER.error(" RuntimeActivitySet could not be terminated. RASS=" + ras.getName() + " id=" + ras.getKey(), e);
        }
    }

    private void logDebug(final Supplier<String> supplier) {
        // The supplier is evaluated only when debug is enabled, so callers pay for building the
        // message only then.
        if (LOGGER.isDebugEnabled()) { // NOSONAR
            LOGGER.debug(supplier.get());
        }
    }

    /**
     * OperationExecutor already extends RuntimeStepEventAdapter, so transition events come in
     * through this separate adapter, which only passes on the end-of-execute event.
     */
    private static class TransitionEventForwarder extends TransitionEventAdapter {
        private final OperationExecutor operationExecutor;

        TransitionEventForwarder(final OperationExecutor theOperationExecutor) {
            this.operationExecutor = theOperationExecutor;
        }

        @Override
        public void onEndExecute(final TransitionEvent evt) {
            operationExecutor.onEndTransitionExecute(evt);
        }
    }
}
