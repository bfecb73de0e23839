/*
 * Binds the generic phase action view to the edit BOM phase model; the constructor only hands the
 * initial model to the base class.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

public class RtPhaseActionViewWDEditBom0200 extends AbstractPhaseActionView0200<RtPhaseModelWDEditBom0200> {
	private static final long serialVersionUID = 1L ;

	public RtPhaseActionViewWDEditBom0200(RtPhaseModelWDEditBom0200 initModel) {
		super(initModel);
	}

}
