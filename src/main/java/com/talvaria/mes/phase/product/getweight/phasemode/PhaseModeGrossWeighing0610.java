/*
 * Phase mode for gross weighing, where no tare is taken. On start, a loaded non-manual scale has
 * its tare cleared, and only the zero button is offered. Every tare operation throws
 * UnsupportedOperationException, and isTareSupported returns false so callers can check before
 * calling them.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;

import java.util.ArrayList;
import java.util.List;

public class PhaseModeGrossWeighing0610 extends AbstractPhaseConsistentMode0610
{
	public PhaseModeGrossWeighing0610(RtPhaseExecutorGetWeight0610 theExecutor)
	{
		super(theExecutor);
	}

	@Override
	public void start()
	{
		// A manual scale or a scale that is not loaded is skipped; otherwise the selected scale is
		// connected and its tare cleared so readings are gross.
		if (getModel().isScalesLoaded() && !getModel().isManualScale())
		{
			WDScalesHelper0610.tareClearScale(getModel().getSelectedScalesEquipment(), getModel().getAndConnectToSelectedScales());
		}
	}

	@Override
	public List<ButtonConfiguration0610> getButtonConfigurationList()
	{
		List<ButtonConfiguration0610> buttonConfig = new ArrayList<ButtonConfiguration0610>();
		// Zero is the only action in this mode, since taring is unsupported.
		buttonConfig.add(getZeroButtonConfiguration());
		return buttonConfig;
	}

	@Override
	public boolean isTareSupported()
	{
		return false;
	}

	@Override
	public IMeasuredValue tare()
	{
		throw new UnsupportedOperationException("Gross weighing does not support taring");
	}

	@Override
	public boolean tarePreset(IMeasuredValue presetTare, boolean ignoreError)
	{
		throw new UnsupportedOperationException("Gross weighing does not support taring");
	}

	@Override
	public IMESChoiceElement getTareType()
	{
		throw new UnsupportedOperationException("Gross weighing does not support taring");
	}

	@Override
	public boolean performTareCompletionCheck(boolean ignoreError)
	{
		throw new UnsupportedOperationException("Gross weighing does not support taring");
	}

	@Override
	public void performTareCompletion(boolean ignoreError)
	{
		throw new UnsupportedOperationException("Gross weighing does not support taring");
	}

	@Override
	protected String getMessageIdCantConfirmWithoutZero()
	{
		// Message id for the case where confirming is refused because the scale was not zeroed.
		return "cantConfirmWithoutZero_Info";
	}

}
