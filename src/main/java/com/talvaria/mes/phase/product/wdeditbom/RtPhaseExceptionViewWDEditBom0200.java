/*
 * Binds the generic phase exception view to the edit BOM phase model and overrides createUI with
 * an empty body, so this class builds no components of its own.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

public class RtPhaseExceptionViewWDEditBom0200 extends AbstractPhaseExceptionView0200<RtPhaseModelWDEditBom0200> {

	private static final long serialVersionUID = 1L ;

	public RtPhaseExceptionViewWDEditBom0200(RtPhaseModelWDEditBom0200 initModel) {
		super(initModel);
	}
	
	@Override
	protected void createUI() {
		// Empty.
	}
}
