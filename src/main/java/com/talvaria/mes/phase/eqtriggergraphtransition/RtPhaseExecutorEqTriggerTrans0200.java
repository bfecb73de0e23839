/*
 * Runs a phase that fires a status-graph trigger on the identified equipment when the phase is
 * completed, then records the outcome. The completion check passes if an exception has been
 * signed; otherwise it calls fireTrigger. fireTrigger validates the equipment, the configured
 * buttons and the selected trigger, then takes the single-entity path or the group path depending
 * on whether a root entity was identified. Each failure stores a false trigger result in the
 * model's completion capture and opens an exception dialog keyed by a SystemTriggeredExceptions
 * name. Signing that exception disables the buttons and requests auto-completion.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseExecutorEqTriggerTrans0200
	extends AbstractPhaseExecutor0200<RtPhaseModelEqTriggerTrans0200, RtPhaseViewEqTriggerTrans0200, RtPhaseExceptionViewEqTriggerTrans0200, RtPhaseActionViewEqTriggerTrans0200>
{

	/**
	 * The enum constant names, via toString, are the exception type keys passed to the dialogs, so
	 * renaming a constant changes the key that exceptionSigned later checks with isException.
	 */
	enum SystemTriggeredExceptions
	{
		EQUIPMENT_DATA_MISMATCH_EXCEPTION_CHECK_KEY,
		STATUS_TRANSITION_FAILED_EXCEPTION_CHECK_KEY
	}

	/**
	 * Message pack used for every localized lookup in this class.
	 */
	public static final String MSGPACK = "PhaseEqmEqTriggerTrans0200";

	public RtPhaseExecutorEqTriggerTrans0200(IMESPhase recipePhase, ActivitySetStep activitySetStep)
	{
		super(recipePhase, activitySetStep);
	}

	public RtPhaseExecutorEqTriggerTrans0200(IPhaseCompleter completer, IMESRtPhase rtPhase)
	{
		super(completer, rtPhase);
	}

	/**
	 * Fails when the equipment has a parent or when the model holds no status graph assignment.
	 * Otherwise it fires the trigger through the equipment execution service and records a true
	 * result.
	 */
	private boolean fireTriggerForSingleEntity(IMESS88Equipment equipment, String triggerCode)
	{
		// if root entity not identified, require a single entity instead of a
		// group
		if (equipment.getParentEntity() != null)
		{
			captureEquipmentDataMismatchErrorAndDisplayExceptionDialog(SystemTriggeredExceptions.EQUIPMENT_DATA_MISMATCH_EXCEPTION_CHECK_KEY, I18nMessageUtility
					.getLocalizedMessage(MSGPACK, "IdentifiedEquipmentIsASubgroup_ErrorMsg", getModel().getPhaseInputEquipmentIdentifier()));
			return false;
		}
		try
		{
			if (getModel().getPhaseInputEquipmentStatusGraphAssignment() == null)
			{
				captureEquipmentDataMismatchErrorAndDisplayExceptionDialog(SystemTriggeredExceptions.EQUIPMENT_DATA_MISMATCH_EXCEPTION_CHECK_KEY,
						I18nMessageUtility.getLocalizedMessage(MSGPACK, "NoStatusGraphAssignedForPurpose_ErrorMsg", getModel().getPhaseInputEquipmentIdentifier(),
								S88StatusGraphPurpose.valueOf(getModel().getParamPurpose()).getLocalizedRepresentation()));
				return false;
			}

			// The service reports failure by throwing MESFireStatusGraphTriggerFailedException, so
			// the true result on the next line is recorded only after a successful fire.
			ServiceFactory.getService(IS88EquipmentExecutionService.class).fireGraphTrigger(equipment, getModel().getParamPurpose(), triggerCode, getRtPhase(), null);
			getModel().getPhaseCompletionCapture().captureTriggerExecutionResult(true);
			return true;
		} catch (MESFireStatusGraphTriggerFailedException e)
		{
			// The failure result supplies a short message and a message with context, and the
			// dialog receives both.
			IS88StatusGraphFireTriggerResult result = e.getFireTriggerResult();
			captureStatusTransitionFailedErrorAndDisplayExceptionDialog(SystemTriggeredExceptions.STATUS_TRANSITION_FAILED_EXCEPTION_CHECK_KEY, result.getLocalizedErrorMessage(),
					result.getLocalizedErrorMessageWithContext());
			return false;
		}

	}

	/**
	 * Group path. Assignments are reloaded first so that hasStatusGraphAssignment checks current
	 * data rather than a stale state.
	 */
	private boolean fireTriggerForGroupEntity(IMESS88Equipment equipment, String triggerCode)
	{
		equipment.refreshAssignments();
		try
		{

			if (!equipment.hasStatusGraphAssignment(getModel().getParamPurpose()))
			{
				// When the purpose has no localized text, either null or empty, its meaning is
				// used in the message instead.
				String notAssignedPurpose = getModel().getParamPurpose().getLocalizedMessage();
				if (notAssignedPurpose == null || notAssignedPurpose.isEmpty())
				{
					notAssignedPurpose = getModel().getParamPurpose().getMeaning();
				}
				captureEquipmentDataMismatchErrorAndDisplayExceptionDialog(SystemTriggeredExceptions.EQUIPMENT_DATA_MISMATCH_EXCEPTION_CHECK_KEY, I18nMessageUtility
						.getLocalizedMessage(MSGPACK, "NoStatusGraphAssignedForPurposeOnGroup_ErrorMsg", getModel().getPhaseInputEquipmentIdentifier(), notAssignedPurpose));
				// The child grid is rebuilt without reloading assignments, because they were just
				// refreshed at the top of this method.
				refreshViewForDescendants(equipment, false);
				return false;
			}

			// Failures of individual group members are gathered into one
			// MESFireStatusGraphTriggersFailedException.
			ServiceFactory.getService(IS88EquipmentExecutionService.class).fireGraphTriggerOnGroup(equipment, getModel().getParamPurpose(), triggerCode, getRtPhase(), null);
			getModel().getPhaseCompletionCapture().captureTriggerExecutionResult(true);
			return true;
		} catch (MESFireStatusGraphTriggersFailedException e)
		{
			// Raw list of Pair objects, each with a per-entity trigger result as its second
			// element.
			List allResults = e.getAllResults();

			final String errorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "TransitionFailedForGroup_ErrorMsg");

			StringBuilder keyBuilder = new StringBuilder();
			String errorKey = "";
			// Each result appends its contextual message followed by two line breaks. For failures
			// A and B this builds A, breaks, B, breaks, and removeEnd then trims only the final
			// pair, leaving A, breaks, B.
			for (Pair result : (List<Pair>) allResults)
			{

				keyBuilder.append(((IS88StatusGraphFireTriggerResult) result.getSecond()).getLocalizedErrorMessageWithContext());
				keyBuilder.append(StringConstants.LINE_BREAK);
				keyBuilder.append(StringConstants.LINE_BREAK);
			}

			errorKey = StringUtils.removeEnd(keyBuilder.toString(),
					StringConstants.LINE_BREAK + StringConstants.LINE_BREAK);

			captureStatusTransitionFailedErrorAndDisplayExceptionDialog(SystemTriggeredExceptions.STATUS_TRANSITION_FAILED_EXCEPTION_CHECK_KEY, errorMessage, errorKey);
			// On a failed fire, the child grid is refreshed only when the show-children parameter
			// is set. The missing-assignment branch above refreshes it in every case.
			if (model.getParamShowChildren())
			{
				refreshViewForDescendants(equipment, false);
			}

			return false;

		}

	}

	/**
	 * Does nothing unless a root entity is identified. The refresh flag decides whether
	 * assignments are reloaded before the completion capture rebuilds its child list for the
	 * purpose and the view updates the grid and choice-list texts.
	 */
	private void refreshViewForDescendants(IMESS88Equipment equipment, boolean refresh)
	{
		if (getModel().isRootEntityIdentified())
		{
			if (refresh)
			{
				equipment.refreshAssignments();
			}

			getModel().getPhaseCompletionCapture().initializeEquipmentChildList(equipment, getModel().getParamPurpose());
			getView().updateChildGridValues(equipment);
			getView().updateChoiceListPanelTexts();
		}
	}

	/**
	 * Returns true only when a trigger was fired successfully. Every false return leaves the phase
	 * incomplete.
	 */
	protected boolean fireTrigger()
	{
		IMESS88Equipment equipment = getModel().getPhaseInputEquipment();
		// The pre-state is captured before any validation, so it exists even when a check below
		// fails.
		getModel().getPhaseCompletionCapture().capturePreState();
		if (equipment == null)
		{
			captureEquipmentDataMismatchErrorAndDisplayExceptionDialog(SystemTriggeredExceptions.EQUIPMENT_DATA_MISMATCH_EXCEPTION_CHECK_KEY,
					I18nMessageUtility.getLocalizedMessage(MSGPACK, "IdentifiedEquipmentNull_ErrorMsg"));
			return false;
		}

		// no purpose or trigger configured
		if (getModel().getButtonGroup().getButtonCount() == 0)
		{
			captureEquipmentDataMismatchErrorAndDisplayExceptionDialog(SystemTriggeredExceptions.EQUIPMENT_DATA_MISMATCH_EXCEPTION_CHECK_KEY,
					I18nMessageUtility.getLocalizedMessage(MSGPACK, "NoPurposeOrTriggerConfigured_ErrorMsg"));
			return false;
		}

		// A null trigger is rejected only when applicable triggers exist. With an empty trigger
		// map, the null code goes on to the fire calls.
		final String triggerCode = getModel().getSelectedTriggerIdentifier();
		if (triggerCode == null && getModel().getApplicableTriggersAsMap().size() != 0)
		{
			// Unlike the other failures, this path shows a plain hint dialog and records no
			// trigger result. The user can select a trigger and try again.
			PhaseViewHelper0200.showErrorDialog(getRtPhase(), MSGPACK, "HintUserSelectionRequired_ErrorMsg");
			if (getModel().isRootEntityIdentified())
			{
				refreshViewForDescendants(equipment, true);
			}
			return false;
		}

		// The wait cursor stays up for the service call and is closed when the method returns or
		// throws.
		try (AutoWaitCursor waitCursor = new AutoWaitCursor(getView()))
		{
			// check if root entity exists
			if (!getModel().isRootEntityIdentified())
			{
				return fireTriggerForSingleEntity(equipment, triggerCode);

			} else
			{
				return fireTriggerForGroupEntity(equipment, triggerCode);
			}
		}
	}

	/**
	 * Both capture helpers record a false trigger result before opening the dialog, so the
	 * completion capture reflects the failure even if the dialog is dismissed.
	 */
	protected void captureEquipmentDataMismatchErrorAndDisplayExceptionDialog(SystemTriggeredExceptions exceptionType, String errorMessage)
	{
		getModel().getPhaseCompletionCapture().captureTriggerExecutionResult(false);
		RtPhaseExceptionViewEqTriggerTrans0200.displayParametrizedExceptionDialog("Equipment data mismatch", exceptionType.toString(), this, errorMessage);
	}

	/**
	 * Differs from the mismatch helper by also passing the context text to the dialog.
	 */
	protected void captureStatusTransitionFailedErrorAndDisplayExceptionDialog(SystemTriggeredExceptions exceptionType, String message, String context)
	{
		getModel().getPhaseCompletionCapture().captureTriggerExecutionResult(false);
		RtPhaseExceptionViewEqTriggerTrans0200.displayParametrizedExceptionDialog("Status transition failed", exceptionType.toString(), this, message, context);
	}

	@Override
	protected RtPhaseActionViewEqTriggerTrans0200 createActionView(RtPhaseModelEqTriggerTrans0200 model)
	{
		return new RtPhaseActionViewEqTriggerTrans0200(model);
	}

	@Override
	protected RtPhaseExceptionViewEqTriggerTrans0200 createExceptionView(RtPhaseModelEqTriggerTrans0200 model)
	{
		return new RtPhaseExceptionViewEqTriggerTrans0200(model);
	}

	@Override
	protected RtPhaseModelEqTriggerTrans0200 createModel()
	{
		return new RtPhaseModelEqTriggerTrans0200(this);
	}

	@Override
	protected RtPhaseViewEqTriggerTrans0200 createView(RtPhaseModelEqTriggerTrans0200 model)
	{
		return new RtPhaseViewEqTriggerTrans0200(model);
	}

	@Override
	protected void performPhaseCompletion()
	{
		// Writes out whatever the completion capture collected, including the pre-state and the
		// trigger result.
		getModel().getPhaseCompletionCapture().recordCaptured();
	}

	@Override
	protected boolean performPhaseCompletionCheck()
	{
		// The check short-circuits: once an exception is signed, fireTrigger is not called, so no
		// further trigger is fired.
		return (getModel().isExceptionSigned() == true || fireTrigger());
	}

	protected final MESRtPhaseDataEqTriggerTrans0200 addRtPhaseData()
	{
		// Casts the generic runtime phase data to this phase's own types. The other accessors
		// below do the same.
		return (MESRtPhaseDataEqTriggerTrans0200) getRtPhase().addRtPhaseData();
	}

	protected final MESRtPhaseDataEqTriggerTrans0200 getRtPhaseData()
	{
		return (MESRtPhaseDataEqTriggerTrans0200) getRtPhase().getRtPhaseData();
	}

	protected final List<MESRtPhaseDataEqTriggerTrans0200> getAllRtPhaseData()
	{
		return (List<MESRtPhaseDataEqTriggerTrans0200>) (List<?>) getRtPhase().getAllRtPhaseData();
	}

	protected final MESRtPhaseOutputEqTriggerTrans0200 getRtPhaseOutput()
	{
		return (MESRtPhaseOutputEqTriggerTrans0200) getRtPhase().getRtPhaseOutput();
	}

	@Override
	protected void exceptionTransactionCallback(String exceptionTypeKey, IMESExceptionRecord exception, IESignatureExecutor signer)
	{
	}

	@Override
	public void exceptionSigned(String exceptionTypeKey)
	{
		// Reacts only to keys the model recognises as its exceptions. The buttons are disabled
		// before auto-completion so the user cannot fire another trigger in the meantime.
		try (AutoWaitCursor waitCursor = new AutoWaitCursor(getView()))
		{
			if (getModel().isException(exceptionTypeKey))
			{
				getView().setButtonsEnabled(false);
				triggerAutoCompleteAfterReturnFromExceptionView();
			}
		}
	}
}
