/*
 * PNuts counterpart of the version history filter; its timestamp ordering call returns a Response
 * rather than void.
 */
package com.talvaria.mes.services.commons.ifc.versionhistory;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.commons.ifc.versionhistory.generated.IMESGeneratedVersionHistoryFilterPNuts;

public interface IMESVersionHistoryFilterPNuts extends IMESGeneratedVersionHistoryFilterPNuts {
    Response addOrderByTimeStamp();
}
