/*
 * Phase output type for equipment unbind whose output descriptor list and AutomationType
 * definition name are both returned as null.
 */
package com.talvaria.mes.phase.equnbind;

import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.List;

public class MESGeneratedRtPhaseOutputEqUnbind0200 extends MESRtPhaseOutput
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
