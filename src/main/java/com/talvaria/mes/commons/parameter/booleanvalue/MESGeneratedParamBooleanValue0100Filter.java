/*
 * Builds queries over the RS_ParamBooleanValue0100 table. The constructors bind the base filter to
 * a server and a table name, forValueEqualTo and forValueNotEqualTo add conditions on RS_Value,
 * and getFilteredObjects runs the filter and wraps each result row as MESParamBooleanValue0100.
 * The protected constructor lets a subclass aim the same RS_Value conditions at another table that
 * has that column.
 */
package com.talvaria.mes.commons.parameter.booleanvalue;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated ORM Filter Class for RS_ParamBooleanValue0100 ATRow
 */
public abstract class MESGeneratedParamBooleanValue0100Filter extends MESATObjectFilter {

    private static final long serialVersionUID = 1L;
    private static final String ATDEFINITION_NAME = "RS_ParamBooleanValue0100";

    /**
     * Constructor for this filter.
     * 
     * @param server
     *            the server to be used.
     */
    public MESGeneratedParamBooleanValue0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor for this filter.
     */
    public MESGeneratedParamBooleanValue0100Filter() {
        // Without a server argument, the filter uses the server returned by
        // PCContext.getServerImpl().
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Lets subclasses reuse the RS_Value conditions against a different table definition name.
     */
    protected MESGeneratedParamBooleanValue0100Filter(Server server, String atDefinitionName) {
        super(server, atDefinitionName);
    }

    /**
     * Returns rows as MESParamBooleanValue0100; the runtime filter overrides this.
     */
    public List<MESParamBooleanValue0100> getFilteredObjects() {
        // Subclasses bound to another table override this to wrap rows in a matching subclass
        // while keeping the same return type.
        return MESATObject.getFilteredMESATObjectList(this, MESParamBooleanValue0100.class);
    }
    
    public MESGeneratedParamBooleanValue0100Filter forValueEqualTo(Boolean value) throws DatasweepException {
        Object filter = forColumnNameEqualTo("RS_Value", value);
        // The base condition method returns an Object; if it is this filter type it is returned
        // for chaining, otherwise the caller gets null.
        return filter instanceof MESGeneratedParamBooleanValue0100Filter ? (MESGeneratedParamBooleanValue0100Filter) filter : null;
    }
    
    public MESGeneratedParamBooleanValue0100Filter forValueNotEqualTo(Boolean value) throws DatasweepException {
        Object filter = forColumnNameNotEqualTo("RS_Value", value);
        return filter instanceof MESGeneratedParamBooleanValue0100Filter ? (MESGeneratedParamBooleanValue0100Filter) filter : null;
    }
}
