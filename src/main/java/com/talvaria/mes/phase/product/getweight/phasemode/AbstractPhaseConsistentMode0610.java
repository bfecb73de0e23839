package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.MESRtPhaseDataGetWeight0610;
import com.talvaria.mes.phase.product.getweight.MESRtPhaseOutputGetWeight0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.phase.product.getweight.actions.ZeroActionListener0610;
import com.talvaria.mes.phase.product.getweight.checker.ScalesValueCheckerModel0610;
import com.talvaria.mes.phase.product.getweight.checker.ScalesValueWeightChecker0610;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.phase.product.getweight.exceptionviews.GetWeightExceptionView0610;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.shared.product.wd.LabelPrinter0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.ScaleCurrentLoadChecker0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import javax.swing.SwingUtilities;

/**
 * The base {@link IPhaseModeHandler0610} which contains the common logic.
 */
public abstract class AbstractPhaseConsistentMode0610 extends AbstractPhaseMode0610
{
	AbstractPhaseConsistentMode0610(final RtPhaseExecutorGetWeight0610 aExecutor)
	{
		super(aExecutor);
	}

	@Override
	public void start()
	{
	}

	@Override
	public void startPhaseExecution()
	{
		// Deferred onto the Swing event thread, so the load check runs after this call returns and
		// after UI events already queued, not inside it.
		SwingUtilities.invokeLater(() -> handleScalesCurrentLoad());
	}

	/**
	 * Sets the {@link ZeroStatusEnum0610} depending on the current load on the scale and if it is confirmed via
	 * exception. If the zero status is already final, the old value is kept.
	 */
	private void handleScalesCurrentLoad()
	{
		// Only a loaded scale whose zero status is not final is re-evaluated. A final status is
		// never overwritten here.
		if (getModel().isScalesLoaded() && ZeroStatusEnum0610.isNotFinal(getModel().getZeroStatusEnum()))
		{
			// Unknown makes checkIfZeroed refuse confirmation until the scale is zeroed. A load
			// confirmed by exception or by the checker yields ScalesLoaded instead.
			ZeroStatusEnum0610 zse = isCurrentLoadConfirmed() ? ZeroStatusEnum0610.ScalesLoaded : ZeroStatusEnum0610.Unknown;
			getModel().setZeroStatusEnum(zse, IGetWeightModel0610.ActionEnum.SAVE);
		}
	}

	/**
	 * Checks if the current load is confirmed via exception or via the current load checker.
	 */
	private boolean isCurrentLoadConfirmed()
	{
		IMESScaleEquipment selectedScalesEquipment = getModel().getSelectedScalesEquipment();
		// A signed exception short-circuits, so the load checker is not run at all.
		return ProcessParameterEnum0610.ExceptionConfirmScaleLoadManually.isExceptionSigned(executor)
				|| new ScaleCurrentLoadChecker0610("GetWeight0610", selectedScalesEquipment).checkCurrentLoad();
	}

	@Override
	public boolean performZeroCompletionCheck(final boolean fromException)
	{
		// Blocked is tested before offline-signed. Each refuses zeroing with its own info dialog.
		if (getModel().isBlocked())
		{
			WDHelper0610.showInfoDialog("GetWeight0610", "zero_Blocked_Info");
			return false;
		}
		if (getModel().isOfflineScaleIsSigned())
		{
			WDHelper0610.showInfoDialog("GetWeight0610", "zero_OfflineSigned_Info");
			return false;
		}
		// Short-circuit: the repeat question is only asked once the zero status is already final.
		return isFirstAttempt() || multipleAllowed();
	}

	/**
	 * @return {@code True} if the zero status is not final yet. {@code False} otherwise.
	 */
	private boolean isFirstAttempt()
	{
		return ZeroStatusEnum0610.isNotFinal(getModel().getZeroStatusEnum());
	}

	/**
	 * @return {@code True} if the user wishes to repeat the zeroing attempt. {@code False} otherwise.
	 */
	private boolean multipleAllowed()
	{
		return WDHelper0610.showQuestionDialogYesNo("GetWeight0610", "allowRepeatOfZero_Question");
	}

