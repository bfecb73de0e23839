/*
 * Concrete filter for the 0710 phase-data records. It adds nothing to its parent and only forwards
 * the server, or no argument, to the parent's constructor, while declaring IMESRtPhaseDataFilter.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Meaningful filter {@code MESRtPhaseDataMatAccount0710Filter}.
 */
public class MESRtPhaseDataMatAccount0710Filter
    extends MESGeneratedRtPhaseDataMatAccount0710Filter
    implements IMESRtPhaseDataFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * Konstruktor.
     */
    public MESRtPhaseDataMatAccount0710Filter(Server server)
    {
        super(server);
    }

    public MESRtPhaseDataMatAccount0710Filter()
    {
        super();
    }
}
