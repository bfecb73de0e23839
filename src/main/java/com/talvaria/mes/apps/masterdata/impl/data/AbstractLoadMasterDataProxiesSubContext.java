/*
 * Holds a fixed reference to its parent load context and forwards time requests to it, so a
 * sub-context reports the same current time as its parent. It keeps no destruction state and
 * reports false from wasDestructed.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * Base class for sub-contexts of {@link ILoadMasterDataProxiesContext}.
 */
public abstract class AbstractLoadMasterDataProxiesSubContext implements IDestructible {

	/**
	 * Final and set only in the constructor; every time request of this sub-context goes through
	 * it.
	 */
	private final ILoadMasterDataProxiesContext parentContext;

	public AbstractLoadMasterDataProxiesSubContext(final ILoadMasterDataProxiesContext parentContext) {
		this.parentContext = parentContext;
	}

	protected ILoadMasterDataProxiesContext getParentContext() {
		return parentContext;
	}

	protected Time getCurrentTime() {
		return parentContext.getCurrentTime();
	}

	@Override
	public boolean wasDestructed() {
		return false;
	}

}
