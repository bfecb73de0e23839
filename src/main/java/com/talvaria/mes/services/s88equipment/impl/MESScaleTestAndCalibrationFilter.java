/*
 * Query filter for scale test-and-calibration records. It adds only constructors and a static
 * factory to the inherited filter.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedScaleTestAndCalibrationFilter;

public class MESScaleTestAndCalibrationFilter extends MESGeneratedScaleTestAndCalibrationFilter
implements IMESScaleTestAndCalibrationFilter {

	private static final long serialVersionUID = 1L;

	public MESScaleTestAndCalibrationFilter(Server server) {
		super(server);
	}

	public MESScaleTestAndCalibrationFilter() {
		super();
	}

	public static IMESScaleTestAndCalibrationFilter createFilter() {
        // Uses the no-argument constructor, so no Server is passed.
        return new MESScaleTestAndCalibrationFilter();
    }

}