	/**
	 * Zeros the selected scale. Does nothing on manual scale.
	 * 
	 * @return {@code True} if no zeroing happened or zeroing was successful. {@code False} otherwise.
	 */
	private boolean zero()
	{
		// No device call on a manual scale. Returning true makes performZeroCompletion record
		// Done.
		if (getModel().isManualScale())
		{
			return true;
		}
		IMESScaleEquipment selectedScalesEquipment = getModel().getSelectedScalesEquipment();
		// The ignore flag tells handleZeroResult whether offline mode or other zeroing issues
		// count as acceptable.
		return WDScalesHelper0610.handleZeroResult(WDScalesHelper0610.zeroScaleFuture(selectedScalesEquipment,
				getModel().getAndConnectToSelectedScales(), true), ignoreOfflineModeOrOtherIssues(selectedScalesEquipment),
				HierarchyLevel.OPERATION);
	}

	/**
	 * @return {@code True} if offline scale, unknown current load, or whatever issue with the zeroing should be ignored
	 *         afterwards.
	 */
	private boolean ignoreOfflineModeOrOtherIssues(final IMESScaleEquipment aSelectedScalesEquipment)
	{
		// True when load confirmation was signed as an exception or the equipment reports itself
		// loaded.
		return ProcessParameterEnum0610.ExceptionConfirmScaleLoadManually.isExceptionSigned(executor)
				|| aSelectedScalesEquipment.isScalesLoaded();
	}

	@Override
	public void performZeroCompletion(final boolean fromException)
	{
		// Any earlier tare is dropped after zeroing. It is cleared with NO_SAVE; the zero status
		// update that follows is the call passed SAVE.
		ZeroStatusEnum0610 zse = zero() ? ZeroStatusEnum0610.Done : ZeroStatusEnum0610.Failed;
		getModel().setTareAndTareType(null, null, IGetWeightModel0610.ActionEnum.NO_SAVE);
		getModel().setZeroStatusEnum(zse, IGetWeightModel0610.ActionEnum.SAVE);
	}

	/**
	 * Sets the preset tare. Do nothing on net weighing.
	 * 
	 * @param aPresetTare
	 *            The preset tare to set.
	 * @param aFromException
	 *            Set this to {@code True} if the current flow has been triggered as exception.
	 * @return {@code true} if tare preset was successful. {@code false} otherwise.
	 */
	protected abstract boolean tarePreset(final IMeasuredValue aPresetTare, final boolean aFromException);

	/**
	 * Performs the completion check:
	 * <ul>
	 * <li>Clears the previous transient scale weight.</li>
	 * <li>If the {@link ProcessParameterEnum0610#ExceptionSkipWeighing} is signed, the check passes.</li>
	 * <li>If the result is out of tolerance and the tolerance check exception is signed, the check passes.</li>
	 * <li>Check if zeroed, if necessary check if tared, get the current scale weight, store it in the model, check
	 * weight and the scales restriction, and unless triggered as exception check the nominal according to the
	 * tolerances. Sets the {@link GetWeightResultEnum0610} accordingly. A weight is mandatory.</li>
	 * <li>If a planned quantity is defined and out of tolerance: Display the out of tolerance exception dialog.</li>
	 * </ul>
	 * 
	 * @param aFromException
	 *            Set this to {@code True} if the current flow has been triggered as exception.
	 * @return {@code True} if the transient weight was successfully stored in the model and other completion checks were
	 *         successful. {@code False} otherwise.
	 */
	@Override
	public boolean performPhaseCompletionCheck(final boolean aFromException)
	{
		// Clears the previous weight first, so an early return below never leaves a stale weight
		// from an earlier attempt.
		getModel().setTransientScaleWeightAndManualInputMode(null, aFromException);

		// Skipping weighing passes without reading or storing any weight.
		if (ProcessParameterEnum0610.ExceptionSkipWeighing.isExceptionSigned(executor))
		{
			return true;
		}

		// An out-of-tolerance result whose tolerance exception is already signed passes without
		// weighing again.
		if (getModel().getResultEnum() == GetWeightResultEnum0610.OutOfTolerance
				&& ProcessParameterEnum0610.ToleranceCheckConfiguration.isExceptionSigned(executor))
		{
			return true;
		}

		// Order matters, and each step short-circuits. The weight must be stored before
		// checkWeight and the restriction check, which read it. The missing-weight dialog is
		// suppressed on a manual scale, and the tolerance check is skipped when triggered as
		// exception.
		return checkIfZeroed(getMessageIdCantConfirmWithoutZero()) //
				&& checkIfTared() //
				&& getNetScaleAndStoreInModel(aFromException) //
				&& checkWeight(!getModel().isManualScale())//
				&& checkScalesRestrictionWeight()//
				&& (aFromException || checkWeighingCondition());
	}

