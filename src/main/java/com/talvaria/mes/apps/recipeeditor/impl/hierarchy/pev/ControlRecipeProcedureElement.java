/*
 * Represents the procedure level of the control recipe hierarchy, whose runtime children are unit
 * procedures. Its status comes from the last runtime procedure. The parent check uses the parent
 * element's overall state rather than a runtime parent entity. Both copy factories throw, so this
 * element cannot be copied as a root or a child.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import java.util.List;

public class ControlRecipeProcedureElement extends AbstractControlRecipeElement<IMESProcedure, IMESRtProcedure, IMESRtUnitProcedure>
{
	public ControlRecipeProcedureElement(IMESProcedure theEntity, IControlRecipeElement parent, ISFCStep sfcStep)
	{
		super(theEntity, parent, sfcStep);
	}

	/**
	 * Copying a procedure element is not supported in either form.
	 */
	@Override
	protected IControlRecipeElement createRootControlRecipeElement(IMESProcedure recipeEntity, IControlRecipeElement parentElement)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	protected IControlRecipeElement createChildControlRecipeElement(IControlRecipeElement parentElement, IMESProcedure recipeEntity, ISFCStep childStep)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public List<IMESRtUnitProcedure> getRuntimeEntityChildren(IMESRtProcedure rtEntity)
	{
		// Children are all unit procedures of the given runtime procedure.
		return rtEntity.getAllRtUnitProcedures();
	}

	@Override
	public boolean isActive()
	{
		// No runtime procedure means not active.
		IMESRtProcedure lastRuntimeEntity = getLastRuntimeEntity();
		if (lastRuntimeEntity == null)
		{
			return false;
		}
		return isActive(lastRuntimeEntity);
	}

	@Override
	public boolean isCompleted()
	{
		IMESRtProcedure lastRuntimeEntity = getLastRuntimeEntity();
		if (lastRuntimeEntity == null)
		{
			// With no runtime procedure, completion comes from the parent element.
			return getParent().isCompleted();
		}
		return isCompleted(lastRuntimeEntity);
	}

	@Override
	public boolean isActive(IMESRtProcedure rtEntity)
	{
		// Unlike operation and phase, this check ignores the runtime entity's parent and asks only
		// the parent element's overall isActive.
		if (!getParent().isActive())
		{
			return false;
		}
		return !rtEntity.isCompleted();
	}

	@Override
	public boolean isCompleted(IMESRtProcedure rtEntity)
	{
		// A completed parent element overrides the runtime procedure's own flag.
		if (getParent().isCompleted())
		{
			return true;
		}
		return rtEntity.isCompleted();
	}

	@Override
	public List<IMESRtProcedure> getSortedRuntimeEntities()
	{
		// Returned in base order without sorting.
		return super.getRuntimeEntities();
	}
}
