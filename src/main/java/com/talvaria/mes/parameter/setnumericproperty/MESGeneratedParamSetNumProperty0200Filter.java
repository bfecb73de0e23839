/*
 * Builds queries over the same AT definition. Each forXxx method adds one condition on a named
 * column through an inherited forColumnName helper and returns the helper's result cast to this
 * filter type, which lets conditions be chained. getFilteredObjects then runs the query and turns
 * the matching rows into MESParamSetNumProperty0200 objects. The property column supports
 * equality, inequality, substring and prefix conditions; the numeric and source columns support
 * only equality and inequality. The protected constructor lets a subclass aim the same column
 * conditions at another AT definition.
 */
package com.talvaria.mes.parameter.setnumericproperty;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.List;

/**
 * This is the superclass for Live and Runtime class {@link com.talvaria.mes.parameter.setnumericproperty.MESParamSetNumProperty0200Filter} and {@link com.talvaria.mes.parameter.setnumericproperty.MESRtParamSetNumProperty0200Filter}.
 *
 *
 */
public abstract class MESGeneratedParamSetNumProperty0200Filter extends MESATObjectFilter
{
    //~ Static fields/initializers ===================================================================

    private static final long serialVersionUID = 1L;

    /**
     * Private, so the runtime subclass cannot reuse it and passes its own name through the
     * protected constructor instead.
     */
    static private final String ATDEFINITION_NAME = "RS_ParamSetNumProperty0200";

    //~ Constructors =================================================================================

    public MESGeneratedParamSetNumProperty0200Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedParamSetNumProperty0200Filter()
    {
        // Takes the server from PCContext instead of from the caller.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    protected MESGeneratedParamSetNumProperty0200Filter(Server server, String atDefinition)
    {
        // Used by the runtime filter to query its own definition with the column methods defined
        // here.
        super(server, atDefinition);
    }

    //~--- get methods --------------------------------------------------------------------------

    public List<MESParamSetNumProperty0200> getFilteredObjects()
    {
        // The result list is typed to MESParamSetNumProperty0200; the runtime filter overrides
        // this method to build MESRtParamSetNumProperty0200.
        return (MESATObject.<MESParamSetNumProperty0200> getFilteredMESATObjectList(this,
            MESParamSetNumProperty0200.class));
    }

    //~--- methods ------------------------------------------------------------------------------

    public MESGeneratedParamSetNumProperty0200Filter forPropertyEqualTo(String value)
    throws DatasweepException
    {
        // The column name must match the one the getters and setters in
        // MESGeneratedParamSetNumProperty0200 use; renaming only one side would make the filter
        // test a different column.
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameEqualTo("RS_Property",
            value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forPropertyNotEqualTo(String value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameNotEqualTo(
                "RS_Property", value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forPropertyContaining(String value)
    throws DatasweepException
    {
        // Matches the value anywhere in the column, unlike forPropertyStartingWith below, which
        // matches only a prefix.
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameContaining(
                "RS_Property", value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forPropertyStartingWith(String value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameStartingWith(
                "RS_Property", value);
    }

    /**
     * The numeric columns get no range conditions here, only exact match or mismatch on the
     * BigDecimal.
     */
    public MESGeneratedParamSetNumProperty0200Filter forLowEqualTo(BigDecimal value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameEqualTo("RS_Low",
            value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forLowNotEqualTo(BigDecimal value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameNotEqualTo("RS_Low",
            value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forValueEqualTo(BigDecimal value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameEqualTo("RS_Value",
            value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forValueNotEqualTo(BigDecimal value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameNotEqualTo("RS_Value",
            value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forHighEqualTo(BigDecimal value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameEqualTo("RS_High",
            value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forHighNotEqualTo(BigDecimal value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameNotEqualTo("RS_High",
            value);
    }

    /**
     * Compared as a Long, the same form setSource stores, e.g. the PROCESS_PARAMETER default set
     * by MESParamSetNumProperty0200.
     */
    public MESGeneratedParamSetNumProperty0200Filter forSourceEqualTo(Long value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameEqualTo("RS_Source",
            value);
    }

    public MESGeneratedParamSetNumProperty0200Filter forSourceNotEqualTo(Long value)
    throws DatasweepException
    {
        return (MESGeneratedParamSetNumProperty0200Filter) forColumnNameNotEqualTo("RS_Source",
            value);
    }
}
