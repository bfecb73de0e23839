package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.ServerStatusMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listens for the server started broadcast and shows a warning about the server restart. Depending on the result of the
 * warning dialog, the Exception Dashboard is closed.
 */
public class ServerRestartHandler extends PharmaSuiteMessageListener<ServerStatusMessage> {
    private static final Log LOGGER = LogFactory.getLog(ServerRestartHandler.class);

    /**
     * Unlike the exception review handlers, this listener gets no controller and acts directly on
     * the ExceptionDashboard singleton.
     */
    public ServerRestartHandler() {
        super(ServerStatusMessage.createServerStartedBroadcast(null, null, null));
    }

    @Override
    public void onMessage(final ServerStatusMessage message) {
        LOGGER.trace("Server restarted message: " + message + "...");

        // The exception handler service is looked up again on every server started message rather
        // than kept in a field.
        final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);

        // Show the warning; the dashboard is closed unless the dialog returns 1
        int result = exceptionHandler.handleWarning(I18nMessageUtility.getLocalizedMessage("ui_ExceptionDashboard", "serverRestartShowdownClient_Msg"), null, null, null, 0);
        // Only the exact value 1 keeps the dashboard open. Any other value the dialog can return
        // closes it as well.
        if (result != 1) {
            ExceptionDashboard.getInstance().close();
        }
    }
}
