/*
 * Runs the DCS inbound dispatchers and the batch-information listener while this activity is up,
 * and registers each of them with the JMX transition statistics agent. startup refuses to run if
 * an instance is already registered, sets the shared PCContext environment and runs the
 * prerequisite checks. It then publishes itself as the static instance and creates and starts the
 * three listeners in order. shutdown stops every listener, empties the list and clears the
 * instance, which lets startup run again.
 */
package com.talvaria.mes.apps.dcs.ifc.activities;

import com.talvaria.mes.apps.dcs.ifc.MESGetBatchInformationMessageListener;
import com.talvaria.mes.apps.dcs.ifc.MESProcessConsumedMaterialDispatcher;
import com.talvaria.mes.apps.dcs.ifc.MESProcessProducedMaterialDispatcher;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionStatJMXAgent;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.dcs.ifc.IDCSMessageListener;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dispatcher activity for inbound communication from DCS.
 * 
 */
public class DCSInboundCommunicationDispatcher extends AbstractBaseActivity {

    private static final Log LOGGER = LogFactory.getLog(DCSInboundCommunicationDispatcher.class);

    /**
     * Filled with three listeners by startupDCSMessageListeners and emptied by
     * shutdownDCSMessageListeners; the copy-on-write list lets the loops iterate over a snapshot.
     */
    private final List<IDCSMessageListener> dcsMessageListeners = new CopyOnWriteArrayList<IDCSMessageListener>();

    /**
     * Created only by the JVM in case of start.
     */
    public DCSInboundCommunicationDispatcher() {
    }

    /**
     * Non-null between a successful publish in startup and the next shutdown; checkInstance uses
     * it to block a second start.
     */
    private static DCSInboundCommunicationDispatcher instance = null;

    /**
     * @param theInstance
     *            theInstance
     */
    private static void setInstance(final DCSInboundCommunicationDispatcher theInstance) {
        instance = theInstance;
    }

    /**
     * @return The instance of the activity (can be null).
     */
    public static DCSInboundCommunicationDispatcher getInstance() {
        return instance;
    }

    private static void checkInstance() {
        // A repeated startup without shutdown fails here, before the environment or listeners
        // change.
        if (instance != null) {
            throw new IllegalStateException(
                    "DCS dispatcher startup not allowed because it is already started.");
        }
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.activityset.IBaseActivity#getActivityDescription()
     */
    @Override
    public String getActivityDescription() {
        return "Dispatcher Activity For Inbound Communication from DCS";
    }

    /**
     * Same as {@link IBaseActivity#startup()}.
     */
    public void startup() {
        checkInstance();
        // Set before the prerequisite checks and listener startup run.
        PCContext.setEnvironment(this.environment);

        this.checkPrerequisites();

        // Published before the listeners start, so getInstance returns this dispatcher while they
        // begin receiving.
        setInstance(this);
        this.startupDCSMessageListeners();

        LOGGER.info("DCS activity started.");
    }

    private void checkPrerequisites() {
        // The && short-circuits, so the operator privilege check runs only if the common checks
        // succeed.
        final boolean prerequisitesOK = StartupChecks.INSTANCE.doCommonStandardChecks(false)
                && StartupChecks.INSTANCE.checkUserOperatorAccessPrivilege(false);

        if (!prerequisitesOK) {
            StartupChecks
                    .terminateShopOpsServerBecauseFailedStartup(
                            "DCS activity start failed because of prerequisite checks.", null);
        }
    }

    private void startupDCSMessageListeners() {
        this.dcsMessageListeners.add(new MESProcessConsumedMaterialDispatcher());
        this.dcsMessageListeners.add(new MESProcessProducedMaterialDispatcher());
        this.dcsMessageListeners.add(new MESGetBatchInformationMessageListener());

        for (final IDCSMessageListener dcsMessageListener : this.dcsMessageListeners) {
            try {
                // Listeners start in the order they were added: consumed, then produced, then
                // batch information.
                dcsMessageListener.startReceiving();
                // Registration uses the class simple name and happens only after startReceiving
                // returns without throwing, so a listener that fails to start is not registered.
                TransitionStatJMXAgent.INSTANCE.registerMethod(dcsMessageListener.getClass().getSimpleName());
            } catch (final DCSCommunicationException e) {
                // A messaging failure from any listener goes to the server-termination helper
                // together with the exception.
                StartupChecks
                        .terminateShopOpsServerBecauseFailedStartup(
                                "DCS activity start failed because of messaging problem.", e);
            }
        }

    }

    /**
     * Same as {@link IBaseActivity#shutdown()}.
     */
    public void shutdown() {
        this.shutdownDCSMessageListeners();
        // Cleared after the listeners stop, so checkInstance permits a new startup.
        setInstance(null);

        LOGGER.info("DCSInboundCommunicationDispatcher shutdown.");
    }

    private void shutdownDCSMessageListeners() {
        try {

            for (final IDCSMessageListener dcsMessageListener : this.dcsMessageListeners) {
                dcsMessageListener.shutdown();
            }

        } finally {
            // The finally empties the list even if one shutdown throws; any listeners after the
            // failing one are then dropped without their shutdown being called.
            this.dcsMessageListeners.clear();
        }
    }

}
