package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntityPNuts;

/**
 * This mirrors the getters of IRtDispenseOperation. Each returns a Response, which the caller
 * unpacks with completeObject, or with completePersistentSet for the phase list.
 */
public interface IRtDispenseOperationPNuts extends IRuntimeEntityPNuts
{
    /**
     * @return parsed {@link WorkCenter} via {@link #completeObject(Response)}.
     */
    public Response getWorkCenter();
    
    /**
     * @return parsed {@link IRuntimeEntity} via {@link #completeObject(Response)}.
     */
    public Response getRtOperation();
    
    /**
     * @return parsed {@link IRuntimeEntity} via {@link #completeObject(Response)}.
     */
    public Response getParent();
    
    /**
     * @return parsed {@link S88RuntimeEntityState} (LIFECYCLESTATE) via
     * {@link #completeObject(Response)}.
     */
    public Response getRuntimeState();
    
    /**
     * @return parsed {@link IRuntimeEntity} via
     * {@link #completePersistentSet(Response)}.
     */
    public Response getAllRtPhases();
}
