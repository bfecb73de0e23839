/*
 * Service contract for forcing a transition out of a completed runtime entity that has no
 * successor. A caller first finds such stale entities for a process order item or a control
 * recipe, then lists each one's outgoing transitions, and finally forces one of them, either
 * directly through forceTransition or as a message through sendForceTransitionMessage, logging it
 * in the passed exception record.
 */
package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Set;

public interface ISFCForceTransitionService extends IMESService
{
    public static final String MSGCAT = "srv_s88.forcetransition";

    /**
     * @return may be empty
     */
    public Set<IStaleRuntimeEntity> getCompletedRuntimeEntitiesWithoutSuccessor(ProcessOrderItem processOrderItem) throws DatasweepException;
    
    /**
     * Same query scoped to a control recipe instead of a process order item.
     */
    public Set<IStaleRuntimeEntity> getCompletedRuntimeEntitiesWithoutSuccessor(IMESControlRecipe controlRecipe) throws DatasweepException;
    
    /**
     * @param staleRtEntity mustn't be null
     * @return may be empty
     */
    public Set<ActivitySetTransition> getOutgoingTransitions(IStaleRuntimeEntity staleRtEntity);
    
    /**
     * @param containerRtEntity mustn't be null
     * @param rtEntity mustn't be null
     * @param startTransition mustn't be null
     * @param exceptionRecord mustn't be null s.t. the force transition is logged
     * in this object
     */
    public void forceTransition(IRuntimeEntity containerRtEntity,
                                IRuntimeEntity rtEntity,
                                RuntimeActivitySet activitySet,
                                ActivitySetTransition startTransition,
                                IMESExceptionRecord exceptionRecord) throws DatasweepException;
    
    /**
     * Unlike forceTransition, takes no activity set and reports the outcome as an
     * IForceTransitionResult, with progress text delivered to uiListener.
     */
    public IForceTransitionResult sendForceTransitionMessage(IRuntimeEntity containerRtEntity,
                                                             IRuntimeEntity rtEntity,
                                                             ActivitySetTransition startTransition,
                                                             IMESExceptionRecord exceptionRecord,
                                                             IForceTransitionUIListener uiListener) throws DatasweepException;
    
    /**
     * Variant without transition or exception record that returns the same result type and
     * declares no checked exception.
     */
    public IForceTransitionResult sendForceTransitionTestMessage(IRuntimeEntity containerRtEntity, IRuntimeEntity rtEntity);
    
    /**
     * @param rtEntity mustn't be null
     */
    public String getWorkCenterName(IRuntimeEntity rtEntity);
}
