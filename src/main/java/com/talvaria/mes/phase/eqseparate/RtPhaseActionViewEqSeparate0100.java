/*
 * Phase action view typed to RtPhaseModelEqSeparate0100, passing its model unchanged to
 * AbstractPhaseActionView0200.
 */
package com.talvaria.mes.phase.eqseparate;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

public class RtPhaseActionViewEqSeparate0100 extends AbstractPhaseActionView0200<RtPhaseModelEqSeparate0100>
{
	private static final long serialVersionUID = 1L;

	public RtPhaseActionViewEqSeparate0100(RtPhaseModelEqSeparate0100 aModel)
	{
		super(aModel);
	}

}
