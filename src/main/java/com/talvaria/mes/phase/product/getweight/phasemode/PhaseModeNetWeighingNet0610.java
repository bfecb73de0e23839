/*
 * Net weighing in net operation mode, adding nothing beyond its constructor.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;

public class PhaseModeNetWeighingNet0610 extends AbstractPhaseModeNetWeighing0610
{

	public PhaseModeNetWeighingNet0610(RtPhaseExecutorGetWeight0610 theExecutor)
	{
		super(theExecutor);
	}

}
