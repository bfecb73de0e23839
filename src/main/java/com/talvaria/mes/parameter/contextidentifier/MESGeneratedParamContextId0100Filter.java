package com.talvaria.mes.parameter.contextidentifier;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter class for context identifier based process parameter classes.
 */
public abstract class MESGeneratedParamContextId0100Filter extends MESATObjectFilter {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * AT definition.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamContextId0100";

    /**
     * Create a filter with the default server.
     */
    public MESGeneratedParamContextId0100Filter() {
        // Uses the server that PCContext supplies, bound to the plain (not real time) definition.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Create a filter with the specified server.
     *
     * @param server DX server.
     */
    public MESGeneratedParamContextId0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Create a filter with the specified server and AT definition.
     *
     * @param server DX server.
     * @param atdefinitionName name of the AT definition.
     */
    protected MESGeneratedParamContextId0100Filter(Server server, String atdefinitionName) {
        // Lets subclasses keep all the filter methods below but query another AT definition with
        // the same context identifier column.
        super(server, atdefinitionName);
    }

    /**
     * Results are built as MESParamContextId0100 objects; the runtime filter overrides this to
     * build MESRtParamContextId0100.
     */
    public List<MESParamContextId0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this,
                                          MESParamContextId0100.class);
    }

    /**
     * Filter for context identifier equal to a value.
     *
     * @param value Value to filter for.
     * @return current filter object
     * @throws DatasweepException if initialization of the Filter failed
     */
    public MESGeneratedParamContextId0100Filter forContextIdentifierEqualTo(String value) throws DatasweepException {
        // Uses the column constant from the object class, so the filter and the getter and setter
        // always address the same column.
        return (MESGeneratedParamContextId0100Filter) forColumnNameEqualTo(MESGeneratedParamContextId0100.COL_NAME_CONTEXT_IDENTIFIER, value);
    }

    /**
     * Filter for context identifier not equal to a value.
     *
     * @param value Value to filter on.
     * @return current filter object
     * @throws DatasweepException if initialization of the Filter failed
     */
    public MESGeneratedParamContextId0100Filter forContextIdentifierNotEqualTo(String value) throws DatasweepException {
        // Adds a condition to this filter and returns it, so calls can be chained before
        // getFilteredObjects.
        return (MESGeneratedParamContextId0100Filter) forColumnNameNotEqualTo(MESGeneratedParamContextId0100.COL_NAME_CONTEXT_IDENTIFIER, value);
    }

    /**
     * Filter for context identifier that contains a substring.
     *
     * @param value Value to filter on.
     * @return current filter object
     * @throws DatasweepException if initialization of the Filter failed
     */
    public MESGeneratedParamContextId0100Filter forContextIdentifierContaining(String value) throws DatasweepException {
        // The value is matched as a substring anywhere in the context identifier.
        return (MESGeneratedParamContextId0100Filter) forColumnNameContaining(MESGeneratedParamContextId0100.COL_NAME_CONTEXT_IDENTIFIER, value);
    }

    /**
     * Filter for context identifier that starts with a substring.
     *
     * @param value Value to filter on.
     * @return current filter object
     * @throws DatasweepException if initialization of the Filter failed
     */
    public MESGeneratedParamContextId0100Filter forContextIdentifierStartingWith(String value) throws DatasweepException {
        // The value is matched only at the start of the context identifier.
        return (MESGeneratedParamContextId0100Filter) forColumnNameStartingWith(MESGeneratedParamContextId0100.COL_NAME_CONTEXT_IDENTIFIER, value);
    }
}
