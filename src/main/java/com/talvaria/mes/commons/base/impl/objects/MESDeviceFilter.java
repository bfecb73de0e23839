/*
 * Adds a sort on the X_deviceIdentifier column to the device filter, so that results come back
 * ordered by identifier.
 */
package com.talvaria.mes.commons.base.impl.objects;

import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceFilter;
import com.talvaria.mes.commons.base.impl.objects.generated.MESGeneratedDeviceFilter;

public class MESDeviceFilter extends MESGeneratedDeviceFilter implements IMESDeviceFilter {

	private static final long serialVersionUID = 1L;

	public void sortByDeviceIdentifier() {
		// 1 = ascending order
		addOrderATColumnBy("X_deviceIdentifier", (short) 1);
	}

}
