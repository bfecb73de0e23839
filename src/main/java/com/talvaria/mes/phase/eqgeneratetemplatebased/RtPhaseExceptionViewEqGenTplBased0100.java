/*
 * Supplies this phase's exception view; createUI adds nothing, so only the inherited view
 * behaviour applies.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

public class RtPhaseExceptionViewEqGenTplBased0100 extends AbstractPhaseExceptionView0200<RtPhaseModelEqGenTplBased0100>
{
	private static final long serialVersionUID = 1L;

	public RtPhaseExceptionViewEqGenTplBased0100(RtPhaseModelEqGenTplBased0100 theModel)
	{
		super(theModel);
	}

	@Override
	protected void createUI()
	{
	}
}
