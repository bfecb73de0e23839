package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.activityset.ActivitySetContainerWithThreadPool;
import com.talvaria.mes.apps.ebr.ifc.activities.jmx.EBRForJMXProvider;
import com.talvaria.mes.apps.ebr.ifc.activities.jmx.EBRJMXAgent;
import com.talvaria.mes.apps.ebr.ifc.oes.PhaseThreadPoolScheduledExecutor;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatProducer;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.AbstractOperationASStepActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.JMSException;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the EBR distributed execution. A Java process containing this activity works as a server node and can
 * execute many control recipes in parallel using activity sets and multi-threads.
 */
public class EBRDistributedExecutionActivity extends AbstractBaseActivity implements EBRForJMXProvider {
    private static final Log LOGGER = LogFactory.getLog(EBRDistributedExecutionActivity.class);

    /**
     * Identifier for the message catalog for EBR distributed execution.
     */
    public static final String MSGCAT = "ebr_DistributedExecution";

    /**
     * The RAS infos for currently running control recipes (represented by the corresponding rt-procedure).
     */
    protected final DistributedASInfoBundleForProcedures runningRtProcedures;

    /**
     * The list of realtime procedure keys for unloaded control recipes.
     */
    private final List<Long> unloadedRtProceduresKeys;

    /**
     * The list of message handlers registered by this server.
     */
    private final List<PharmaSuiteMessageListener> messageHandlers;

    /**
     * The scheduled executor for executing delayed tasks.
     */
    private ScheduledExecutorService executeLaterExecutor;

    /**
     * Number of currently running unit procedures.
     */
    private final AtomicInteger numberOfRunningRtUnitProcedures;

    /**
     * The node configuration for this activity.
     */
    private LoadBalancingConfiguration nodeConfiguration;

    /**
     * Creates a new EBRDistributedExecutionActivity.
     */
    public EBRDistributedExecutionActivity() {
        // messageHandlers is copy-on-write, so loops at startup and shutdown see a stable snapshot
        // while listeners are added. The counter is atomic for concurrent updates.
        runningRtProcedures = new DistributedASInfoBundleForProcedures();
        unloadedRtProceduresKeys = new ArrayList<>();
        messageHandlers = new CopyOnWriteArrayList<>();
        numberOfRunningRtUnitProcedures = new AtomicInteger();
    }

    /**
     * The currently started instance of this activity.
     */
    private static EBRDistributedExecutionActivity instance = null;

    /**
     * Sets the instance of this activity (EBRDistributedExecutionActivity).
     *
     * @param instance the instance
     */
    private static void setInstance(EBRDistributedExecutionActivity instance) {
        EBRDistributedExecutionActivity.instance = instance;
    }

    /**
     * Gets the instance of this activity (EBRDistributedExecutionActivity).
     *
     * @return the instance
     */
    public static EBRDistributedExecutionActivity getInstance() {
        return instance;
    }

    /**
     * @return the node configuration of this activity (or null if startup is not complete)
     */
    public LoadBalancingConfiguration getLoadBalancingConfiguration() {
        return nodeConfiguration;
    }

    /**
     * Checks that the server is not already started. Otherwise throws an error.
     */
    private static void checkInstance() {
        if (instance != null) {
            throw new IllegalStateException("Ebr server startup not allowed because it is already started.");
        }
    }

    @Override
    public String getActivityDescription() {
        return "EBR Distributed Execution Activity";
    }

    /**
     * Starts up the EBR Distributed Execution Activity.
     */
    @Override
    public void startup() {
        // A second startup while an instance is registered throws IllegalStateException before
        // anything is changed. shutdown() clears the instance, so a later startup is accepted
        // again.
        checkInstance();

        // The environment is set first; everything below reaches the server through PCContext.
        PCContext.setEnvironment(environment);

        // The activity set cache size can be overridden by a system property; it defaults to the current size.
        int ebrASCacheSize = Integer.getInteger("EBRDistributedExecutionActivity.activitySetCacheSize",
                PCContext.getServerImpl().getSiteCache().getActivitySetCache().getMaximumSize());
        // Integer.getInteger falls back to the current maximum when the property is missing or not
        // a valid integer, which leaves the cache size unchanged.
        PCContext.getServerImpl().getSiteCache().getActivitySetCache().setMaximumSize(ebrASCacheSize);

        checkPrerequisites();

        // single-threaded executor for delayed tasks
        executeLaterExecutor = Executors.newSingleThreadScheduledExecutor(
                new BasicThreadFactory.Builder().namingPattern("EBRDistributedExecutionActivity-executeLaterExecutor-%d")
                        .uncaughtExceptionHandler(new EBRServerUncaughtExceptionHandler()).build());

        // The instance becomes visible here, before nodeConfiguration is created and handlers are
        // started. Until startup finishes, getLoadBalancingConfiguration() can still return null.
        setInstance(this);

        try {
            // If the configuration cannot be created the server is terminated; the steps below all
            // read nodeConfiguration.
            nodeConfiguration = LoadBalancingConfiguration.createConfiguration();
        } catch (MESException exception) {
            StartupChecks.terminateShopOpsServerBecauseFailedStartup(
                    "EBR server start failed because of incorrect configuration.", exception);
        }

        registerEBRInfoBeans();

        // Restart registers the running procedures before the event scheduler is prepared and the
        // unprocessed events are collected. Those events are therefore resubmitted against a
        // populated runningRtProcedures.
        restartControlRecipes();
        EBRDistributedExecutionASEventScheduler.INSTANCE.prepareProcessing();
        performUnprocessedASEvents();

        // Message handlers start only after running control recipes are restored and pending AS
        // events resubmitted. Incoming requests are then looked up against the restored
        // runningRtProcedures.
        startupMessageHandlers();
        startupServerRecoveryWorkers();
        startupServerHeartbeartProducer();

        // The running keys are a snapshot, while the unloaded keys are passed as the live list.
        ServerStatusRequestHandler.broadcastServerStartLater(getRunningRtProcedureKeys(), getUnloadedRtProcedureKeys(),
                executeLaterExecutor, nodeConfiguration);

        LOGGER.info("EBR server started. Using thread pool of size " + ActivitySetContainerWithThreadPool.numberOfThreads()
                + ". ActivitySetCacheSize of " + ebrASCacheSize + ". Server node ID is " + nodeConfiguration.getServerNodeID()
                + ", number of nodes is " + nodeConfiguration.getNumberOfNodes());
    }

