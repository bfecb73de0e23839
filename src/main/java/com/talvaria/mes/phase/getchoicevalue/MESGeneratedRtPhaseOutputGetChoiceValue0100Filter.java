/*
 * Builds queries over the rows of the RS_PhOutGetChoiceValue0100 definition, the definition that
 * the output object class reads and writes. Each for... method adds one condition on the X_parent,
 * RS_optionKey or RS_optionText column. It returns the filter cast to
 * MESRtPhaseOutputGetChoiceValue0100Filter, so conditions chain before getFilteredObjects runs the
 * query. Each cast succeeds only when the base method returns an object of that subclass, which is
 * the type createFilter builds.
 */
package com.talvaria.mes.phase.getchoicevalue;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated class to provide query capabilities for the MESRtPhaseOutputGetChoiceValue0100 AT.
 */
public class MESGeneratedRtPhaseOutputGetChoiceValue0100Filter extends ATRowFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * This duplicates the output class's definition name, and the two must stay equal for queries
     * to find saved outputs.
     */
    private static final String ATDEFINITION_NAME = "RS_PhOutGetChoiceValue0100";

    public MESGeneratedRtPhaseOutputGetChoiceValue0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseOutputGetChoiceValue0100Filter()
    {
        // Without an explicit server, the filter uses whatever PCContext.getServerImpl returns at
        // construction time.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    public List<MESRtPhaseOutputGetChoiceValue0100> getFilteredObjects()
    {
        // Passes this filter and the target class to MESATObject.getFilteredMESATObjectList, which
        // builds the typed result list from the conditions added so far.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputGetChoiceValue0100.class);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        // Matches on the parent phase's key, not on the phase object. A null parent throws
        // NullPointerException before any condition is added.
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionKeyEqualTo(String value) throws DatasweepException
    {
        // The value is compared as the caller passes it, while the output setters write an encoded
        // form into the row.
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameEqualTo("RS_optionKey", value);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionKeyNotEqualTo(String value) throws DatasweepException
    {
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameNotEqualTo("RS_optionKey", value);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionKeyContaining(String value) throws DatasweepException
    {
        // Containing and StartingWith use the base filter's substring and prefix conditions on the
        // RS_optionKey column.
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameContaining("RS_optionKey", value);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionKeyStartingWith(String value) throws DatasweepException
    {
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameStartingWith("RS_optionKey", value);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionTextEqualTo(String value) throws DatasweepException
    {
        // The RS_optionText conditions mirror the RS_optionKey group one for one, differing only
        // in the column name.
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameEqualTo("RS_optionText", value);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionTextNotEqualTo(String value) throws DatasweepException
    {
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameNotEqualTo("RS_optionText", value);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionTextContaining(String value) throws DatasweepException
    {
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameContaining("RS_optionText", value);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter forOptionTextStartingWith(String value) throws DatasweepException
    {
        return (MESRtPhaseOutputGetChoiceValue0100Filter) forColumnNameStartingWith("RS_optionText", value);
    }

}
