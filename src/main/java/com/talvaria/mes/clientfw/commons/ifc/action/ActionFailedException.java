/*
 * Exception built on MESException, offering a no-argument constructor and one that passes both
 * message and cause unchanged to the superclass.
 */
package com.talvaria.mes.clientfw.commons.ifc.action;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class ActionFailedException extends MESException {
  
	private static final long serialVersionUID = -983929965452181569L;
	
	public ActionFailedException() {
		super();
	}
	
	public ActionFailedException(final String message, final Throwable cause) {
		super(message, cause);
	}
	
}
