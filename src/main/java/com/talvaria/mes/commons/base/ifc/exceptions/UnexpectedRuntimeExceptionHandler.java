/*
 * Uncaught exception handler that logs every uncaught throwable and, unless the thread or the
 * exception is excluded, shows an error dialog on the Swing event dispatch thread. The dialog text
 * and title are looked up once in the constructor, with English fallbacks if the lookup throws. A
 * flag guards the dialog step, so an exception raised while a dialog is being shown is only
 * logged. The flag is cleared afterwards. showErrorDialog is protected so subclasses can replace
 * the dialog, and a RuntimeException from it falls back to a plain option pane.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnexpectedRuntimeExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final Log LOGGER = LogFactory.getLog(UnexpectedRuntimeExceptionHandler.class);
    private static final Set<String> THREADS_TO_IGNORE;
    private static final String UNLOCALIZED_MESSAGE = "An internal error has occurred. Please contact your system administrator.";

    private final String localizedMessage;
    private final String localizedTitle;
    
    /**
     * Read and written only inside the dispatch-thread runnable, so the guard relies on that
     * single thread.
     */
    private boolean isHandlingException;

    static {
        THREADS_TO_IGNORE = new ArraySet<>();
        THREADS_TO_IGNORE.add("Marathon Playback Thread");
    }

    protected String getLocalizedMessage() {
        return localizedMessage;
    }

    protected String getLocalizedTitle() {
        return localizedTitle;
    }

    /**
     * Both lookups run once here; a RuntimeException from either replaces both texts with the
     * fallbacks, even if the first lookup succeeded.
     */
    public UnexpectedRuntimeExceptionHandler() {
        String localizedMessage;
        String localizedTitle;
        try {
            localizedMessage = I18nMessageUtility.getLocalizedMessage(
                    "pmc_ExceptionMessage",
                    "defaultErrorMessage");
            localizedTitle = I18nMessageUtility.getLocalizedMessage(
                    "pmc_ExceptionMessage", "errorCaption");
        }
        catch(final RuntimeException e) {
            localizedMessage = UNLOCALIZED_MESSAGE;
            localizedTitle = "Error";
        }
        this.localizedMessage = localizedMessage;
        this.localizedTitle = localizedTitle;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable e)
    {
        // Logging comes before the filters, so ignored threads and no-dialog exceptions are still
        // recorded.
        LOGGER.error("### <UNEXPECTED_EXCEPTION> ### " + UNLOCALIZED_MESSAGE, e);
        // The match is on the exact thread name; such threads get a log entry but no dialog.
        if (THREADS_TO_IGNORE.contains(thread.getName())) {
            return;
        }
        // Exceptions carrying this marker interface, such as MESSandBoxRuntimeException, are
        // logged only.
        if (e instanceof IMESExceptionNotShowingDialogOfUnexpectedRuntimeExceptionHandler) {
            return;
        }
        // The dialog work moves to the event dispatch thread because Swing components must be used
        // there; the failing thread itself shows nothing.
        SwingUtilitiesEx.invokeInEventDispatchThread(new Runnable() {
            @Override
            public void run() {
                handleUncaughtExceptionInEventDispatchThread(e);
            }
        });
    }

    private void handleUncaughtExceptionInEventDispatchThread(Throwable e)
    {
        // Reentry guard: if showing the dialog leads to another uncaught exception, that exception
        // is logged instead of opening a nested dialog.
        if (isHandlingException)
        {
            LOGGER.error("Exception while handling uncaught exception", e);
            return;
        }
        isHandlingException = true;
        try
        {
            showErrorDialog(getLocalizedMessage(), getLocalizedTitle(), e);
        }
        catch(final RuntimeException e1) {
            // Falls back to a plain message box.
            JOptionPane.showMessageDialog(null, getLocalizedMessage(), getLocalizedTitle(), JOptionPane.ERROR_MESSAGE);
        }
        finally {
            // Cleared in finally, so a later uncaught exception can show a dialog again even if
            // the fallback pane itself threw.
            isHandlingException = false;
        }
    }

    /**
     * The default passes the message and the throwable to the IExceptionHandler service obtained
     * from ServiceFactory.
     */
    protected void showErrorDialog(final String message, final String title, final Throwable e) {
        ServiceFactory.getService(IExceptionHandler.class).handleError(message, null, null, -1, e);
    }
}
