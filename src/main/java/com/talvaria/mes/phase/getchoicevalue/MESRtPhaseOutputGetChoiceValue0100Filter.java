/*
 * Concrete filter built by createFilter and the type every generated for... method casts its
 * result to. It adds only the IMESRtPhaseOutputFilter type.
 */
package com.talvaria.mes.phase.getchoicevalue;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputGetChoiceValue0100Filter extends MESGeneratedRtPhaseOutputGetChoiceValue0100Filter implements IMESRtPhaseOutputFilter
{
    private static final long serialVersionUID = 1L;

    public MESRtPhaseOutputGetChoiceValue0100Filter(Server server)
    {
        super(server);
    }

    public MESRtPhaseOutputGetChoiceValue0100Filter()
    {
        super();
    }

}
