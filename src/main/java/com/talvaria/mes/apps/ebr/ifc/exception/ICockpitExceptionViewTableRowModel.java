package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel;

/**
 * Row model of the cockpit exception table, adding a reference string.
 */
public interface ICockpitExceptionViewTableRowModel extends IBasicExceptionTableRowModel
{
    /**
     * @return the reference string of the exception or comment
     */
    String getReference();
}
