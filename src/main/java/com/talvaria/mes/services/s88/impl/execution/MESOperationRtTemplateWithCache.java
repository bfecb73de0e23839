/*
 * Wrapper around an operation runtime template that answers getAllRtOperations from a list
 * injected by populateCache instead of a query. Most other accessors delegate to the wrapped
 * entity. The unit procedure is held only in this wrapper: setRtUnitProcedure does not reach the
 * wrapped entity, and getRtUnitProcedure returns null until it is set. populateCache must run
 * before getAllRtOperations, which otherwise throws.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplateWithCache;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MESOperationRtTemplateWithCache
    extends AbstractRuntimeEntityWithCache <IMESOperationRtTemplate>
    implements IMESOperationRtTemplateWithCache, INamedMESObject {

    /**
     * Null means the cache is not populated. An empty list is a valid, populated cache.
     */
    private List<IMESRtOperation> allRtOperationsInjected;
    private IMESRtUnitProcedure rtUnitProcedure;

    public MESOperationRtTemplateWithCache(final IMESOperationRtTemplate innerOperationRtTemplate) {
        super(innerOperationRtTemplate);
    }

    public void populateCache(final List<IMESRtOperation> rtOperations) {
        // Copies the caller's list so later changes to it do not affect the cache. Passing null
        // resets the cache to not populated.
        this.allRtOperationsInjected = (rtOperations != null) ? new ArrayList<IMESRtOperation>(rtOperations) : null;
    }

    @Override
    public List<IMESRtOperation> getAllRtOperations() throws DatasweepException {
        if (allRtOperationsInjected != null) {
            // Each call returns a new unmodifiable copy, so callers cannot change the cache
            // through the result.
            return Collections.unmodifiableList(new ArrayList<IMESRtOperation>(allRtOperationsInjected));
        } else {
            // Fails instead of falling back to a database query.
            throw createCacheNotPopulatedException();
        }
    }

    @Override
    public IMESOperation getOperation() {
        return getWrappedRuntimeEntity().getOperation();
    }

    @Override
    public void setOperation(final IMESOperation value) {
        getWrappedRuntimeEntity().setOperation(value);
    }

    @Override
    public IMESRtUnitProcedure getRtUnitProcedure() {
        return rtUnitProcedure;
    }

    @Override
    public void setRtUnitProcedure(final IMESRtUnitProcedure value) {
        // Stored only in this wrapper; the wrapped entity keeps its own unit procedure.
        this.rtUnitProcedure = value;
    }

    @Override
    public IMESRtProcedure getRtProcedure() {
        // Delegates to the wrapped entity, so it does not use the unit procedure stored in this
        // wrapper.
        return getWrappedRuntimeEntity().getRtProcedure();
    }

    @Override
    public Station getStation() {
        return getWrappedRuntimeEntity().getStation();
    }

    @Override
    public WorkCenter getWorkCenter() {
        return getWrappedRuntimeEntity().getWorkCenter();
    }

    @Override
    public MESDuration getStartWarningDuration() {
        return getWrappedRuntimeEntity().getStartWarningDuration();
    }

    @Override
    public MESDuration getStartOverdueDuration() {
        return getWrappedRuntimeEntity().getStartOverdueDuration();
    }

    @Override
    public MESDuration getStartExpiryDuration() {
        return getWrappedRuntimeEntity().getStartExpiryDuration();
    }

    @Override
    public MESDuration getFinishWarningDuration() {
        return getWrappedRuntimeEntity().getFinishWarningDuration();
    }

    @Override
    public MESDuration getFinishOverdueDuration() {
        return getWrappedRuntimeEntity().getFinishOverdueDuration();
    }

    @Override
    public Time getEnded() {
        return getWrappedRuntimeEntity().getEnded();
    }

    @Override
    public void setEnded(final Time value) {
         getWrappedRuntimeEntity().setEnded(value);
    }

    @Override
    public Long getTemplateCount() {
        return getWrappedRuntimeEntity().getTemplateCount();
    }

	@Override
	public void setTemplateCount(Long value) {
		getWrappedRuntimeEntity().setTemplateCount(value);
	}

    @Override
    public ProcessOrderItem getProcessOrderItem() {
        return getWrappedRuntimeEntity().getProcessOrderItem();
    }

    @Override
    public void markHasExceptionRecords() {
        getWrappedRuntimeEntity().markHasExceptionRecords();
    }

    @Override
    public String getOperationName() {
        return getWrappedRuntimeEntity().getOperationName();
    }

    public String getRtUnitProcedureName() {
        // Uses the locally stored unit procedure, so setRtUnitProcedure must have been called
        // first.
        return getRtUnitProcedure().getExtendedName();
    }

    public com.datasweep.compatibility.ui.Time getCompletionTime() {
        return this.getCompleted();
    }

    public String getOperationNameRecipeRelated() {
        // The recipe-related and workflow-related variants both return the same operation name.
        return this.getOperationName();
    }

    public String getOperationNameWorkflowRelated() {
        return this.getOperationName();
    }

    public String getDescription() {
        // Requires a linked operation; there is no null check.
        return this.getOperation().getDescription();
    }

    public String getDescriptionRecipeRelated() {
        return this.getDescription();
    }

    public String getDescriptionWorkflowRelated() {
        return this.getDescription();
    }

    public String getUniqueDisplayName() {
        return this.getExtendedName();
    }

}
