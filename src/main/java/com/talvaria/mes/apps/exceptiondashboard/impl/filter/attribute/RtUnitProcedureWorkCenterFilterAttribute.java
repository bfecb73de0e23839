package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractStringListFilterAttribute;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Work Center based filter for RtUnitProcedure Ids.
 * 
 */
public class RtUnitProcedureWorkCenterFilterAttribute extends AbstractStringListFilterAttribute
{
    private static final long serialVersionUID = -8586574044135250927L;

    private static final String WORK_CENTER_RT_UP_STARTED_FILTER_NAME_LABEL = PRCFilterMessages.getMessage( "WorkCenterRtUnitProcedureStarted_Label" );

    /**
     * Filter based to specific Work Center Names
     * {inClauseContent} will be replaced with the actual values on filter execution
     * i.e. {inClauseContent} --> 'id1','id2','id3'
     */
    private static final String WHERE_CONDITION = "wc.wc_name IN ( {inClauseContent} )";

    /**
     * Constructs this <b>neutral</b> filter attribute with the given configuration values.
     *
     * @param theConfiguration contains the configuration values. Must not be null.
     */
    public RtUnitProcedureWorkCenterFilterAttribute( final OptionListFilterAttributeConfiguration<String> theConfiguration )
    {
        super( theConfiguration );
    }

    /**
     * Constructs this <b>neutral</b> filter attribute with the default configuration values.
     */
    public RtUnitProcedureWorkCenterFilterAttribute()
    {
        this( AbstractOptionListFilterAttribute.<String>getDefaultConfiguration() );
    }
    
    /**
     * Returns the template with {inClauseContent} still unresolved. The selected names must be
     * substituted before the condition is executed.
     */
    public String getWhereConditionConstant()
    {
        return WHERE_CONDITION;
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
    public List<String> getAllLocalizedOptions()
    {
        // Queries the database on every call. Nothing is cached, so newly added work centers show
        // up the next time the options are requested.
        return getAllWorkCenterNames();
    }

    /**
     * Reads all work center names from the database, sorted alphabetically.
     */
    private static List<String> getAllWorkCenterNames()
    {
        final SqlStatement statement = new SqlStatement( "WORK_CENTER" );
        final int statementWcNameColumnIdx = statement.addColumn( "wc_name" );
        // This SQL ordering is superseded by the in-memory alphabetical sort below, which decides
        // the returned order.
        statement.addOrderByColumn( statementWcNameColumnIdx  );
        final List<String[]> statementResult = statement.execute();
        // An empty WORK_CENTER table yields an empty option list, not null.
        final List<String> wcNames = new ArrayList<>();

        for ( final String[] currentRow : statementResult )
        {
            // Reads the value by the index addColumn returned, so the read stays correct if more
            // columns are added before it.
            wcNames.add( currentRow[statementWcNameColumnIdx] );
        }

        StringUtilsEx.sortAlphabetical( wcNames );
        return wcNames;
    }

    
    @Override
    public AbstractOptionListFilterAttribute<String> createFilterAttribute( final OptionListFilterAttributeConfiguration<String> theConfiguration )
    {
        return new RtUnitProcedureWorkCenterFilterAttribute( theConfiguration );
    }
}
