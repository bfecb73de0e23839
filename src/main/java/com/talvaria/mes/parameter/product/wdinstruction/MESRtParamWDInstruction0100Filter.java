/*
 * Filter for the runtime objects. It adds nothing of its own and passes the server choice on to
 * its parent.
 */
package com.talvaria.mes.parameter.product.wdinstruction;

import com.datasweep.compatibility.client.Server;

public class MESRtParamWDInstruction0100Filter extends MESGeneratedRtParamWDInstruction0100Filter
{
	private static final long serialVersionUID = 1L;
	
	public MESRtParamWDInstruction0100Filter (Server server)
	{
		super(server);
	}
	
	public MESRtParamWDInstruction0100Filter ()
	{
		// With no server given, the parent constructor picks one.
		super();
	}
	
	

	
}
