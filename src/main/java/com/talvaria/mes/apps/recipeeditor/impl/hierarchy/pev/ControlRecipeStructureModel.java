/*
 * Models the structure of a control recipe, whose root element must wrap an MES control recipe;
 * the constructor checks this. Active and completed status come from matching the recipe's current
 * state name against two fixed lists. The model owns an object cache and a list of substructure
 * models, and destruct tears both down. Revision, access privilege and the lockable key are read
 * from or written to the control recipe directly.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureCategory;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.ObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ControlRecipeStructureModel extends AbstractControlReicipeStructureModel implements IControlRecipeStructureModel
{
	/**
	 * State names that count as active. The match is exact and case-sensitive, because
	 * List.contains uses String.equals.
	 */
	private static List<String> inActiveStates = new ArrayList<>();

	/**
	 * State names that count as completed. A state in neither list is reported as neither active
	 * nor completed.
	 */
	private static List<String> completedOrderStates;

	static {
		inActiveStates.add("In process");
		inActiveStates.add("Reactivated");

		completedOrderStates = new ArrayList<>();
		completedOrderStates.add("Finished");
		completedOrderStates.add("Annulled");
		completedOrderStates.add("Cancelled");
		completedOrderStates.add("Reviewed");
	}

	private final IObjectCache objectCache = new ObjectCache();

	private final List<IRuntimeEntityStructureModel> substructureModels = new ArrayList<>();

	public ControlRecipeStructureModel(IControlRecipeElement rootElement)
	{
		super(rootElement);
		// Throws MESRuntimeException if the root entity is not a control recipe. The method is
		// final, so a subclass cannot change it while it runs during construction.
		validateRootEntity(rootElement);
	}

	@Override
	public final void validateRootEntity(IRecipeElement rootElement)
	{
		// The error message names the actual class of the entity found.
		IParameterizableEntity entity = EntityAccessor.getEntity(rootElement);
		if (!(entity instanceof IMESControlRecipe))
		{
			throw new MESRuntimeException("root entity must be an MES control recipe entity but was " + entity.getClass());
		}
	}

	@Override
	public IMESControlRecipe getControlRecipe()
	{
		return (IMESControlRecipe)getRootEntity();
	}

	@Override
	public IRecipeStructureCategory getStructureCategory()
	{
		return RecipeStructureCategory.create(getStructureType(), getSubType());
	}

	/**
	 * Only the BATCH processing type yields a subtype; every other type returns null, which is
	 * then passed to RecipeStructureCategory.create.
	 */
	private IMasterRecipeStructureModel.MasterRecipeSubType getSubType()
	{
		S88ProcessingType processingType = getControlRecipe().getProcessingType();
		if (S88ProcessingType.BATCH == processingType)
		{
			return IMasterRecipeStructureModel.MasterRecipeSubType.fromS88ProcessingType(processingType);
		}
		return null;
	}

	private String getCurrentStateName()
	{
		return getControlRecipe().getCurrentState().getName();
	}

	@Override
	public boolean isActive()
	{
		// For example, "Reactivated" gives true, while "Finished" gives false here and true in
		// isCompleted.
		String currentStateName = getCurrentStateName();

		return inActiveStates.contains(currentStateName);
	}

	@Override
	public boolean isCompleted()
	{
		String currentStateName = getCurrentStateName();
		return completedOrderStates.contains(currentStateName);
	}

	@Override
	public IObjectCache getObjectCache()
	{
		return this.objectCache;
	}

	@Override
	public void attachChildRecipeElementToStep(IControlRecipeElement childElement, ISFCStep stepInParent, IControlRecipeElement parentElement)
	{
		super.attachChildRecipeElementToStep(childElement, stepInParent, parentElement);
	}

	@Override
	public void addSubstructureModel(IRuntimeEntityStructureModel substructureModel)
	{
		// No duplicate check is made, so adding the same model twice stores it twice.
		this.substructureModels.add(substructureModel);
	}

	@Override
	public List<IRuntimeEntityStructureModel> getSubstructureModels()
	{
		// Returns the live list rather than a copy, so changes made by callers also affect what
		// destruct tears down.
		return this.substructureModels;
	}

	@Override
	public String getRawRevision()
	{
		return getControlRecipe().getRevision();
	}

	@Override
	public void setRevision(String newRevision)
	{
		getControlRecipe().setRevision(newRevision);
	}

	@Override
	public AccessPrivilege getAccessPrivilegeConfidentialObject()
	{
		return getControlRecipe().getAccessPrivilegeConfidentialObject();
	}

	@Override
	public Keyed getLockableKeyed()
	{
		return getControlRecipe().getLockableKeyed();
	}

	@Override
	public void destruct()
	{
		// The base model is torn down first, then each substructure model is destructed. Clearing
		// the list and the cache afterwards leaves the model holding no references.
		super.destruct();
		for (Iterator iterator = substructureModels.iterator(); iterator.hasNext();)
		{
			IRecipeStructureModel model = (IRecipeStructureModel)iterator.next();
			model.destruct();
		}
		substructureModels.clear();
		objectCache.clear();
	}
}
