package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter class for objects from class MESRtPhaseDataGetWeight0610.
 * @see MESGeneratedRtPhaseDataGetWeight0610Filter filter implementations provided there.
 */
public class MESRtPhaseDataGetWeight0610Filter extends MESGeneratedRtPhaseDataGetWeight0610Filter implements IMESRtPhaseDataFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * The generated for... methods cast to this concrete class, so queries must be run on an
     * instance of it.
     */
    public MESRtPhaseDataGetWeight0610Filter(Server session)
    {
        super(session);
    }

    public MESRtPhaseDataGetWeight0610Filter()
    {
        super();
    }
}
