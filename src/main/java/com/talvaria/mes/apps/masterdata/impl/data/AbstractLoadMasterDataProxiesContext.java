/*
 * Captures the server time once when constructed and hands out that same instance to every caller
 * afterwards; wasDestructed is hard-wired to false.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class AbstractLoadMasterDataProxiesContext implements ILoadMasterDataProxiesContext {

	private Time currentTime;

	public AbstractLoadMasterDataProxiesContext() {
		// always the same current-time through whole load-process
		this.currentTime = PCContext.getCurrentServerTime();
	}

	@Override
	public Time getCurrentTime() {
		return currentTime;
	}

	public boolean wasDestructed() {
		return false;
	}
}
