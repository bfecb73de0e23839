/*
 * PNuts counterpart of the version history service; its two factory calls return a Response
 * instead of the typed history or filter.
 */
package com.talvaria.mes.services.commons.ifc.versionhistory;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IVersionHistoryServicePNuts extends IMESServicePNuts {

	Response createVersionHistoryForBuildingBlock();

	Response createFilter();

}
