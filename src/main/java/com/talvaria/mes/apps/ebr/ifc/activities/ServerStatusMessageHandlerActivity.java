package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.ServerStatusMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This activity sends a {@link ServerStatusMessage} request to the server to find out all running procedures.
 */
@Deprecated
public class ServerStatusMessageHandlerActivity extends MESActivityControl {

    private static final Log LOGGER = LogFactory.getLog(ServerStatusMessageHandlerActivity.class);

    /**  event for: the server has replied to a ServerStatusRequestMessage. */
    public static final String EVENT_STATUS_REPLY = "statusReplyReceived";

    /** event argument used in {@link #EVENT_STATUS_REPLY} returns the current time of the database. */
    public static final String EVENT_ARGUMENT_REPLY_DBTIME = "statusDBTime";

    /** event argument used in {@link #EVENT_STATUS_REPLY} . */
    public static final String EVENT_ARGUMENT_REPLY_PROCEDURES = "runningProcedures";

    private static final String[] ALL_EVENTS = {EVENT_STATUS_REPLY};

    /**
     * Single instance, set by startup. It stays null until then, so getInstance can return null.
     */
    private static ServerStatusMessageHandlerActivity instance = null;

    private ServerStatusListener listener = null;

    /**
     * @return current instance of this activity.
     */
    public static ServerStatusMessageHandlerActivity getInstance() {
        return instance;
    }


    /**
     * The message listener of this activity, called asynchronously.
     */
    public static class ServerStatusListener extends PharmaSuiteMessageListener {
        private ServerStatusMessageHandlerActivity handlerActivity;

        /**
         * constructor.
         * @param theHandlerActivity
         *      the instance of this activity.
         */
        public ServerStatusListener(final ServerStatusMessageHandlerActivity theHandlerActivity) {
            // A null activity key, because the request concerns all running procedures.
            super(ServerStatusMessage.createServerStatusRequest(null));    // The request is related to all running procedures, so no activity key
            handlerActivity = theHandlerActivity;
        }

        @Override
        public void onMessage(final IPharmaSuiteMessage message) {
            final ServerStatusMessage statusMessage = (ServerStatusMessage) message;
            // Runs on the messaging thread, not the caller of sendStatusRequest.
            handlerActivity.handleStatusReply(statusMessage);
        }

    }


    /**
     * This method is called asynchronously from {@link ServerStatusListener#onMessage(IPharmaSuiteMessage)}.
     */
    public void handleStatusReply(final ServerStatusMessage statusMessage) {
        Object[] runningProcedures = null;
        // Scripts subscribed to EVENT_STATUS_REPLY receive the database time and the running
        // procedures as named arguments.
        fireActivityEvaluateScript(EVENT_STATUS_REPLY,
                                    new ScriptArgument[] {
                                    new ScriptArgument(EVENT_ARGUMENT_REPLY_DBTIME, statusMessage.getDatabaseTime()),
                                    new ScriptArgument(EVENT_ARGUMENT_REPLY_PROCEDURES, statusMessage.getRunningRtProcedures())});
    }

    /**
     * Send the message to get the running procedures.
     */
    public void sendStatusRequest() {
        final ServerStatusMessage message = ServerStatusMessage.createServerStatusRequest(null);
        try {
            // Each request creates a new listener and replaces the field. The reply goes to the
            // listener passed with this send.
            listener = new ServerStatusListener(this);
            MessagingActivity.getInstance().sendAndListen4Reply(message, listener);
        } catch (final JMSException e) {
            LOGGER.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public Response activityExecute() {
        return null;
    }

    @Override
    public ItemDescriptor[] configurationDescriptors() {
        return null;
    }

    @Override
    protected void configurationItemSet(final String key, final Object value) {
    }

    @Override
    protected void configurationLoaded() {
    }

    @Override
    public String getActivityDescription() {
        return "Handle ServerStatusMessages";
    }


    @Override
    public String[] getActivityEvents() {
        // Returns a copy so callers cannot alter the shared event array.
        return ALL_EVENTS.clone();
    }

    @Override
    public String getBaseName() {
        return getClass().getSimpleName();
    }

    @Override
    public ItemDescriptor[] inputDescriptors() {
        return null;
    }

    @Override
    protected void inputItemSet(final String key, final Object value) {
    }

    @Override
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void startup() {
        // The assert is checked only when assertions are enabled. Otherwise a second startup
        // overwrites the instance.
        assert instance == null;
        instance = this;
    }

    @Override
    protected void updateAfterExecute() {
    }

}
