package com.talvaria.mes.phase.product.wddefineorder;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * View class for the phase DefineOrder, action area (header area).
 */
public class RtPhaseActionViewWDDefineOrder0200 extends AbstractPhaseActionView0200<RtPhaseModelWDDefineOrder0200>{

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param model
	 */
	public RtPhaseActionViewWDDefineOrder0200(RtPhaseModelWDDefineOrder0200 model) {
		// Header-area behaviour comes entirely from the abstract base; this subclass only binds
		// the model type.
		super(model);
	}
}