	/**
	 * Checks if the weighing value was zeroed according to the {@link #getModel()}. A dialog is shown to inform the user
	 * if the zero status is unknown. Does nothing on manual scale.
	 * 
	 * @param aMsgId
	 *            Message ID of the info shown to the user.
	 * 
	 * @return {@code True} if the weighing was zeroed. {@code False} otherwise.
	 */
	protected boolean checkIfZeroed(final String aMsgId)
	{
		if (getModel().isManualScale())
		{
			return true;
		}

		// Only Unknown blocks. Failed, Done and ScalesLoaded all pass this check.
		if (getModel().getZeroStatusEnum() == ZeroStatusEnum0610.Unknown)
		{
			WDHelper0610.showInfoDialog("GetWeight0610", aMsgId);
			return false;
		}
		return true;
	}

	/**
	 * @return The text message ID for the message which is shown if the user tries to confirm without zero.
	 */
	abstract protected String getMessageIdCantConfirmWithoutZero();

	/**
	 * Checks if taring is {@link #isTareSupported()} and was done already. Does nothing on manual scale with removal
	 * weighing or if taring is not supported.
	 * 
	 * @return {@code True} if taring was not supported or taring was done, if needed. {@code False} otherwise.
	 */
	private boolean checkIfTared()
	{
		if (!isTareSupported())
		{
			return true;
		}

		// Manual removal weighing needs no tare, even when taring is supported.
		if (getModel().isManualScale() && getModel().isRemovalWeighing())
		{
			return true;
		}

		// A null tare type means no tare was taken yet.
		if (getModel().getTareType() == null)
		{
			WDHelper0610.showInfoDialog("GetWeight0610", "cantConfirmWithoutTaring_Info");
			return false;
		}

		return true;
	}

	@Override
	public boolean isScaleEquipmentUsedByHandler()
	{
		return true;
	}

	/**
	 * A valid weight value from the scale must be present.
	 * 
	 * @param aShowInfoDialog
	 *            {@code True} if an info dialog should be shown if the validation fails.
	 * @return {@code True} if the weight value is present. {@code False} otherwise.
	 */
	protected boolean checkWeight(final boolean aShowInfoDialog)
	{
		boolean hasWeight = getModel().getTransientWeight() != null;
		if (!hasWeight && aShowInfoDialog)
		{
			WDHelper0610.showInfoDialog("GetWeight0610", "cantConfirmWithoutWeight_Info");
		}
		return hasWeight;
	}

	/**
	 * Converts the weighed measured value to the correct measured value. Returns the weight unchanged; subclasses may
	 * override it.
	 * 
	 * @param aWeight
	 *            The received weight.
	 * @return The converted weight value.
	 */
	@SuppressWarnings("unused")
	protected IMeasuredValue convertWeighed(final IMeasuredValue aWeight)
	{
		return aWeight;
	}

	protected IGetWeightModel0610 getModel()
	{
		return executor.getModel();
	}

