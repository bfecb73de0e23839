/*
 * Concrete filter over phase data rows that adds only the IMESRtPhaseDataFilter interface. Its
 * condition methods, inherited from the abstract filter, cast their result to this type so chained
 * calls keep it.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * This is the base-implementation-filter of data of a RtPhaseEqGenTplBased0100
 */
public class MESRtPhaseDataEqGenTplBased0100Filter
	extends MESGeneratedRtPhaseDataEqGenTplBased0100Filter
	implements IMESRtPhaseDataFilter
{
	
	private static final long serialVersionUID = 1L;
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESRtPhaseDataEqGenTplBased0100Filter(Server server)
	{
		super(server);
		
		return;
	}
	
	/**
	 * Falls back to the superclass no-argument constructor, which takes its server from PCContext.
	 */
	public MESRtPhaseDataEqGenTplBased0100Filter()
	{
		return;
	}
	
}
