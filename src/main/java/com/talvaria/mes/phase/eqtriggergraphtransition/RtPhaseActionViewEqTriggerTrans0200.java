/*
 * The action view for this phase, which only passes the model to AbstractPhaseActionView0200 and
 * adds no behaviour.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

public class RtPhaseActionViewEqTriggerTrans0200 extends AbstractPhaseActionView0200<RtPhaseModelEqTriggerTrans0200> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param model
	 */
	public RtPhaseActionViewEqTriggerTrans0200(RtPhaseModelEqTriggerTrans0200 model) {
		super(model);
	}

}
