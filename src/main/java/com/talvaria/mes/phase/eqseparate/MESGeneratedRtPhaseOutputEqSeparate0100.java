/*
 * Phase output type for this phase on top of MESRtPhaseOutput; both overrides return null, so it
 * supplies no output descriptors and no AT definition name.
 */
package com.talvaria.mes.phase.eqseparate;

import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.List;

/**
 * Generated Phase Output for 'Equipment Separation' phase
 */
public class MESGeneratedRtPhaseOutputEqSeparate0100 extends MESRtPhaseOutput
{

	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
	{
		return null;
	}

	@Override
	public String getATDefinitionName()
	{
		return null;
	}

}
