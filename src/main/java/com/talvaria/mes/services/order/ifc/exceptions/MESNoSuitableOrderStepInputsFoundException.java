/*
 * Exception that passes its message unchanged to MESException and adds no state or behaviour of
 * its own; @SuppressExceptionLog is applied to the class.
 */
package com.talvaria.mes.services.order.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class MESNoSuitableOrderStepInputsFoundException extends MESException {
    
	/**
	 * Fixed serial version for Java serialization.
	 */
	private static final long serialVersionUID = 1L;

    
    /**
	 * Constructs a new exception with the specified message.
	 */
	public MESNoSuitableOrderStepInputsFoundException(final String message) {
		super(message);
	}
}
