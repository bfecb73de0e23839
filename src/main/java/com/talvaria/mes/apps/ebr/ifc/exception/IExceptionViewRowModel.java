package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel;

/**
 * Generic row model to be used with the exception table models.
 *
 */
public interface IExceptionViewRowModel extends IBasicExceptionTableRowModel
{
	// no further definition
}
