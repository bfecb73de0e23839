/*
 * Concrete filter that the generated filter's for... methods cast to. It adds only the
 * IMESRtPhaseDataFilter type and passes an explicit or default server upward.
 */
package com.talvaria.mes.phase.getchoicevalue;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataGetChoiceValue0100Filter extends MESGeneratedRtPhaseDataGetChoiceValue0100Filter implements IMESRtPhaseDataFilter
{
    private static final long serialVersionUID = 1L;

    public MESRtPhaseDataGetChoiceValue0100Filter(Server server)
    {
        super(server);
    }

    public MESRtPhaseDataGetChoiceValue0100Filter()
    {
        super();
    }

}
