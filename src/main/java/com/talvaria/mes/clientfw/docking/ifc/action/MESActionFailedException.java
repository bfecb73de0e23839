/*
 * Runtime exception for a failed action that records whether its message has already been shown,
 * so a handler can tell if it still needs displaying.
 */
package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class MESActionFailedException
	extends MESRuntimeException
{
	private static final long serialVersionUID = 1L;
	
	private final boolean wasAlreadDisplayed;
	

	public MESActionFailedException(String message) {
		// A message-only failure counts as not yet displayed.
		this(message, false);
	}
	
	
	public MESActionFailedException(String message, boolean wasDisplayed) {
		super(message);
		this.wasAlreadDisplayed = wasDisplayed;
	}
	

	public boolean wasAlreadDisplayed() {
		return wasAlreadDisplayed;
	}
	
}
