/*
 * Adds no predicates of its own; both constructors delegate upward, so queries target
 * RS_ParamWDInstruction0100 and createFilter hands back this type.
 */
package com.talvaria.mes.parameter.product.wdinstruction;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete type; createFilter returns it.
 */
public class MESParamWDInstruction0100Filter extends MESGeneratedParamWDInstruction0100Filter
{
	private static final long serialVersionUID = 1L;
	
	public MESParamWDInstruction0100Filter (Server server)
	{
		super(server);
	}

	public MESParamWDInstruction0100Filter ()
	{
		super();
	}
	

}
