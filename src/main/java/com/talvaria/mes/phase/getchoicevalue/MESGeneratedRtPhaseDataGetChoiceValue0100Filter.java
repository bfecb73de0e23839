/*
 * Builds queries over the rows of the RS_PhDatGetChoiceValue0100 definition and turns the matches
 * into MESRtPhaseDataGetChoiceValue0100 objects. Each for... method adds one condition on the
 * X_parent, RS_optionKey or RS_optionText column. It then returns the filter cast to the
 * MESRtPhaseDataGetChoiceValue0100Filter subclass, so conditions can be chained before
 * getFilteredObjects runs the query. Each cast succeeds only when the object the base method
 * returns is of that subclass.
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
 * Generated class to provide query capabilities for the MESRtPhaseDataGetChoiceValue0100 AT.
 */
public class MESGeneratedRtPhaseDataGetChoiceValue0100Filter extends ATRowFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * Both constructors hand this name to ATRowFilter, so every instance queries the same
     * definition whichever server it uses.
     */
    private static final String ATDEFINITION_NAME = "RS_PhDatGetChoiceValue0100";

    public MESGeneratedRtPhaseDataGetChoiceValue0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseDataGetChoiceValue0100Filter()
    {
        // Without an explicit server, the filter uses whatever PCContext.getServerImpl returns at
        // construction time.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    public List<MESRtPhaseDataGetChoiceValue0100> getFilteredObjects()
    {
        // Passes this filter and the target class to MESATObject.getFilteredMESATObjectList, which
        // builds the typed result list from the conditions added so far.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataGetChoiceValue0100.class);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        // Matches on the parent phase's key, not on the phase object itself. A null parent throws
        // NullPointerException before any condition is added.
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        // Same column and key as forParentEqualTo, with the condition inverted.
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionKeyEqualTo(String value) throws DatasweepException
    {
        // The value is compared against the RS_optionKey column exactly as the caller passes it.
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameEqualTo("RS_optionKey", value);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionKeyNotEqualTo(String value) throws DatasweepException
    {
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameNotEqualTo("RS_optionKey", value);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionKeyContaining(String value) throws DatasweepException
    {
        // Containing and StartingWith use the base filter's substring and prefix conditions on the
        // same RS_optionKey column.
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameContaining("RS_optionKey", value);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionKeyStartingWith(String value) throws DatasweepException
    {
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameStartingWith("RS_optionKey", value);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionTextEqualTo(String value) throws DatasweepException
    {
        // The RS_optionText conditions mirror the RS_optionKey group one for one, differing only
        // in the column name.
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameEqualTo("RS_optionText", value);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionTextNotEqualTo(String value) throws DatasweepException
    {
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameNotEqualTo("RS_optionText", value);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionTextContaining(String value) throws DatasweepException
    {
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameContaining("RS_optionText", value);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter forOptionTextStartingWith(String value) throws DatasweepException
    {
        return (MESRtPhaseDataGetChoiceValue0100Filter) forColumnNameStartingWith("RS_optionText", value);
    }

}
