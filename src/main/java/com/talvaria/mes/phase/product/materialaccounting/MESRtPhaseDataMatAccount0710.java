/*
 * Concrete phase-data type for material accounting 0710. It adds no behaviour of its own: each
 * constructor (by key, as a copy of another instance, from an ATRow, or empty) forwards to the
 * parent, and the class declares IMESRtPhaseData.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public class MESRtPhaseDataMatAccount0710
    extends MESGeneratedRtPhaseDataMatAccount0710
    implements IMESRtPhaseData
{

    public MESRtPhaseDataMatAccount0710(long key)
    {
        super(key);
    }

    public MESRtPhaseDataMatAccount0710(MESRtPhaseDataMatAccount0710 baseObj)
    {
        super(baseObj);
    }

    public MESRtPhaseDataMatAccount0710(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESRtPhaseDataMatAccount0710()
    {
        super();
    }
}
