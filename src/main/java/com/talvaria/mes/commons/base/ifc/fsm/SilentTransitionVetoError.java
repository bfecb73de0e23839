package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.Keyed;

/**
 *
 * This error informs that a FSM transition has been canceled. This shall be done in a silent way, i.e. without any
 * notification to GUI.
 *
 */
public class SilentTransitionVetoError extends com.datasweep.compatibility.client.Error {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries the keyed object whose transition was canceled, together with the cause e.
	 */
	public SilentTransitionVetoError(Keyed errorObject, Throwable e) {
        super(errorObject,e);
    }
}
