package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.AbstractRtEntityContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IRtEntityContextHolder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager for {@link RtOperationContext}s
 */
public class RtOperationContextManager {

    /**
     * Shared by all callers and keyed by RtOperation key; an entry stays until
     * clearContextFromCache or deleteContextUponRtOperationCompletion removes it.
     */
    private static final ConcurrentHashMap<Long, RtOperationContext> CONTEXT_HOLDER = new ConcurrentHashMap<>();

    /**
     * Loads the {@link RtOperationContext} for the given {@link IMESRtOperation}.
     * 
     * Note, that on the first call {@link OrderStep} instance is set by this method. The value will be reused in following calls 
     * to this method, even if another {@link OrderStep} instance is provided the following time.
     * 
     * Note, that this method locks the given {@link IMESRtOperation} instance for the time of loading. 
     * 
     * @param orderStep the order step stored in a newly created context
     * @param rtOperation the RtOperation to load the context for
     * @return the actual RtOperation context
     */
    public static RtOperationContext loadContext(final OrderStep orderStep, final IMESRtOperation rtOperation) {
        // Locks the given object, so concurrent loads through the same instance create only one
        // context per key.
        synchronized (rtOperation) {
            // A cached context wins, and the orderStep argument is then ignored.
            if (CONTEXT_HOLDER.containsKey(rtOperation.getKey())) {
                return CONTEXT_HOLDER.get(rtOperation.getKey());
            }
            IRtEntityContextHolder contextDataHolder = rtOperation.getContextHolder();
            // Runs before unmarshal, so data copied from the predecessor is in place when the
            // context is read.
            boolean reset = populateContextFromPreviousRtOperationInstanceIfApplicable(rtOperation);
            RtOperationContext result = new RtOperationContext(orderStep, rtOperation);
            AbstractRtEntityContext.unmarshal(contextDataHolder, result);
            // The copied data carries the predecessor's flag, which is true whenever a copy took
            // place.
            if (reset) { // reset so as to not copy again
                result.setPopulateContextIntoNextRtOperationInstance(false);
            }
            CONTEXT_HOLDER.put(rtOperation.getKey(), result);
            return result;
        }
    }

