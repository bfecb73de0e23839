/*
 * Runs the equipment unbind phase: it supplies the model and views to the shared executor base,
 * and its completion check releases the phase input equipment through the S88 equipment execution
 * service. Plain equipment is released alone, while a group root is released with its group after
 * its assignments are refreshed. Each failure is mapped to one of two system-triggered exception
 * keys and raises an exception dialog. Once an exception has been signed, the completion check
 * passes without trying a release, and completion writes the model's state into the phase data.
 */
package com.talvaria.mes.phase.equnbind;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.equnbind.RtPhaseModelEqUnbind0200.SystemTriggeredExceptions;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.MESReleaseGroupException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class RtPhaseExecutorEqUnbind0200
		extends AbstractPhaseExecutor0200<RtPhaseModelEqUnbind0200, RtPhaseViewEqUnbind0200, RtPhaseExceptionViewEqUnbind0200, RtPhaseActionViewEqUnbind0200>
{
	/**
	 * Message pack name used for every localized error text built in this class.
	 */
	public static final String MSGPACK = "PhaseEqmEqUnbind0200";
	/**
	 * Looked up once for each executor instance, when the instance is constructed.
	 */
	private final IS88EquipmentExecutionService s88ExecutionService = ServiceFactory
			.getService(IS88EquipmentExecutionService.class);

	public RtPhaseExecutorEqUnbind0200(final IMESPhase aPhase, final ActivitySetStep aSetStep)
	{
		super(aPhase, aSetStep);
	}

	public RtPhaseExecutorEqUnbind0200(final IPhaseCompleter aCompleter, final IMESRtPhase aRtPhase)
	{
		super(aCompleter, aRtPhase);
	}

	/**
	 * Casts the data row that the runtime phase creates to this phase's data class, so a phase
	 * that yields another row type fails with a ClassCastException.
	 */
	protected final MESRtPhaseDataEqUnbind0200 addRtPhaseData()
	{
		return (MESRtPhaseDataEqUnbind0200) getRtPhase().addRtPhaseData();
	}

	@Override
	protected void exceptionTransactionCallback(final String anObjectName, final IMESExceptionRecord anExceptionRecord, final IESignatureExecutor anExecutor)
	{
		// Nothing to do...
	}

	@Override
	protected RtPhaseViewEqUnbind0200 createView(final RtPhaseModelEqUnbind0200 aModel)
	{
		return new RtPhaseViewEqUnbind0200(getModel());
	}

	@Override
	protected RtPhaseModelEqUnbind0200 createModel()
	{
		return new RtPhaseModelEqUnbind0200(this);
	}

	@Override
	protected RtPhaseExceptionViewEqUnbind0200 createExceptionView(final RtPhaseModelEqUnbind0200 aModel)
	{
		return new RtPhaseExceptionViewEqUnbind0200(getModel());
	}

	@Override
	protected RtPhaseActionViewEqUnbind0200 createActionView(final RtPhaseModelEqUnbind0200 aModel)
	{
		return new RtPhaseActionViewEqUnbind0200(getModel());
	}

	@Override
	protected void performPhaseCompletion()
	{
		getModel().setPhaseData();
	}

	@Override
	protected boolean performPhaseCompletionCheck()
	{
		// Short-circuit order matters: with a signed exception, unbind is never called; otherwise
		// the check passes only when unbind returns true.
		return getModel().isExceptionSigned() || unbind();
	}

	protected void displayExceptionDialog(final SystemTriggeredExceptions aExceptionCheckKey, final String someInformation)
	{
		String phaseParameterName = null;
		// Maps the key to the name of the exception definition process parameter; an unknown key
		// is logged and leaves the name null.
		switch (aExceptionCheckKey)
		{
		case DATA_MISMATCH_EXCEPTION_CHECK_KEY:
			phaseParameterName = "Equipment data mismatch";
			break;

		case UNBIND_FAILED_EXCEPTION_CHECK_KEY:
			phaseParameterName = "Equipment unbind failed";
			break;

		default:
			LOGGER.error("Unknown exceptionCheckKey: " + aExceptionCheckKey.name());
			break;

		}

		RtPhaseExceptionViewEqUnbind0200.displayParametrizedExceptionDialog(phaseParameterName, aExceptionCheckKey.toString(), this, someInformation);
	}

	/**
	 * Unbind the phase input equipment.
	 *
	 * @return true if the equipment was unbound successfully.
	 */
	protected boolean unbind()
	{
		IMESS88Equipment equipment = getModel().getPhaseInputEquipment();
		// Without identified input equipment, a data mismatch is reported and no release is tried.
		if (equipment == null)
		{
			displayExceptionDialog(SystemTriggeredExceptions.DATA_MISMATCH_EXCEPTION_CHECK_KEY,
					I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqUnbind0200.MSGPACK, "IdentifiedEquipmentNull_ErrorMsg"));
			return false;
		}
		// A group member that is not the root is refused, so only standalone equipment or a group
		// root reaches the release; the message names both the member and its root.
		if (equipment.isMemberOfGroup() && !equipment.isRootEntity())
		{
			displayExceptionDialog(SystemTriggeredExceptions.DATA_MISMATCH_EXCEPTION_CHECK_KEY,
					I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqUnbind0200.MSGPACK, "IdentifiedEquipmentMemberOfGroupButNotRoot_ErrorMsg",
							equipment.getIdentifier(), equipment.getRootEntity().getIdentifier()));
			return false;
		}
		// The wait cursor covers the view during the release, and try-with-resources closes it
		// before any catch block runs.
		try (AutoWaitCursor aCursor = new AutoWaitCursor(getView());)
		{
			if (!equipment.isRootEntity())
				s88ExecutionService.releaseExc(equipment, getRtPhase());
			else
			{
				// Assignments are refreshed first so the group release works from the current
				// group membership.
				equipment.refreshAssignments();
				s88ExecutionService.releaseExcGroup(equipment, getRtPhase());
			}
		} catch (MESTransitionFailedException exc)
		{
			displayExceptionDialog(SystemTriggeredExceptions.UNBIND_FAILED_EXCEPTION_CHECK_KEY,
					I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqUnbind0200.MSGPACK, "UnbindFailed_ErrorMsg", equipment.getIdentifier(),
							exc.getLocalizedMessage()));
			return false;
		} catch (IllegalStateException e)
		{
			displayExceptionDialog(SystemTriggeredExceptions.UNBIND_FAILED_EXCEPTION_CHECK_KEY, I18nMessageUtility
					.getLocalizedMessage(RtPhaseExecutorEqUnbind0200.MSGPACK, "ReleaseNotAllowedNotBound_ErrorMsg", equipment.getIdentifier(), e.getMessage()));
			return false;
		} catch (MESReleaseGroupException exc)
		{
			String shortError = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqUnbind0200.MSGPACK, "ReleaseFailed_ErrorMsg", equipment.getIdentifier());
			StringBuilder longError = new StringBuilder();
			for (Pair<IMESS88Equipment, String> error : exc.getAllErrors())
			{
				longError.append(I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqUnbind0200.MSGPACK, "DetailsErrorMsg_Label",
						error.getFirst().getIdentifier(), error.getSecond()));
			}
			RtPhaseExceptionViewEqUnbind0200.displayParametrizedExceptionDialog("Equipment unbind failed",
					SystemTriggeredExceptions.UNBIND_FAILED_EXCEPTION_CHECK_KEY.toString(), this, shortError,
					shortError + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + longError.toString());
			// Passing false rebuilds the child grid without reloading assignments.
			refreshViewForDescendants(equipment, false);
			return false;
		}
		// Reached only when the release call threw none of the three caught exceptions; any other
		// runtime exception propagates to the caller.
		return true;
	}

	/**
	 * Acts only on a root entity: it can refresh assignments, then reloads the child entities
	 * through the model and updates the view's child grid for that root.
	 */
	private void refreshViewForDescendants(final IMESS88Equipment aRoot, final boolean anExecuteRefreshAssignments)
	{
		if (aRoot.isRootEntity())
		{
			if (anExecuteRefreshAssignments)
				aRoot.refreshAssignments();
			getModel().getChildEntities();
			getView().updateChildGridValues(aRoot);
		}
	}
}
