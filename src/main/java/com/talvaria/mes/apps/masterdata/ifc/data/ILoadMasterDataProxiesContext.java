package com.talvaria.mes.apps.masterdata.ifc.data;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * Provides functions about the context mode of the load master data proxy method.
 */
public interface ILoadMasterDataProxiesContext extends IDestructible {
	
	/**
	 * Returns the time the loading starts.
	 * 
	 * @return The time the loading starts.
	 */
	Time getCurrentTime();
}
