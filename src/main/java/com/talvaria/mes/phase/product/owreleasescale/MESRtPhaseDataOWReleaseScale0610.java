/*
 * Concrete phase-data record for the release-scale phase; it adds only constructors and
 * IMESRtPhaseOSOData, while the generated base reads and writes named AT row columns and fires
 * property changes on each set.
 */
package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;

public class MESRtPhaseDataOWReleaseScale0610 extends MESGeneratedRtPhaseDataOWReleaseScale0610 implements IMESRtPhaseOSOData {

	/**
	 * Each constructor forwards unchanged to the base constructor taking the same argument.
	 */
	public MESRtPhaseDataOWReleaseScale0610(final long key) {
		super(key);
	}
	
	public MESRtPhaseDataOWReleaseScale0610(final MESRtPhaseDataOWReleaseScale0610 original) {
		super(original);
    }

    public MESRtPhaseDataOWReleaseScale0610(final ATRow baseATRow) {
    	super(baseATRow);
    }
    
    public MESRtPhaseDataOWReleaseScale0610() {
        super();
    }

}
