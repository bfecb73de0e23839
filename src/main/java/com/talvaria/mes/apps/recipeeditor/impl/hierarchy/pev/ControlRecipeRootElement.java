/*
 * Forms the top of the control recipe hierarchy, wrapping the control recipe with no parent
 * element and no SFC step. Active and completed status are delegated to the structure model's
 * state-name checks. Methods that take a runtime entity, and the copy factories, throw
 * UnsupportedOperationException because the root has no runtime entity. Its runtime children are
 * all runtime procedures of the control recipe.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

public class ControlRecipeRootElement extends AbstractControlRecipeElement<IMESControlRecipe, IRuntimeEntity, IMESRtProcedure>
{
	public ControlRecipeRootElement(IMESControlRecipe theRecipeEntity)
	{
		// The root has no parent element and no SFC step, so both are passed as null.
		super(theRecipeEntity, null, null);
	}

	@Override
	public boolean isActive()
	{
		// Status comes from the control recipe's current state name, as checked by the structure
		// model.
		return getControlRecipeStructureModel().isActive();
	}

	@Override
	public boolean isActive(IRuntimeEntity rtEntity)
	{
		// The root has no runtime entity to test, so this method always throws.
		throw new UnsupportedOperationException("Control recipe root has no runtime entity.");
	}

	@Override
	public boolean isCompleted()
	{
		return getControlRecipeStructureModel().isCompleted();
	}

	@Override
	public boolean isCompleted(IRuntimeEntity rtEntity)
	{
		throw new UnsupportedOperationException("Control recipe root has no runtime entity.");
	}

	@Override
	public Class<IRuntimeEntity> getRuntimeEntityClass()
	{
		// No runtime entity class exists for the root, so this throws.
		throw new UnsupportedOperationException();
	}

	@Override
	protected IControlRecipeElement createRootControlRecipeElement(IMESControlRecipe recipeEntity, IControlRecipeElement parentElement)
	{
		throw new UnsupportedOperationException("Control recipe root can not create a copy of the root element.");
	}

	@Override
	protected IControlRecipeElement createChildControlRecipeElement(IControlRecipeElement parentElement, IMESControlRecipe theRecipeEntity, ISFCStep childStep)
	{
		throw new UnsupportedOperationException("Control recipe root can not create a child of the root element.");
	}

	@Override
	public List<IMESRtProcedure> getRuntimeEntityChildrenOfAllRuntimeEntities()
	{
		// Returns every runtime procedure of the wrapped control recipe.
		return getRecipeEntity().getAllRtProcedures();
	}

	@Override
	public List<IMESRtProcedure> getRuntimeEntityChildren(IRuntimeEntity dummyRtEntity)
	{
		// The argument is ignored; every call returns all runtime procedures.
		return getRuntimeEntityChildrenOfAllRuntimeEntities();
	}

	@Override
	public List<IRuntimeEntity> getSortedRuntimeEntities()
	{
		// The root has no runtime entities, so sorting them is unsupported.
		throw new UnsupportedOperationException("Control recipe root has no runtime entities.");
	}
}
