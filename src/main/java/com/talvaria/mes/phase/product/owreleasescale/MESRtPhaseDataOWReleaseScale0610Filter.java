/*
 * Concrete query filter over phase-data rows; every forXxx condition comes from the generated
 * base, narrows this same filter and returns it cast to this class.
 */
package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataOWReleaseScale0610Filter extends MESGeneratedRtPhaseDataOWReleaseScale0610Filter implements IMESRtPhaseDataFilter {

	private static final long serialVersionUID = 1L;

	public MESRtPhaseDataOWReleaseScale0610Filter(final Server server) {
		super(server);
	}   
  
   /**
    * Takes its server from PCContext rather than from the caller.
    */
   public MESRtPhaseDataOWReleaseScale0610Filter() {
		super();
  } 
  
}
