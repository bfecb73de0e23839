/*
 * Decides, for an exception nobody else handled, whether the client must exit, then shows either a
 * blocking error dialog followed by process exit or a details dialog while the client keeps
 * running. handleException moves all work to the Swing event thread, where
 * shouldExceptionCauseShutdown combines two tests. The first is a throwable shared between the
 * exception's cause chain and the exceptions the transaction interceptor reports from rollbacks.
 * The second is a configured shutdown class found in the cause chain with no configured ignore
 * class in it. The class lists are read from configuration and resolved to classes once, when the
 * class is initialized.
 */
package com.talvaria.mes.clientfw.pec.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pec.ifc.IClientTerminatorService;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientTerminatorService implements IClientTerminatorService {
    private static final Log LOGGER = LogFactory.getLog(ClientTerminatorService.class);
    
    /**
     * A match on one of these names cancels only the class-based shutdown test; a shared rollback
     * exception still shuts the client down.
     */
    private static final List<String> EXCEPTIONS_TO_IGNORE = MESConfiguration.getMESConfiguration().getList(
            "LibraryHolder/clientfw-pec-impl.jar/ExceptionsToIgnoreInClientTerminator", Collections.<String>emptyList(), "A list of exceptions that should be ignored when considering PEC shutdown");
    
    private static final List<String> DEFAULT_EXCEPTIONS_REQUIRE_SHUTDOWN = Arrays.asList(new String[] {
            DatasweepException.class.getName(), TransactionInterceptor.TransactionHandlingRuntimeException.class.getName()});
    
    /**
     * DEFAULT_EXCEPTIONS_REQUIRE_SHUTDOWN is passed as the default, so when it applies, a
     * DatasweepException or TransactionHandlingRuntimeException anywhere in the cause chain ends
     * the client.
     */
    private static final List<String> EXCEPTIONS_REQUIRE_SHUTDOWN = MESConfiguration.getMESConfiguration().getList(
            "LibraryHolder/clientfw-pec-impl.jar/ExceptionsThatShouldTerminateClient", DEFAULT_EXCEPTIONS_REQUIRE_SHUTDOWN,
            "A list of exceptions that should lead to PEC shutdown");
    
    /**
     * Static fields initialize in textual order, so these conversions must stay below the string
     * lists they read; moved above them, they would see null lists.
     */
    private static final List<Class<Throwable>> EXCEPTION_CLASSES_TO_IGNORE = convertToListOfClasses(EXCEPTIONS_TO_IGNORE);
    private static final List<Class<Throwable>> EXCEPTION_CLASSES_TO_SHUTDOWN = convertToListOfClasses(EXCEPTIONS_REQUIRE_SHUTDOWN);
    
    /**
     * Prefixed directly to the caller's message in the shutdown dialog, with no separator added
     * here.
     */
    private static final String SHUTDOWN_MESSAGE = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "pecShutdown_msg");

    @Override
    public void handleException(final String pMessage, final String pTitle, final Throwable pException) {
        // The decision and both dialogs run later on the event dispatch thread, so the caller
        // returns at once and the Swing dialogs are built on the thread Swing requires.
        SwingUtilities.invokeLater(() -> {
            if (shouldExceptionCauseShutdown(pException)) {
                LOGGER.error("The client was shut down because of an unhandled exception. ");
                showDialogAndShutdown(SHUTDOWN_MESSAGE + pMessage, pTitle);
            } else {
                LOGGER.warn("An unhandled exception occurred, but PEC will not be shut down. Exception is of type "
                        + pException.getClass().getName() + ": " + pException, pException);
                showDialogOnly(pMessage, pException);
            }
        });
    }

    @SuppressFBWarnings(value = "DM_EXIT", justification = "Other shutdown methods require DB access")
    private void showDialogAndShutdown(final String pMessage, final String pTitle) {
        try {
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), pMessage, pTitle, JOptionPane.ERROR_MESSAGE);
        } finally {
            // The exit sits in finally, so the process ends with status 1 even if showing the
            // dialog throws; otherwise the modal dialog blocks until the user closes it.
            System.exit(1);
        }
    }

    private void showDialogOnly(final String pMessage, final Throwable pException) {
        ExceptionDialogWithDetails exceptionDialogWithDetails;
        try {
            // A failure while building the dialog is only logged, so handling one exception does
            // not raise a second one from here, but the user then sees no dialog.
            exceptionDialogWithDetails = new ExceptionDialogWithDetails();
        } catch (Exception ex) {
            LOGGER.error("Unexepected exception whehn creating exception dialog", ex);
            return;
        }
        exceptionDialogWithDetails.showDialog(pMessage, pException);
    }

    private boolean shouldExceptionCauseShutdown(final Throwable pException) {
        // Fetched once because the debug log and the first shutdown test use the same collection.
        Collection<Throwable> exceptionsFromRollback = TransactionInterceptor.getExceptionsFromRollback();
        if (LOGGER.isDebugEnabled()) {
            logExceptionsFromRollback(exceptionsFromRollback);
        }

        // Example: a RuntimeException wrapping a DatasweepException shares nothing with an empty
        // rollback collection, but the class test walks to its cause and matches the default
        // shutdown list, so the client exits unless an ignore-listed class appears anywhere in
        // that chain.
        return exceptionIsInList(pException, exceptionsFromRollback)
                || (exceptionClassInList(pException, EXCEPTION_CLASSES_TO_SHUTDOWN) 
                        && !exceptionClassInList(pException, EXCEPTION_CLASSES_TO_IGNORE));
    }

    private void logExceptionsFromRollback(final Collection<Throwable> pExceptionsFromRollback) {
        if (pExceptionsFromRollback.isEmpty()) {
            LOGGER.debug("There are no exceptions that caused transaction rollback");
        } else {
            StringBuilder exceptionsStringBuilder = new StringBuilder("Exceptions that caused rollback:");
            for (Throwable e : pExceptionsFromRollback) {
                exceptionsStringBuilder.append("\n");
                exceptionsStringBuilder.append(e.toString());
            }
            LOGGER.debug(exceptionsStringBuilder);
        }
    }

    /**
     * True as soon as any collected exception shares at least one throwable with pException's
     * cause chain; an empty collection yields false.
     */
    boolean exceptionIsInList(final Throwable pException, final Collection<Throwable> pExceptionList) {
        for (Throwable e : pExceptionList) {
            if (exceptionsHaveCommonCause(pException, e)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unfolds the complete cause chain of both exceptions and tries to find a common exception in it.
     */
    private boolean exceptionsHaveCommonCause(final Throwable pException1, final Throwable pException2) {
        // ListUtils.intersection compares with equals, which for Throwable types that don't
        // override it means the same object, so two separate instances of one exception class do
        // not count as common.
        return !ListUtils.intersection(unfoldCauseChain(pException1), unfoldCauseChain(pException2)).isEmpty();
    }

    private List<Throwable> unfoldCauseChain(final Throwable pExceptionIncludingCause) {
        List<Throwable> causeChain = new ArrayList<>();
        Throwable throwable = pExceptionIncludingCause;
        // The do-while puts the argument itself first, so an exception without a cause still
        // yields a one-element chain; the argument must not be null.
        do {
            causeChain.add(throwable);
            throwable = throwable.getCause();
        } while (throwable != null);
        return causeChain;
    }

    @SuppressWarnings("unchecked")        
    private static List<Class<Throwable>> convertToListOfClasses(final List<String> pListOfStrings) {
        List<Class<Throwable>> returnList = new ArrayList<>();
        for (String str : pListOfStrings) {
            // Every configured name is resolved when the class initializes; the cast is unchecked,
            // so a name whose class is not a Throwable is not rejected here.
            returnList.add((Class<Throwable>) ReflectionUtility.getClass(str));
        }
        return returnList;
    }

    private boolean exceptionClassInList(final Throwable pException, final List<Class<Throwable>> pListOfClasses) {
        for (Class<Throwable> clazz : pListOfClasses) {
            if (clazz.isInstance(pException)) {
                return true;
            }
        }
        // Recurses down getCause, so a match on any nested cause counts; the walk ends at the
        // first null cause.
        return pException.getCause() == null ? false : exceptionClassInList(pException.getCause(), pListOfClasses);
    }

}
