package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmLogbookEntriesCreator;

/**
 * Static helper that builds and files system-triggered exception records for S88 equipment and
 * formats the messages for read-only equipment changes.
 */
public class S88EquipmentExceptionRecordingHelper
{
	private S88EquipmentExceptionRecordingHelper()
	{
		// hidden
	}

	/**
	 * @return the risk class for the exception added in case of a save of an read only entity
	 */
	private static IMESChoiceElement getRiskClassOfSaveReadOnlyEntityExceptionRecord()
	{
		// Read on every call; if the setting is absent, the meaning of the high risk class is the
		// default. The value is a choice element meaning from the RiskClass list.
		return MESConfiguration.getMESConfiguration().getChoiceElement("LibraryHolder/services-s88equipment-impl.jar/SaveReadOnlyEquipmentExcRisk", "RiskClass",
				IMESExceptionRecord.RiskClass.high.getChoiceElement().getMeaning(), "Risk class (meaning) for the exception added during a save of an equipment entity in read-only mode");
	}

	/**
	 * @return risk class of a force unbind exception.
	 */
	private static IMESChoiceElement getRiskClassOfForceUnbindExceptionRecord()
	{
		final String KEY = "LibraryHolder/apps-masterdata-impl.jar/ForceUnbindEquipmentExcRisk";
		final long DEFAULT_VALUE = IMESExceptionRecord.RiskClass.high.longValue();
		final String DESCRIPTION = "Risk class (choice value) for the exception added during a forced unbind of an equipment entity";
		final String choiceListName = "RiskClass";
		// Unlike the save-read-only setting, this one stores the numeric choice value, which is
		// then resolved in the RiskClass list. It defaults to the high risk class value.
		return MESChoiceListHelper.getChoiceElement(choiceListName, Long.valueOf(MESConfiguration.getMESConfiguration().getLong(KEY, DEFAULT_VALUE, DESCRIPTION)));
	}

	/**
	 * Gets the S88Equipment-service-specific message.
	 *
	 * @param theMsgID the message ID
	 * @param theMsgArgs the message args
	 * @return the message
	 */
	public static String getMessage(final String theMsgID, final String... theMsgArgs)
	{
		return I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions", theMsgID, theMsgArgs);
	}

	/**
	 * @param theEntity entity to test
	 * @return RtUP if the entity is currently used inside a DVP equipment module instance or <code>null</code>
	 */
	public static IMESRtUnitProcedure getRtUnitProcedure(final IMESS88Equipment theEntity)
	{
		// Stays null when the equipment has no binding context or its binding carries no unit
		// procedure key.
		IMESRtUnitProcedure result = null;
		final IMESS88EquBindingContext bindCtx = ServiceFactory.getService(IS88EquipmentExecutionService.class).getBindingContext(theEntity);
		if (bindCtx != null)
		{
			final IS88ExecutionService s88Service = ServiceFactory.getService(IS88ExecutionService.class);
			final Long rtUnitProcKey = bindCtx.getRtUnitProcedureKey();
			if (rtUnitProcKey != null)
			{
				result = s88Service.getRtUnitProcedure(rtUnitProcKey.longValue());
			}
		}
		return result;
	}

	/**
	 * @param theRiskClass The risk class of the exception to create.
	 * @param theExcpDescription the exceptions description. If this parameter is not set the default description
	 *            is used
	 * @return new exception record with the given risk class.<br>
	 *         Note: This exception record is not broadcasted on operator MDI.
	 */
	private static IMESExceptionRecord createExceptionRecord(final IMESChoiceElement theRiskClass, final String theExcpDescription)
	{
		// Records built here are always systemTriggered. The caller decides whether and where to
		// add them.
		final IMESExceptionRecord excpRcrd = ServiceFactory.getService(IS88ExceptionRecordingService.class).
				createExceptionRecord(IMESExceptionRecord.ExceptionCategory.systemTriggered);
		// The description is set only when one is given, so a null keeps whatever default the
		// service assigned.
		excpRcrd.setRiskClass(theRiskClass);
		// maybe a special exception description is given
		if (theExcpDescription != null)
		{
			excpRcrd.setDescription(theExcpDescription);
		}
		return excpRcrd;
	}

	/**
	 * Add a new exception record with the given risk class to the current procedure
	 *
	 * @param theSigExec e-Signature executor
	 * @param theRiskClass risk class to set to the new exception record
	 * @param theExcpDesc description of the new exception record
	 * @param currentProcedure current procedure to add the new exception record to
	 * @return the new exception record
	 */
	private static IMESExceptionRecord addExceptionRecord(final IESignatureExecutor theSigExec, final IMESChoiceElement theRiskClass, final String theExcpDesc,
			IMESRtUnitProcedure currentProcedure)
	{
		IMESExceptionRecord excpRcrd = createExceptionRecord(theRiskClass, theExcpDesc);
		final IS88ExceptionRecordingService excpRecSrvc = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		// Adds the record to the given procedure and broadcasts it in one step, signed through the
		// given executor.
		excpRecSrvc.addExceptionRecordAndBroadcast(excpRcrd, currentProcedure, null, null, theSigExec);
		return excpRcrd;
	}

