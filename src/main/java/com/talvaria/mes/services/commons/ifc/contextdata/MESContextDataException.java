/*
 * Unchecked exception that carries one Cause value telling whether the context data was missing,
 * already existed, or existed under a different data type.
 */
package com.talvaria.mes.services.commons.ifc.contextdata;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class MESContextDataException
extends MESRuntimeException
{
	private static final long serialVersionUID = 1L;

	public static enum Cause
	{
		ERROR_DATA_DOES_NOT_EXIST,
		ERROR_DATA_EXIST_DIFFERENT_TYPE,
		ERROR_DATA_ALREADY_EXIST
	}
	
	private final Cause exceptionCause;

	public MESContextDataException(Cause cause)
	{
		super();
		this.exceptionCause = cause;
	}
	
	public Cause getExceptionCause()
	{
		return this.exceptionCause;
	}
}
