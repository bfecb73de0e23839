/*
 * Action view for this phase that binds the shared equipment action view to this phase's model
 * type and passes the model to it.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.talvaria.mes.shared.ai.AbstractPhaseEqAIActionView0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;

public class RtPhaseActionViewEqAISetOPCVals0100 extends AbstractPhaseEqAIActionView0200<RtPhaseModelEqAISetOPCVals0100> {

	private static final long serialVersionUID = 1L;

	public RtPhaseActionViewEqAISetOPCVals0100(AbstractPhaseEqAIModel0200 model) {
		super(model);
	}

}
