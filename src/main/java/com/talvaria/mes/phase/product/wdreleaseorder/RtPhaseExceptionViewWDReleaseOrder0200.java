/*
 * Exception view for the order-release phase that draws no components, because its createUI
 * override has an empty body.
 */
package com.talvaria.mes.phase.product.wdreleaseorder;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

public class RtPhaseExceptionViewWDReleaseOrder0200 extends
		AbstractPhaseExceptionView0200<RtPhaseModelWDReleaseOrder0200> {

	private static final long serialVersionUID = 1L;

	public RtPhaseExceptionViewWDReleaseOrder0200(RtPhaseModelWDReleaseOrder0200 model) {
		super(model);
	}

	@Override
	protected void createUI() {
		// do nothing here

	}
}
