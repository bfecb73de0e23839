/*
 * Mirrors the transaction history filter method for method, but every method returns a Response
 * instead of the filter type or void. Callers therefore get each result wrapped, including the
 * result of addOrderByTimestamp.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface ITransactionHistoryFilterPNuts extends IMESATObjectFilterPNuts {

	public Response forTransactionTypeEqualTo(TransactionType transactionType);

	public Response forTransactionSubtypeEqualTo(TransactionSubtype transactionSubType);

	public Response forTimestampGreaterThanOrEqualTo(Time greaterThanOrEqualTo);

	public Response forBatchIdentifierOldEqualTo(String batchIdentifierOld);

	public Response forBatchIdentifierNewEqualTo(String batchIdentifierNew);

	public Response forSublotIdentifierNewEqualTo(String sublotIdentifierNew);

	public Response forSublotIdentifierNewIn(final String[] sublotIdentifiersNew);

	public Response forOrderIdentifierEqualTo(String orderIdentifier);

        public Response forOrderStepIdentifierEqualTo(String orderStepIdentifier);
    
	public Response forDCSSystemNotEqualTo(String dcsSystem);

	/**
	 * Returns a Response here, although the plain filter interface declares this method void.
	 */
	public Response addOrderByTimestamp(boolean isAscending);
}
