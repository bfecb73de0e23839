/*
 * Concrete output object that the output filters return. It keeps all optionKey, optionText and
 * descriptor handling from its generated parent, adds only the IMESRtPhaseOutput type and forwards
 * each constructor argument.
 */
package com.talvaria.mes.phase.getchoicevalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputGetChoiceValue0100 extends MESGeneratedRtPhaseOutputGetChoiceValue0100 implements IMESRtPhaseOutput
{

    public MESRtPhaseOutputGetChoiceValue0100(long id)
    {
        super(id);
    }

    public MESRtPhaseOutputGetChoiceValue0100(MESRtPhaseOutputGetChoiceValue0100 atObject)
    {
        super(atObject);
    }

    public MESRtPhaseOutputGetChoiceValue0100(ATRow row)
    {
        super(row);
    }

    public MESRtPhaseOutputGetChoiceValue0100()
    {
        super();
    }
}
