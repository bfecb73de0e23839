/*
 * Concrete phase-output type for material accounting 0710. It declares IMESRtPhaseOutput, and each
 * of its four constructors (key, copy, ATRow, empty) forwards unchanged to the parent.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Meaningful AT "RS_PhOutMatAccount0710".
 */
public class MESRtPhaseOutputMatAccount0710
    extends MESGeneratedRtPhaseOutputMatAccount0710
    implements IMESRtPhaseOutput
{

    public MESRtPhaseOutputMatAccount0710(long key)
    {
        super(key);
    }

    public MESRtPhaseOutputMatAccount0710(MESRtPhaseOutputMatAccount0710 baseObj)
    {
        super(baseObj);
    }

    public MESRtPhaseOutputMatAccount0710(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESRtPhaseOutputMatAccount0710()
    {
        super();
    }
}
