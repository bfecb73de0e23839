package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * This is the Response based counterpart of ISFCForceTransitionService. No method declares
 * DatasweepException; the value or the error message is read from the returned Response, the
 * latter via getErrorMessage(Response).
 */
public interface ISFCForceTransitionServicePNuts extends IMESServicePNuts
{
    /**
     * calls {@link ISFCForceTransitionService#sendForceTransitionMessage(IRuntimeEntity, IRuntimeEntity, ActivitySetTransition, IMESExceptionRecord, IForceTransitionUIListener)}.
     * 
     * @return the parsed {@link IForceTransitionResult} object or the error
     * message by calling {@link #getErrorMessage(Response)}.
     */
    public Response sendForceTransitionMessage(IRuntimeEntity containerRtEntity,
                                               IRuntimeEntity rtEntity,
                                               ActivitySetTransition startTransition,
                                               IMESExceptionRecord exceptionRecord,
                                               IForceTransitionUIListener uiListener);
    
    /**
     * calls {@link ISFCForceTransitionService#sendForceTransitionTestMessage(IRuntimeEntity, IRuntimeEntity)}.
     * 
     * @return the parsed {@link IForceTransitionResult} object or the error
     * message by calling {@link #getErrorMessage(Response)}.
     */
    public Response sendForceTransitionTestMessage(IRuntimeEntity containerRtEntity, IRuntimeEntity rtEntity);
    
    /**
     * calls {@link ISFCForceTransitionService#getWorkCenterName(IRuntimeEntity)}
     */
    public Response getWorkCenterName(IRuntimeEntity rtEntity);
    
    /**
     * @param processOrderItem mustn't be null
     */
    public Response getCompletedRuntimeEntitiesWithoutSuccessor(ProcessOrderItem processOrderItem);
    
    /**
     * @param controlRecipe mustn't be null
     */
    public Response getCompletedRuntimeEntitiesWithoutSuccessor(IMESControlRecipe controlRecipe);
    
    /**
     * calls {@link ISFCForceTransitionService#getOutgoingTransitions(IStaleRuntimeEntity)}
     */
    public Response getOutgoingTransitions(IStaleRuntimeEntity staleRtEntity);
    
    /**
     * This has the same parameters as ISFCForceTransitionService.forceTransition.
     * There the container, the entity, the transition and the exception record mustn't be null,
     * the record so that the forced transition gets logged.
     */
    public Response forceTransition(IRuntimeEntity containerRtEntity,
                                    IRuntimeEntity rtEntity,
                                    RuntimeActivitySet activitySet,
                                    ActivitySetTransition startTransition,
                                    IMESExceptionRecord exceptionRecord);
}