	/**
	 * Obtains a weight value either by re-using the manual input value or retrieving the current scale weight. Stores it
	 * in the {@link #getModel()} as transient value.
	 * 
	 * @param aFromException
	 *            Set this to {@code True} if the current flow has been triggered as exception.
	 * @return {@code True} if the transient weight was successfully stored in the model. {@code False} otherwise.
	 */
	private boolean getNetScaleAndStoreInModel(final boolean aFromException)
	{
		IMeasuredValue weight = null;
		// On the exception path the weight is typed in, so manual input mode is true. The other
		// paths overwrite this value.
		boolean manualInputMode = aFromException;
		if (aFromException)
		{
			String userTriggeredExceptionInputText = getModel().getUserTriggeredExceptionInputText();
			try
			{
				// Both parse failures show an error and return false, leaving the transient weight
				// null.
				weight = convertWeighed(ManualScalesValueHelper0610.parseManualScaleValueInput(userTriggeredExceptionInputText, getModel()
						.getSelectedScalesEquipment()));
			}
			catch (WDManualScaleInputParseException0610 e)
			{
				WDHelper0610.showErrorDialog("GetWeight0610", "invalidManualWeight_ErrorMsg", userTriggeredExceptionInputText);
				return false;
			}
			catch (WDManualScaleInputIncompatiblePrecisionException0610 e)
			{
				WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
				return false;
			}
		}
		else if (getModel().isOfflineScaleIsSigned() || getModel().isManualScale())
		{
			if (getModel().isManualScale())
			{
				weight = convertWeighed(getModel().getWeight());
				manualInputMode = getModel().isManualWeighInputMode();
			}
			else
			{
				weight = getModel().getWeight();
				manualInputMode = getModel().isManualWeighInputMode();
			}
		}
		else
		{
			Scales andConnectToSelectedScales = getModel().getAndConnectToSelectedScales();
			// Live path: reads the connected scale.
			weight = convertWeighed(WDScalesHelper0610.weighScale(getModel().getSelectedScalesEquipment(), andConnectToSelectedScales));
		}
		// The weight may be null here. The method still returns true, and checkWeight then rejects
		// the missing weight.
		getModel().setTransientScaleWeightAndManualInputMode(weight, manualInputMode);
		return true;
	}

	/**
	 * Implements the actual scale taring.
	 * 
	 * @return The tare value.
	 */
	abstract protected IMeasuredValue tare();

	/**
	 * @return The appropriate tare type for the tared model value.
	 */
	abstract protected IMESChoiceElement getTareType();

	/**
	 * Checks the total load on the scale against the scales capacity restriction. Does nothing if the check is skipped
	 * via {@link #isCheckScalesRestrictionWeightDisabled()}.
	 * 
	 * @return {@code True}, if check successful. {@code False} otherwise.
	 */
	private boolean checkScalesRestrictionWeight()
	{
		if (isCheckScalesRestrictionWeightDisabled())
		{
			return true;
		}

		// The tare plus the net weight is checked against capacity. Example: tare 0.5 kg and
		// weight 2.0 kg give 2.5 kg.
		IMeasuredValue totalQuantityOnScale = getTotalQuantityOnScale();
		ScalesValueCheckerModel0610 model = new ScalesValueCheckerModel0610(getModel());
		return new ScalesValueWeightChecker0610("GetWeight0610", model).checkScalesRestrictionScaleLoad(totalQuantityOnScale);
	}

	/**
	 * @return Flag if the capacity restriction check should be skipped, which is the case in scale test mode.
	 */
	protected boolean isCheckScalesRestrictionWeightDisabled()
	{
		return getModel().isScaleTestMode();
	}

	/**
	 * @return The summed scale load of the tare, if present, and the transient weight.
	 */
	private IMeasuredValue getTotalQuantityOnScale()
	{
		IMeasuredValue tare = getModel().getTare();
		IMeasuredValue transientWeight = getModel().getTransientWeight();
		try
		{
			// Without a tare the weight alone is the load. Any exception from add is rethrown as
			// MESRuntimeException.
			return tare != null ? tare.add(transientWeight) : transientWeight;
		}
		catch (Exception e)
		{
			throw new MESRuntimeException("Calculation error to calculate totalQty on the scale", e);
		}
	}

