/*
 * Binds the exception view of the work center dispatch phase to its model. Its createUI override
 * adds no components.
 */
package com.talvaria.mes.phase.product.wddispatchorder;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

public class RtPhaseExceptionViewWDDispatchOrd0200 extends AbstractPhaseExceptionView0200<RtPhaseModelWDDispatchOrd0200> {

	private static final long serialVersionUID = 1L;
	
	
	public RtPhaseExceptionViewWDDispatchOrd0200(final RtPhaseModelWDDispatchOrd0200 model) {
		super(model);
	}
	
	
	@Override
	protected void createUI() {
	}
}
