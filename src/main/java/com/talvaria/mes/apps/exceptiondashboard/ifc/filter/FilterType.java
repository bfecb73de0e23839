/*
 * Lists the three kinds of filter that IFilter.getType can report.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.filter;

/**
 * The filter type
 */

public enum FilterType
{
    PROCESS_ORDER_ITEM,RT_UNIT_PROCEDURE,UNIT_PROCEDURE_STATISTICS
}
