/*
 * Wraps a platform ControlRecipe as an S88 recipe entity. Identity, name, description, timestamps,
 * state flags and persistence are delegated to the wrapped object. The master recipe is reached
 * through the wrapped recipe and supplies the bill of materials, the confidentiality privilege and
 * the status. Procedures are resolved lazily: an injected cache wins; otherwise the recipe reports
 * none unless runtime procedures exist, then queries procedures bound to this control recipe, and
 * falls back to the master recipe's procedures. Runtime procedures have their own injected cache
 * or a per-call filter query. Equality and hashing depend only on the key.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.utility.RecipeEntityDump;
import com.talvaria.mes.services.s88.impl.bulkchange.S88StructureCategory;
import com.talvaria.mes.services.s88.impl.execution.MESRtProcedureFilter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MESControlRecipe extends MESRecipeBase implements IMESControlRecipe, INamedMESObject {
    /**
     * Every delegating getter reads this object, and it is final, so a wrapper never switches to
     * another recipe.
     */
    private final ControlRecipe recipe;
    /**
     * Filled only by populateCache or populateChildren; null means unpopulated, and
     * getAllProcedures never fills it itself, so each uncached call queries again.
     */
    private List<IMESProcedure> allProcedures;
    /**
     * Filled only by populateCacheRtProcedures; while null, getAllRtProcedures runs a filter query
     * on every call.
     */
    private List<IMESRtProcedure> allRtProceduresInjected;

    /**
     * The copy shares the same ControlRecipe instance but none of the caches, so it starts
     * unpopulated.
     */
    public MESControlRecipe(MESControlRecipe source) {
        this(source.getControlRecipe());
    }

    public MESControlRecipe(ControlRecipe source) {
        recipe = source;
    }

    @Override
    public ControlRecipe getControlRecipe() {
        return recipe;
    }

    @Override
    public List<IMESProcedure> getAllProcedures() throws DatasweepException {
        // A populated cache is returned as is, even when empty, and the runtime-procedure check is
        // skipped.
        if (allProcedures != null) {
            return Collections.<IMESProcedure>unmodifiableList(allProcedures);
        } else if (getAllRtProcedures().isEmpty()) {
            return Collections.<IMESProcedure>emptyList();
        }
        List<IMESProcedure> proceduresLinkedToControlRecipe = getProceduresLinkedToControlRecipe();
        // if no procedure exists linked to control recipe, then
        // fallback to procedures linked to master recipe
        if (proceduresLinkedToControlRecipe.isEmpty()) {
            // Example: one runtime procedure exists and the control-recipe query finds nothing, so
            // the master recipe's procedure list is returned.
            return Collections.<IMESProcedure>unmodifiableList(getProceduresLinkedToMasterRecipe());
        }
        return Collections.<IMESProcedure>unmodifiableList(proceduresLinkedToControlRecipe);
    }

    private List<IMESProcedure> getProceduresLinkedToControlRecipe() throws DatasweepException {
        IS88RecipeService rcpSvc = ServiceFactory.getService(IS88RecipeService.class);
        IMESProcedureFilter filter = rcpSvc.createProcedureFilter();
        // Both conditions are needed: only non-master procedures bound to this control recipe are
        // returned.
        filter.forIsMasterRecipeEqualTo(false);
        filter.forControlRecipeEqualTo(getControlRecipe());
        return filter.getFilteredObjects();
    }

    private List<IMESProcedure> getProceduresLinkedToMasterRecipe() throws DatasweepException {
        return this.getMESMasterRecipe().getAllProcedures();
    }

    /**
     * Builds a new service wrapper on each call, so callers such as the confidentiality privilege
     * and master status getters each create one.
     */
    public IMESMasterRecipe getMESMasterRecipe() {
        MasterRecipe masterRecipe = getMasterRecipe();
        IS88RecipeService rcpSvc = ServiceFactory.getService(IS88RecipeService.class);
        return rcpSvc.createMasterRecipe(masterRecipe);
    }

    private MasterRecipe getMasterRecipe() {
        return this.getControlRecipe().getMasterRecipe();
    }

    @Override
    public void populateCache(List<IMESProcedure> allProcs) {
        // The caller's list is copied, so later changes to it don't reach the cache; any earlier
        // cache is replaced without a check.
        allProcedures = new ArrayList<>(allProcs);
    }

    @Override
    public IMESProcedure getProcedure() throws DatasweepException {
        List<IMESProcedure> allProcedures = getAllProcedures();
        // A control recipe may have at most one procedure; more is an error rather than taking the
        // first, and none yields null.
        if (allProcedures.size() > 1) {
            throw new MESRuntimeException("at most one procedure expected");
        }
        return allProcedures.isEmpty() ? null : allProcedures.get(0);
    }

    @Override
    public List<? extends IRecipeEntity> getChildren() throws DatasweepException {
        return this.getAllProcedures();
    }

    @Override
    public void populateChildren(List<? extends IRecipeEntity> children) {
        // Unlike populateCache, a second population is refused, including one after a cache set
        // through populateCache.
        if (this.allProcedures != null) {
            throw new IllegalStateException("children already populated");
        }
        this.populateCache(RecipeEntityHelper.castList(children, IMESProcedure.class));
    }

    @Override
    public long getKey() {
        return recipe.getKey();
    }

    @Override
    public String getName() {
        return recipe.getName();
    }

    @Override
    public void setName(String newName) {
        String name = this.getName();
        recipe.setName(newName);
        // The old name is read before renaming so the property change event carries both values;
        // listeners are notified after the recipe is renamed.
        this.pcs.firePropertyChange("name", name, newName);
    }

    /**
     * Control recipes carry no revision, so both revision getters return an empty string.
     */
    public String getExtendedRevision() {
        return "";
    }

    public String getRevision() {
        return "";
    }

    public void setRevision(final String newRevision) {
		// Only values that VersionControlUtility treats as revisions are rejected; other values
		// are ignored, because nothing is stored.
		if(VersionControlUtility.isRevision(newRevision)) {
			throw new UnsupportedOperationException(
					"revision not supported for control recipes");			
		}
    }

    @Override
    public String getDescription() {
        return recipe.getDescription();
    }

    @Override
    public void setDescription(String desc) {
        recipe.setDescription(desc);
    }

    public IS88StructureCategory getStructureCategory() {
        return S88StructureCategory.getControlRecipeCategory();
    }

    @Override
    public S88StructureType getS88StructureType() {
        return S88StructureType.CONTROL_RECIPE;
    }

    @Override
    public boolean belongsToMasterRecipe() {
        return false;
    }

    public boolean belongsToControlRecipe() {
        return true;
    }

    /**
     * There is never a source entity; the setter throws for any value, null included.
     */
    public Long getFkSourceEntity() {
        return null;
    }

    public void setFkSourceEntity(final Long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Delete(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // Deletion goes through the PCContext functions; the object manager marks the recipe
        // deleted only if that call returns without throwing.
        PCContext.getFunctions().Delete(recipe, time, comment, accessPrivilege);
        MESObjectManagerSupport.markDeleted(recipe);
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Save(Time nextModTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // The recipe is saved before its parameters; if the recipe save throws, the parameters are
        // not saved.
        recipe.Save(nextModTime, comment, accessPrivilege);
        saveParameters(nextModTime, comment, accessPrivilege);
    }

    @Override
    public IParameterizableEntity copy(IParameterizableEntity parent) {
        throw new UnsupportedOperationException();
    }

    public IRecipeEntity deepCopy(final IRecipeEntity parentOfCopy) throws DatasweepException {
        return RecipeEntityHelper.deepCopyRecipeEntity(this, parentOfCopy);
    }

    public void deepDelete(final boolean deleteThisEntity) throws DatasweepException {
        RecipeEntityHelper.deepDeleteRecipeEntity(this, deleteThisEntity);
    }

    @Override
    public boolean isNew() {
        return recipe.isNew();
    }

    @Override
    public Route getRoute() {
        return recipe.getRoute();
    }

    public ProcessBillOfMaterials getBillOfMaterials() {
        // The bill of materials is the master recipe's process BOM, not one held by the control
        // recipe.
        return recipe.getMasterRecipe().getProcessBOM();
    }

    @Override
    public boolean refresh() {
        // A recipe that was never saved has nothing to reload, so false is returned.
        if (recipe.isNew()) {
            return false;
        }
        if (recipe.isHistorical()) {
            // historical control recipes are not refreshable
            return false;
        }
        // Reloads the recipe, or marks it deleted if it no longer exists; either way true is
        // returned.
        MESObjectManagerSupport.refreshOrMarkAsDeleted(recipe);
        return true;
    }

    public Keyed getLockableKeyed() {
        return getControlRecipe();
    }

    public void refreshAll() throws DatasweepException {
        // Only the wrapped recipe is refreshed; the cached procedure and runtime procedure lists
        // are left as they are.
        this.refresh();
    }

    public IParameterizableRootEntity.EditMode getEditMode() {
        // Control recipes are always reported read-only.
        return IParameterizableRootEntity.EditMode.ReadOnly;
    }

    public BaselineInfo getBaseline() {
        return null;
    }

    public void setBaseline(BaselineInfo baselineInfo) {
        // Null is accepted as a no-op so generic code can clear the baseline; any real baseline
        // throws, and getBaseline always returns null.
        if (baselineInfo != null)
            throw new UnsupportedOperationException("baseline not supported for control recipes");
    }

    public AccessPrivilege getAccessPrivilegeConfidentialObject() {
        // The privilege is read from the master recipe; this wrapper stores none.
        return getMESMasterRecipe().getAccessPrivilegeConfidentialObject();
    }

    public void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege) {
        // As with the baseline, null is a no-op and any privilege throws.
        if (accessPrivilege != null)
            throw new UnsupportedOperationException("setting access privilege not supported for control recipes");
    }

    public List getNotEditableComponents() {
        return Collections.emptyList();
    }

    public void beforeSave()
    {
    }

    public void afterSave()
    {
    }

    public Time getCreationTime() {
        return recipe.getCreationTime();
    }

    public Time getLastModifiedTime() {
        return recipe.getLastModifiedTime();
    }

    public boolean isChanged() {
        return recipe.isChanged();
    }

    public boolean isDeleted() {
        return recipe.isDeleted();
    }

    public boolean isHistorical() {
        return recipe.isHistorical();
    }

    // **************************************
    // * object methods *
    // **************************************

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends only on the key, matching equals: for key 5 it is 31 * 1 + 5 = 36.
        result = prime * result + Long.valueOf(this.getKey()).hashCode();
        return result;
    }

    @Override
    public boolean equals(final Object otherObj) {
        if (this == otherObj) {
            return true;
        } else if (otherObj == null) {
            return false;
        } else if (getClass() != otherObj.getClass()) {
            return false;
        } else {
            MESControlRecipe recipe = (MESControlRecipe) otherObj;
            // Two wrappers are equal when their keys match, whatever their caches or wrapped
            // instances.
            return getKey() == recipe.getKey();
        }
    }

    public String dump() {
        return this.getName();
    }

    public String dump(String title, boolean showKeys, boolean recursive) {
        return RecipeEntityDump.dump(this, title, showKeys, recursive);
    }

    @Override
    public void populateCacheRtProcedures(List<IMESRtProcedure> rtProcedures) {
        allRtProceduresInjected = new ArrayList<>(rtProcedures);
    }

    @Override
    public List<IMESRtProcedure> getAllRtProcedures() {
        if (allRtProceduresInjected != null) {
            // The injected list is copied before wrapping, so callers get an unmodifiable
            // snapshot.
            return Collections.unmodifiableList(new ArrayList<>(allRtProceduresInjected));
        }
        final IMESRtProcedureFilter rtProcedureFilter = new MESRtProcedureFilter();
        try {
            rtProcedureFilter.forControlRecipeEqualTo(this.recipe);
        } catch (DatasweepException e) {
            // The checked exception is rethrown unchecked because this method declares none.
            throw new MESRuntimeException("Error when filtern runtime unit procedures of control recipe", e);
        }
        // Results are ordered by creation time.
        rtProcedureFilter.addOrderByCreationTime((short) 1);
        return Collections.unmodifiableList(rtProcedureFilter.getFilteredObjects());
    }

	/**
	 * Resolves procedures through getAllProcedures and returns the first one's
	 * belongsToControlRecipe result; no procedures gives false.
	 */
	public boolean hasSeparateControlRecipe()
	{
		List<IMESProcedure> allProcedures;
		try
		{
			allProcedures = getAllProcedures();
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Unexpected exception when fetching allProcedures.", e);
		}
		if (!allProcedures.isEmpty())	
		{
			return (allProcedures.get(0).belongsToControlRecipe());
		}
		return false;
	}

	@Override
    public boolean isMutable() {
        return true;
    }

	public List<IMESRtPhase> getAllRtPhases() throws DatasweepException {
		// Returns a new mutable list that flattens phases from procedure to unit procedure to
		// operation, in the order each level returns them.
		List<IMESRtPhase> phases = new ArrayList<>();

		for (IMESRtProcedure procedure : this.getAllRtProcedures()) {
			for (IMESRtUnitProcedure unitProcedure : procedure.getAllRtUnitProcedures()) {
				// The raw double cast reinterprets the operations list's element type as
				// IMESRtOperation without any check.
				for (IMESRtOperation operation : (List<IMESRtOperation>) (List) unitProcedure.getAllRtOperations()) {
					phases.addAll(operation.getAllRtPhases());
				}
			}
		}

		return phases;
	}

	public Long getProcessingTypeAsLong() {
		// The processing type is stored on the process order item and read through the named UDA
		// accessor.
		return MESNamedUDAProcessOrderItem.getProcessingTypeAsValue(recipe.getProcessOrderItem());
	}

	public S88ProcessingType getProcessingType() {
		// The stored number is unboxed and mapped to the enum through S88ProcessingType.valueOf.
		return S88ProcessingType.valueOf(getProcessingTypeAsLong().longValue());
	}

    public State getCurrentState() {
        // Both state getters read the process order item's orderStatus state.
        return recipe.getProcessOrderItem().getCurrentState("orderStatus").getState();
    }

    public String getLocalizedState() {
        return recipe.getProcessOrderItem().getCurrentLocalizedStateName("orderStatus");
    }

    public String getMasterRecipeIdentifier() {
        return this.getMasterRecipe().getName();
    }

    public String getMasterWorkflowIdentifier() {
        // The workflow getters are aliases of the matching master recipe getters.
        return this.getMasterRecipeIdentifier();
    }

    public String getMasterRecipeDescription() {
        return this.getMasterRecipe().getDescription();
    }

    public String getMasterWorkflowDescription() {
        return this.getMasterRecipeDescription();
    }

    public String getMasterRecipeStatus() {
        // The status is the master recipe's localized versioning state.
        return this.getMESMasterRecipe().getLocalizedVersioningState();
    }

    public String getMasterWorkflowStatus() {
        return this.getMasterRecipeStatus();
    }

}
