/*
 * Supplies the WHERE-clause fragments for filtering on the rtup.X_started_u column, with one
 * fragment per date filter mode. The fragments are built once in the static block and shared by
 * every instance. The two constructors and createFilterAttribute all pass a configuration to the
 * AbstractDateFilterAttribute base, which holds the filter values.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractDateFilterAttribute;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Filter Attribute for RT UNIT PROCEDURE START DATE filter.
 *
 */
public class RtUnitProcedureStartDateFilterAttribute extends AbstractDateFilterAttribute
{
    private static final long serialVersionUID = -7407751363314560575L;

    private static final String RTUP_START_DATE_FILTER_NAME_LABEL = PRCFilterMessages.getMessage( "RtUnitProcedureStartDate_Label" );

    private static final String SQL_DATE_ATTRIBUTE = "rtup.X_started_u";
    /**
     * Only FROM_TO_DATE, AFTER_DATE and BEFORE_DATE are put into this map, so for any other mode
     * getWhereConditionConstant returns null.
     */
    private static final Map<SqlDateFilterMode, String> WHERE_CONDITIONS = new EnumMap<>( SqlDateFilterMode.class );

    static
    {
        // Only {dateAttribute} gets a map entry, and {fromTimestamp} and {toTimestamp} have none
        // here.
        final Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put( "dateAttribute", SQL_DATE_ATTRIBUTE );

        // SQL BETWEEN includes both ends, so a row whose start equals either the from or the to
        // timestamp still matches.
        WHERE_CONDITIONS.put( SqlDateFilterMode.FROM_TO_DATE, DataBaseUtility.resolvePlaceHolders(
                "{dateAttribute} BETWEEN {fromTimestamp} AND {toTimestamp}", parameterMap, true ) );
        // The >= and <= comparisons are inclusive too, which keeps the one-sided modes consistent
        // with the BETWEEN bounds.
        WHERE_CONDITIONS.put( SqlDateFilterMode.AFTER_DATE,
                DataBaseUtility.resolvePlaceHolders( "{dateAttribute} >= {fromTimestamp}", parameterMap, true ) );
        WHERE_CONDITIONS.put( SqlDateFilterMode.BEFORE_DATE,
                DataBaseUtility.resolvePlaceHolders( "{dateAttribute} <= {toTimestamp}", parameterMap, true ) );
    }

    /**
     * Constructs this <b>neutral</b> filter attribute with the given configuration values.
     * @param configuration contains the values to configure this {@link RtUnitProcedureStartDateFilterAttribute}.
     *                      Must not be null.
     */
    public RtUnitProcedureStartDateFilterAttribute( final DateFilterAttributeConfiguration configuration )
    {
        super( configuration );
    }

    /**
     * Constructs this <b>neutral</b> filter attribute with the default configuration values.
     */
    public RtUnitProcedureStartDateFilterAttribute()
    {
        // The defaults go through the configuring constructor, so there is only one construction
        // path into the base class.
        this( getDefaultConfiguration() );
    }

    public String getWhereConditionConstant( final SqlDateFilterMode filterMode )
    {
        // The lookup reads the map filled by the static block, so a mode without an entry yields
        // null rather than an exception.
        return WHERE_CONDITIONS.get( filterMode );
    }

    @Override
    public FilterType getFilterType()
    {
        return FilterType.RT_UNIT_PROCEDURE;
    }

    @Override
    public String getDisplayName()
    {
        return RTUP_START_DATE_FILTER_NAME_LABEL;
    }

    @Override
    public AbstractDateFilterAttribute createFilterAttribute( final DateFilterAttributeConfiguration configuration )
    {
        // Returns a new instance with the given configuration instead of changing this one.
        return new RtUnitProcedureStartDateFilterAttribute( configuration );
    }
}
