/*
 * Script-facing runtime station that mirrors the typed station's checks and stored keys, each call
 * returning a Response. The interruptibility check is overloaded for a runtime operation and for a
 * runtime unit procedure. The switch and info queries take a runtime operation only. The getters
 * and setters hold the keys of the uninterruptible runtime operation and unit procedure at the
 * station.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtStationPNuts;

public interface IMESRtStationPNuts extends IMESGeneratedRtStationPNuts
    {
    Response isInterruptible( IMESRtOperation rtOperation );

    Response isInterruptible( IMESRtUnitProcedure rtUnitProcedure );

    Response isSwitchAllowed( IMESRtOperation rtOperation );

    Response getInterruptibleInfo( IMESRtOperation rtOperation );

    Response getInterruptibleInfoForSwitchAllowed( IMESRtOperation rtOperation );

    Response getUnInterruptibleRtOperationKey();

    Response getUnInterruptibleRtUnitProcedureKey();

    Response setUnInterruptibleRtOperationKey( Long rtOperationKey );

    Response setUnInterruptibleRtUnitProcedureKey( Long rtUnitProcedureKey );
    }
