/*
 * Binds the action view of the work center dispatch phase to its model by handing the model to the
 * shared base class.
 */
package com.talvaria.mes.phase.product.wddispatchorder;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

public class RtPhaseActionViewWDDispatchOrd0200 extends AbstractPhaseActionView0200<RtPhaseModelWDDispatchOrd0200> {

	private static final long serialVersionUID = 1L;
	
	public RtPhaseActionViewWDDispatchOrd0200(final RtPhaseModelWDDispatchOrd0200 model) {
		super(model);
	}
}