    /**
     * Restarts the control recipes which are still running according to their state.
     * This will also hold any runtime activity set of a held unit procedure.
     */
    private void restartControlRecipes() {
        // Procedures are restarted and held unit procedures re-held under the bundle lock. The
        // per-procedure info is locked inside it.
        synchronized (runningRtProcedures) {
            List<Long> controlRecipeKeysToRestart = getControlRecipesToRestart();
            runningRtProcedures.restartControlRecipes(controlRecipeKeysToRestart);
            // A failure while re-holding is logged and startup goes on; the control recipes are
            // already restarted at this point.
            try {
                holdRuntimeActivitySetsOfHeldRtUnitProcedures();
            } catch (DatasweepException | MESRuntimeException exception) {
                String errorMsg = MESRuntimeException.buildMessage(
                        "Error when holding runtime activity sets of unit procedures", exception);
                LOGGER.error(errorMsg, exception);
            }
        }
    }

    /**
     * Gets the keys of the control recipes which should be restarted on this server node.
     * <p>
     * By default all running control recipes of this node are restarted.
     *
     * @return list with keys of control recipes to restart on this server node
     */
    protected List<Long> getControlRecipesToRestart() {
        IS88ExecutionService executionService =
                ServiceFactory.getService(IS88ExecutionService.class);
        return executionService.getKeysOfRunningControlRecipes(nodeConfiguration);
    }

    /**
     * Finds and submits any unprocessed AS events.
     */
    protected void performUnprocessedASEvents() {
        List<AbstractEBRASEventProcessor> unprocessedEvents = new ArrayList<>();
        // All pending events are collected before any is submitted, grouped in this order of
        // processor types.
        unprocessedEvents.addAll(EBRSetRtUnitProcedureStartableProcessor.getUnprocessedEvents(this));
        unprocessedEvents.addAll(EBRCompleteRtUnitProcedureProcessor.getUnprocessedEvents(this));
        unprocessedEvents.addAll(EBRCompleteReactivatedRtUnitProcedureProcessor.getUnprocessedEvents(this));
        unprocessedEvents.addAll(EBRCompleteRtProcedureProcessor.getUnprocessedEvents(this));
        for (AbstractEBRASEventProcessor unprocessedEvent : unprocessedEvents) {
            EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(unprocessedEvent);
        }
    }

    /**
     * Re-register runtime activity sets for held unit procedures on server restart.
     */
    private void holdRuntimeActivitySetsOfHeldRtUnitProcedures() throws DatasweepException {
        for (IMESRtUnitProcedure rtUnitProcedure : (List<IMESRtUnitProcedure>) (List) FieldHolder.EXECUTION_SERVICE
                .getHeldRtUnitProcedures()) {
            DistributedASInfoForProcedure distributedASInfoForProcedure = runningRtProcedures.getItem(rtUnitProcedure
                    .getParent());
            // Held unit procedures whose control recipe was not restarted on this node have no
            // info and are skipped.
            if (distributedASInfoForProcedure != null) {
                synchronized (distributedASInfoForProcedure) {
                    UnitProcedureHoldHandler.holdUnitProcedureRAS(rtUnitProcedure, distributedASInfoForProcedure, true);
                }
            }
        }
    }

    /**
     * Re-register runtime activity sets for held unit procedures of only the given procedure.
     */
    void holdRuntimeActivitySetsOfHeldRtUnitProcedures(IMESRtProcedure rtProcedure) throws DatasweepException {
        // There is no null check here, so the procedure must be running. Otherwise the first held
        // unit procedure makes the synchronized statement throw NullPointerException; with no held
        // unit procedures a null info is never touched.
        DistributedASInfoForProcedure distributedASInfoForProcedure = runningRtProcedures.getItem(rtProcedure);
        for (IMESRtUnitProcedure rtUnitProcedure : (List<IMESRtUnitProcedure>) (List) FieldHolder.EXECUTION_SERVICE
                .getHeldRtUnitProcedures(rtProcedure)) {
            synchronized (distributedASInfoForProcedure) {
                UnitProcedureHoldHandler.holdUnitProcedureRAS(rtUnitProcedure, distributedASInfoForProcedure, true);
            }
        }
    }

