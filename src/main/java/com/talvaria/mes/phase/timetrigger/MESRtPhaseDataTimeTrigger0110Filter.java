/*
 * Concrete filter type that the generated base's for... methods cast to. The no-argument
 * constructor relies on the base taking the PCContext server.
 */
package com.talvaria.mes.phase.timetrigger;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataTimeTrigger0110Filter extends MESGeneratedRtPhaseDataTimeTrigger0110Filter
        implements
            IMESRtPhaseDataFilter {

    private static final long serialVersionUID = 1L;

    public MESRtPhaseDataTimeTrigger0110Filter(final Server server) {
        super(server);
    }

    public MESRtPhaseDataTimeTrigger0110Filter() {
    }
}
