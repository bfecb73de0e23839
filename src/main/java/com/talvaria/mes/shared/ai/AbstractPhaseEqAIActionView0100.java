/*
 * Action-view base for equipment-AI phases; it only passes the phase model on to the generic phase
 * action view.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.shared.phasemvc.AbstractPhaseActionView0100;

public abstract class AbstractPhaseEqAIActionView0100<ModelType extends AbstractPhaseEqAIModel0100> extends AbstractPhaseActionView0100<AbstractPhaseEqAIModel0100> {

	private static final long serialVersionUID = 6536318126631935695L;

	public AbstractPhaseEqAIActionView0100(AbstractPhaseEqAIModel0100 model) {
		super(model);
	}

}