    /**
     * Checks if the prerequisites for the EBR Server are met: Standard checks, check for allowed privileges and for
     * enabled thread pooling. Terminates the server if any problems found.
     */
    private void checkPrerequisites() {
        // The && chain stops at the first failed check, so later checks are not run once one
        // fails.
        boolean result = StartupChecks.INSTANCE.doCommonStandardChecks(false)
                && StartupChecks.INSTANCE.checkUserOperatorAccessPrivilege(false)
                && PhaseThreadPoolScheduledExecutor.checkThreadPoolingEnabled();
        if (!result) {
            StartupChecks.terminateShopOpsServerBecauseFailedStartup(
                    "EBR server start failed because of prerequisite checks.", null);
        }
    }

    /**
     * Starts up the server request handlers which are used for specific messages.
     */
    private void startupMessageHandlers() {
        messageHandlers.add(new ServerStatusRequestHandler(this));

        messageHandlers.add(new ControlRecipeAvailableHandler());
        messageHandlers.add(new ControlRecipeStartHandler(this));
        messageHandlers.add(new ControlRecipeCancelHandler(this));
        messageHandlers.add(new ControlRecipeFinishWithAbortedHandler(this));
        messageHandlers.add(new ControlRecipeUnreleaseHandler(this));
        messageHandlers.add(new ControlRecipeUnloadHandler());
        messageHandlers.add(new ControlRecipeLoadHandler());
        messageHandlers.add(new OperationAttachHandler(this));
        messageHandlers.add(new OperationDetachHandler(this));
        messageHandlers.add(new OperationUnattachHandler(this));
        messageHandlers.add(new UnitProcedureStartHandler(this));
        messageHandlers.add(new UnitProcedureReactivateHandler(this));
        messageHandlers.add(new UnitProcedureAbortRequestHandler(this));
        messageHandlers.add(new UnitProcedureFinalAbortRequestHandler(this));
        messageHandlers.add(new UnitProcedureRestartHandler(this));
        messageHandlers.add(new UnitProcedureRestartRunningHandler(this));
        messageHandlers.add(new UnitProcedureHoldHandler(this));
        messageHandlers.add(new UnitProcedureForceTransitionRequestHandler(this));
        messageHandlers.add(new ProcedureForceTransitionRequestHandler(this));

        for (PharmaSuiteMessageListener messageHandler : messageHandlers) {
            try {
                // Listeners that are already receiving are left as they are, so their message
                // selector is not configured twice.
                if (!messageHandler.isReceivingStarted()) {
                    messageHandler.configureMessageSelector(nodeConfiguration);
                    messageHandler.startReceiving();
                }
            } catch (JMSException exception) {
                // A JMSException for any handler terminates the server; handlers started before it
                // have already begun receiving.
                StartupChecks.terminateShopOpsServerBecauseFailedStartup(
                        "EBR server start failed because of messaging problem.", exception);
            }
        }
    }

    /**
     * Starts up the server recovery workers. Some of them are only started on server node 1.
     */
    protected void startupServerRecoveryWorkers() {
        // Prepared before any worker is started.
        ServerRecoveryWorker.prepareRecoveryWorkerProcessing();
        // Only the node with ID 1 starts these recovery workers; the last two start on every node.
        // The ID is compared with a boxed Long 1.
        if (nodeConfiguration.getServerNodeID().equals(1L)) {
            new EBRServerRecoveryWorkerStartControlRecipe().start();
            new EBRServerRecoveryWorkerStopControlRecipe().start();
            new EBRServerRecoveryWorkerCancelControlRecipe().start();
            new EBRServerRecoveryWorkerReactivateUnitProcedure().start();
            new EBRServerRecoveryWorkerReactivateRunningUP().start();
            new EBRServerRecoveryWorkerFinishWithAbortedControlRecipe().start();
            new EBRServerRecoveryWorkerFinalAbortUnitProcedure().start();
        }
        new EBRServerRecoveryWorkerCompleteOperation().start();
        new EBRServerRecoveryWorkerTemplateEnd().start();
    }

    /**
     * Start heartbeat producer broadcasting the current status of the server.
     */
    protected void startupServerHeartbeartProducer() {
        ServerHeartbeatProducer.INSTANCE.startup(nodeConfiguration);
    }

    /**
     * Shuts the server down.
     */
    @Override
    public void shutdown() {
        // Inputs are stopped first (heartbeat, AS event processing, recovery workers, message
        // handlers), before the running procedures are shut down.
        ServerHeartbeatProducer.INSTANCE.shutdown();
        EBRDistributedExecutionASEventScheduler.INSTANCE.shutdownProcessing();
        shutdownServerRecoveryWorkers();
        // If stopReceiving throws, the MESRuntimeException leaves shutdown() here. The remaining
        // steps are skipped, including clearing the instance and stopping the executor.
        shutdownMessageHandlers();
        // Cleared before the procedures are shut down, so getInstance() returns null while
        // shutdown finishes.
        setInstance(null);
        // The executor stops before the runningRtProcedures lock is taken below. Queued
        // cache-clearing tasks take that same lock, so holding it while awaiting termination would
        // hold those tasks up until the timeouts run out.
        shutdownExecuteLaterExecutor();
        synchronized (runningRtProcedures) {
            runningRtProcedures.shutdown();
        }
        UnitProcedureStartHandler.shutdown();
        unregisterEBRInfoBeans();
        LOGGER.info("EBRDistributedExecutionActivity shutdown.");
    }

