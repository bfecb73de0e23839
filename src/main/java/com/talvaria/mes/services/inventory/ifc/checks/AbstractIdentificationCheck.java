package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Findings are kept in three lists. Exceptions and errors make isOk false; warnings alone never
 * do.
 */
public abstract class AbstractIdentificationCheck implements IIdentificationCheck {

    private static final String MSG_PACK_NAME = "srv_inventory.checks";

    final private String checkName = "AbstractIdentificationCheck";

    private static final Log LOGGER = LogFactory.getLog(AbstractIdentificationCheck.class);

    private List<String> warningList = new ArrayList<String>();

    private List<String> exceptionList = new ArrayList<String>();

    private List<String> errorList = new ArrayList<String>();

    abstract public void performCheck(IExecuteCheckParameter parameterObject);

    public void resetCheck() {
        // make sure all message lists are cleared of old content
        getWarningList().clear();
        getExceptionList().clear();
        getErrorList().clear();
    }

    /**
     * The lists are cleared before performCheck, so the result and findings reflect only this run.
     * The result is true when only warnings were recorded.
     */
    public final boolean executeCheck(IExecuteCheckParameter parameterObject) {

        resetCheck();

        performCheck(parameterObject);

        // determine result
        return isOk();
    }

    public boolean isOk() {
        return getExceptionList().isEmpty() && getErrorList().isEmpty();
    }

    /**
     * Unlike isOk, this also counts warnings.
     */
    public boolean hasFindings() {
        return !getWarningList().isEmpty() || !getExceptionList().isEmpty() || !getErrorList().isEmpty();
    }

    public boolean hasExceptionsButNoErrors() {
        return !getExceptionList().isEmpty() && getErrorList().isEmpty();
    }

    public boolean hasErrors() {
        return !getErrorList().isEmpty();
    }

    /**
     * Returns the simple class name (without package) of the runtime class of this check.
     * 
     * @return The checks name.
     */
    public final String getName() {
        // This uses the runtime class, so each subclass gets its own name, which becomes the
        // message key prefix. For example, "x.y.CheckSublotQualityStatus" becomes
        // "CheckSublotQualityStatus"; a name without a dot is kept whole.
        String name = getClass().getName();

        final int lastIndexOfDot = name.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            name = name.substring(lastIndexOfDot + 1);
        }

