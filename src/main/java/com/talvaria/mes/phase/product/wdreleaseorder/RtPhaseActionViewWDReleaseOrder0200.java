/*
 * Action view for the order-release phase, adding nothing to its base class beyond binding it to
 * the phase model type.
 */
package com.talvaria.mes.phase.product.wdreleaseorder;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

public class RtPhaseActionViewWDReleaseOrder0200 extends
		AbstractPhaseActionView0200<RtPhaseModelWDReleaseOrder0200> {

	private static final long serialVersionUID = 1L;

	public RtPhaseActionViewWDReleaseOrder0200(RtPhaseModelWDReleaseOrder0200 model) {
		super(model);
	}
}
