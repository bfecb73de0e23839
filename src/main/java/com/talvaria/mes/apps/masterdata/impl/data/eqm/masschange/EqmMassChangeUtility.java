/*
 * Static helpers shared by the mass change code. They choose which entities of an equipment class
 * to process and decide whether an entity counts as bound. They wrap the object lock service and
 * build informational messages for skipped entities. They also decide, per property type, whether
 * a class value would overwrite an entity value. The equipment execution service is looked up once
 * when the class is initialized, and the lock service on every call.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EqmMassChangeUtility
{
	private static final IS88EquipmentExecutionService S88_EQ_EXECUTION_SERVICE = ServiceFactory
			.getService(IS88EquipmentExecutionService.class);

	/**
	 * Reference value for willDurationPropertyValueBeUpdated, where an empty class duration means
	 * no update.
	 */
	private static final MESDuration EMPTY_DURATION = MESDuration.createEmpty();



	/**
	 * The factory is raw and its results are cast unchecked to T, so the caller must pass a
	 * factory whose results match T. Entities with local changes are reported as locked without a
	 * refresh; the others are refreshed, then archived ones are dropped from both lists, those
	 * locked by another session are reported as locked, and the rest are returned for updating.
	 */
	static <T extends IEqmMassChangeResult.IBaseSingleChangeResult> Pair<List<IS88EquipmentEntityBase>, List<T>> getEntitiesToBeUpdated(
			IMESS88EquipmentClass eqClass, ISingleChangeResultFactory singleChangeResultFactory)
	{
		List<IS88EquipmentEntityBase> entitiesToBeUpdated = new ArrayList<>();
		List<T> presetSingleChangeResults = new ArrayList<>();

		List<IS88EquipmentEntityBase> associatedEntities = eqClass.getAssociatedEntities();
		// first create a copy in order to avoid concurrent modification exception
		for (IS88EquipmentEntityBase entity : new ArrayList<IS88EquipmentEntityBase>(associatedEntities))
		{

			// skip entities that have unsaved local changes
			if (entity.isChanged())
			{
				presetSingleChangeResults.add((T) singleChangeResultFactory.createForSkippedSinceLocked(entity));
			}
			else
			{
				// Refresh is skipped for changed entities, which are reported above; the archived
				// and lock checks below see the refreshed state.
				entity.refresh();
				if (isArchived(entity))
				{
					// nothing to do for archived entities
					continue;
				}

				if (isLockedByOtherSession(entity))
				{
					presetSingleChangeResults.add((T) singleChangeResultFactory.createForSkippedSinceLocked(entity));
				}
				else
				{
					entitiesToBeUpdated.add(entity);
				}
			}
		}

		return new Pair<>(entitiesToBeUpdated, presetSingleChangeResults);
	}

	private static boolean isArchived(IS88EquipmentEntityBase entity)
	{
		// Case-sensitive comparison of the status name with the literal "Archived".
		return "Archived".equals(entity.getStatus().getName());
	}

	static boolean isBound(IS88EquipmentEntityBase entity)
	{
		// Templates never count as bound; otherwise being identified or being bound both count,
		// and the cast requires the actual object to be an IMESS88Equipment.
		if (isTemplate(entity))
		{
			return false;
		}
		else
		{
			IMESS88Equipment eqm = (IMESS88Equipment) entity.getActualObject();
			return eqm.isIdentified() || eqm.isBound();
		}
	}

	public static boolean isTemplate(IS88EquipmentEntityBase entity)
	{
		// A null flag counts as not a template, which avoids unboxing null.
		return (entity.getIsTemplate() != null) && entity.getIsTemplate();
	}

	public static boolean isLockedByOtherSession(IEquipmentClassEntityCommons eqmObject)
	{
		return getLockingService().isLockedByOtherSession((eqmObject).getLockableKeyed());
	}

	public static boolean getLock(IEquipmentClassEntityCommons entityOrClass)
	{
		// The lock stays held after a successful call; pair it with releaseLock.
		IMESObjectLockResult lockResult = getLockingService().acquireLock(entityOrClass, true);
		return lockResult.isSuccessful();
	}

	public static void releaseLock(IEquipmentClassEntityCommons entityOrClass)
	{
		getLockingService().releaseLock((entityOrClass).getLockableKeyed());
	}

	static String getLockedByInfoMessage(IEquipmentClassEntityCommons entityOrClass)
	{
		IMESObjectLockResult lockResult = getLockingService().acquireLock(entityOrClass, true);
		String message;
		// The foreign-lock case is checked first, so an entity that is both changed and locked
		// elsewhere gets the locked message.
		if (lockResult.isLockedByOtherSession())
		{
			message = MDTEditorMessages.getMessage("EntityLockedDuringMassChange_InfoMsg",
					ObjectLockFailureHelper.getArgumentsForFailureMessage(lockResult));
		}
		else if (entityOrClass.isChanged())
		{
			message = MDTEditorMessages.getMessage("EntityHasUnsavedChangesDuringMassChange_InfoMsg");
		}
		else
		{
			message = StringUtils.EMPTY;
		}
		// Only a lock taken here is released; a lock this session already held (object open in
		// the editor) is kept.
		if (lockResult.isLockNew())
		{
			releaseLock(entityOrClass);
		}
		return message;
	}

	static String getBindingInfoMessage(IMESS88Equipment entity)
	{
		if (!isBound(entity))
		{
			return StringUtils.EMPTY;
		}
		else
		{
			// Example: procedure P1, unit procedure UP1, phase parent OP1 and phase PH1 give the
			// binding path "P1/UP1/OP1/PH1", passed as the third message argument after work
			// center and order item names.
			IMESS88EquBindingContext bindingContext = S88_EQ_EXECUTION_SERVICE.getBindingContext(entity);
			IMESRtPhase rtPhase = bindingContext.getRtPhase();
			String lastLevelOfBinding = String.format("%s/%s/%s/%s", bindingContext.getRtProcedure().getProcedureName(),
					bindingContext.getRtUnitProcedure().getBasicName(), rtPhase.getParent().getBasicName(), rtPhase.getBasicName());
			String workCenterName = bindingContext.getWorkCenter().getName();
			String orderNoAndItemNo = bindingContext.getProcessOrderItem().getName();
			return MDTEditorMessages.getMessage("EntityBoundDuringMassChange_InfoMsg",
					new String[] { workCenterName, orderNoAndItemNo, lastLevelOfBinding });
		}
	}

	static boolean graphHasState(IMESS88StatusGraph graph, IMESS88StatusGraphState state)
	{
		// States are matched by identifier, so a state object from another graph instance with the
		// same identifier still counts.
		return graph.getStateWithIdentifier(state.getIdentifier()) != null;
	}

	static boolean willBooleanPropertyValueBeUpdated(IMESEquipmentProperty classProperty, IMESEquipmentProperty entityProperty)
	{
		// A null class value never triggers an update; otherwise any difference does, including a
		// null entity value, e.g. class TRUE against entity null gives true.
		Boolean classPropertyValue = classProperty.getBooleanValue();
		if (classPropertyValue == null)
		{
			return false;
		}
		else
		{
			return !classPropertyValue.equals(entityProperty.getBooleanValue());
		}
	}

	static boolean willStringPropertyValueBeUpdated(IMESEquipmentProperty classProperty, IMESEquipmentProperty entityProperty)
	{
		String classPropertyValue = classProperty.getStringValue();
		// A null or empty class string never triggers an update; the comparison is case-sensitive,
		// so class "A" against entity "a" gives true.
		if (StringUtils.isEmpty(classPropertyValue))
		{
			return false;
		}
		else
		{
			return !classPropertyValue.equals(entityProperty.getStringValue());
		}
	}

	static boolean willDecimalPropertyValueBeUpdated(IMESEquipmentProperty classProperty, IMESEquipmentProperty entityProperty)
	{
		BigDecimal classPropertyValue = classProperty.getDecimalValue();
		// Only a class property with no minimum and no maximum can push its value;
		// BigDecimal.equals also compares scale, so class 1.0 against entity 1.00 counts as an
		// update.
		if (classProperty.getDecimalValueMin() == null && classProperty.getDecimalValueMax() == null && classPropertyValue != null)
		{
			return !classPropertyValue.equals(entityProperty.getDecimalValue());
		}
		else
		{
			return false;
		}
	}

	static boolean willDurationPropertyValueBeUpdated(IMESEquipmentProperty classProperty, IMESEquipmentProperty entityProperty)
	{
		MESDuration classPropertyValue = classProperty.getDurationValue();
		// A null or empty class duration never triggers an update.
		if (classPropertyValue == null || EMPTY_DURATION.equals(classPropertyValue))
		{
			return false;
		}
		else
		{
			return !classPropertyValue.equals(entityProperty.getDurationValue());
		}
	}

	private static IMESObjectLockService getLockingService()
	{
		// Looked up on every call rather than cached in a field.
		return ServiceFactory.getService(IMESObjectLockService.class);
	}

	private EqmMassChangeUtility()
	{
		// Throws rather than returning, so even a reflective call cannot create an instance.
		throw new MESRuntimeException("not instantiable");
	}
}