	/**
	 * Checks the transient weight against the nominal and tolerance values and stores the result in the model.
	 * <p>
	 * The check is skipped if the result is already {@link GetWeightResultEnum0610#Skipped}. Without a planned
	 * quantity the result is undefined. If the weight is out of tolerance, the out of tolerance exception dialog is
	 * shown.
	 * 
	 * @return {@code False} if the nominal could not be retrieved or the out of tolerance dialog prevents completion.
	 *         {@code True} otherwise.
	 */
	private boolean checkWeighingCondition()
	{
		// A Skipped result is left as it is and never turned into a tolerance result.
		if (getModel().getResultEnum() == GetWeightResultEnum0610.Skipped)
		{
			return true;
		}
		int weighingCondition;
		if (!getModel().hasPlannedQuantity())
		{
			// Without a planned quantity there is nothing to compare, so the result becomes
			// Undefined.
			weighingCondition = IWDScaleService.WEIGHING_CONDITION_UNDEFINED;
		}
		else
		{
			// Only entries 1 and 2 of the returned array feed the condition check below.
			IMeasuredValue[] values = retrieveNominalAndTolerances(getModel().getNominalQuantity(), getModel().determineAbsoluteTolerances(),
					getModel().getSelectedScalesEquipment());
			if (values == null)
			{
				// The result enum is not updated when the nominal cannot be retrieved.
				WDHelper0610.showErrorDialog("wad_ExceptionMessage", "errorGettingNominal_ErrorMsg", (Throwable) null);
				return false;
			}
			weighingCondition = ServiceFactory.getService(IWDScaleService.class).checkWeighingCondition(//
					(MeasuredValue) getModel().getTransientWeight(),//
					(MeasuredValue) values[1],//
					(MeasuredValue) values[2]);
		}
		GetWeightResultEnum0610 result = mapWeighingConditionToGetWeightResult0610(weighingCondition);
		// The result is kept in memory only (NO_SAVE).
		getModel().setResultEnum(result, IGetWeightModel0610.ActionEnum.NO_SAVE);
		// When out of tolerance, completion proceeds only if the exception dialog returns false.
		return result != GetWeightResultEnum0610.OutOfTolerance
				|| !GetWeightExceptionView0610.showExceptionDialogOutOfTolerance(executor);
	}

	/**
	 * Retrieves the nominal and tolerance values for the given scale.
	 * <p>
	 * Calls {@link IWDEquipmentService#getNominalAndTolerancesWithoutResolutionOffset(IMeasuredValue, Tolerances, IMESScaleEquipment)
	 * getNominalAndTolerancesWithoutResolutionOffset} in scale test mode so that the nominal value and tolerance values
	 * are not adjusted via resolution rounding.
	 */
	private IMeasuredValue[] retrieveNominalAndTolerances(final IMeasuredValue aNominalValue, final Tolerances aTolerances,
			final IMESScaleEquipment aCurrentMESScale)
	{
		if (getModel().isScaleTestMode())
		{
			return ServiceFactory.getService(IWDEquipmentService.class).getNominalAndTolerancesWithoutResolutionOffset(aNominalValue,
					aTolerances, aCurrentMESScale);
		}
		// A null nominal selects mode NONE; otherwise the planned quantity is used as defined.
		final PlannedQuantityMode mode = aNominalValue != null ? PlannedQuantityMode.AS_DEFINED : PlannedQuantityMode.NONE;
		return ServiceFactory.getService(IWDEquipmentService.class).getNominalAndTolerances(aNominalValue, aTolerances, aCurrentMESScale, mode);
	}

	/**
	 * @param weighingCondition
	 *            -1 if undefined, 0 if in tolerance, 1 or 2 if out of tolerance.
	 */
	private GetWeightResultEnum0610 mapWeighingConditionToGetWeightResult0610(final int weighingCondition)
	{
		// Codes 1 and 2 both mean out of tolerance. Any other code outside -1..2 throws.
		switch (weighingCondition)
		{
		case IWDScaleService.WEIGHING_CONDITION_UNDEFINED:
			return GetWeightResultEnum0610.Undefined;
		case IWDScaleService.WEIGHING_CONDITION_INTOLERANCE:
			return GetWeightResultEnum0610.InTolerance;
		case IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH:
		case IWDScaleService.WEIGHING_CONDITION_OVERWEIGH:
			return GetWeightResultEnum0610.OutOfTolerance;
		default:
			throw new IllegalArgumentException("Unsupported weighing condition: " + weighingCondition);
		}
	}

