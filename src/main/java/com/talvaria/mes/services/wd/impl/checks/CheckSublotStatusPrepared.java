/*
 * Supplies PREPARED as the sublot output status that the inherited output status check expects.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;

public class CheckSublotStatusPrepared extends AbstractSublotOutputStatusCheck {

	@Override
	protected SublotOutputStatus getExpectedOutputStatus() {
		return SublotOutputStatus.PREPARED;
	}

}