    /**
     * Shuts down the executor for executing delayed tasks.
     */
    private void shutdownExecuteLaterExecutor() {
        // tell thread pool to stop accepting new tasks and terminate "soon"
        executeLaterExecutor.shutdown();
        try {
            // wait for thread pool to terminate
            if (!executeLaterExecutor.awaitTermination(10, TimeUnit.SECONDS)) {

                // thread pool is still not terminated,
                // try to stop all running tasks and log warning.
                List<Runnable> remainingTasks = executeLaterExecutor.shutdownNow();
                int size = remainingTasks.isEmpty() ? 0 : remainingTasks.size();

                LOGGER.info("Could not shutdown executeLaterExecutor thread (first attempt). "
                        + "Time out occurred. Now attemps to stop tasks ... (nr not executed tasks=" + size + ") and "
                        + "terminate again.");
                if (!executeLaterExecutor.awaitTermination(10, TimeUnit.SECONDS)) {
                    LOGGER.warn("executeLaterExecutor thread did not terminate.");
                }
            }
        } catch (InterruptedException exception) {
            // Restores the interrupt flag; the executor may still be running at this point.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shuts down all server request handlers.
     */
    private void shutdownMessageHandlers() {
        try {
            for (PharmaSuiteMessageListener messageHandler : messageHandlers) {
                messageHandler.stopReceiving();
            }
        } catch (JMSException exception) {
            throw new MESRuntimeException(exception);
        } finally {
            // The list is emptied even after a failure. Handlers after the failing one are then no
            // longer tracked, although they are still receiving.
            messageHandlers.clear();
        }
    }

    /**
     * Shut down the server recovery workers.
     */
    private void shutdownServerRecoveryWorkers() {
        ServerRecoveryWorker.shutdownRecoveryWorkerProcessing();
    }

    /**
     * Starts the execution of the given activity sets for the real-time procedures.
     *
     * @param activitySetsToStart map of RtProcedures and activity sets to start their execution
     * @return error message or null
     */
    String startControlRecipe(Map<IMESRtProcedure, ActivitySet> activitySetsToStart) {
        synchronized (runningRtProcedures) {
            return ControlRecipeStartHandler.startControlRecipe(activitySetsToStart);
        }
    }

    /**
     * Adds the given item to the running RtProcedures.
     *
     * @param item the distributed AS info for the realtime procedure which should be added
     * @return true if adding succeeded
     */
    boolean addToRunningRtProcedures(final DistributedASInfoForProcedure item) {
        return runningRtProcedures.addItem(item);
    }

    /**
     * Cancels the control recipe (RtProcedure) with the given key.
     *
     * @param controlRecipeKey the key of the control recipe to cancel
     * @return the error message or null
     */
    String cancelControlRecipe(final long controlRecipeKey) {
        List<String> errors = new ArrayList<>();
        // Runtime exceptions from the handler become entries in the error list, so callers get an
        // error text instead of an exception. A null exception message shows up as "null".
        synchronized (runningRtProcedures) {
            try {
                ControlRecipeCancelHandler.cancelControlRecipe(controlRecipeKey, errors);
            } catch (RuntimeException exception) {
                LOGGER.error("Unexpected exception", exception);
                errors.add(exception.getMessage());
            }
        }
        // Built outside the lock.
        return getErrorMessage(errors);
    }

    /**
     * Finishes with aborted the control recipe (RtProcedure) with the given key.
     *
     * @param controlRecipeKey the key of the control recipe to finish
     * @return the error message or null
     */
    String finishWithAbortedControlRecipe(long controlRecipeKey) {
        List<String> errors = new ArrayList<>();
        synchronized (runningRtProcedures) {
            try {
                ControlRecipeFinishWithAbortedHandler.finishWithAbortedControlRecipe(controlRecipeKey, errors);
            } catch (RuntimeException exception) {
                LOGGER.error("Unexpected exception", exception);
                errors.add(exception.getMessage());
            }
        }
        return getErrorMessage(errors);
    }

    /**
     * Un-releases the given control recipe.
     *
     * @param rtProcedure the control recipe to unrelease.
     * @return the error message or null
     */
    String unreleaseControlRecipe(final IMESControlRecipe rtProcedure) {
        synchronized (runningRtProcedures) {
            return getErrorMessage(ControlRecipeUnreleaseHandler.unreleaseControlRecipe(rtProcedure));
        }
    }

    /**
     * Unloads the control recipe for the given control recipe key.
     *
     * @param controlRecipeKey the key of the control recipe to unload
     * @return the error message or null
     */
    String unloadControlRecipe(final Long controlRecipeKey) {
        synchronized (runningRtProcedures) {
            return getErrorMessage(ControlRecipeUnloadHandler.unloadControlRecipe(controlRecipeKey));
        }
    }

    /**
     * Loads the control recipe for the given control recipe key.
     *
     * @param controlRecipeKey the key of the control recipe to load
     * @return the error message or null
     */
    String loadControlRecipe(final Long controlRecipeKey) {
        synchronized (runningRtProcedures) {
            return getErrorMessage(ControlRecipeLoadHandler.loadControlRecipe(controlRecipeKey));
        }
    }

    /**
     * Builds an error message from the given list of errors.
     *
     * @param errors the list of errors
     * @return the error message or null if there are no errors
     */
    static String getErrorMessage(final List<String> errors) {
        // Null for an empty list. Example: errors ["a", "b"] give "Following problem(s) occurred",
        // a line break, "a", a line break, "b".
        if (!errors.isEmpty()) {
            StringBuilder errorMsg = new StringBuilder("Following problem(s) occurred");
            for (String error : errors) {
                errorMsg.append(StringConstants.LINE_BREAK);
                errorMsg.append(error);
            }
            return errorMsg.toString();
        }
        return null;
    }

    /**
     * Cleans up the given terminated runtime unit procedures: resets their start state, marks their operation
     * runtime templates as terminated and deletes their attachments.
     *
     * @param procedures the runtime unit procedures at which cleanup should be performed
     */
    public static void cleanUpTerminatedRtUnitProcedures(final List<IMESRtUnitProcedure> procedures) {
        // Only unit procedures whose start state was set are collected. Others are neither marked
        // nor have their attachments deleted.
        List<IMESRtUnitProcedure> procedureMarkedTerminatedStates = new ArrayList<>(procedures.size());

        for (IMESRtUnitProcedure procedure : procedures) {
            // A DatasweepException on one procedure aborts the whole call. Procedures already
            // reset stay saved, but no operation templates are marked and no attachments are
            // deleted.
            try {
                if (UnitProcedureStartState.getStartStateForRtUnitProcedure(procedure) != null) {
                    procedureMarkedTerminatedStates.add(procedure);
                    UnitProcedureStartState.setStartStateForRtUnitProcedure(procedure, null);
                    procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
                }
            } catch (DatasweepException exception) {
                throw new MESRuntimeException("Backend issue cleaning up terminated runtime unit procedure: "
                        + S88ContextLogger.getRtUnitProcedureInfos(procedure), exception);
            }
        }
        // Runs even when no procedure was collected.
        FieldHolder.EXECUTION_SERVICE.markOperationRtTemplatesAsTerminated(procedureMarkedTerminatedStates);

        try {
            FieldHolder.ATTACHMENT_SERVICE.deleteAttachmentsForTerminatedRtUnitProcedure(procedureMarkedTerminatedStates);
        } catch (DatasweepException exception) {
            throw new MESRuntimeException("Unexpected exception while deleting attachements for terminate runtime "
                    + "unit procedures: " + procedureMarkedTerminatedStates, exception);
        }
    }

    /**
     * Cleans up the given terminated runtime unit procedure: resets its start state, marks its operation runtime
     * templates as terminated and deletes its attachments.
     *
     * @param procedure the runtime unit procedure at which cleanup should be performed
     */
    public static void cleanUpTerminatedRtUnitProcedure(final IMESRtUnitProcedure procedure) {
        try {
            // Nothing is done when the start state is already null, so a repeated call has no
            // effect.
            if (UnitProcedureStartState.getStartStateForRtUnitProcedure(procedure) != null) {
                UnitProcedureStartState.setStartStateForRtUnitProcedure(procedure, null);
                procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
                List<IMESRtUnitProcedure> procedures = Collections.singletonList(procedure);
                FieldHolder.EXECUTION_SERVICE.markOperationRtTemplatesAsTerminated(procedures);
                FieldHolder.ATTACHMENT_SERVICE.deleteAttachmentsForTerminatedRtUnitProcedure(procedures);
            }
        } catch (DatasweepException exception) {
            // Unlike the list variant, the error message names the order step.
            OrderStep orderStep = procedure.getOrderStep();
            throw new MESRuntimeException("Backend issue cleaning up terminated order step: " + orderStep.getName(),
                    exception);
        }
    }

    /**
     * Clears the cache for the given realtime procedure and its activity set and all internal activity sets.
     *
     * @param asInfo the distributed AS info for the finished control recipe
     */
    void clearCacheForTerminatedRtProcedure(final DistributedASInfoForProcedure asInfo) {
        synchronized (runningRtProcedures) {
            IMESRtProcedure procedure = asInfo.getRtEntity();
            // The info is removed and shut down before the recipe check. The check also skips the
            // terminated procedure itself by equality.
            runningRtProcedures.removeAndShutdownItem(asInfo);
            // When the info has no runtime entity only the removal is done, and no caches are
            // cleared.
            if (procedure != null) {
                FieldHolder.EXECUTION_SERVICE.clearATRowCacheRtProcedure(procedure);
                // don't clear activity sets still used by another running control recipe of the same recipe
                if (!isSameRecipeStillInUse(procedure)) {
                    clearActivitySetsOfProcedureAndUnitProceduresFromCache(procedure);
                }
            }
        }
    }

    /**
     * Checks whether the same recipe as the given one is still in use by another control recipe.
     *
     * @param procedure the recipe to check.
     * @return true if still used
     */
    private boolean isSameRecipeStillInUse(IMESRtProcedure procedure) {
        // Iterates the bundle; the caller holds the runningRtProcedures lock, as
        // clearCacheForTerminatedRtProcedure does.
        for (DistributedASInfoForProcedure item : runningRtProcedures) {
            IMESRtProcedure rtProcedure = item.getRtProcedure();
            // Same recipe means equal getProcedure() results; the given procedure itself is
            // excluded by equality.
            if (procedure.getProcedure().equals(rtProcedure.getProcedure()) && !procedure.equals(rtProcedure)) {
                // same recipe but different control recipe - still in use
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the activity set of the current procedure as well as any internal activity sets from the caches.
     *
     * @param procedure the runtime procedure for which the cache should be cleaned up.
     */
    private void clearActivitySetsOfProcedureAndUnitProceduresFromCache(IMESRtProcedure procedure) {
        // Only the top-level activity set and those of its direct type-4 steps are removed; deeper
        // nesting is not visited.
        ActivitySet topLevelActivitySet = procedure.getProcedure().getActivitySet();
        PCContext.getFunctions().removeObjectFromCache(topLevelActivitySet);
        for (ActivitySetStep topLevelAsStep : (Vector<ActivitySetStep>) (Vector) topLevelActivitySet.getSteps()) {
            // step type 4: step containing an activity set
            if (topLevelAsStep.getType() == 4) {
                PCContext.getFunctions().removeObjectFromCache(topLevelAsStep.getActivitySet());
            }
        }
    }

    /**
     * Adds the given realtime procedure to the list of unloaded procedures.
     *
     * @param rtProcedure the procedure to add
     */
    void addUnloadedRtProcedure(final IMESRtProcedure rtProcedure) {
        // Plain ArrayList used without a lock here; the same key can be added more than once.
        unloadedRtProceduresKeys.add(rtProcedure.getKey());
    }

    /**
     * Removes the given realtime procedure from the list of unloaded procedures.
     *
     * @param rtProcedure the procedure to remove
     */
    void removeUnloadedRtProcedure(final IMESRtProcedure rtProcedure) {
        // Boxing the key selects List.remove(Object), so the key is removed by value and never
        // taken as an index. Only the first occurrence is removed if the key was added twice.
        unloadedRtProceduresKeys.remove(Long.valueOf(rtProcedure.getKey()));
    }

    /**
     * Sets the operation represented by the given activity set step startable.
     *
     * @param distributedASInfo               the distributed activity set info for the running control recipe.
     * @param operationRtActivitySetStep      the step of the running control recipe activity set
     *                                        which represents the operation
     */
    void setOperationStartable(final IDistributedASInformation<? extends IRuntimeEntity> distributedASInfo,
                               final RuntimeActivitySetStep operationRtActivitySetStep) {
        // The step's container must be an ActivityContainer holding an
        // AbstractOperationASStepActivity, else the casts throw ClassCastException.
        ActivityContainer container = (ActivityContainer) operationRtActivitySetStep.getActivityContainer();
        AbstractOperationASStepActivity operationRAS = (AbstractOperationASStepActivity) container.getActivity();
        // Listeners are ensured before the start is announced, so they are already receiving when
        // the unit procedure is reported as started.
        ensureCompletionListenersRunning(operationRAS);
        UnitProcedureStartHandler.informAboutRtUnitProcedureStart(distributedASInfo, operationRtActivitySetStep,
                operationRAS);
    }

    /**
     * Add completion/abort message listeners for the given operation to this EBR server.
     *
     * @param operationASStepActivity the activity set step representing the operation for which the listeners should
     *                                be registered.
     */
    private void ensureCompletionListenersRunning(final AbstractOperationASStepActivity operationASStepActivity) {
        PharmaSuiteMessageListener completeMessageListener =
                operationASStepActivity.getCompletionMessageListener();
        PharmaSuiteMessageListener abortMessageListener =
                operationASStepActivity.getAbortMessageListener();
        // A listener is added to messageHandlers only after it has started, so it is stopped at
        // shutdown. After a JMSException it is left out, and the next call tries again.
        if (!messageHandlers.contains(completeMessageListener)) {
            try {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Start Operation Completion Listener " + completeMessageListener);
                }

                if (!MessagingActivity.isReceivingStarted(completeMessageListener)) {
                    completeMessageListener.configureMessageSelector(nodeConfiguration);
                    completeMessageListener.startReceiving();
                } else if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("listener has already started the receiving " + completeMessageListener);
                }

                messageHandlers.add(completeMessageListener);
            } catch (JMSException exception) {
                LOGGER.error("Problem registering listener in EBR server for completion message. "
                        + completeMessageListener, exception);
            }
        }
        // The abort listener may be null, in which case only the completion listener is
        // registered.
        if (abortMessageListener != null && !messageHandlers.contains(abortMessageListener)) {
            try {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Start Operation Abort Listener " + abortMessageListener);
                }

                if (!MessagingActivity.isReceivingStarted(abortMessageListener)) {
                    abortMessageListener.configureMessageSelector(nodeConfiguration);
                    abortMessageListener.startReceiving();
                } else if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("listener has already started the receiving " + abortMessageListener);
                }

                messageHandlers.add(abortMessageListener);
            } catch (JMSException exception) {
                LOGGER.error("Problem registering listener in EBR server for abort message. " + abortMessageListener,
                        exception);
            }
        }
    }

    /**
     * Clears the cache for the given realtime procedure and its activity set and all internal activity sets
     * asynchronously on the executor for delayed tasks.
     *
     * @param distributedASInfo the distributed AS info for the finished control recipe
     */
    void clearCacheForTerminatedRtProcedureLater(final DistributedASInfoForProcedure distributedASInfo) {
        try {
            // Runs on the single delayed-task thread, one task at a time in submission order, and
            // takes the runningRtProcedures lock there. After shutdown the task is rejected, only
            // a warning is logged and the caches are not cleared.
            executeLaterExecutor.execute(() -> clearCacheForTerminatedRtProcedure(distributedASInfo));
        } catch (RejectedExecutionException exception) { // NOPMD
            LOGGER.warn("Server has been shut down while trying to clear the cache.", exception);
        }
    }

    /**
     * Gets the keys of the running realtime procedures.
     *
     * @return list with keys of processed running realtime procedures
     */
    List<Long> getRunningRtProcedureKeys() {
        // Copy made under the lock, so callers can iterate it without holding the lock.
        List<Long> keys = new ArrayList<>();
        synchronized (runningRtProcedures) {
            for (Long key : runningRtProcedures.getRtEntities()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * Gets the keys of unloaded realtime procedures.
     *
     * @return list with keys of unloaded realtime procedures
     */
    List<Long> getUnloadedRtProcedureKeys() {
        // Returns the live list, not a copy, so later adds and removes are visible to the caller.
        return unloadedRtProceduresKeys;
    }

    /**
     * Gets whether the given RtUnitProcedure is currently running.
     *
     * @param rtUnitProcedure the RtUnitProcedure to check
     * @return whether the given RtUnitProcedure is currently running
     */
    boolean isRunningRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
        // Reads without the runningRtProcedures lock.
        return runningRtProcedures.getRunningRtUnitProcedures().contains(rtUnitProcedure);
    }

    /**
     * Removes the distributed AS info bundle for runtime unit procedure.
     *
     * @param asInfoRtUnitProcedure the distributed AS info bundle
     */
    protected void removeAndShutdownUnitProcedureInfo(final DistributedASInfoForUnitProcedure asInfoRtUnitProcedure) {
        IMESRtUnitProcedure rtUnitProcedure = asInfoRtUnitProcedure.getRtEntity();
        IMESRtProcedure rtProcedure = rtUnitProcedure.getParent();
        DistributedASInfoForProcedure distributedASInfoForProcedure;
        // Looked up without the bundle lock. The unit procedure's row cache is cleared even if its
        // control recipe is not running.
        distributedASInfoForProcedure = runningRtProcedures.getItem(rtProcedure);
        if (distributedASInfoForProcedure != null) {
            synchronized (distributedASInfoForProcedure) {
                distributedASInfoForProcedure.removeAndShutdownUnitProcedureInfo(asInfoRtUnitProcedure);
            }
        }
        FieldHolder.EXECUTION_SERVICE.clearATRowCacheRtUnitProcedure(rtUnitProcedure);
    }

    /**
     * Returns the distributed AS info for the control recipe represented by the given real-time procedure.
     *
     * @param rtProcedure the real-time procedure of the control recipe
     * @return the distributed AS info for the control recipe of the given realtime procedure
     */
    protected DistributedASInfoForProcedure getDistributedASInfoForProcedure(final IMESRtProcedure rtProcedure) {
        return getDistributedASInfoForProcedure(Long.valueOf(rtProcedure.getKey()));
    }

    /**
     * Returns the distributed AS info for the control recipe represented by the given real-time procedure key.
     *
     * @param rtProcedureKey the real-time procedure key of the control recipe
     * @return the distributed AS info for the control recipe of the given realtime procedure
     */
    protected DistributedASInfoForProcedure getDistributedASInfoForProcedure(final Long rtProcedureKey) {
        synchronized (runningRtProcedures) {
            DistributedASInfoForProcedure asInfoForProcedure = runningRtProcedures.getItem(rtProcedureKey);
            return asInfoForProcedure;
        }
    }

    /**
     * Processes the given message for the running control recipe represented by the given real-time procedure using the
     * given message handler while synchronizing on the distributed AS info of the control recipe.
     *
     * @param message        the message to process
     * @param rtProcedure    the real-time procedure for the running control recipe which should get the message
     * @param messageHandler the message handler to use
     * @see #processMessageSynchronized(IPharmaSuiteMessage, Long, IEBRServerRequestHandler)
     */
    void processMessageSynchronized(final IPharmaSuiteMessage message, final IMESRtProcedure rtProcedure,
                                    final IEBRServerRequestHandler messageHandler) {
        processMessageSynchronized(message, Long.valueOf(rtProcedure.getKey()), messageHandler);
    }

    /**
     * Processes the given message for the running control recipe represented by the given real-time procedure key using
     * the given message handler while synchronizing on the distributed AS info of the control recipe. If the control
     * recipe is not running, the handler is told so instead.
     *
     * @param message        the message to process
     * @param rtProcedureKey the key of the real-time procedure for the running control recipe which should get the
     *                       message
     * @param messageHandler the message handler to use
     */
    void processMessageSynchronized(final IPharmaSuiteMessage message, final Long rtProcedureKey,
                                    final IEBRServerRequestHandler messageHandler) {
        // The bundle lock is released after the lookup, and only the info is locked while
        // processing. The info may have been removed from the bundle in between.
        DistributedASInfoForProcedure distributedASInfo = getDistributedASInfoForProcedure(rtProcedureKey);
        if (distributedASInfo != null) {
            synchronized (distributedASInfo) {
                messageHandler.processMessage(message, distributedASInfo);
            }
        } else {
            // This path runs without any lock.
            messageHandler.handleControlRecipeNotRunning(message);
        }
    }

    /**
     * This method allows to perform an action on the runtime procedure of the currently running control recipe while
     * ensuring that the actions on the same runtime procedure are not done in parallel using synchronized block on the
     * distributed AS info.
     *
     * @param rtProcedure                the procedure on which action should be performed
     * @param actionCode                 the action to perform
     * @param executeIfNoControlRecipe   if the control recipe is not running then this is executed
     */
    public void performActionOnRtProcedureSynchronized(final IMESRtProcedure rtProcedure, final Runnable actionCode,
                                                       final Runnable executeIfNoControlRecipe) {
        DistributedASInfoForProcedure distributedASInfo = getDistributedASInfoForProcedure(rtProcedure);
        if (distributedASInfo != null) {
            synchronized (distributedASInfo) {
                actionCode.run();
            }
        } else {
            // This path runs without any lock.
            executeIfNoControlRecipe.run();
        }
    }

    /**
     * Sends broadcast messages of the currently executed unit procedures and updates the count of running unit
     * procedures.
     *
     * @param type the type of the unit procedure message
     * @param requestUnitProcedure the unit procedure
     * @throws JMSException if problem sending to JMS (e.g. message broker is down)
     */
    public void sendUnitProcedureRelatedBroadcast(
            UnitProcedureMessageFactory type, IMESRtUnitProcedure requestUnitProcedure) throws JMSException {
        // The count changes before the message is sent, so if send() throws JMSException the
        // change stays. Example: startable then completed for one unit procedure gives +1 then -1,
        // net 0. Other message types leave the count as is.
        switch (type) {
            case UNIT_PROCEDURE_STARTABLE_BROADCAST:
                increaseNumberOfRunningRtUnitProcedures(1);
                break;
            case UNIT_PROCEDURE_ABORTED_BROADCAST:
            case UNIT_PROCEDURE_COMPLETED_BROADCAST:
            case UNIT_PROCEDURE_FINAL_ABORTED_BROADCAST:
                decreaseNumberOfRunningRtUnitProcedures(1);
                break;
            default:
                // nothing to do
                break;
        }
        type.createMessage(requestUnitProcedure).send();
    }

    @Override
    public int getThreadPoolSize() {
        return ActivitySetContainerWithThreadPool.numberOfThreads();
    }

    @Override
    public int getRunningOrders() {
        // Read without the bundle lock.
        return runningRtProcedures.getRtEntities().size();
    }

    @Override
    public int getNumberOfRunningRtUnitProcedures() {
        return numberOfRunningRtUnitProcedures.get();
    }

    /**
     * Increases the number of currently running unit procedures of all control recipes running on this server node.
     *
     * @param numberToNewRtUPs number of unit procedures to add (can be negative number to decrease the count)
     */
    public void increaseNumberOfRunningRtUnitProcedures(int numberToNewRtUPs) {
        // No bounds: a negative argument decreases the count, and the count drops below zero if
        // more decreases than increases arrive.
        numberOfRunningRtUnitProcedures.addAndGet(numberToNewRtUPs);
    }

    /**
     * Decrease number of currently running unit procedures of all control recipes running on this server node.
     *
     * @param numberOfRtUPsToRemove the number to remove from the count
     */
    public void decreaseNumberOfRunningRtUnitProcedures(int numberOfRtUPsToRemove) {
        // Passing 3 subtracts 3; passing a negative number increases the count.
        numberOfRunningRtUnitProcedures.addAndGet(-numberOfRtUPsToRemove);
    }

    protected void registerEBRInfoBeans() {
        EBRJMXAgent.INSTANCE.registerBeans(this);
    }

    protected void unregisterEBRInfoBeans() {
        EBRJMXAgent.INSTANCE.shutdown();
    }

    /**
     * Initialization-on-demand holder: the two services are looked up when FieldHolder is first
     * used, not when this activity class is loaded.
     */
    private static class FieldHolder {
        static final IS88ExecutionService EXECUTION_SERVICE =
                ServiceFactory.getService(IS88ExecutionService.class);
        static final IS88RtOperationAttachmentService ATTACHMENT_SERVICE = ServiceFactory
                .getService(IS88RtOperationAttachmentService.class);
    }
}
