/*
 * A filter for runtime column definitions whose behaviour comes entirely from its generated
 * superclass, with constructors that take an optional server.
 */
package com.talvaria.mes.parameter.eqmcolumndef;

import com.datasweep.compatibility.client.Server;

public class MESRtParamEqColumnDef0100Filter extends MESGeneratedRtParamEqColumnDef0100Filter {
	 private static final long serialVersionUID = 1L;

	    /**
	    * MESRtParamEqColumnDef0100Filter Constructor
	    */
	    public MESRtParamEqColumnDef0100Filter(Server server)
	    {
	        super (server);
	    }
	   
	    public MESRtParamEqColumnDef0100Filter() { super(); }
}
