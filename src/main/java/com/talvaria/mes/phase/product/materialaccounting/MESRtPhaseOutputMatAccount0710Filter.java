/*
 * Concrete output filter whose type the parent's for-condition methods cast their results to. It
 * adds no logic and only passes either a given server or no argument to the parent constructor,
 * while declaring IMESRtPhaseOutputFilter.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Meaningful filter {@code MESRtPhaseOutputMatAccount0710Filter}, used to read output-values of Phases.
 */
public class MESRtPhaseOutputMatAccount0710Filter
    extends MESGeneratedRtPhaseOutputMatAccount0710Filter
    implements IMESRtPhaseOutputFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * Konstruktor.
     */
    public MESRtPhaseOutputMatAccount0710Filter(Server server)
    {
        super(server);
    }

    public MESRtPhaseOutputMatAccount0710Filter()
    {
        super();
    }
}
