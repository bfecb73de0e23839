/*
 * Concrete data row object for the choice phase. It inherits all column access from
 * MESGeneratedRtPhaseDataGetChoiceValue0100 and adds only the IMESRtPhaseData type; its
 * constructors forward an id, a copy source, a row or nothing.
 */
package com.talvaria.mes.phase.getchoicevalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public class MESRtPhaseDataGetChoiceValue0100 extends MESGeneratedRtPhaseDataGetChoiceValue0100 implements IMESRtPhaseData
{

    public MESRtPhaseDataGetChoiceValue0100(long id)
    {
        super(id);
    }

    public MESRtPhaseDataGetChoiceValue0100(MESRtPhaseDataGetChoiceValue0100 atObject)
    {
        super(atObject);
    }

    public MESRtPhaseDataGetChoiceValue0100(ATRow row)
    {
        super(row);
    }

    public MESRtPhaseDataGetChoiceValue0100()
    {
        super();
    }
}
