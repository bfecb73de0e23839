package com.talvaria.mes.apps.commons.ifc;

import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.inventory.ifc.checks.CheckResultFormatHelper;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

import java.util.Collection;

/**
 * Provides several methods to display a list of messages to a user.
 *
 */
public class ResultsToUserHandler
{

    /** Message pack name for "common" message strings. */
    protected static final String MSG_PACK_NAME = "pec_ExceptionMessage";
    /**
     * Message IDs in MSG_PACK_NAME; MSG_PREFIX_EXC is the header line put above exception
     * messages.
     */
    protected static final String MSG_ID_WARNING = "warning_msg";
    protected static final String MSG_ID_EXCEPTION = "exception_msg";
    protected static final String MSG_ID_ERROR = "error_msg";
    protected static final String MSG_PREFIX_EXC = "defaultWarning_Msg";

    private ResultsToUserHandler()
    {
        // private constructor - only static methods available
    }

    /**
     * This method formats the warning, error, and exception message in one string.
     *
     * @param localeEN localized EN warning message list
     * @param localeEX localized EX exception message list
     * @param localeERR localized ERR error message list
     */
    public static String formatMessages(Collection<String> localeEN, Collection<String> localeEX,
            Collection<String> localeERR)
    {
        // All three lists go into one string; an empty string means there is nothing to show.
        String warningMessage = CheckResultFormatHelper.formatMessages(MSG_PACK_NAME, localeEN, localeEX, localeERR);

        return warningMessage;
    }

    /* ************ message functions ************ */
    /**
     * Checks if any messages exist for any type of message list, formats the message and
     * display it.
     * Priority is:
     * 1. show error messages
     * 2. show exception messages
     * 3. show warning messages
     *
     *
     * @param localeEN localized EN warning message list
     * @param localeEX localized EX exception message list
     * @param localeERR localized ERR error message list
     * @return true if all messages have been accepted by the user, or there haven't any messages existed;
     *         false if error messages exist
     */
    public static final boolean checkAndDisplayMessages(Collection<String> localeEN, Collection<String> localeEX,
            Collection<String> localeERR)
    {
        // An empty formatted message shows nothing and returns true.
        String message = formatMessages(localeEN, localeEX, localeERR);

        if( message.length() > 0 )
        {
            // Errors win over everything else. They are shown and always yield false.
            if( !localeERR.isEmpty() )
            {
                getExceptionHandler().handleError(message, null, null, -1, null);
                return false;
            }
            else
            {
                // Exceptions are shown as a warning under a header line. The result is true unless
                // the handler reads the answer as negative.
                if( !localeEX.isEmpty() )
                {
                    StringBuilder buffer = new StringBuilder(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
                            MSG_PREFIX_EXC));
                    buffer.append(StringConstants.LINE_BREAK);
                    buffer.append(message);

                    return !getExceptionHandler().isNegativeAnswer(
                            getExceptionHandler().handleWarning(buffer.toString(), null, null, 2, null));
                }
                // Warnings are only informational and never block, so true is returned.
                if( !localeEN.isEmpty() )
                {
                    getExceptionHandler().handleInfo(message, null, null, -1, null);
                }
            }
        }

        return true;
    }

    /**
     * Checks if any messages exist for any type of message list
     * of the given <code>IIdentificationCheckSuite</code>, formats the message and
     * displays it if necessary.
     *
     * <p>Priority is:
     * 1. show error messages
     * 2. show exception messages
     * 3. show warning messages
     *
     * @param checkSuite the check suite holding the message lists
     * @return true if all messages have been accepted by the user, or there haven't any messages existed
     *
     */
    public static final boolean handleResultsIdentificationCheckSuite(IIdentificationCheckSuite checkSuite)
    {

        // Argument order is warnings, exceptions, errors, matching the priority handling above.
        return checkAndDisplayMessages(checkSuite.getWarningList(),
                                       checkSuite.getExceptionList(),
                                       checkSuite.getErrorList());

    }
    /**
     * Returns the exception handler service.
     *
     */
    protected static final IExceptionHandler getExceptionHandler()
    {
        return ServiceFactory.getService(IExceptionHandler.class);
    }

}
