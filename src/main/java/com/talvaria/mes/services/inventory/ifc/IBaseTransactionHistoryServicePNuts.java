/*
 * Counterpart of IBaseTransactionHistoryService: both of its methods appear here with the same
 * parameters but return a Response.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IBaseTransactionHistoryServicePNuts extends IMESServicePNuts { 

	Response createFilter();

	Response getFilteredTransactionHistoryObjects(final ITransactionHistoryFilter filter);

}
