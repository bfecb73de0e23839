/*
 * Exception type built on MESRuntimeException; each constructor hands its message and cause, where
 * given, to the matching superclass constructor.
 */
package com.talvaria.mes.clientfw.commons.ifc.action;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class ActionConfigurationFailure extends MESRuntimeException {
  
	private static final long serialVersionUID = -8247072338429342638L;

	/**
	 * Implicitly calls the no-argument superclass constructor, so message and cause stay unset.
	 */
	public ActionConfigurationFailure() {
	}

	public ActionConfigurationFailure(String message) {
		super(message);
	}

	public ActionConfigurationFailure(Throwable cause) {
		super(cause);
	}

	public ActionConfigurationFailure(String message, Throwable cause) {
		super(message, cause);
	}
    
}
