package com.talvaria.mes.shared.ai;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * Diese abstrakte Klasse repräsentiert die Action View der Phase EqAI der Version 0200.
 * 
 */
public abstract class AbstractPhaseEqAIActionView0200<ModelType extends AbstractPhaseEqAIModel0200>
extends AbstractPhaseActionView0200<AbstractPhaseEqAIModel0200> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Standardkonstruktor der Action View.
	 * 
	 * @param model
	 *        Zugehöriges Model
	 */
	public AbstractPhaseEqAIActionView0200(AbstractPhaseEqAIModel0200 model) {
		// The model is passed to the superclass unchanged. This class adds no state of its own.
		super(model);
	}	
	
	
}
