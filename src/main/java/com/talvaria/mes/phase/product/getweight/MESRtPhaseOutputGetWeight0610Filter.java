/*
 * Concrete filter over the same output table. Every query condition comes from the generated
 * superclass, whose for-methods cast their return to this class so calls can be chained.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Filter class for objects from class MESRtPhaseOutputGetWeight0610.
 * @see MESGeneratedRtPhaseOutputGetWeight0610Filter filter implementations provided there.
 */
public class MESRtPhaseOutputGetWeight0610Filter extends MESGeneratedRtPhaseOutputGetWeight0610Filter implements IMESRtPhaseOutputFilter
{
    private static final long serialVersionUID = 1L;

    public MESRtPhaseOutputGetWeight0610Filter(Server session)
    {
        super(session);
    }

    /**
     * Uses the server session from PCContext instead of one passed in.
     */
    public MESRtPhaseOutputGetWeight0610Filter()
    {
        super();
    }
}
