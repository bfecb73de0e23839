/*
 * Represents one recipe operation in the control recipe hierarchy and reports whether it is active
 * or completed. It uses the last runtime operation when there is one, and otherwise falls back to
 * a single operation runtime template. Each status check first asks the parent element about the
 * runtime entity's parent unit procedure. It then compares the numeric runtime state with status
 * constants from the base class. The template is set once through addOperationRuntimeTemplate and
 * dropped by clearRuntimeData, and it also feeds the exception list and the property pane.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeOperationElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityInfo;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.Collections;
import java.util.List;

public class ControlRecipeOperationElement extends AbstractControlRecipeElement<IMESOperation, IMESRtOperation, IMESRtPhase> implements IControlRecipeOperationElement
{
	/**
	 * Null until addOperationRuntimeTemplate stores the first template, and null again after
	 * clearRuntimeData.
	 */
	private IMESOperationRtTemplate opRtTemplate = null;

	/**
	 * Built together with opRtTemplate from the same template and exception count; its exceptions
	 * are merged in getExceptionList.
	 */
	private IRuntimeEntityInfo<IMESOperationRtTemplate> runtimeEntityInfo;

	/**
	 * One comparator shared by all instances to order runtime operations in
	 * getSortedRuntimeEntities.
	 */
	private static final MESRtOperationComparator RUNTIME_ENTITY_RECORD_COMPARATOR = new MESRtOperationComparator();

	public ControlRecipeOperationElement(IMESOperation theEntity, IControlRecipeElement parent, ISFCStep sfcStep)
	{
		super(theEntity, parent, sfcStep);
	}

	/**
	 * Constructor without an SFC step, used only by createRootControlRecipeElement.
	 */
	private ControlRecipeOperationElement(IMESOperation recipeEntity, IControlRecipeElement parent)
	{
		super(recipeEntity, parent);
	}

	/**
	 * Only the first template is accepted. A second call before clearRuntimeData throws
	 * IllegalArgumentException, so callers must clear between loads. The method returns true only
	 * on success, because every other path throws.
	 */
	@Override
	public boolean addOperationRuntimeTemplate(IMESOperationRtTemplate newRtEntity, int noOfExceptions)
	{
		if (opRtTemplate == null)
		{
			this.opRtTemplate = newRtEntity;
			this.runtimeEntityInfo = createRuntimeEntityInfo(newRtEntity, noOfExceptions);
			return true;
		}
		else
		{
			throw new IllegalArgumentException("More than one operation runtime entity: " + newRtEntity);
		}
	}

	@Override
	public void clearRuntimeData()
	{
		// Base runtime data is cleared first; resetting opRtTemplate lets
		// addOperationRuntimeTemplate accept a new template.
		super.clearRuntimeData();
		this.runtimeEntityInfo = null;
		this.opRtTemplate = null;
	}

	/**
	 * With no runtime operation, the template decides: it is active when present and not
	 * completed, and a missing template gives false.
	 */
	@Override
	public boolean isActive()
	{
		IMESRtOperation lastRuntimeEntity = getLastRuntimeEntity();
		if (lastRuntimeEntity == null)
		{
			return isActive(opRtTemplate);
		}
		return isActive(lastRuntimeEntity);
	}

	/**
	 * With no runtime operation and no completed template, the answer comes from the parent
	 * element. An operation that never started therefore counts as completed once its parent does.
	 */
	@Override
	public boolean isCompleted()
	{
		IMESRtOperation lastRuntimeEntity = getLastRuntimeEntity();
		if (lastRuntimeEntity == null)
		{
			if (isCompleted(opRtTemplate))
			{
				return true;
			}
			return getParent().isCompleted();
		}
		return isCompleted(lastRuntimeEntity);
	}

	/**
	 * Active requires the parent element to be active for this entity's parent unit procedure. The
	 * status must also be strictly between IDLE_VALUE and STOPPING_VALUE and not COMPLETE_VALUE. A
	 * status equal to IDLE_VALUE or STOPPING_VALUE gives false, and the explicit COMPLETE_VALUE
	 * check excludes it wherever it lies relative to that range.
	 */
	@Override
	public boolean isActive(IMESRtOperation rtEntity)
	{
		IMESRtUnitProcedure parent = rtEntity.getParent();
		if (!getParent().isActive(parent))
		{
			return false;
		}
		long runtimeStatusValue = getRuntimeStatusValue(rtEntity);
		if (runtimeStatusValue == COMPLETE_VALUE)
		{
			return false;
		}
		return (runtimeStatusValue > IDLE_VALUE) && (runtimeStatusValue < STOPPING_VALUE);
	}

	/**
	 * A completed parent unit procedure makes this operation completed whatever its own status.
	 * Otherwise any status equal to COMPLETE_VALUE or at or above STOPPING_VALUE counts as
	 * completed, so a stopping operation already reports completed.
	 */
	@Override
	public boolean isCompleted(IMESRtOperation rtEntity)
	{
		IMESRtUnitProcedure parent = rtEntity.getParent();

		if (getParent().isCompleted(parent))
		{
			return true;
		}

		long runtimeStatusValue = getRuntimeStatusValue(rtEntity);
		if (runtimeStatusValue == COMPLETE_VALUE)
		{
			return true;
		}
		return runtimeStatusValue >= STOPPING_VALUE;
	}

	private boolean isActive(IMESOperationRtTemplate rtTemplate)
	{
		if (rtTemplate == null)
		{
			return false;
		}
		return !rtTemplate.isCompleted();
	}

	private boolean isCompleted(IMESOperationRtTemplate rtTemplate)
	{
		if (rtTemplate == null)
		{
			return false;
		}
		return rtTemplate.isCompleted();
	}

	/**
	 * Statuses are compared by the numeric value of the runtime state's selected choice element.
	 */
	private long getRuntimeStatusValue(IMESRtOperation rtOperation)
	{
		return rtOperation.getRuntimeState().getChoiceElement().getValue();
	}

	/**
	 * A raw list is used so the template's exceptions can be appended to the base list. addAll
	 * works on the list returned by the base class, so that list must be modifiable.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	protected List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> getExceptionList()
	{
		List result = super.getExceptionList();
		if (this.runtimeEntityInfo != null)
		{
			result.addAll(this.runtimeEntityInfo.getExceptionList());
		}
		return (List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>>)result;
	}

	/**
	 * A loaded runtime template is shown in the property pane in place of the base object.
	 */
	@Override
	public Object getObjectForPropertyPane()
	{
		if (opRtTemplate != null)
		{
			return opRtTemplate;
		}
		return super.getObjectForPropertyPane();
	}

	@Override
	protected IControlRecipeElement createRootControlRecipeElement(IMESOperation recipeEntity, IControlRecipeElement parentElement)
	{
		return new ControlRecipeOperationElement(recipeEntity, parentElement);
	}

	@Override
	protected IControlRecipeElement createChildControlRecipeElement(IControlRecipeElement parentElement, IMESOperation recipeEntity, ISFCStep childStep)
	{
		return new ControlRecipeOperationElement(recipeEntity, parentElement, childStep);
	}

	/**
	 * The checked DatasweepException is rethrown as an unchecked MESRuntimeException, so callers
	 * need not declare it.
	 */
	@Override
	public List<IMESRtPhase> getRuntimeEntityChildren(IMESRtOperation rtEntity)
	{
		try
		{
			return rtEntity.getAllRtPhases();
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Unexpected error when retrieving runtime phases of runtime operation");
		}
	}

	/**
	 * Sorts the list from getRuntimeEntities in place and returns that same list, so the base
	 * list's order changes as well.
	 */
	@Override
	public List<IMESRtOperation> getSortedRuntimeEntities()
	{
		List runtimeEntities = super.getRuntimeEntities();
		Collections.sort(runtimeEntities, RUNTIME_ENTITY_RECORD_COMPARATOR);
		return runtimeEntities;
	}
}
