/*
 * Checked MESException subtype for FSM errors, with constructors for a message, a cause or both,
 * each passed straight to the parent.
 */
package com.talvaria.mes.commons.base.ifc.fsm;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class FSMException extends MESException {

    private static final long serialVersionUID = 1L;

    public FSMException(String message) {
        super(message);
    }

    public FSMException(Throwable cause) {
        super(cause);
    }

    public FSMException(String message, Throwable cause) {
        super(message, cause);
    }
}
