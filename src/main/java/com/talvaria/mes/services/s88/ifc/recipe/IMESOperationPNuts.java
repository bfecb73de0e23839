package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedOperationPNuts;

import java.util.List;

/**
 * PNuts wrappers for IMESOperation. Unlike the wrapped method, getAllPhases declares no
 * DatasweepException here. populateCache takes a raw List, but its elements should still be
 * IMESPhase objects, since the wrapped populateCache expects List<IMESPhase>. A null list clears
 * the cache, as in the wrapped method.
 */
public interface IMESOperationPNuts extends IMESGeneratedOperationPNuts {

    /**
     * PNuts wrapper for {@link IMESOperation#hasAutoStartableCapability()}
     */
    public Response hasAutoStartableCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#hasEventTriggeredCapability()}
     */
    public Response hasEventTriggeredCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#hasServerSideExecutionCapability()}
     */
    public Response hasServerSideExecutionCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#isWeighAndDispense()}
     */
    public Response isWeighAndDispense();
    
    /**
     * PNuts wrapper for {@link IMESOperation#getAutoStartableCapability()}
     */
    public Response getAutoStartableCapability();

    /**
     * PNuts wrapper for {@link IMESOperation#getDetachableCapability()}
     */
    public Response getDetachableCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#getEscalationCapability()}
     */
    public Response getEscalationCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#getEventTriggeredCapability()}
     */
    public Response getEventTriggeredCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#getServerSideExecutionCapability()}
     */
    public Response getServerSideExecutionCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#getTriggerCapability()}
     */
    public Response getTriggerCapability();
    
    /**
     * PNuts wrapper for {@link IMESOperation#getAssignedStations()}
     */
    public Response getAssignedStations();

    /**
     * PNuts wrapper for {@link IMESOperation#getAllPhases()}
     */
	public Response getAllPhases();

    /**
     * PNuts wrapper for {@link IMESOperation#populateCache(List)}
     */
	public Response populateCache(List phases);
}
