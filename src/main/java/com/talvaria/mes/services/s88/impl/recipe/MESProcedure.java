/*
 * Represents an S88 procedure that belongs to either a master recipe or a control recipe, and
 * whose children are unit procedures. Children come from an injected list when a bulk read has
 * populated one, and otherwise from a unit-procedure filter built by the S88 recipe service on
 * each call. The parent wrapper is cached lazily and reset whenever the master or control link
 * changes, or after an ATRow refresh when no children are injected. Copying builds a new
 * procedure, rebinds it to the new parent, and copies the parameter stores.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.utility.RecipeActivitySetUtility;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link IMESProcedure}.
 */
public class MESProcedure extends MESGeneratedProcedure implements IMESProcedure, INamedMESObject
{
	/**
	 * A lazily built wrapper of the owning master or control recipe; it is reset to null by the
	 * link setters and by refreshes.
	 */
	private IMESRecipe parentRecipe;

	/** Constructs an object with only the given key. */
	public MESProcedure(final long key)
	{
		super(key);
	}

	/**
	 * Constructs an object with the same properties as the given object.
	 *
	 * @param model the object from which the properties are taken.
	 */
	public MESProcedure(final MESProcedure model)
	{
		super(model);
		// clear the serialized representation
		setSerializedRep(null);
	}

	/**
	 * Constructs an object with the same properties as the given ATRow.
	 *
	 * @param atRow the ATRow from which the properties are taken.
	 */
	public MESProcedure(final ATRow atRow)
	{
		super(atRow);
	}

	/**
	 * Constructs a new object.
	 */
	public MESProcedure()
	{
		// New procedures start as non-custom building blocks, and getS88StructureType checks this
		// flag before any other.
		setIsCustomBB(Boolean.FALSE);
	}

	@Override
	public List<IMESUnitProcedure> getAllUnitProcedures() throws DatasweepException
	{
		// With injected children, a fresh unmodifiable snapshot is returned so callers cannot
		// alter the cache.
		if(allUnitProceduresInjected != null)
		{
			return Collections.unmodifiableList(new ArrayList<>(allUnitProceduresInjected));
		}

		// Without injected children, the database is queried on every call and the result is not
		// cached.
		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);

