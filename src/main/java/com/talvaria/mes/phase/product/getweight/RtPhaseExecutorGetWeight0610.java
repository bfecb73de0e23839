/*
 * Runs a get-weight phase on top of the shared weigh-phase base executor. It builds the model and
 * runs a consistency checker to pick either the normal or the inconsistent main view and exception
 * view. Most lifecycle calls, such as start, completion and scale status, go to a phase mode
 * handler that is created on first use. Optional weigh and tare UI handlers are created only
 * together with the consistent main view, and completion and access-privilege lookup read them
 * later. User-triggered exceptions arrive as property change events keyed by check key, and once
 * signed their effects are written to the model in exceptionTransactionCallback.
 */
package com.talvaria.mes.phase.product.getweight;

import static com.talvaria.mes.phase.product.getweight.IGetWeightModel0610.ActionEnum.NO_SAVE;
import static com.talvaria.mes.phase.product.getweight.IGetWeightModel0610.ActionEnum.SAVE;
import static org.apache.commons.lang3.StringUtils.defaultString;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.AbstractGetWeightExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.ConfirmManualZeroingExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.EnterOfflineTareExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.EnterWeightManuallyExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.GetWeightConfirmScaleLoadExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.GetWeightExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.GetWeightInconsistentExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.OverrideDefaultTareExceptionView0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.SkipWeighingExceptionView0610;
import com.talvaria.mes.phase.product.getweight.mainviews.AbstractGetWeightView0610;
import com.talvaria.mes.phase.product.getweight.mainviews.GetWeightInconsistentView0610;
import com.talvaria.mes.phase.product.getweight.mainviews.GetWeightView0610;
import com.talvaria.mes.phase.product.getweight.phasemode.ManualScaleModeGetWeight0610;
import com.talvaria.mes.phase.product.getweight.phasemode.ManualScaleModeTareHandler0610;
import com.talvaria.mes.phase.product.getweight.phasemode.QuantityEntryModeWeightHandler0610;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.product.wd.AbstractWeighPhaseBaseExecutor0610;
import com.talvaria.mes.shared.product.wd.ActionReprintLabelHelper0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseExecutorGetWeight0610 extends
AbstractWeighPhaseBaseExecutor0610<IGetWeightModel0610, AbstractGetWeightView0610, AbstractGetWeightExceptionView0610, GetWeightActionView0610>
{
	public static final String VERSION = "0610";
	/**
	 * Name of the access privilege for completing the phase with a manual scale; the
	 * quantity-entry constant below is used the same way when no scales equipment is in use.
	 */
	public static final String WD_ES_MANUAL_SCALE = "WD_ES_MANUAL_SCALE";
	private static final String WD_ES_QUANTITY_ENTRY_W = "WD_ES_QUANTITY_ENTRY_W";

	/**
	 * Created lazily by getPhaseModeHandler; read it through that method, since the field is null
	 * until the first call.
	 */
	private IPhaseModeHandler0610 phaseModeHandler;
	/**
	 * Set only in createView, and only for a consistent configuration; it stays null in preview,
	 * when no mode applies, or before the view is built.
	 */
	private IWeighModeUIHandler0610 weighModeUIHandler;
	/**
	 * Set together with the weigh handler; it is non-null only for a manual scale, a non-removal
	 * weighing and a mode handler that supports tare.
	 */
	private IWeighModeUIHandler0610 tareModeUIHandler;

	public RtPhaseExecutorGetWeight0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase)
	{
		super(inPhaseCompleter, inRtPhase);
	}

	public RtPhaseExecutorGetWeight0610(final IMESPhase inPhase, final ActivitySetStep inStep)
	{
		super(inPhase, inStep);
	}

	/**
	 * Creates the phase data on first access, so callers never receive null.
	 */
	public final MESRtPhaseDataGetWeight0610 getRtPhaseData()
	{
		MESRtPhaseDataGetWeight0610 rtPhaseData = (MESRtPhaseDataGetWeight0610) getRtPhase().getRtPhaseData();
		if (rtPhaseData == null)
		{
			rtPhaseData = (MESRtPhaseDataGetWeight0610) getRtPhase().addRtPhaseData();
		}
		return rtPhaseData;
	}

	/**
	 * The double cast through List<?> reinterprets the platform's generic list as this phase's
	 * data type without checking the elements.
	 */
	protected final List<MESRtPhaseDataGetWeight0610> getAllRtPhaseData()
	{
		return (List<MESRtPhaseDataGetWeight0610>) (List<?>) getRtPhase().getAllRtPhaseData();
	}

	public final MESRtPhaseOutputGetWeight0610 getRtPhaseOutput()
	{
		return (MESRtPhaseOutputGetWeight0610) getRtPhase().getRtPhaseOutput();
	}

	@Override
	protected IGetWeightModel0610 createModel()
	{
		return new GetWeightModel0610(this);
	}

	/**
	 * With an inconsistent configuration the checker's issue list is shown and neither mode UI
	 * handler is built, so later completion and privilege checks see both as null.
	 */
	@Override
	protected AbstractGetWeightView0610 createView()
	{
		IDelegateGetWeight0610 weight = createGetWeightDelegate();
		GetWeightConsistencyChecker0610 checker = new GetWeightConsistencyChecker0610(getModel());

		if (checker.isConsistent())
		{
			weighModeUIHandler = createWeighModeUIHandler();
			tareModeUIHandler = createTareModeUIHandler();
			return new GetWeightView0610(weight, weighModeUIHandler, tareModeUIHandler);
		}

		return new GetWeightInconsistentView0610(weight, checker.getIssueList());
	}

	/**
	 * Preview gets no handler. A mode handler that does not use scale equipment means quantity
	 * entry; with scale equipment only a manual scale gets a handler, and every other case returns
	 * null.
	 */
	private IWeighModeUIHandler0610 createWeighModeUIHandler()
	{
		if (IPhaseExecutor.Status.PREVIEW.equals(getStatus()))
		{
			return null;
		}

		if (!getPhaseModeHandler().isScaleEquipmentUsedByHandler())
		{
			return new QuantityEntryModeWeightHandler0610(getModel());
		}

		if (getModel().isManualScale())
		{
			return new ManualScaleModeGetWeight0610(getModel());
		}

		return null;
	}

	private IWeighModeUIHandler0610 createTareModeUIHandler()
	{
		if (IPhaseExecutor.Status.PREVIEW.equals(getStatus()))
		{
			return null;
		}

		if (getModel().isManualScale() && !getModel().isRemovalWeighing() && getPhaseModeHandler().isTareSupported())
		{
			return new ManualScaleModeTareHandler0610(getModel());
		}

		return null;
	}

	@Override
	protected AbstractGetWeightExceptionView0610 createExceptionView()
	{
		IDelegateGetWeight0610 weight = createGetWeightDelegate();
		// Repeats the consistency check from createView, so the exception view type matches the
		// main view type.
		return new GetWeightConsistencyChecker0610(getModel()).isConsistent() ? new GetWeightExceptionView0610(weight)
		: new GetWeightInconsistentExceptionView0610(weight);
	}

	@Override
	protected GetWeightActionView0610 createActionView()
	{
		IDelegateGetWeight0610 weight = createGetWeightDelegate();
		return new GetWeightActionView0610(weight);
	}

	/**
	 * Returns a new delegate wrapping this executor on every call; views and event handling each
	 * receive their own instance.
	 */
	public IDelegateGetWeight0610 createGetWeightDelegate()
	{
		return new DelegateGetWeight0610(this);
	}

	protected String getInstructionTextColumn1FromParameter()
	{
		return ((MESParamPlainInstr0100) ProcessParameterEnum0610.InstructionText.getParameterData(this)).getText();
	}

	/**
	 * Built with this executor at construction; the three parameter lookups below forward to it.
	 */
	private GetWeightExceptionBuilder0610 exceptionProcessor = new GetWeightExceptionBuilder0610(this);

	protected String getExceptionTextFromParameter(final String exceptionParameterName)
	{
		return exceptionProcessor.getExceptionTextFromParameter(exceptionParameterName);
	}

	public IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName)
	{
		return exceptionProcessor.getExceptionRiskFromParameter(exceptionParameterName);
	}

	public boolean isExceptionEnabledFromParameter(final String exceptionParameterName)
	{
		return exceptionProcessor.isExceptionEnabledFromParameter(exceptionParameterName);
	}

	/**
	 * Order matters: tare is checked and completed first, then weigh UI data is copied into the
	 * model, and only then does the mode handler run its own check, so that check sees the latest
	 * entries. A blocked model skips both UI steps. On success a pending transient weight is
	 * written with NO_SAVE.
	 */
	protected boolean performPhaseCompletionCheck()
	{
		if ((this.tareModeUIHandler != null) && !getModel().isBlocked())
		{
			// A failed tare check ends completion here, before the weigh data is synced.
			if (!this.getPhaseModeHandler().performTareCompletionCheck(false))
			{
				return false;
			}
			this.getPhaseModeHandler().performTareCompletion(false);
		}

		if (this.weighModeUIHandler != null && !getModel().isBlocked())
		{
			weighModeUIHandler.syncUIDataToModel();
		}

		if (this.getPhaseModeHandler().performPhaseCompletionCheck(false))
		{
			IMeasuredValue transientWeight = getModel().getTransientWeight();
			if(transientWeight != null)
			{
				boolean transientManualInputMode = getModel().isTransientManualInputMode();
				getModel().setScaleWeightAndManualInputMode(transientWeight,transientManualInputMode, NO_SAVE);
			}
			return true;
		}
		return false;
	}

	protected void performPhaseCompletion()
	{
		getPhaseModeHandler().performPhaseCompletion();
	}

	protected boolean isScaleActive()
	{
		return getPhaseModeHandler().isScaleActive();
	}

	protected void start()
	{
		getPhaseModeHandler().start();
	}

	public void startPhaseExecution()
	{
		getPhaseModeHandler().startPhaseExecution();
	}

	IPhaseModeHandler0610 getPhaseModeHandler()
	{
		if (this.phaseModeHandler == null)
		{
			phaseModeHandler = IPhaseModeHandler0610.Factory.createPhaseModeHandler(this);
		}
		return phaseModeHandler;
	}

	/**
	 * Property names are compared with exception check keys in a fixed order. For the text-bearing
	 * exceptions the new value is stored as the user's input, with null turned into an empty
	 * string, and then the matching user-triggered exception view is filled. Names that match
	 * nothing go to the base class.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();

		IDelegateGetWeight0610 weight = createGetWeightDelegate();

		if (isSelectOfflineScaleException(propertyName))
		{
			ConfirmManualZeroingExceptionView0610.fillUsertriggeredException(weight);
		} else if (isEnterOfflineTareScaleException(propertyName))
		{
			String s = StringUtils.defaultString((String) evt.getNewValue());
			getModel().setUserTriggeredExceptionInputText(s);
			EnterOfflineTareExceptionView0610.fillUsertriggeredException(weight);

		} else if (isOverrideDefaultTareException(propertyName))
		{
			String s = defaultString((String) evt.getNewValue());
			getModel().setUserTriggeredExceptionInputText(s);
			OverrideDefaultTareExceptionView0610.fillUsertriggeredException(weight);

		} else if (isManualWeighException(propertyName))
		{
			String s = defaultString((String) evt.getNewValue());
			getModel().setUserTriggeredExceptionInputText(s);
			EnterWeightManuallyExceptionView0610.fillUsertriggeredException(weight);

		} else if (isSkipWeighingException(propertyName))
		{
			SkipWeighingExceptionView0610.fillUsertriggeredException(weight);
		} else if (isConfirmScaleLoadException(propertyName))
		{
			// Unlike the other branches, this view is taken as an instance from the base class's
			// user-triggered exception view lookup instead of through a static fill method.
			userTriggeredExceptionView.getUsertriggeredExceptionView(GetWeightConfirmScaleLoadExceptionView0610.class).fillUsertriggeredException(weight);
		} else if (isReprintLabelException(propertyName))
		{
			// The whole property name is passed on, because any key starting with the reprint
			// prefix reaches this branch.
			ActionReprintLabelHelper0610.fillConfirmReprintLabelAction(propertyName, getModel().getExtensionExceptionTextForReprint(), this);
		} else
		{
			super.propertyChange(evt);
		}
	}

	/**
	 * Receives the check key of a signed exception and applies its effect to the model; keys that
	 * match no branch change nothing. Any exception thrown inside is rethrown as
	 * MESRuntimeException.
	 */
	protected void exceptionTransactionCallback(final String checkKey, final IMESExceptionRecord exceptionRecord, final IESignatureExecutor sigExecutor)
	{
		try
		{
			if (isSelectOfflineScaleException(checkKey))
			{
				getModel().setTareAndTareType(null, null, NO_SAVE);
				getModel().setZeroStatusEnum(ZeroStatusEnum0610.Done, SAVE);
			} else if (isEnterOfflineTareScaleException(checkKey))
			{
				getPhaseModeHandler().performTareCompletion(true);
			} else if (isOverrideDefaultTareException(checkKey))
			{
				// Parses the text stored by propertyChange into a tare for the selected scales
				// equipment; the literal is the same message pack name that
				// getMessagePackUnforeseenResume returns.
				IMeasuredValue value = ManualScalesValueHelper0610.parseTareValue(
						"GetWeight0610", getModel().getUserTriggeredExceptionInputText(), getModel().getSelectedScalesEquipment());
				getModel().setOverrideDefaultTare(value, SAVE);
			} else if (isManualWeighException(checkKey))
			{
				// Without a pending transient weight this branch does nothing, and the scales are
				// not marked offline either.
				IMeasuredValue transientWeight = getModel().getTransientWeight();
				if(transientWeight != null)
				{
					boolean manualWeighInputMode = getModel().isManualWeighInputMode();
					getModel().setScaleWeightAndManualInputMode(transientWeight,manualWeighInputMode, SAVE);
					if (getPhaseModeHandler().isScaleEquipmentUsedByHandler())
					{
						getPhaseModeHandler().markSelectedScalesOffline();
					}
				}
			} else if (isSkipWeighingException(checkKey))
			{
				getModel().setResultEnum(GetWeightResultEnum0610.Skipped, SAVE);
				if (getPhaseModeHandler().isScaleEquipmentUsedByHandler())
				{
					getPhaseModeHandler().markSelectedScalesOffline();
				}
			} else if (isConfirmScaleLoadException(checkKey) && getModel().isScalesLoaded())
			{
				getModel().setZeroStatusEnum(ZeroStatusEnum0610.ScalesLoaded, SAVE);
			} else if (isPhaseInconsistentException(checkKey))
			{
				getModel().setResultEnum(GetWeightResultEnum0610.Skipped, SAVE);
			} else if (isUnderWeighException(checkKey)) {
				IMeasuredValue transientWeight = getModel().getTransientWeight();
				if(transientWeight != null)
				{
					boolean manualWeighInputMode = getModel().isManualWeighInputMode();
					getModel().setScaleWeightAndManualInputMode(transientWeight,manualWeighInputMode, SAVE);
				}
			}
		} catch (Exception e)
		{
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * A reprint runs before the base handler, and under-weigh and skip signatures switch the view
	 * to read-only before the base handler runs.
	 */
	@Override
	public void exceptionSigned(final String checkKey)
	{
		if (isReprintLabelException(checkKey))
		{
			reprintLabel();
		}
		if (isUnderWeighException(checkKey) || isSkipWeighingException(checkKey))
		{
			// Switch view to read only mode now
			getView().switchToReadOnlyModeIfApplicable();
		}
		super.exceptionSigned(checkKey);
	}

	private boolean isSelectOfflineScaleException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ExceptionSelectOfflineScale.getCheckKey(), checkKey);
	}

	private boolean isEnterOfflineTareScaleException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ExceptionEnterOfflineTare.getCheckKey(), checkKey);
	}

	private boolean isOverrideDefaultTareException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ExceptionOverrideDefaultTare.getCheckKey(), checkKey);
	}

	private boolean isManualWeighException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ExceptionEnterWeightManually.getCheckKey(), checkKey);
	}

	private boolean isUnderWeighException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ToleranceCheckConfiguration.getCheckKey(), checkKey);
	}

	private boolean isSkipWeighingException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ExceptionSkipWeighing.getCheckKey(), checkKey);
	}

	private boolean isConfirmScaleLoadException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ExceptionConfirmScaleLoadManually.getCheckKey(), checkKey);
	}

	private boolean isPhaseInconsistentException(final String checkKey)
	{
		return StringUtils.equals(ProcessParameterEnum0610.ExceptionPhaseInconsistent.getCheckKey(), checkKey);
	}

	/**
	 * Uses a prefix match so that several reprint action keys are caught; a null key throws
	 * NullPointerException, unlike the StringUtils.equals checks above.
	 */
	private boolean isReprintLabelException(final String checkKey)
	{
		return checkKey.startsWith("ActionReprintLabel");
	}

	/**
	 * This phase does not support falling through to another phase; every call throws
	 * UnsupportedOperationException.
	 */
	public String getReturnToPhaseExceptionParameterName()
	{
		throw new UnsupportedOperationException("Fall through is not supported by this phase");
	}

	/**
	 * Reprints the label recorded in the model; a print failure is rethrown unchecked.
	 */
	private void reprintLabel()
	{
		String printedLabel = getModel().getPrintedLabel();
		try
		{
			ActionReprintLabelHelper0610.reprintLabel(printedLabel);
		} catch (MESPrintException e)
		{
			throw new MESRuntimeException(e);
		}
	}

	protected String getMessagePackUnforeseenResume()
	{
		return "GetWeight0610";
	}

	/**
	 * While the phase is active, a weigh handler must exist before a privilege other than the base
	 * one is used: a manual scale requires WD_ES_MANUAL_SCALE, and no scales equipment in use
	 * requires the quantity-entry privilege. After completion the persisted manual-scale flag
	 * decides instead. Preview and all remaining cases use the base privilege, and any other
	 * status throws.
	 */
	@Override
	public AccessPrivilege getAccessPrivilegePhaseCompletion()
	{
		switch (getStatus())
		{
		case ACTIVE:
			// Check whether we are in manual scale or qty entry mode, and should therefore apply another access privilege
			if (this.weighModeUIHandler != null)
			{
				if (getModel().isManualScale())
				{
					return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_MANUAL_SCALE);
				}
				else if (!getModel().isScalesEquipmentInUse())
				{
					return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_QUANTITY_ENTRY_W);
				}
			}
			return super.getAccessPrivilegePhaseCompletion();
		case COMPLETED:
			// Check whether we are in manual scale or qty entry mode, and should therefore apply another access privilege
			if (Boolean.TRUE.equals(getModel().getRtPhaseData().getManualScale()))
			{
				return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_MANUAL_SCALE);
			}
			else if (!getModel().isScalesEquipmentInUse())
			{
				return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_QUANTITY_ENTRY_W);
			}
			return super.getAccessPrivilegePhaseCompletion();
		case PREVIEW:
			return super.getAccessPrivilegePhaseCompletion();

		default:
			throw new MESRuntimeException("Unknown phase status: " + getStatus());
		}
	}

}
