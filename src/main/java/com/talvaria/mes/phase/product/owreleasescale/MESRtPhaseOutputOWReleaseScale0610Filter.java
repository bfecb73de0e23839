/*
 * Concrete query filter over phase-output rows; every condition, including contains and
 * starts-with matching on Release Result, is inherited and returns this filter.
 */
package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputOWReleaseScale0610Filter extends MESGeneratedRtPhaseOutputOWReleaseScale0610Filter implements IMESRtPhaseOutputFilter {

	private static final long serialVersionUID = 1L;

	public MESRtPhaseOutputOWReleaseScale0610Filter(final Server server) {
		super(server);
	}   
  
   /**
    * Takes its server from PCContext rather than from the caller.
    */
   public MESRtPhaseOutputOWReleaseScale0610Filter() {
		super();
  } 
  
}
