package com.talvaria.mes.shared.product.material.ident;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;

import java.util.List;
import java.util.Map;

/**
 * Base class for identification checks of phases for 07.1.0.
 *
 */
public class PhaseIdentificationCheck0710
{
    /**
     * The message pack in this class that contains phase messages
     */
    public static final String MSG_PACK = "PhaseProductIdentifyMaterial0710";

    // Different types of messages
    public enum CheckType { ERROR, EXCEPTION, WARNING }

    private final CheckType type;

    private final String beanName;

    private final String checkKey;

    // All parameter messages that will be passed through to the check extensions.
    private final List<Object> params;

    // Set the context parameters for possible extensions of the message that has to be shown for an ident check violation.
    private final Map<String, Object> context;

    // Risk class is needed to determine the maximum risk of the violations.
    private final Long riskClass;
    private final String message;

    /**
     * The current ident check that will be executed. It can be set if it is needed for the implementation.
     */
    private IIdentificationCheck identCheck;

    /**
     * Constructor of a phase ident check.
     *
     * @param argType The type of the check - could be error, exception or warning.
     * @param argBeanName The bean name of the check that has to be executed.
     * @param argCheckKey The key of the check.
     * @param validationDef The exception information from the enable/disable dialog.
     * @param argParams The parameter that has to be passed through to the check.
     * @param context The context parameter (could be null).
     */
    public PhaseIdentificationCheck0710(final CheckType argType, final String argBeanName, final String argCheckKey, final IExceptionEnableDefinitionDAO validationDef, final List<Object> argParams, final Map<String, Object> context)
    {
        super();
        type = argType;
        beanName = argBeanName;
        checkKey = argCheckKey;

        // Without a validation definition the risk is 0 and the message is empty.
        riskClass = getRiskAssessment(validationDef);
        message = getMessage(validationDef);

        params = argParams;
        this.context = context;
    }

    private long getRiskAssessment(final IExceptionEnableDefinitionDAO validationDef)
    {
        return validationDef != null? validationDef.getRiskAssessment(): 0;
    }

    private String getMessage(final IExceptionEnableDefinitionDAO validationDef)
    {
        return validationDef != null? validationDef.getMessage(): "";
    }

    /**
     * The stored result type of the check or the result type that came from the ident check (error).
     * The result type of the ident check can be used to add the additional checks without exceptions manually
     * (needed for extendedExceptionMessage).
     *
     * @return The type of the check.
     */
    public CheckType getResultType()
    {
        // Errors of the executed check override the configured type, so an EXCEPTION check with
        // errors is treated as an error.
        if (identCheck != null && identCheck.hasErrors())
        {
            return CheckType.ERROR;
        }
        return type;
    }

    /**
     * The risk class
     * @return The risk class for the violation
     */
    public Long getRiskClass()
    {
        // Never null, because it is stored from a primitive long.
        return riskClass;
    }

    /**
     * Builds a simple message.
     * @return error, exception or warning message
     */
    public String getMessage()
    {
        // The configured message is returned only after the check has run and failed; otherwise
        // the result is empty.
        if (identCheck != null && !identCheck.isOk())
        {
            if (message != null)
            {
                return message;
            }
        }
        return "";
    }

    /**
     * Builds the extended message.
     *
     * @param sublot The sublot that is evaluated during the check.
     * @return An extended message for the user dialog.
     */
    public String getExtendedMessage(final Sublot sublot)
    {
        return getMessage();
    }

    /**
     * Appends a message.
     * @param extendedMessage string message to collect all messages
     * @param messageId the next message that should be collected
     * @param msgParams the message parameters
     */
    protected void appendMessage(final StringBuilder extendedMessage, final String messageId, final Object... msgParams)
    {
        // A null builder is ignored; a line break is added only between entries, never before the
        // first.
        if (extendedMessage != null)
        {
            if (extendedMessage.length() > 0)
            {
                extendedMessage.append(StringConstants.LINE_BREAK);
            }
            extendedMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK, messageId, msgParams));
        }
    }

    /** The identification check.
     *
     * @return The current identification check that will be executed.
     */
    public IIdentificationCheck getIdentificationCheck()
    {
        return identCheck;
    }

    /**
     * Sets the identification check. This method can be overridden, but it is not required to set the identification check.
     *
     * @param identificationCheck The identification check that has been executed.
     */
    protected void setIdentificationCheck(final IIdentificationCheck identificationCheck)
    {
        this.identCheck = identificationCheck;
    }

    /**
     * Creates the identification check that corresponds to the defined bean name.
     *
     * @return A new created identification check.
     */
    public IIdentificationCheck createIdentificationCheck()
    {
        // Replaces the stored check, so an instance used for several sublots holds only the last
        // created one.
        identCheck = InventoryServiceProvider.getNewIdentificationCheck(beanName);
        return identCheck;
    }

    /**
     * The parameters.
     *
     * @return A parameters or null.
     */
    public List<Object> getParams()
    {
        return params;
    }

    /**
     * The context.
     *
     * @return A context or null.
     */
    public Map<String, Object> getContext()
    {
        return context;
    }

    /**
     *
     * @return check key
     */
    public String getCheckKey()
    {
        // Never null, so it can be compared directly against the disabled-check list.
        return checkKey != null ? checkKey : "";
    }
}
