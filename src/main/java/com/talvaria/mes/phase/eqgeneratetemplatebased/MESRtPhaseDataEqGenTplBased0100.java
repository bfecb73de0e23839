/*
 * Concrete phase data type for RS_PhDatEqGenTplBased0100 rows. It adds no fields, forwards each of
 * its four constructors to the superclass, and exposes the type through IMESRtPhaseData.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * This is the base-implementation of data of a RtPhaseEqGenTplBased0100
 */
public class MESRtPhaseDataEqGenTplBased0100
	extends MESGeneratedRtPhaseDataEqGenTplBased0100
	implements IMESRtPhaseData
{
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESRtPhaseDataEqGenTplBased0100(long key)
	{
		super(key);
		
		return;
	}
	
	public MESRtPhaseDataEqGenTplBased0100(MESRtPhaseDataEqGenTplBased0100 source)
	{
		super(source);
		
		return;
	}
	
	public MESRtPhaseDataEqGenTplBased0100(ATRow baseATRow)
	{
		super(baseATRow);
		
		return;
	}
	
	/**
	 * Calls the superclass no-argument constructor implicitly, so no key or row is passed.
	 */
	public MESRtPhaseDataEqGenTplBased0100()
	{
		return;
	}
	
}
