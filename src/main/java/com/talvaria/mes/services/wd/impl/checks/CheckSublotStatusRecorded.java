/*
 * Supplies RECORDED as the sublot output status that the inherited output status check expects.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;

public class CheckSublotStatusRecorded extends AbstractSublotOutputStatusCheck  {

	@Override
	protected SublotOutputStatus getExpectedOutputStatus() {
		return SublotOutputStatus.RECORDED;
	}

}
