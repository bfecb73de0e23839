package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.phase.product.getweight.actions.TareActionListener0610;
import com.talvaria.mes.phase.product.getweight.checker.ScalesValueCheckerModel0610;
import com.talvaria.mes.phase.product.getweight.checker.ScalesValueTareChecker0610;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPhaseModeNetWeighing0610 extends AbstractPhaseConsistentMode0610
{

	AbstractPhaseModeNetWeighing0610(final RtPhaseExecutorGetWeight0610 aExecutor)
	{
		super(aExecutor);
	}

	@Override
	public List<ButtonConfiguration0610> getButtonConfigurationList()
	{
		// Zero is added before tare, and callers get the buttons in this list order.
		List<ButtonConfiguration0610> list = new ArrayList<>();
		list.add(getZeroButtonConfiguration());
		list.add(getTareButtonConfiguration());
		return list;
	}

	/**
	 * Creates the user button for taring and binds it to the {@link TareActionListener0610}.
	 *
	 * @return The tare user button configuration.
	 */
	private ButtonConfiguration0610 getTareButtonConfiguration()
	{
		return new ButtonConfiguration0610("tareButton",
				I18nMessageUtility.getLocalizedMessage("GetWeight0610", "Tare_Btn"), new TareActionListener0610(createGetWeightDelegate()));
	}

	/**
	 * Performs the completion check:
	 * <ul>
	 * <li>Clears the transient tare and type. Storing the transient values will be done in
	 * {@link #performTareCompletion(boolean)}.</li>
	 * <li>If the weighing is blocked, an info is shown and taring is refused.</li>
	 * <li>Checks if zeroed, if the scale is online and if the user allows repeating the taring.</li>
	 * <li>If the flow was executed as exception, the transient tare value is the user input. Otherwise the transient
	 * tare value is retrieved via {@link #tare()}.</li>
	 * <li>If the tare check, the scales restriction check or the tare preset fails, the scale tare is cleared unless
	 * triggered as exception or on manual scale.</li>
	 * </ul>
	 * 
	 * @param aFromException
	 *            Set this to {@code True} if the current flow has been triggered as exception.
	 * @return {@code False} if blocked or if a tare check failed. {@code True} otherwise.
	 */
	@Override
	public boolean performTareCompletionCheck(final boolean aFromException)
	{
		// Cleared first, so a refused or failed attempt leaves nothing for performTareCompletion
		// to store.
		getModel().setTransientTareAndTareType(null, null); // Clear transient values

		if (getModel().isBlocked())
		{
			WDHelper0610.showInfoDialog("GetWeight0610", "tare_Blocked_Info");
			return false;
		}

		// If any of these steps fails, this method still returns true. The transient tare then
		// stays null, so performTareCompletion stores nothing.
		if (checkIfZeroed("cantTareWithoutZero_Info")//
				&& checkIfOnline(aFromException)//
				&& checkIfRepeat()//
				&& getTareValueAndStoreInTransientModel(aFromException))
		{
			IMeasuredValue transientTare = getModel().getTransientTare();
			// The tare check runs first, then capacity, then preset. Only the first failure runs,
			// because of short-circuit evaluation.
			if (!checkTare(transientTare) //
					|| !checkScalesRestrictionTare(transientTare) //
					|| !tarePreset(transientTare, aFromException))
			{
				// The device tare is cleared only for a live scale. Exception input and manual
				// values never set a tare on the device.
				if (!aFromException && !getModel().isManualScale())
				{
					WDScalesHelper0610.tareClearScale(getModel().getSelectedScalesEquipment(),
							getModel().getAndConnectToSelectedScales());
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks the given tare value with the tare checker.
	 *
	 * @return {@code True} if the tare value is valid. {@code False} otherwise.
	 */
	private boolean checkTare(final IMeasuredValue aTare)
	{
		final ScalesValueCheckerModel0610 model = new ScalesValueCheckerModel0610(getModel());
		return new ScalesValueTareChecker0610("GetWeight0610", model).checkTareValue(aTare);
	}

	/**
	 * Checks the given tare value against the scales capacity restriction.
	 * 
	 * @return {@code True} if the check was successful. {@code False} otherwise.
	 */
	private boolean checkScalesRestrictionTare(final IMeasuredValue aTare)
	{
		final ScalesValueCheckerModel0610 model = new ScalesValueCheckerModel0610(getModel());
		return new ScalesValueTareChecker0610("GetWeight0610", model).checkScalesRestrictionScaleLoad(aTare);
	}

	/**
	 * Checks if taring was already done, if it is the first attempt or if the user wishes to tare again.
	 * 
	 * @return {@code True} if taring should be performed during this phase. {@code False} otherwise.
	 */
	private boolean checkIfRepeat()
	{
		// A manual scale never asks the repeat question.
		if (getModel().isManualScale())
		{
			return true;
		}
		return isFirstTareAttempt() || multipleTareAllowed();
	}

	/**
	 * Obtains a tare value either by re-using the manual input value or retrieving the current scale weight. Stores it
	 * in the {@link #getModel()} as transient value.
	 * 
	 * @param aFromException
	 *            Set this to {@code True} if the current flow has been triggered as exception.
	 * @return {@code True} if the transient tare was successfully stored in the model. {@code False} otherwise.
	 */
	private boolean getTareValueAndStoreInTransientModel(final boolean aFromException)
	{
		IMeasuredValue tareValue = null;
		IMESChoiceElement tareType = null;
		if (aFromException)
		{
			tareValue = ManualScalesValueHelper0610.parseTareValue("GetWeight0610", getModel().getUserTriggeredExceptionInputText(),
					getModel().getSelectedScalesEquipment());
			// Typed-in and manual-scale tares are recorded as OFFLINE. Only a device tare uses
			// getTareType().
			tareType = EnumTareType.OFFLINE;
		}
		else if (getModel().isManualScale())
		{
			tareValue = tare();
			tareType = EnumTareType.OFFLINE;
		}
		else
		{
			tareValue = tare();
			tareType = getTareType();
		}

		getModel().setTransientTareAndTareType(tareValue, tareType);
		return true;
	}

	/**
	 * @return {@code True} if taring has not been performed before. {@code False} if taring was done before.
	 */
	private boolean isFirstTareAttempt()
	{
		// A null tare type means no tare was stored yet, so no repeat question is needed.
		return getModel().getTareType() == null;
	}

	/**
	 * @return {@code True} if repeating the taring is allowed. {@code False} otherwise.
	 */
	private boolean multipleTareAllowed()
	{
		return WDHelper0610.showQuestionDialogYesNo("GetWeight0610", "allowRepeatOfTare_Question");
	}

	/**
	 * If not triggered as exception and the offline scale is signed, an info is shown and taring is refused.
	 * 
	 * @return {@code True} if taring can be performed. {@code False} otherwise.
	 */
	private boolean checkIfOnline(final boolean aFromException)
	{
		// The exception path is exempt, because it is how a tare is entered while the scale is
		// offline-signed.
		if (!aFromException && getModel().isOfflineScaleIsSigned())
		{
			WDHelper0610.showInfoDialog("GetWeight0610", "tare_OfflineSigned_Info");
			return false;
		}
		return true;
	}

	/**
	 * Tare is supported.
	 */
	@Override
	public boolean isTareSupported()
	{
		return true;
	}

	/**
	 * Stores the transient tare value in the model as tare value.
	 * 
	 * @param aFromException
	 *            Set this to {@code True} if the current flow has been triggered as exception.
	 */
	@Override
	public final void performTareCompletion(final boolean aFromException)
	{
		IMeasuredValue tare = getModel().getTransientTare();
		// A null transient tare means the check refused or cleared it, so nothing is stored.
		if (tare != null)
		{
			storeTareValueInModel(tare);
			if (aFromException)
			{
				// A tare entered via exception marks the selected scales object offline.
				markSelectedScalesOffline();
			}
		}
	}

	/**
	 * Stores the given tare in the model as tare value.
	 *
	 * @param aTare
	 *            The tare as {@linkplain IMeasuredValue measuredValue}.
	 */
	protected void storeTareValueInModel(final IMeasuredValue aTare)
	{
		IMESChoiceElement transientTareType = getModel().getTransientTareType();
		getModel().setTareAndTareType(aTare, transientTareType, IGetWeightModel0610.ActionEnum.SAVE);
	}

	/**
	 * Tares the scale, or returns the manual tare value on manual scale.
	 * 
	 * @return The {@linkplain IMeasuredValue measuredValue} to be set.
	 */
	@Override
	public IMeasuredValue tare()
	{
		// A manual scale returns the manual tare value without any device call.
		if (getModel().isManualScale())
		{
			return getModel().getManualTareValue();
		}
		return WDScalesHelper0610.tareScale(getModel().getSelectedScalesEquipment(), getModel().getAndConnectToSelectedScales());
	}

	/**
	 * Preset not allowed, do nothing.
	 * 
	 * @param aPresetTare
	 *            The preset tare to set.
	 * @param aFromException
	 *            Set this to {@code True} if the current flow has been triggered as exception.
	 * @return
	 *         {@code true} if tare preset was successful. {@code false} otherwise.
	 */
	@Override
	public boolean tarePreset(final IMeasuredValue aPresetTare, final boolean aFromException)
	{
		// Always true, so a preset never causes the tare check to fail here.
		return true;
	}

	/**
	 * Tare was performed via the WD scales.
	 * 
	 * @return The appropriate tare type {@linkplain IMESChoiceElement choice element} for the tared model value.
	 */
	@Override
	public IMESChoiceElement getTareType()
	{
		return EnumTareType.WEIGHED;
	}

	@Override
	protected String getMessageIdCantConfirmWithoutZero()
	{
		// Net weighing needs both zeroing and taring before confirmation.
		return "cantConfirmWithoutZeroAndTare_Info";
	}
}
