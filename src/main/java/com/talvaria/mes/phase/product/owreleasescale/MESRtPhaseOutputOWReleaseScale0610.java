/*
 * Concrete phase-output record for the release-scale phase; it adds no members, inheriting the
 * Release Result accessors, which encode text for the database on write and decode it on read.
 */
package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputOWReleaseScale0610 extends MESGeneratedRtPhaseOutputOWReleaseScale0610 implements IMESRtPhaseOutput {

	public MESRtPhaseOutputOWReleaseScale0610(final long key) {
		super(key);
	}
	
	/**
	 * Copies the given output through the base copy constructor.
	 */
	public MESRtPhaseOutputOWReleaseScale0610(final MESRtPhaseOutputOWReleaseScale0610 original) {
		super(original);
    }

    public MESRtPhaseOutputOWReleaseScale0610(final ATRow baseATRow) {
    	super(baseATRow);
    }
    
    public MESRtPhaseOutputOWReleaseScale0610() {
        super();
    }

}