	protected ButtonConfiguration0610 getZeroButtonConfiguration()
	{
		ZeroActionListener0610 listener = new ZeroActionListener0610(createGetWeightDelegate());
		return new ButtonConfiguration0610("zeroButton",
				I18nMessageUtility.getLocalizedMessage("GetWeight0610", "Zero_Btn"), listener);
	}

	protected IDelegateGetWeight0610 createGetWeightDelegate()
	{
		return executor.createGetWeightDelegate();
	}

	@Override
	public boolean isScaleActive()
	{
		return true;
	}

	@Override
	public void markSelectedScalesOffline()
	{
		// No connected scales object means there is nothing to mark offline.
		Scales andConnectToSelectedScales = getModel().getAndConnectToSelectedScales();
		if (andConnectToSelectedScales != null)
		{
			andConnectToSelectedScales.setOnline(false);
		}
	}

	@Override
	public void performPhaseCompletion()
	{
		MESRtPhaseDataGetWeight0610 rtPhaseData = executor.getRtPhaseData();
		MESRtPhaseOutputGetWeight0610 rtPhaseOutput = executor.getRtPhaseOutput();

		// Limits are written only with a planned quantity. Otherwise the phase data limits are not
		// set here.
		if (getModel().hasPlannedQuantity())
		{
			rtPhaseData.setLowLimit(getModel().getLowLimit());
			rtPhaseData.setHighLimit(getModel().getHighLimit());
		}
		/* Store the tare value and tare type in Rt Phase Data. */
		MeasuredValue tare = getModel().getTare();
		// Tare and weight go to both the phase data and the phase output.
		rtPhaseData.setTare(tare);
		rtPhaseOutput.setTare(tare);
		rtPhaseData.setTareTypeChoiceElement(getModel().getTareType());

		/* Store the weighed value in Rt Phase Data. */
		MeasuredValue weight = getModel().getWeight();
		rtPhaseData.setWeight(weight);
		rtPhaseOutput.setWeight(weight);

		/* Store manual scale data in Rt Phase Data. */
		rtPhaseData.setManualScale(getModel().isManualScale());

		/* Store whether the scale was or was not zeroed in Rt Phase Data. */
		rtPhaseData.setZeroStatusEnum(getModel().getZeroStatusEnum());

		/* Store the result of the weighing. */
		GetWeightResultEnum0610 resultEnum = getModel().getResultEnum();
		rtPhaseData.setResultEnum(resultEnum);
		rtPhaseOutput.setResult(resultEnum);

		/* Print the dispense label unless the weighing was skipped and if labeling is enabled. */
		if (resultEnum != GetWeightResultEnum0610.Skipped)
		{
			if (isLabelPrintingEnabled())
			{
				printLabel(tare, weight);
			}
		}
	}

	/**
	 * @return Flag if labels must be printed according to parameter settings.
	 */
	private boolean isLabelPrintingEnabled()
	{
		Boolean enabled = ((MESParamBoolean0100) ProcessParameterEnum0610.Labeling.getParameterData(executor)).getEnabled();
		// An unset parameter value counts as disabled.
		return enabled != null ? enabled : false;
	}

	private void printLabel(final IMeasuredValue aTare, final IMeasuredValue aWeight)
	{
		// The printed label text is kept in the model.
		String labelText = LabelPrinter0610.printSimpleDispensingLabel(aTare, aWeight, getModel().getOrderStep(), getModel()
				.isOperationModeNetWeighing() ? Boolean.TRUE : Boolean.FALSE);
		getModel().setPrintedLabel(labelText);
	}
}