    /**
     * Populates context data from the predecessor RtOperation if necessary.
     * <b>Does not modify predecessor</b>.
     *
     * @param rtOperation
     * @return true if and only if population took place, false otherwise
     */
    private static boolean populateContextFromPreviousRtOperationInstanceIfApplicable(final IMESRtOperation rtOperation) {
        // Example: instance 3 of an operation whose own context data is null may take over the
        // data of instance 2.
        if (!rtOperation.isWeighAndDispense() && // weigh&dispense operations are excluded
                rtOperation.getContextData() == null && // context data not set explicitly
                rtOperation.getInstanceCount() > 1) { // not "first" activation
            IMESRtOperationFilter rtOperationFilter =
                    ServiceFactory.getService(IS88ExecutionService.class).createRtOperationFilter();
            try {
                rtOperationFilter.forParentEqualTo(rtOperation.getParent());
                rtOperationFilter.forOperationEqualTo(rtOperation.getOperation());
                // The predecessor is the instance of the same operation under the same parent with
                // an instance count one lower.
                rtOperationFilter.forInstanceCountEqualTo(rtOperation.getInstanceCount() - 1);
            } catch (DatasweepException e) {
                throw new MESRuntimeException("Unexpected backend issue when filtering for predecessor of " + rtOperation, e);
            }
            List<?> filteredObjects = rtOperationFilter.getFilteredObjects();
            // No match or several matches abort loading rather than picking one.
            if (filteredObjects.size() != 1) {
                throw new MESRuntimeException("There must be exactly one predecessor operation, but was: " + filteredObjects + ". For " + rtOperation);
            }
            IMESRtOperation predecessor = (IMESRtOperation) filteredObjects.get(0);
            // read the predecessor's context data without loading it into the cache
            RtOperationContext predecessorContext = new RtOperationContext(null, rtOperation);
            AbstractRtEntityContext.unmarshal(predecessor, predecessorContext);
            // The data is copied only when the predecessor asked for it.
            if (predecessorContext.isSetPopulateContextIntoNextRtOperationInstance()) {
                rtOperation.setContextData(predecessor.getContextData());
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the context data of an {@link RtOperationContext} to the {@link IMESRtOperation} 
     * of the given executor.<br>
     * If no {@link RtOperationContext} exists for the parent RtOperation, noop (nothing will happen).
     * @param executor
     */
    public static void save(final IPhaseExecutorBasic executor) {
        // Requires an ACTIVE executor; otherwise IllegalStateException.
        validateExecutor(executor, true);
        IMESRtOperation parent = executor.getRtPhase().getParent();
        // Same per-object lock as loadContext, so a save does not interleave with a load through
        // the same instance.
        synchronized (parent) {
            RtOperationContext context = CONTEXT_HOLDER.get(parent.getKey());
            // Without a cached context, nothing is marshalled or saved.
            if (context != null) {
                IRtEntityContextHolder contextDataHolder = context.getContextDataHolder();
                // Marshalling must precede Save so the holder stores the context's current values.
                AbstractRtEntityContext.marshal(context, contextDataHolder);
                try {
                    contextDataHolder.Save(null, null, PCContext.getDefaultAccessPrivilege());
                } catch (DatasweepException e) {
                    throw new MESRuntimeException("Error when saving runtime entity context holder ", e);
                }
            }
        }
    }

    /**
     * Returns the {@link RtOperationContext} object 
     * for the parent RtOperation of the given phaseExecutor.
     * @param executor PhaseExecutor which is in state {@link IPhaseExecutor.Status#ACTIVE}
     * @return a {@link RtOperationContext} instance for the given executor
     */
    public static RtOperationContext getContext(final IPhaseExecutorBasic executor) {
        validateExecutor(executor, true);
        IMESRtOperation parent = executor.getRtPhase().getParent();
        // The parent's order step is only used when the context is created; a cached context keeps
        // its own.
        return loadContext(parent.getOrderStep(), parent);
    }
    
    /**
     * Returns the {@link OrderStep} associated with the RtOperation of the given executor. 
     * If the OrderStep has already been loaded before, then that one is returned.<br>
     * If not, then the OrderStep is taken from {@link IMESRtOperation#getOrderStep()}
     * @param executor any executor
     * @return the OrderStep
     */
    public static OrderStep getOrderStep(final IPhaseExecutorBasic executor) {
        // No status check here, so this works for an executor in any status.
        validateExecutor(executor, false);
        IMESRtOperation parent = executor.getRtPhase().getParent();
        return loadContext(parent.getOrderStep(), parent).getOrderStep();
    }

    /**
     * validates the given <code>executor</code> if its status is {@link IPhaseExecutor.Status#ACTIVE}
     * @param executor = the executor to validate
     * @param withExecutorStatusCheck = if also an executor status check is necessary
     */
    private static void validateExecutor(final IPhaseExecutorBasic executor, final boolean withExecutorStatusCheck) {
        if (withExecutorStatusCheck) {
            // executor must be already initialized
            IPhaseExecutor.Status status = executor.getStatus();
            if (status != IPhaseExecutor.Status.ACTIVE) {
                throw new IllegalStateException("executor must be : "+ IPhaseExecutor.Status.ACTIVE+" but is: "+status); 
            }
        }
        executor.getRtPhase().getParent().getContextHolder();
    }

    /**
     * Removes the internal {@link RtOperationContext} from cache
     *
     * @param rtOperation
     */
    public static void clearContextFromCache(final IMESRtOperation rtOperation) {
        synchronized (rtOperation) {
            // Only the cache entry is removed; stored context data stays and is read again on the
            // next load.
            CONTEXT_HOLDER.remove(rtOperation.getKey());
        }
    }

    /**
     * Removes the context from cache and resets the context data,
     * unless the context is to be populated into the next RtOperation instance.
     *
     * @param rtOperation
     */
    public static void deleteContextUponRtOperationCompletion(final IMESRtOperation rtOperation) {
        synchronized (rtOperation) {
            RtOperationContext rtOperationContext = CONTEXT_HOLDER.remove(rtOperation.getKey());
            // Data flagged for the next instance is kept so that instance can copy it; otherwise
            // the holder's context data is set to null, without saving.
            if (rtOperationContext != null && !rtOperationContext.isSetPopulateContextIntoNextRtOperationInstance()) {
                rtOperation.getContextHolder().setContextData(null);
            }
        }
    }

}
