/*
 * Builds query filters over the AT definition RS_PhOutMatAccount0710. Each condition method adds
 * one restriction through an inherited forColumnName method, either on column X_parent, which
 * holds the parent phase's key, or on column RS_Result. getFilteredObjects then reads the matching
 * rows as MESRtPhaseOutputMatAccount0710 objects. Conditions are therefore added first, and
 * getFilteredObjects is called last.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseOutputMatAccount0710Filter
    extends MESATObjectFilter
{

    private static final long serialVersionUID = 1L;

    /**
     * Every constructor passes this fixed AT definition name, so any instance filters only this
     * table.
     */
    private static final String ATDEFINITION_NAME = "RS_PhOutMatAccount0710";

    public MESGeneratedRtPhaseOutputMatAccount0710Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseOutputMatAccount0710Filter()
    {
        // Without an explicit server, the server from PCContext is used.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * @return Liste aller Objekte der AT-Definition {@code "RS_PhOutMatAccount0710"}, entsprechend den gefilterten Keys.
     */
    public List<MESRtPhaseOutputMatAccount0710> getFilteredObjects()
    {
        return MESATObject.<MESRtPhaseOutputMatAccount0710> getFilteredMESATObjectList(this, MESRtPhaseOutputMatAccount0710.class);
    }

    public MESRtPhaseOutputMatAccount0710Filter forParentEqualTo(IMESRtPhase parent)
        throws DatasweepException
    {
        // The filter matches on the parent's key, not on the object itself, so a null parent
        // throws NullPointerException here. The cast assumes the runtime instance is the concrete
        // MESRtPhaseOutputMatAccount0710Filter subclass.
        return (MESRtPhaseOutputMatAccount0710Filter) forColumnNameEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseOutputMatAccount0710Filter forParentNotEqualTo(IMESRtPhase parent)
        throws DatasweepException
    {
        return (MESRtPhaseOutputMatAccount0710Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseOutputMatAccount0710Filter forResultEqualTo(String result)
        throws DatasweepException
    {
        // The four RS_Result methods differ only in which inherited comparison they delegate to;
        // each passes the given text unchanged.
        return (MESRtPhaseOutputMatAccount0710Filter) forColumnNameEqualTo("RS_Result", result);
    }

    public MESRtPhaseOutputMatAccount0710Filter forResultNotEqualTo(String result)
        throws DatasweepException
    {
        return (MESRtPhaseOutputMatAccount0710Filter) forColumnNameNotEqualTo("RS_Result", result);
    }

    public MESRtPhaseOutputMatAccount0710Filter forResultContaining(String result)
        throws DatasweepException
    {
        return (MESRtPhaseOutputMatAccount0710Filter) forColumnNameContaining("RS_Result", result);
    }

    public MESRtPhaseOutputMatAccount0710Filter forResultStartingWith(String result)
        throws DatasweepException
    {
        return (MESRtPhaseOutputMatAccount0710Filter) forColumnNameStartingWith("RS_Result", result);
    }
}
