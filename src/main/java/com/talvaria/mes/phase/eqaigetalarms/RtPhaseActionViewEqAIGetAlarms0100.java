/*
 * Action view of the alarm phase, typed to its model, that only hands the model to the shared base
 * view.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.talvaria.mes.shared.ai.AbstractPhaseEqAIActionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;

public class RtPhaseActionViewEqAIGetAlarms0100 extends AbstractPhaseEqAIActionView0100<RtPhaseModelEqAIGetAlarms0100> {
	private static final long serialVersionUID = 1L;

	public RtPhaseActionViewEqAIGetAlarms0100(AbstractPhaseEqAIModel0100 model) {
		super(model);
	}

}
