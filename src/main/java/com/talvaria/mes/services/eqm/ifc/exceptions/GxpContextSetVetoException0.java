package com.talvaria.mes.services.eqm.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

import java.beans.PropertyChangeEvent;

/**
 * GxpContextSetVetoException0 is thrown, if an object to be set into the GXPContext of the calling thread
 * violates a rule.
 *
 * @generated
 */
@SuppressExceptionLog
public class GxpContextSetVetoException0 extends GxpContextSetVetoException {

    private static final long serialVersionUID = 1L;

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
    public GxpContextSetVetoException0(final String localizedReason, final PropertyChangeEvent evt) {
        super(localizedReason, evt);
    }
}
