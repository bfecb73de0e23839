/*
 * Concrete filter over phase output rows that adds only IMESRtPhaseOutputFilter. The inherited
 * condition methods cast to this type, so chained calls return it.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * This is the base-implementation of an output-filter of a RtPhaseEqGenTplBased0100
 */
public class MESRtPhaseOutputEqGenTplBased0100Filter
	extends MESGeneratedRtPhaseOutputEqGenTplBased0100Filter
	implements IMESRtPhaseOutputFilter
{
	
	private static final long serialVersionUID = 1L;
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESRtPhaseOutputEqGenTplBased0100Filter(Server server)
	{
		super(server);
		
		return;
	}
	
	/**
	 * Runs the superclass no-argument constructor, which gets the server from PCContext.
	 */
	public MESRtPhaseOutputEqGenTplBased0100Filter()
	{
		return;
	}
	
}
