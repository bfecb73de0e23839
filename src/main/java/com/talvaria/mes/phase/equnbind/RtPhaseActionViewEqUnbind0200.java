/*
 * Action view for the equipment unbind phase; it only passes its model to the shared base action
 * view.
 */
package com.talvaria.mes.phase.equnbind;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

public class RtPhaseActionViewEqUnbind0200 extends AbstractPhaseActionView0200<RtPhaseModelEqUnbind0200>
{

	private static final long serialVersionUID = 1L;

	public RtPhaseActionViewEqUnbind0200(final RtPhaseModelEqUnbind0200 aModel)
	{
		super(aModel);
	}

}