	/**
	 * Get the localized message for the given detail change
	 *
	 * @param theEntity entity to enhance the message if the message on grouping changes has to be generated
	 * @param theDetail detail change to create the message for
	 * @return the localized message
	 */
	public static String getLocalizedDetailMsg(final IMESS88Equipment theEntity, final IEqmLogbookEntriesCreator.DetailOfChange theDetail)
	{
		String result;
		// Grouping changes get their own message layout, and each action places the identifiers
		// differently. Every other detail type uses the generic old-to-new message.
		if (theDetail.getType() == IEqmLogbookEntriesCreator.DetailOfChange.DetailsType.GroupingChange)
		{
			final String msgID;
			final String remoteChangedEquipmentID;
			final String relatedEquipmentID;
			final String action = theDetail.getChangedItem();
			// A null action makes this switch throw a NullPointerException before any case is
			// tested.
			switch (action)
			{
				// On the parent-side actions, the detail identifier is the equipment that changed,
				// and the old or new value names the parent.
				case "removedFromParent":
					msgID = "SaveReadOnlyEquipmentGroupingDetailRemovedFromParent_Label";
					remoteChangedEquipmentID = theDetail.getIdentifier();
					relatedEquipmentID = theDetail.getOldValue();
					break;
				case "addedToParent":
					msgID = "SaveReadOnlyEquipmentGroupingDetailAddedToParent_Label";
					remoteChangedEquipmentID = theDetail.getIdentifier();
					relatedEquipmentID = theDetail.getNewValue();
					break;
				// On the child-side actions, the old or new value names the child, and the entity
				// passed in is the related parent.
				case "childRemoved":
					msgID = "SaveReadOnlyEquipmentGroupingDetailChildRemoved_Label";
					remoteChangedEquipmentID = theDetail.getOldValue();
					relatedEquipmentID = theEntity.getIdentifier();
					break;
				case "childAdded":
					msgID = "SaveReadOnlyEquipmentGroupingDetailChildAdded_Label";
					remoteChangedEquipmentID = theDetail.getNewValue();
					relatedEquipmentID = theEntity.getIdentifier();
					break;
				// Any other action string is rejected rather than producing a message with missing
				// arguments.
				default:
					throw new MESRuntimeException("Grouping action '" + action + "' not supported");
			}
			result = getMessage(msgID, remoteChangedEquipmentID, relatedEquipmentID);
		}
		else
		{
			final String oldValue = I18nMessageUtility.toNotEmptyString(theDetail.getOldValue());
			final String newValue = I18nMessageUtility.toNotEmptyString(theDetail.getNewValue());
			result = getMessage("SaveReadOnlyEquipmentDetail_Label", theDetail.getChangedItem(), oldValue, newValue);
		}
		return result;
	}

	/**
	 * @return new exception record for the exception created during a save of an entity in read-only mode in the
	 *         recipe editor
	 */
	public static IMESExceptionRecord createSaveReadOnlyEntityExceptionRecord()
	{
		// Only created, with the default description and the configured read-only risk class.
		// Nothing is added to a procedure or broadcast here.
		return createExceptionRecord(getRiskClassOfSaveReadOnlyEntityExceptionRecord(), null);
	}

	/**
	 * @param theReadOnlyEntity the entity for which we add an exception for trying to trigger a request for
	 *            operation
	 * @param isGroup <code>true</code> if the given read-only entity is a group otherwise <code>false</code>
	 * @return the default text of an exception record
	 */
	private static String getForceTriggerReadOnlyEntityExceptionRecordText(final IMESS88Equipment theReadOnlyEntity, final boolean isGroup)
	{
		final String msgID = isGroup ? "ForceTriggerReadOnlyGroupException_Msg" : "ForceTriggerReadOnlyEquipmentException_Msg";
		return getMessage(msgID, theReadOnlyEntity.getIdentifier(), theReadOnlyEntity.getLocalizedStatus());
	}

	/**
	 * Adds an exception to the given procedure if an equipment instance is forced to operation
	 *
	 * @param theReadOnlyEntity the read-only entity that is forced to operation
	 * @param theCurrentProcedure the procedure to add the exception record to
	 * @param theESignatureExecutor e-signature executor
	 * @param isGroup <code>true</code> if the given read-only entity is a group otherwise <code>false</code>
	 * @return the added exception
	 */
	public static IMESExceptionRecord addForceTriggerReadOnlyEntityExceptionRecord(final IMESS88Equipment theReadOnlyEntity, final IMESRtUnitProcedure theCurrentProcedure,
			final IESignatureExecutor theESignatureExecutor, final boolean isGroup)
	{
		// Reuses the risk class configured for saving read-only equipment; no separate setting
		// exists for forced triggers.
		return addExceptionRecord(theESignatureExecutor, getRiskClassOfSaveReadOnlyEntityExceptionRecord(), getForceTriggerReadOnlyEntityExceptionRecordText(theReadOnlyEntity, isGroup), theCurrentProcedure);
	}

	/**
	 * @param theForceUnbound the entity with the forced unbind
	 * @return the text for the exception record
	 */
	private static String getForceUnbindEntityExceptionRecordText(final IMESS88Equipment theForceUnbound)
	{
		return getMessage("ForceUnbindEquipmentException_Msg", theForceUnbound.getIdentifier());
	}

	/**
	 * Adds an exception to the given procedure when an equipment instance is forced to unbind.
	 *
	 * @param theForcedUnbound the equipment that gets forcefully unbound from the running procedure.
	 * @param theRunningProcedure the procedure to add the exception record to
	 * @param theESignatureExecutor e-signature executor
	 * @return the added exception
	 */
	public static IMESExceptionRecord addForceUnbindEntityExceptionRecord(final IMESS88Equipment theForcedUnbound, final IMESRtUnitProcedure theRunningProcedure,
			final IESignatureExecutor theESignatureExecutor)
	{
		final String excpText = getForceUnbindEntityExceptionRecordText(theForcedUnbound);
		// The risk class comes from the forced-unbind setting, which is read anew on each call.
		return addExceptionRecord(theESignatureExecutor, getRiskClassOfForceUnbindExceptionRecord(), excpText, theRunningProcedure);
	}
}
