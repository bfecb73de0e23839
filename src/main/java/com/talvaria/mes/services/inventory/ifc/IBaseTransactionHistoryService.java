package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Service for accessing the transaction history of all inventory-related MESObjects.
 *
 */
public interface IBaseTransactionHistoryService extends IMESService {

	/**
	 * Creates a new filter for transaction history objects.
	 */
	ITransactionHistoryFilter createFilter();

	/**
	 * Find all objects matched by the filter.
	 */
	List<ITransactionHistoryObject> getFilteredTransactionHistoryObjects(final ITransactionHistoryFilter filter);

}