        return name;
    }

    /**
     * @return the warningList
     */
    public final Collection<String> getWarningList() {
        // These getters return the live lists; subclasses record findings by adding to them.
        return warningList;
    }

    /**
     * @return the exceptionList
     */
    public final Collection<String> getExceptionList() {
        return exceptionList;
    }

    /**
     * @return the errorList
     */
    public final Collection<String> getErrorList() {
        return errorList;
    }

    /**
     * Merged messages are inserted at the front, ahead of the messages already present.
     */
    public void mergeErrorList(Collection<String> additionalErrors) {
        errorList.addAll(0, additionalErrors);
    }

    public void mergeExceptionList(Collection<String> additionalExceptions) {
        exceptionList.addAll(0, additionalExceptions);
    }

    public void mergeWarningList(Collection<String> additionalWarnings) {
        warningList.addAll(0, additionalWarnings);
    }

    public Object getImplementationInstance() {
        return this;
    }

    /**
     * Returns the message pack name of this check, default is
     * {@link #MSG_PACK_NAME of AbstractIdentificationCheck}
     * 
     * overwrite this method to return another message pack name
     * 
     * @return the message pack name
     */
    protected String getMessagePackName() {
        return MSG_PACK_NAME;
    }

    /**
     * @param check
     *            - IIdentificationCheck The name of the identification check
     *            will be used.
     * @param index
     *            - messageKey
     * @param defaultMsg
     *            - default value if no message is found as message key
     * @param args
     *            - Object[] Message arguments
     * @return
     */
    public final String getLocalizedMessage(IIdentificationCheck check, int index, String defaultMsg, Object[] args) {
        // The empty suffix gives a key of name + "_" + index, e.g. "CheckX_0".
        return getLocalizedMessage(check, "", index, defaultMsg, args);
    }

    /**
     * @param check
     *            - IIdentificationCheck The name of the identification check
     *            will be used.
     * @param suffix
     *            - MessageCodeNumber
     * @param index
     *            - messageKey
     * @param defaultMsg
     *            - default value if no message is found as message key
     * @param args
     *            - Object[] Message arguments
     * @return
     */
    public final String getLocalizedMessage(IIdentificationCheck check, String suffix, int index, String defaultMsg, Object[] args) {
        // The suffix and index are concatenated: suffix "S" with index 0 gives "S0", and the key
        // becomes "CheckSublotQualityStatus_S0".
        return getLocalizedMessage(check, suffix + String.valueOf(index), defaultMsg, args);
    }

    /**
     * The message key is composed of check.getName() + "_" + suffix
     * 
     * @param check
     *            - IIdentificationCheck
     * @param suffix
     *            - MessageCodeNumber
     * @param defaultMsg
     *            - default value if no message is found as message key
     * @param args
     *            - Object[] Message arguments
     * @return
     */
    public final String getLocalizedMessage(IIdentificationCheck check, String suffix, String defaultMsg, Object[] args) {

        // A default text is mandatory so there is always something to show when the key is missing
        // from the pack.
        if (defaultMsg == null || defaultMsg.length() < 1) {
            throw new IllegalArgumentException("No default message string provided");
        }

        // The prefix comes from the check passed in, not necessarily from this instance.
        String messageKey = check.getName() + "_" + suffix;

        String msg = I18nMessageUtility.getLocalizedMessage(getMessagePackName(), messageKey, args);

        // A null result means the key was not found; the default text is used with its
        // placeholders filled from the same args.
        if (msg == null) {
            LOGGER.info("Message not found, using default message.");
            msg = I18nMessageUtility.replacePlaceholders(defaultMsg, args);
        }

        LOGGER.debug(msg);
        return msg;
    }

    /**
     * @param messageKey
     *            - messageKey
     * @param defaultMsg
     *            - default message
     * @param args
     *            - Object[] Message arguments
     * @return
     */
    public final String getLocalizedMessage(String messageKey, String defaultMsg, Object[] args) {
        // Here the key is used as given, without the check-name prefix.
        return getLocalizedMessage(getMessagePackName(), messageKey, defaultMsg, args);
    }

    /**
     * @param resourceBundleName
     *            - message pack name
     * @param messageKey
     *            - messageKey
     * @param defaultMsg
     *            - default message
     * @param args
     *            - Object[] messageArguments
     * @return
     */
    public final String getLocalizedMessage(String resourceBundleName, String messageKey, String defaultMsg, Object[] args) {
        if (resourceBundleName == null || resourceBundleName.length() < 1) {
            throw new IllegalArgumentException("No message pack name provided");
        }

        if (defaultMsg == null || defaultMsg.length() < 1) {
            throw new IllegalArgumentException("No default message string provided");
        }

        String msg = I18nMessageUtility.getLocalizedMessage(resourceBundleName, messageKey, args);

        if (msg == null) {
            LOGGER.info("Message not found, using default message.");
            msg = I18nMessageUtility.replacePlaceholders(defaultMsg, args);
        }

        LOGGER.debug(msg);
        return msg;
    }

    /**
     * @param resourceBundleName
     * @param warningList
     * @param exceptionList
     * @param errorList
     */
    public String formatMessages(String resourceBundleName, Collection<String> warningList, Collection<String> exceptionList, Collection<String> errorList) {
        return CheckResultFormatHelper.formatMessages(resourceBundleName, warningList, exceptionList, errorList);
    }

    /**
     * Formats the messages of this check using its own message pack.
     */
    public String formatMessages() {
        return formatMessages(getMessagePackName(), getWarningList(), getExceptionList(), getErrorList());
    }

    /**
     * Check a numerical value with its unit of measure for the validity. Add an error message if the given measured value
     * does not meet the criteria for measured values.
     *
     * @param value
     *            the given measured value
     * @param requireUoM
     *            whether a unit of measure is required to be given
     * @param zeroIsAllowed
     *            whether a measured value of zero is valid
     */
    protected boolean measuredValueCheck(MeasuredValue value, boolean requireUoM, boolean zeroIsAllowed, String where) {

        // In the messages below, {0} is where and {1} is the value.
        Object[] msgArgs = { where, value };

        if (value == null) {
            getErrorList().add(getLocalizedMessage(getMessagePackName(), "AbstractIdentificationCheck_0", "{0} is undefined", msgArgs));
            return false;
        }

        // The null test must come first because signum() needs an instance. The first failing rule
        // adds one error and returns, so a call reports at most one error.
        if (value.signum() < 0) {
            getErrorList().add(getLocalizedMessage(getMessagePackName(), "AbstractIdentificationCheck_1", "{0}, {1} is less than zero", msgArgs));
            return false;
        }

        if (!zeroIsAllowed && value.signum() == 0) {
            getErrorList().add(getLocalizedMessage(getMessagePackName(), "AbstractIdentificationCheck_4", "{0}, {1} is zero", msgArgs));
            return false;
        }

        String uom = value.getSymbol();
        // An empty symbol counts as missing, the same as null.
        if (requireUoM && (uom == null || uom.length() < 1)) {
            getErrorList().add(getLocalizedMessage(getMessagePackName(), "AbstractIdentificationCheck_2", "{0}, {1} has no unit of measure defined", msgArgs));
            return false;
        }

        return true;
    }


    /**
     * Check a quantity with its unit of measure for the validity. Add an error message if the given measured value does
     * not meet the criteria for quantities. Value of quantity must be zero or greater, and the unit of measure must not
     * be NULL or empty or "%".
     *
     * @param quantity
     *            the given quantity
     * @param requireUoM
     *            whether a unit of measure is required to be given
     * @param zeroIsAllowed
     *            whether a quantity of zero is valid
     */
    protected boolean quantityCheck(MeasuredValue quantity, boolean requireUoM, boolean zeroIsAllowed, String where) {

        // {2} stands for the rejected "%" symbol.
        Object[] msgArgs = { where, quantity, "%" };

        // A failure is already recorded by measuredValueCheck, so no second message is added. Past
        // this point the quantity is non-null.
        if (!measuredValueCheck(quantity, requireUoM, zeroIsAllowed, where)) {
            return false;
        }

        // "%" is rejected even when requireUoM is false.
        if ("%".equals(quantity.getSymbol())) {
            getErrorList().add(getLocalizedMessage(getMessagePackName(), "AbstractIdentificationCheck_3", "{0}, {1} may not have <{2}> as unit of measure", msgArgs));
            return false;
        }

        return true;
    }

}
