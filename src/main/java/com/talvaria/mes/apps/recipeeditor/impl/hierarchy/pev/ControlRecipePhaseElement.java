/*
 * Represents one recipe phase in the control recipe hierarchy and derives its status from the last
 * runtime phase. Each status check first asks the parent operation element about the phase's
 * runtime parent operation. Phases are leaves: both child queries return an empty list. The class
 * also exposes the last runtime phase's output and the number of output descriptors in it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipePhaseElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.Collections;
import java.util.List;

public class ControlRecipePhaseElement extends AbstractControlRecipeElement<IMESPhase, IMESRtPhase, IRuntimeEntity> implements IControlRecipePhaseElement
{
	/**
	 * One comparator shared by all instances to order runtime phases in getSortedRuntimeEntities.
	 */
	private static final MESRtPhaseComparator RUNTIME_ENTITY_RECORD_COMPARATOR = new MESRtPhaseComparator();

	public ControlRecipePhaseElement(IMESPhase theEntity, IControlRecipeElement parent, ISFCStep sfcStep)
	{
		super(theEntity, parent, sfcStep);
	}

	/**
	 * Constructor without an SFC step, used only by createRootControlRecipeElement.
	 */
	private ControlRecipePhaseElement(IMESPhase rtEntity, IControlRecipeElement parent)
	{
		super(rtEntity, parent);
	}

	/**
	 * With no runtime phase the result is false; unlike operations, there is no template to fall
	 * back on.
	 */
	@Override
	public boolean isActive()
	{
		IMESRtPhase lastRuntimeEntity = getLastRuntimeEntity();
		if (lastRuntimeEntity == null)
		{
			return false;
		}

		return isActive(lastRuntimeEntity);
	}

	/**
	 * A phase with no runtime entity takes its completion from the parent element.
	 */
	@Override
	public boolean isCompleted()
	{
		IMESRtPhase lastRuntimeEntity = getLastRuntimeEntity();
		if (lastRuntimeEntity == null)
		{
			return getParent().isCompleted();
		}
		return isCompleted(lastRuntimeEntity);
	}

	/**
	 * Active only when the parent element reports the runtime parent operation active and the
	 * phase itself is not completed.
	 */
	@Override
	public boolean isActive(IMESRtPhase rtEntity)
	{
		IMESRtOperation parent = rtEntity.getParent();
		if (!getParent().isActive(parent))
		{
			return false;
		}
		return !rtEntity.isCompleted();
	}

	/**
	 * A completed parent operation overrides the phase's own completion flag.
	 */
	@Override
	public boolean isCompleted(IMESRtPhase rtEntity)
	{
		IMESRtOperation parent = rtEntity.getParent();

		if (getParent().isCompleted(parent))
		{
			return true;
		}
		return rtEntity.isCompleted();
	}

	/**
	 * Counts the output descriptors of the last runtime phase's output; for example, three
	 * descriptors give 3. The result is 0 when there is no runtime phase or no output.
	 */
	@Override
	public long getProcessOutputCount()
	{
		IMESRtPhase lastRuntimeEntity = getLastRuntimeEntity();
		if(lastRuntimeEntity == null)
		{
			return 0;
		}
		IMESRtPhaseOutput rtPhaseOutput = lastRuntimeEntity.getRtPhaseOutput();
		if(rtPhaseOutput == null)
		{
			return 0;
		}
		return rtPhaseOutput.getOutputDescriptors().size();
	}

	@Override
	protected IControlRecipeElement createRootControlRecipeElement(IMESPhase recipeElement, IControlRecipeElement parent)
	{
		return new ControlRecipePhaseElement(recipeElement, parent);
	}

	@Override
	protected IControlRecipeElement createChildControlRecipeElement(IControlRecipeElement parentElement, IMESPhase recipeEntity, ISFCStep childStep)
	{
		return new ControlRecipePhaseElement(recipeEntity, parentElement, childStep);
	}

	/**
	 * Returns null when no runtime phase is present.
	 */
	@Override
	public IMESRtPhaseOutput getRtPhaseOutput()
	{
		IMESRtPhase lastRuntimeEntity = getLastRuntimeEntity();
		if(lastRuntimeEntity == null)
		{
			return null;
		}
		return lastRuntimeEntity.getRtPhaseOutput();
	}

	/**
	 * Collections.emptyList is immutable, so callers cannot add children to a phase.
	 */
	@Override
	public List<IRuntimeEntity> getRuntimeEntityChildrenOfAllRuntimeEntities()
	{
		return Collections.emptyList();
	}

	@Override
	public List<IRuntimeEntity> getRuntimeEntityChildren(IMESRtPhase rtPhase)
	{
		return Collections.emptyList();
	}

	/**
	 * Sorts the list from getRuntimeEntities in place and returns that same list.
	 */
	@Override
	public List<IMESRtPhase> getSortedRuntimeEntities()
	{
		List runtimeEntities = super.getRuntimeEntities();
		Collections.sort(runtimeEntities, RUNTIME_ENTITY_RECORD_COMPARATOR);
		return runtimeEntities;
	}
}
