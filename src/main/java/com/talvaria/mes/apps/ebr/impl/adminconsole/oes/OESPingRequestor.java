package com.talvaria.mes.apps.ebr.impl.adminconsole.oes;

import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ping request who will be performed from admin console.
 *
 */
public class OESPingRequestor {

    private OESAdminConsole oesadminconsole;
    static final Log LOGGER = LogFactory.getLog(OESPingRequestor.class);
    private final IExceptionHandler exceptionHandler = ServiceFactory
            .getService(IExceptionHandler.class);

    private static final String MSG_COMMUNICATION_OES_ERROR = "Communication problem. OES does not react.";

    /**
     * Constructor. The reference to the admin console is used to show a wait cursor while pinging the server.
     *
     * @param oesadminconsoleIn Reference to OES admin console.
     */
    public OESPingRequestor(final OESAdminConsole oesadminconsoleIn) {
        this.oesadminconsole = oesadminconsoleIn;
    }

    /**
     * Handle errors in the Swing thread.
     *
     * @param msg The message to display and to log.
     * @param throwable The exception to display and to log.
     */
    private void handleError(final String msg, final Throwable throwable) {
        // The report is queued on the Swing event thread, so this method can be called from any
        // thread. It returns before the message is shown.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // When a throwable is given, its localized message replaces msg.
                String message = throwable == null ? msg : throwable.getLocalizedMessage();
                LOGGER.error(message);
                exceptionHandler.handleError(message);
            }
        });
    }

    /**
     * Check the server availability for OE Server.
     *
     * @return true if server is available, else false.
     */
    public boolean checkOEServerAvailable() {
        // The ping goes through the "oesPingRequestor" implementation from the object factory,
        // built with the OE server's type name.
        String oesServerTypeStr = ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER.getServerEventSheetName();

        IServerPingRequestor requestor = ObjectFactory.getInstance().createObject(
                IServerPingRequestor.class, "oesPingRequestor", new Class[] {
                        String.class },
                new Object[] {
                        oesServerTypeStr });

        IServerPingMessage result = requestor.ping();

        // A failed ping is already reported here with the text the ping returned.
        if (!result.isPingSuccessful()) {
            String msg = result.getStringRepresentation();
            LOGGER.warn(msg);
            handleError(msg, null);

            return false;
        } else {
            return true;
        }
    }

    /**
     * When the server is unavailable, two errors are shown: the ping's own text, then the generic
     * communication message. Any exception during the check is reported with its message, and the
     * method returns false. The wait cursor is closed before the catch runs.
     */
    public boolean pingOK() {
        boolean success = false;

        try {
            try (AutoWaitCursor autoclose = new AutoWaitCursor(this.oesadminconsole.getForm().getJComponent())) {
                success = checkOEServerAvailable();
                if (!success) {
                    handleError(MSG_COMMUNICATION_OES_ERROR, null);
                }
            }
        } catch (Exception ex) {
            // The empty message is never shown, because the exception's message takes its place.
            handleError("", ex);
        }

        return success;
    }
}
