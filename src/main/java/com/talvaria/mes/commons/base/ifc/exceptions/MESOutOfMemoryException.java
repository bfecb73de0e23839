/*
 * Both constructors forward the message and optional cause unchanged to MESException, so
 * hasLocalizedMessage stays false.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

/**
 * Checked exception for out-of-memory situations.
 * 
 */
public class MESOutOfMemoryException extends MESException
{
	private static final long serialVersionUID = 1L;
	
	public MESOutOfMemoryException(String message) {
		super(message);
	}
	
	public MESOutOfMemoryException(String message, Exception exc) {
		super(message, exc);
	}
	
}
