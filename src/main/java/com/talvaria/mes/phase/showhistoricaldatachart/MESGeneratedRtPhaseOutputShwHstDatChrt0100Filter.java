/*
 * Builds queries against the same application table as the phase output object. Each for... method
 * adds an equal or not-equal condition, either on the parent phase key column "X_parent" or on the
 * chart-available column. It delegates to the inherited forColumnNameEqualTo or
 * forColumnNameNotEqualTo and casts the result to MESRtPhaseOutputShwHstDatChrt0100Filter, so
 * chained calls keep the concrete filter type. That cast holds only when the filter object is
 * really that subclass, for example one made by createFilter. getFilteredObjects runs the
 * collected conditions and wraps each matching row as the concrete output class.
 */
package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public class MESGeneratedRtPhaseOutputShwHstDatChrt0100Filter extends ATRowFilter
{
    private static final long serialVersionUID = 1L;

    private static final String ATDEFINITION_NAME = "RS_PhOutShwHstDatChrt0100";

    /**
     * Column name of the Boolean output; it must match the column the output object reads and
     * writes.
     */
    private static final String ADP_CHART_AVAILABLE = "RS_chartAvailable";

    public MESGeneratedRtPhaseOutputShwHstDatChrt0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseOutputShwHstDatChrt0100Filter()
    {
        // Gets the server from the current PCContext instead of taking it as an argument.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * getFilteredObjects
     *
     * @return List<MESRtPhaseOutputShwHstDatChrt0100>
     */
    public List<MESRtPhaseOutputShwHstDatChrt0100> getFilteredObjects()
    {
        // Passes this filter itself, so every condition added by the for... methods applies.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputShwHstDatChrt0100.class);
    }

    /**
     * forParentEqualTo
     *
     * @param rtPhase IMESRtPhase
     * @return MESRtPhaseOutputShwHstDatChrt0100Filter
     */
    public MESRtPhaseOutputShwHstDatChrt0100Filter forParentEqualTo(IMESRtPhase rtPhase) throws DatasweepException
    {
        // Matches rows whose X_parent column holds the key of the given phase; a null rtPhase
        // throws a NullPointerException when getKey is called.
        return (MESRtPhaseOutputShwHstDatChrt0100Filter)forColumnNameEqualTo("X_parent", rtPhase.getKey());
    }

    /**
     * forParentNotEqualTo
     *
     * @param rtPhase IMESRtPhase
     * @return MESRtPhaseOutputShwHstDatChrt0100Filter
     */
    public MESRtPhaseOutputShwHstDatChrt0100Filter forParentNotEqualTo(IMESRtPhase rtPhase) throws DatasweepException
    {
        // Excludes outputs that belong to the given phase and keeps those of every other parent.
        return (MESRtPhaseOutputShwHstDatChrt0100Filter)forColumnNameNotEqualTo("X_parent", rtPhase.getKey());
    }

    /**
     * forChartAvailableEqualTo
     *
     * @param RS_chartAvailable Boolean
     * @return MESRtPhaseOutputShwHstDatChrt0100Filter
     */
    public MESRtPhaseOutputShwHstDatChrt0100Filter forChartAvailableEqualTo(java.lang.Boolean RS_chartAvailable) throws DatasweepException
    {
        return (MESRtPhaseOutputShwHstDatChrt0100Filter)forColumnNameEqualTo(ADP_CHART_AVAILABLE, RS_chartAvailable);
    }

    /**
     * forChartAvailableNotEqualTo
     *
     * @param RS_chartAvailable Boolean
     * @return MESRtPhaseOutputShwHstDatChrt0100Filter
     */
    public MESRtPhaseOutputShwHstDatChrt0100Filter forChartAvailableNotEqualTo(java.lang.Boolean RS_chartAvailable) throws DatasweepException
    {
        // A null argument is passed through unchanged to the inherited column condition.
        return (MESRtPhaseOutputShwHstDatChrt0100Filter)forColumnNameNotEqualTo(ADP_CHART_AVAILABLE, RS_chartAvailable);
    }

}
