/*
 * Presents a control recipe unit procedure in the execution view and answers questions about its
 * runtime unit procedures. Most queries look only at the last runtime entity from the superclass,
 * and return an empty list or false when there is none. Active and completed status combine the
 * parent procedure's status with this entity's own runtime status value. The list of appended
 * orders is loaded lazily and cached. clearRuntimeData and destruct empty that cache so it is
 * reloaded on next use.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeUnitProcedureElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.Collections;
import java.util.List;

public class ControlRecipeUnitProcedureElement
        extends AbstractControlRecipeElement<IMESUnitProcedure, IMESRtUnitProcedure, IMESRtOperation>
        implements IControlRecipeUnitProcedureElement {

    /**
     * Cache of orders appended to the last runtime unit procedure. Null means not loaded yet, and
     * clearAppendedWorkflows resets it to null so the next getAppendedWorkflows call queries the
     * append service again.
     */
    private List<ProcessOrderItem> appendedWorkflows;
    /**
     * Shared comparator with no state, used by getSortedRuntimeEntities to order runtime unit
     * procedures by basic name, then instance count.
     */
    private static final MESRtUnitProcedureComparator RUNTIME_ENTITY_RECORD_COMPARATOR = new MESRtUnitProcedureComparator();

    public ControlRecipeUnitProcedureElement(IMESUnitProcedure theEntity, IControlRecipeElement parent,
            ISFCStep sfcStep) {
        super(theEntity, parent, sfcStep);
    }

    /**
     * Used by createRootControlRecipeElement, which builds an element without an SFC step.
     */
    private ControlRecipeUnitProcedureElement(IMESUnitProcedure rtEntity, IControlRecipeElement parentElement) {
        super(rtEntity, parentElement);
    }

    @Override
    public List<IMESOperationRtTemplate> getRtOperationRtTemplates() {
        // Only the last runtime entity is consulted; with none, an empty list is returned instead
        // of querying anything.
        IMESRtUnitProcedure lastRuntimeEntity = getLastRuntimeEntity();
        if (lastRuntimeEntity == null) {
            return Collections.emptyList();
        }

        try {
            return lastRuntimeEntity.getAllOperationRtTemplates();
        } catch (DatasweepException e) {
            throw new MESRuntimeException(
                    "Unexpected exception when fetching operation runtime templates of runtime unit procedure", e);
        }
    }

    @Override
    public List<IMESRtOperation> getAllRtOperationsDerivedFromOperationRtTemplate() {
        IMESRtUnitProcedure lastRuntimeEntity = getLastRuntimeEntity();
        if (lastRuntimeEntity == null) {
            return Collections.emptyList();
        }

        try {
            return lastRuntimeEntity.getAllRtOperationsDerivedFromOperationRtTemplate();
        } catch (DatasweepException e) {
            throw new MESRuntimeException(
                    "Unexpected exception when fetching operations of runtime operations derived from templates of runtime unit procedure",
                    e);
        }
    }

    @Override
    public List<ProcessOrderItem> getAppendedWorkflows() {
        // Loads on first call only; an empty result is cached too, so it is not queried again
        // until the cache is cleared.
        if (appendedWorkflows == null) {
            appendedWorkflows = loadAppendedWorkflows();
        }

        return appendedWorkflows;
    }

    private void clearAppendedWorkflows() {
        if (appendedWorkflows != null) {
            appendedWorkflows.clear();
            // Setting the field to null is what forces the next getAppendedWorkflows call to
            // reload.
            appendedWorkflows = null;
        }
    }

    private List<ProcessOrderItem> loadAppendedWorkflows() {
        IRuntimeEntity lastRuntimeEntity = getLastRuntimeEntity();
        List<ProcessOrderItem> appendedWorkflows;
        // Appended orders are fetched only when this element is at the unit procedure level and a
        // runtime entity exists; otherwise the result is an empty list.
        if (getLevel() == HierarchyLevel.UNIT_PROCEDURE && lastRuntimeEntity != null) {
            IMESRtUnitProcedure procedure = MesClassUtility.checkClass(lastRuntimeEntity, IMESRtUnitProcedure.class);
            IS88OrderAppendService appendService = ServiceFactory.getService(IS88OrderAppendService.class);
            appendedWorkflows = appendService.getAllAppendedOrders(procedure);
        } else {
            appendedWorkflows = Collections.emptyList();
        }
        return appendedWorkflows;
    }

    @Override
    public void clearRuntimeData() {
        // The superclass clears its runtime data first, then the appended-order cache is dropped
        // so it is rebuilt from the new runtime state.
        super.clearRuntimeData();
        clearAppendedWorkflows();
    }

    @Override
    public boolean isActive() {
        IMESRtUnitProcedure lastRuntimeEntity = getLastRuntimeEntity();
        if (lastRuntimeEntity == null) {
            return false;
        }
        return isActive(lastRuntimeEntity);
    }

    @Override
    public boolean isCompleted() {
        IMESRtUnitProcedure lastRuntimeEntity = getLastRuntimeEntity();
        if (lastRuntimeEntity == null) {
            // With no runtime entity, completion follows the parent element, so a unit procedure
            // that never ran counts as complete once its procedure is.
            return getParent().isCompleted();
        }
        return isCompleted(lastRuntimeEntity);
    }

    @Override
    public boolean isActive(IMESRtUnitProcedure rtEntity) {
        // Active if parent procedure is active and own status > idle
        // and < stopping.
        IMESRtProcedure parent = rtEntity.getParent();
        // An inactive parent procedure makes this unit procedure inactive whatever its own status
        // is.
        if (!getParent().isActive(parent)) {
            return false;
        }
        long runtimeStatusValue = getRuntimeStatusValue(rtEntity);
        // Complete is excluded explicitly, so it counts as inactive wherever its value falls
        // relative to the idle and stopping values.
        if (runtimeStatusValue == COMPLETE_VALUE) {
            return false;
        }
        return runtimeStatusValue > IDLE_VALUE && runtimeStatusValue < STOPPING_VALUE;
    }

    @Override
    public boolean isCompleted(IMESRtUnitProcedure rtEntity) {
        // Completed if parent procedure is completed or own status is complete
        // or >= stopping.
        IMESRtProcedure parent = rtEntity.getParent();
        if (getParent().isCompleted(parent)) {
            return true;
        }
        long runtimeStatusValue = getRuntimeStatusValue(rtEntity);
        if (runtimeStatusValue == COMPLETE_VALUE) {
            return true;
        }
        // Any status at or above stopping counts as completed, so a stopping unit procedure is
        // completed and, by isActive, no longer active.
        return runtimeStatusValue >= STOPPING_VALUE;
    }

    private long getRuntimeStatusValue(IMESRtUnitProcedure rtUnitProcedure) {
        // The status is compared as the numeric value of the runtime state's choice element.
        return rtUnitProcedure.getRuntimeState().getChoiceElement().getValue();
    }

    @Override
    protected IControlRecipeElement createRootControlRecipeElement(IMESUnitProcedure recipeEntity,
            IControlRecipeElement parentElement) {
        return new ControlRecipeUnitProcedureElement(recipeEntity, parentElement);
    }

    @Override
    protected IControlRecipeElement createChildControlRecipeElement(IControlRecipeElement parentElement,
            IMESUnitProcedure theRecipeEntity, ISFCStep childStep) {
        return new ControlRecipeUnitProcedureElement(theRecipeEntity, parentElement, childStep);
    }

    @Override
    public List<IMESRtOperation> getRuntimeEntityChildren(IMESRtUnitProcedure rtEntity) {
        try {
            return rtEntity.getAllRtOperations();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Unexpected error when retrieving runtime operations of runtime unit procedure");
        }
    }

    @Override
    public void destruct() {
        // Repeated calls do nothing after the first, so the superclass teardown and the cache
        // clearing run at most once.
        if (!wasDestructed()) {
            super.destruct();
            clearAppendedWorkflows();
        }
    }

    @Override
    public List<IMESRtUnitProcedure> getSortedRuntimeEntities() {
        List<IMESRtUnitProcedure> runtimeEntities = super.getRuntimeEntities();
        // Sorts the list returned by getRuntimeEntities in place and returns that same list.
        Collections.sort(runtimeEntities, RUNTIME_ENTITY_RECORD_COMPARATOR);
        return runtimeEntities;
    }

}
