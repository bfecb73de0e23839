package com.talvaria.mes.services.eqm.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.List;

/**
 * GxpContextSetVetoException is thrown, if an object to be set into the GXPContext of the calling thread
 * violates a rule.
 *
 * @generated
 */
@SuppressExceptionLog
public class GxpContextSetVetoException extends PropertyVetoException {

    private static final long serialVersionUID = 9202371718895324510L;

    /**
     * In case of a 'manual throw', the full message of the exception
     *
     * @generated
     */
    private String localizedReasonMessage;

    /**
     * In case of a 'compound exception', where not only one exception but several ones are caused, all of
     * them shall be collected here.
     *
     * @generated
     */
    private List<GxpContextSetVetoException> exceptions = null;

    /**
     * 'Manually throw' a GXPContextSet fail, without a MESException on the stack (as cause).
     * <p>
     * The given localizedReason will be returned by {@link #getMessage()} and by
     * {@link #getLocalizedMessage()} too.
     *
     * @generated
     * @param localizedReason the reason for the exception.
     * @param evt this event will be delivered to any VetoableChangeListeners.
     */
    public GxpContextSetVetoException(String localizedReason, final PropertyChangeEvent evt) {
        super(localizedReason, evt);

        this.localizedReasonMessage = localizedReason;
    }

    /**
     * In case of multiple exceptions, compose them to one and return this.
     *
     * @generated
     * @param evt the vetoed property change event.
     * @param aExceptions all exceptions.
     */
    public GxpContextSetVetoException(final PropertyChangeEvent evt, final List<GxpContextSetVetoException> aExceptions) {
        super(null, evt);
        exceptions = aExceptions;
        localizedReasonMessage = null;
    }

    /**
     * Returns the detailed message string of this throwable.
     *
     * @generated
     */
    @Override
    public String getMessage() {
        if (exceptions != null) {
            return getExceptionMessages();
        } else {
            return super.getMessage();
        }
    }

    /**
     * Creates a localized description of this throwable. Subclasses may override this method in order to produce a
     * locale-specific message. For subclasses that do not override this method, the default implementation returns the
     * same result as getMessage().
     *
     * @generated
     */
    @Override
    public String getLocalizedMessage() {
        if (exceptions != null) {
            return getLocalizedExceptionMessages();
        } else {
            if (localizedReasonMessage == null) {
                localizedReasonMessage = super.getMessage();
            }
            return localizedReasonMessage;
        }
    }

    /**
     * Returns the detailed message string of all caused exceptions, separated by line breaks.
     *
     * @generated
     */
    @SuppressWarnings({
        "checkstyle:MagicNumber"
    })
    private String getExceptionMessages() {
        StringBuilder builder = new StringBuilder();
        if (exceptions != null) {
            for (GxpContextSetVetoException e : exceptions) {
                if (builder.length() > 0) {
                    builder.append(StringConstants.LINE_BREAK);
                }
                builder.append(e.getMessage());
            }
        }
        return builder.toString();
    }

    /**
     * Creates a localized description of all caused exceptions, separated by line breaks.
     *
     * @generated
     */
    @SuppressWarnings({
        "checkstyle:MagicNumber"
    })
    private String getLocalizedExceptionMessages() {
        StringBuilder builder = new StringBuilder();
        if (exceptions != null) {
            for (GxpContextSetVetoException e : exceptions) {
                if (builder.length() > 0) {
                    builder.append(StringConstants.LINE_BREAK);
                }
                builder.append(e.getLocalizedMessage());
            }
        }
        return builder.toString();
    }

}
