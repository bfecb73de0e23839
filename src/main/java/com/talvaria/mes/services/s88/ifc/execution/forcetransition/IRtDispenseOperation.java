/*
 * Read access to a dispense operation at runtime: its lifecycle state, the runtime operation, the
 * parent unit procedure, its work center and its phases.
 */
package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.List;

public interface IRtDispenseOperation extends IRuntimeEntity
{
    public S88RuntimeEntityState getRuntimeState();
    
    public IMESRtOperation getRtOperation();
    
    public IMESRtUnitProcedure getParent();
    
    /**
     * Unlike the other accessors, loading the phases may throw DatasweepException.
     */
    public List<IMESRtPhase> getAllRtPhases() throws DatasweepException;
    
    public WorkCenter getWorkCenter();
}
