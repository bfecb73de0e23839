package com.talvaria.mes.phase.product.wddefineorder;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

/**
 * View class for the phase DefineOrder, exception area.
 */
public class RtPhaseExceptionViewWDDefineOrder0200 extends AbstractPhaseExceptionView0200<RtPhaseModelWDDefineOrder0200> {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param model
	 */
	public RtPhaseExceptionViewWDDefineOrder0200(RtPhaseModelWDDefineOrder0200 model) {
		super(model);
	}

	/**
	 * Left empty because the executor's exception callback also does nothing, so this phase has no
	 * exception data to show.
	 */
	@Override
	protected void createUI() {
		// no exception UI for this phase
	}
}
