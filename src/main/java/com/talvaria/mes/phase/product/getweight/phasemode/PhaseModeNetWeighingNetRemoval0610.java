/*
 * Net removal weighing. Storing a tare saves only the transient tare type, never a value, and each
 * weighed value is reported with its sign flipped.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;

public class PhaseModeNetWeighingNetRemoval0610 extends AbstractPhaseModeNetWeighing0610
{

	public PhaseModeNetWeighingNetRemoval0610(RtPhaseExecutorGetWeight0610 theExecutor)
	{
		super(theExecutor);
	}

	@Override
	protected void storeTareValueInModel(IMeasuredValue tareValue)
	{
		// The tareValue argument is ignored: null is saved as the tare, together with the model's
		// transient tare type.
		IMESChoiceElement type = getModel().getTransientTareType(); 
		getModel().setTareAndTareType(null, type, IGetWeightModel0610.ActionEnum.SAVE);
	}

	@Override
	public IMeasuredValue convertWeighed(IMeasuredValue weight)
	{
		// Null passes through unchanged; otherwise the sign is flipped, e.g. a reading of -3 kg
		// becomes 3 kg.
		if(weight == null)
		{
			return null;
		}
		return weight.negate();
	}
}
