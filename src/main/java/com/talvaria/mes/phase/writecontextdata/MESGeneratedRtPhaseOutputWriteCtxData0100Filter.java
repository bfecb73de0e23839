package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated base class RS_PhOutWriteCtxData0100 for Filter objects
 */
public abstract class MESGeneratedRtPhaseOutputWriteCtxData0100Filter extends MESATObjectFilter
{

    /**
     * Must match the column name in MESGeneratedRtPhaseOutputWriteCtxData0100.
     */
    private static final String COL_NAME_CONTEXT_IDENTIFIER = "RS_contextIdentifier";
    private static final long serialVersionUID = 1L;
    /**
     * Must match ATDEFINITION_NAME in MESGeneratedRtPhaseOutputWriteCtxData0100.
     */
    private static final String ATDEFINITION_NAME = "RS_PhOutWriteCtxData0100";


    public MESGeneratedRtPhaseOutputWriteCtxData0100Filter(Server theServerImplParam)
    {
        super(theServerImplParam, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseOutputWriteCtxData0100Filter()
    {
        // Takes the server from PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }


    /**
     * Retrieve all objects belonging to this filter
     */
    public List<MESRtPhaseOutputWriteCtxData0100> getFilteredObjects()
    {
        // Matching rows are returned as MESRtPhaseOutputWriteCtxData0100 objects.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputWriteCtxData0100.class);
    }

    /**
     * Parent equal filter
     * 
     * @param  theParent Parent to be used in "equal to" filter
     * @return Instance of filter with modified "parent equal to" filter
     */
    public MESRtPhaseOutputWriteCtxData0100Filter forParentEqualTo(IMESRtPhase theParent) throws DatasweepException
    {
        // A null parent fails with NullPointerException at getKey(). The cast assumes the concrete
        // filter is a MESRtPhaseOutputWriteCtxData0100Filter.
        return (MESRtPhaseOutputWriteCtxData0100Filter) forColumnNameEqualTo("X_parent", theParent.getKey());
    }

    /**
     * Parent not equal filter
     * 
     * @param  theParent Parent to be used in "not equal to" filter
     * @return Instance of filter with modified "parent not equal to" filter
     */
    public MESRtPhaseOutputWriteCtxData0100Filter forParentNotEqualTo(IMESRtPhase theParent) throws DatasweepException
    {
        return (MESRtPhaseOutputWriteCtxData0100Filter) forColumnNameNotEqualTo("X_parent", theParent.getKey());
    }

    /**
     * ContextIdentifier equal filter
     * 
     * @param theContextIdentifier ContextIdentifier to be used in "equal to" filter
     * @return Instance of filter with modified "contextIdentifier equal to" filter
     */
    public MESRtPhaseOutputWriteCtxData0100Filter forContextIdentifierEqualTo(String theContextIdentifier) throws DatasweepException
    {
        // The argument is matched as given. setContextIdentifier stores the encodeStringForDB form
        // of the value.
        return (MESRtPhaseOutputWriteCtxData0100Filter) forColumnNameEqualTo(COL_NAME_CONTEXT_IDENTIFIER, theContextIdentifier);
    }

    /**
     * ContextIdentifier not equal filter
     * 
     * @param theContextIdentifier ContextIdentifier to be used in "not equal to" filter
     * @return Instance of filter with modified "contextIdentifier not equal to" filter
     */
    public MESRtPhaseOutputWriteCtxData0100Filter forContextIdentifierNotEqualTo(String theContextIdentifier) throws DatasweepException
    {
        return (MESRtPhaseOutputWriteCtxData0100Filter) forColumnNameNotEqualTo(COL_NAME_CONTEXT_IDENTIFIER, theContextIdentifier);
    }

    /**
     * ContextIdentifier containing filter
     * 
     * @param theContextIdentifier ContextIdentifier to be used in "containing"
     * @return Instance of filter with modified "contextIdentifier containing" filter
     */
    public MESRtPhaseOutputWriteCtxData0100Filter forContextIdentifierContaining(String theContextIdentifier) throws DatasweepException
    {
        // Substring match on the stored context identifier.
        return (MESRtPhaseOutputWriteCtxData0100Filter) forColumnNameContaining(COL_NAME_CONTEXT_IDENTIFIER, theContextIdentifier);
    }

    /**
     * ContextIdentifier starting with filter
     * 
     * @param theContextIdentifier ContextIdentifier to be used in "starting with"
     * @return Instance of filter with modified "contextIdentifier starting with" filter
     */
    public MESRtPhaseOutputWriteCtxData0100Filter forContextIdentifierStartingWith(String theContextIdentifier)
            throws DatasweepException
    {
        // Prefix match on the stored context identifier.
        return (MESRtPhaseOutputWriteCtxData0100Filter) forColumnNameStartingWith(COL_NAME_CONTEXT_IDENTIFIER,
                theContextIdentifier);
    }
}
