/*
 * Concrete phase output type for RS_PhOutEqGenTplBased0100 rows, exposed through
 * IMESRtPhaseOutput. Each constructor forwards to the superclass, so the reference handler and
 * output descriptors come from there.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * This is the base-implementation of an output of a RtPhaseEqGenTplBased0100
 */
public class MESRtPhaseOutputEqGenTplBased0100
	extends MESGeneratedRtPhaseOutputEqGenTplBased0100
	implements IMESRtPhaseOutput
{
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESRtPhaseOutputEqGenTplBased0100(long key)
	{
		super(key);
		
		return;
	}
	
	public MESRtPhaseOutputEqGenTplBased0100(MESRtPhaseOutputEqGenTplBased0100 source)
	{
		// The superclass copy step also initializes the equipment reference handler from the one
		// in source.
		super(source);
		
		return;
	}
	
	public MESRtPhaseOutputEqGenTplBased0100(ATRow baseATRow)
	{
		super(baseATRow);
		
		return;
	}
	
	public MESRtPhaseOutputEqGenTplBased0100()
	{
		return;
	}
	
}
