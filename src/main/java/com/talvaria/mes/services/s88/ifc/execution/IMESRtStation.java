package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtStation;

/**
 * Station record. The uninterruptible keys are boxed Long values, so callers must allow for null
 * before unboxing them.
 */
public interface IMESRtStation extends IMESGeneratedRtStation, IMESObject
    {

    /**
     * Returns the key of the uninterruptible RtOperation stored at the station.
     */
    Long getUnInterruptibleRtOperationKey();

    /**
     * Sets the key of the uninterruptible RtOperation at the station.
     * @param rtOperationKey the RtOperation key
     */
    void setUnInterruptibleRtOperationKey( Long rtOperationKey );

    /**
     * Returns the key of the uninterruptible RtUnitProcedure stored at the station.
     */
    Long getUnInterruptibleRtUnitProcedureKey();

    /**
     * Sets the key of the uninterruptible RtUnitProcedure at the station.
     * @param rtUnitProcedureKey the RtUnitProcedure key
     */
    void setUnInterruptibleRtUnitProcedureKey( Long rtUnitProcedureKey );

    /**
     * Both checks exist for operations and for unit procedures, while the switch check and the
     * info objects exist only for operations.
     */
    boolean      isInterruptible( IMESRtOperation rtOperation );
    boolean      isInterruptible( IMESRtUnitProcedure rtUnitProcedure );

    boolean      isSwitchAllowed( IMESRtOperation rtOperation );
    InterruptibleInfo getInterruptibleInfo( IMESRtOperation rtOperation );
    InterruptibleInfo getInterruptibleInfoForSwitchAllowed( IMESRtOperation rtOperation );
    }
