/*
 * Net weighing variant that uses a manually entered tare. tare returns the model's manual tare
 * value, and the tare type is always MANUAL. A preset tare is sent to the device only for a
 * non-manual scale.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;

public class PhaseModeNetWeighingGross0610 extends AbstractPhaseModeNetWeighing0610
{

	public PhaseModeNetWeighingGross0610(RtPhaseExecutorGetWeight0610 theExecutor)
	{
		super(theExecutor);
	}

	@Override
	public IMeasuredValue tare()
	{
		return getModel().getManualTareValue();
	}

	@Override
	public boolean tarePreset(IMeasuredValue presetTare, boolean ignoreError)
	{
		// With ignoreError set, or with a manual scale, nothing is sent and true is returned.
		// Otherwise success means the helper returned a non-null result.
		if (!ignoreError)
		{
			if (!getModel().isManualScale())
			{
				// The cast requires the preset tare to be a MeasuredValue.
				return WDScalesHelper0610.sendTareToScale(getModel().getSelectedScalesEquipment(),
						getModel().getAndConnectToSelectedScales(), (MeasuredValue) presetTare) != null;
			}
		}
		return true;
	}

	@Override
	public IMESChoiceElement getTareType()
	{
		return EnumTareType.MANUAL;
	}
}
