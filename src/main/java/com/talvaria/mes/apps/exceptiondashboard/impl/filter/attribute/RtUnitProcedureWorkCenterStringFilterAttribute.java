package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;

/**
 * Filter Attribute for STRING in work center name of RT_UNIT_PROCEDURE filter.
 * 
 */
public class RtUnitProcedureWorkCenterStringFilterAttribute extends AbstractTextBasedFilterAttribute
{
    private static final long serialVersionUID = -7020684556839016211L;

    /**
     * Uses the same message key as RtUnitProcedureWorkCenterFilterAttribute, so the list filter
     * and the text filter show the same label.
     */
    private static final String WORK_CENTER_RT_UP_STARTED_FILTER_NAME_LABEL = PRCFilterMessages.getMessage( "WorkCenterRtUnitProcedureStarted_Label" );

    /**
     * Filter based on certain string in Work Center Name for RT UNIT PROCEDURES.
     * Only ONE COLUM DEFINITION
     */
    private static final String[] COLUMN_NAMES = new String[] { "wc.wc_name" };

    /**
     * Constructs this <b>neutral</b> filter attribute with the given configuration values.
     * @param configuration contains the configuration values. Must not be null.
     */
    public RtUnitProcedureWorkCenterStringFilterAttribute( final TextBasedFilterAttributeConfiguration configuration )
    {
        super( configuration );
    }

    /**
     * Constructs this <b>neutral</b> filter attribute with default configuration values.
     */
    public RtUnitProcedureWorkCenterStringFilterAttribute()
    {
        this( getDefaultConfiguration() );
    }

    /**
     * The text match applies only to wc.wc_name. The shared static array itself is returned, so
     * callers must not modify it.
     */
    protected String[] getColumnNames()
    {
        return COLUMN_NAMES;
    }

    @Override
    public FilterType getFilterType()
    {
        return FilterType.RT_UNIT_PROCEDURE;
    }

    @Override
    public String getDisplayName()
    {
        return WORK_CENTER_RT_UP_STARTED_FILTER_NAME_LABEL;
    }

    @Override
    public AbstractTextBasedFilterAttribute createFilterAttribute( final TextBasedFilterAttributeConfiguration configuration )
    {
        return new RtUnitProcedureWorkCenterStringFilterAttribute( configuration );
    }
}