		IMESUnitProcedureFilter filter = recipeService.createUnitProcedureFilter();
		filter.forParentEqualTo(this);
		return Collections.unmodifiableList(filter.getFilteredObjects());
	}

	@Override
	public IMESUnitProcedure getUnitProcedureByName(final String procedureName)
	{
		// With injected children, only the cache is searched; the first name match wins, and no
		// match returns null without a database query.
		if(allUnitProceduresInjected != null)
		{
			for(IMESUnitProcedure unitProc : allUnitProceduresInjected)
			{
				if(unitProc.getUnitProcedureName().equals(procedureName))
				{
					return unitProc;
				}
			}
			return null;
		}
		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
		IMESUnitProcedureFilter filter = recipeService.createUnitProcedureFilter();
		// The filter methods throw a checked DatasweepException, which is wrapped because this
		// method declares none.
		try
		{
			filter.forParentEqualTo(this);
			filter.forUnitProcedureNameEqualTo(procedureName);
		}
		catch(DatasweepException e)
		{
			throw new MESRuntimeException(e);
		}
		// If several unit procedures match, any one of them is returned; if none match, the result
		// is null.
		return filter.getFilteredObjects().stream().findAny().orElse(null);
	}

	/**
	 * A non-null value marks children as populated by a bulk read; it also keeps
	 * synchronizeAfterATRowRefresh from resetting the cached parent.
	 */
	private List<IMESUnitProcedure> allUnitProceduresInjected;

	@Override
	public void populateCache(List<IMESUnitProcedure> unitProcedures)
	{
		// The list is copied, so later changes to the caller's list do not affect the cache.
		allUnitProceduresInjected = new ArrayList<>(unitProcedures);
	}

	@Override
	public List<? extends IRecipeEntity> getChildren() throws DatasweepException
	{
		return getAllUnitProcedures();
	}

	@Override
	public void populateChildren(final List<? extends IRecipeEntity> unitProcedures)
	{
		// Population is allowed only once through this path, while populateCache itself overwrites
		// the cache on each call.
		if(allUnitProceduresInjected != null)
		{
			throw new IllegalStateException("children already populated");
		}
		populateCache(RecipeEntityHelper.castList(unitProcedures, IMESUnitProcedure.class));
	}

	@Override
	public String getName()
	{
		return getProcedureName();
	}

	@Override
	public void setName(final String newName)
	{
		setProcedureName(newName);
	}

	@Override
	public void setProcedureName(final String newName)
	{
		// The old name is read before the update so that the change event carries both values.
		final String oldName = getName();
		super.setProcedureName(newName);
		// fire the change event for the name property
		pcs.firePropertyChange("name", oldName, newName);
	}

	@Override
	public IMESProcedureLib getEntityDerivedFrom()
	{
		// The library entity must be an IMESProcedureLib; any other type throws a
		// ClassCastException.
		return (IMESProcedureLib)getLibraryEntity();
	}

	@Override
	public IMESRecipe getParent()
	{
		// If neither the master nor the control link is set, the field stays null and the lookup
		// is retried on the next call.
		if(parentRecipe == null)
		{
			if(getIsMasterRecipe())
			{
				// master-recipe
				MasterRecipe master = getMasterRecipe();
				if(master != null)
				{
					parentRecipe = new MESMasterRecipe(master);
				}
			}
			else
			{
				// control recipe
				ControlRecipe control = getControlRecipe();
				if(control != null)
				{
					parentRecipe = new MESControlRecipe(control);
				}
			}
		}
		return parentRecipe;
	}

	@Override
	public final void setParent(final IMESRecipe parent)
	{
		// A null parent clears both links.
		if(parent == null)
		{
			setMasterRecipe(null);
			setControlRecipe(null);
		}
		else if(parent instanceof MESMasterRecipe)
		{
			// A master parent sets the master link and clears the control link.
			setMasterRecipe(((MESMasterRecipe)parent).getMasterRecipe());
			setControlRecipe(null);
		}
		else if(parent instanceof MESControlRecipe)
		{
			// A control parent sets only the control link.
			setControlRecipe(((MESControlRecipe)parent).getControlRecipe());
		}
		else
		{
			// Any IMESRecipe other than these two wrapper classes is rejected.
			throw new MESRuntimeException(
				"incompatible parent class " + parent.getClass().getName());
		}
		// This must follow the setters, because setMasterRecipe and setControlRecipe reset
		// parentRecipe to null.
		parentRecipe = parent;
	}

	@Override
	public void setMasterRecipe(final MasterRecipe master)
	{
		super.setMasterRecipe(master);
		// Clearing the cache makes getParent rebuild the wrapper from the new link on its next
		// call.
		parentRecipe = null;
	}

	@Override
	public void setControlRecipe(final ControlRecipe control)
	{
		super.setControlRecipe(control);
		parentRecipe = null;
	}

	@Override
	public IMESControlRecipe getMESControlRecipe()
	{
		ControlRecipe parent = getControlRecipe();
		if(parent == null)
		{
			return null;
		}
		// A new wrapper is created on every call and is not cached.
		return new MESControlRecipe(parent);
	}

	public boolean wasDetached()
	{
		Long fkSourceEntity = getFkSourceEntity();
		// A negative source-entity key marks the procedure as detached; for example, -5 gives
		// true, while 0 or null gives false.
		return fkSourceEntity != null && fkSourceEntity.longValue() < 0;
	}

	@Override
	public S88StructureType getS88StructureType()
	{
		// A custom building block takes precedence over the master flag; if both flags are false
		// or null, the result is CONTROL_RECIPE.
		if(Boolean.TRUE.equals(getIsCustomBB()))
		{
			return S88StructureType.CUSTOM_BUILDING_BLOCK;
		}
		if(Boolean.TRUE.equals(getIsMasterRecipe()))
		{
			return S88StructureType.MASTER_RECIPE;
		}
		return S88StructureType.CONTROL_RECIPE;
	}

	@Override
	public S88ProcessingType getProcessingType()
	{
		MasterRecipe master = getMasterRecipe();
		// The result is null when no master recipe is linked, in which case belongsToWorkflow
		// returns false.
		return master != null
			? S88ProcessingType.valueOf(
				MESNamedUDAMasterRecipe.getProcessingTypeAsValue(master).longValue())
			: null;
	}

	@Override
	public boolean belongsToWorkflow()
	{
		return getProcessingType() == S88ProcessingType.WORKFLOW;
	}

	@Override
	public void setParentEntity(final IRecipeEntity parent)
	{
		// A null parent passes the cast and clears both links; any non-recipe type throws a
		// ClassCastException.
		setParent((IMESRecipe)parent);
	}

	@Override
	public boolean hasExpandedRepresentation()
	{
		ATRow atRow = getATRow();
		// True if the raw ATRow column holds an activity-set key or if an activity set object is
		// available.
		return ((Long)atRow.getValue("X_activitySet")) != null || getActivitySet() != null;
	}

	// --- MESObject ---
	public String getUniqueDisplayName()
	{
		return getName();
	}

	// --- IRecipeEntity ---
	@Override
	public HierarchyLevel getHierarchyLevel()
	{
		return HierarchyLevel.PROCEDURE;
	}

	@Override
	public IParameterizableEntity copy(final IParameterizableEntity parent) throws DatasweepException
	{
		// A null parent is allowed and yields a copy that is bound to no recipe.
		if(!(parent instanceof IMESRecipe) && parent != null)
		{
			throw new MESRuntimeException("The parent of Procedure: " + getName() + " is not a Recipe.");
		}

		final MESProcedure copy = new MESProcedure(this);
		IMESRecipe parentRecipe = (IMESRecipe)parent;
		// Binding the parent first sets or clears the links before the flags below are applied to
		// the copy.
		copy.setParent(parentRecipe);
		if(parentRecipe != null)
		{
			// Inside a recipe, the copy takes its master flag from the parent, is never a custom
			// building block, and receives a copy of the activity set.
			copy.setIsMasterRecipe(parentRecipe.belongsToMasterRecipe());
			copy.setIsCustomBB(false);
			RecipeEntityHelper.copyActivitySet(this, copy);
		}
		else
		{
			// Without a parent, the copy is a standalone entity that keeps the source's
			// custom-building-block flag.
			copy.setMasterRecipe(null);
			copy.setIsMasterRecipe(Boolean.FALSE);
			copy.setIsCustomBB(getIsCustomBB());
		}

		// Each parameter store of this procedure is copied into the copy's stores.
		copy.parameterStoreContainer.copyFrom(parameterStoreContainer);
		return copy;
	}

	@Override
	public void deepDelete(final boolean deleteThisEntity) throws DatasweepException
	{
		// References to the activity set are cleared before the base deletion, but only when the
		// helper decides the activity set is to be deleted.
		if(RecipeEntityHelper.activitySetToDelete(this))
		{
			RecipeActivitySetUtility.clearReferences(this);
		}

		super.deepDelete(deleteThisEntity);
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
		// allUnitProceduresInjected != null means the children have been populated by a bulk read
		// operation; the cache is kept then.
		if(allUnitProceduresInjected == null)
		{
			// procedure does not have its children in cache -> cached parentId might be outdated -> refresh it too
			systemBBDerivedFrom = null;
			// getParent then rebuilds the wrapper from the refreshed master or control link.
			parentRecipe = null;
		}
	}
}
