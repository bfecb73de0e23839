package com.talvaria.mes.phase.product.wdscaleselection;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;

/**
 * Class for creating phase output data A&T. Output data will be connected to the current
 * step input.
 */
public class MESRtPhaseDataWDScaleSelect0610 extends MESGeneratedRtPhaseDataWDScaleSelect0610 implements IMESRtPhaseOSIData {

	/**
	 * Loads the row by key. The other constructors copy an instance, wrap an existing ATRow, or
	 * start empty, all through the generated base.
	 */
	public MESRtPhaseDataWDScaleSelect0610(long key) {
		super(key);
	}

	public MESRtPhaseDataWDScaleSelect0610(MESRtPhaseDataWDScaleSelect0610 source) {
		super(source);
	}

	public MESRtPhaseDataWDScaleSelect0610(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESRtPhaseDataWDScaleSelect0610() {
		super();
	}
}
