/*
 * Builds queries over the rows of a key/timestamp parameter definition and turns the matching rows
 * into parameter objects. Conditions on RS_DataKey (equal, not equal, containing, starting with)
 * and on RS_DataValue (equal, not equal) are added through the base class's forColumnName...
 * methods, and then getFilteredObjects runs the query. Each constructor fixes the definition name.
 * The public constructors use RS_ParamKeyValTimestam0100, while the protected one lets a subclass
 * query a different definition that has the same columns.
 */
package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamKeyValTimestam0100Filter extends MESATObjectFilter
{
    private static final long serialVersionUID = 1L;
    
    private static final String ATDEFINITION_NAME = "RS_ParamKeyValTimestam0100";
    
    public MESGeneratedParamKeyValTimestam0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Takes the server from PCContext.getServerImpl() rather than from the caller, so it relies on
     * that context when the filter is built.
     */
    public MESGeneratedParamKeyValTimestam0100Filter()
    {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }
    
    /**
     * The runtime filter uses this constructor to pass its own definition name while keeping every
     * column condition below.
     */
    protected MESGeneratedParamKeyValTimestam0100Filter(Server server, String atDefinitionName)
    {
        super(server, atDefinitionName);
    }

    /**
     * The element type is MESParamKeyValTimestam0100; the runtime filter overrides this to
     * build MESRtParamKeyValTimestam0100.
     */
    public List<MESParamKeyValTimestam0100> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, MESParamKeyValTimestam0100.class);
    }
    
    /**
     * Each condition method casts the filter returned by forColumnName... to
     * MESGeneratedParamKeyValTimestam0100Filter. That cast holds for runtime filters too.
     */
    public MESGeneratedParamKeyValTimestam0100Filter forDataKeyEqualTo(String filterValue) throws DatasweepException
    {
        return (MESGeneratedParamKeyValTimestam0100Filter) forColumnNameEqualTo("RS_DataKey", filterValue);
    }
    public MESGeneratedParamKeyValTimestam0100Filter forDataKeyNotEqualTo(String filterValue) throws DatasweepException
    {
        return (MESGeneratedParamKeyValTimestam0100Filter) forColumnNameNotEqualTo("RS_DataKey", filterValue);
    }
    /**
     * Matches any key that has filterValue as a substring, unlike the prefix-only match in the
     * next method.
     */
    public MESGeneratedParamKeyValTimestam0100Filter forDataKeyContaining(String filterValue) throws DatasweepException
    {
        return (MESGeneratedParamKeyValTimestam0100Filter) forColumnNameContaining("RS_DataKey", filterValue);
    }
    public MESGeneratedParamKeyValTimestam0100Filter forDataKeyStartingWith(String filterValue) throws DatasweepException
    {
        return (MESGeneratedParamKeyValTimestam0100Filter) forColumnNameStartingWith("RS_DataKey", filterValue);
    }
    /**
     * The timestamp column offers only exact match and mismatch here, with no before/after range
     * condition.
     */
    public MESGeneratedParamKeyValTimestam0100Filter forDataValueEqualTo(com.datasweep.compatibility.ui.Time filterValue) throws DatasweepException
    {
        return (MESGeneratedParamKeyValTimestam0100Filter) forColumnNameEqualTo("RS_DataValue", filterValue);
    }
    public MESGeneratedParamKeyValTimestam0100Filter forDataValueNotEqualTo(com.datasweep.compatibility.ui.Time filterValue) throws DatasweepException
    {
        return (MESGeneratedParamKeyValTimestam0100Filter) forColumnNameNotEqualTo("RS_DataValue", filterValue);
    } 
}
