/*
 * Declares a query filter over transaction history entries. Each for... method adds a condition on
 * one field of an entry and returns the filter type, so several conditions can be written as one
 * chained expression. addOrderByTimestamp returns nothing, so it has to be a separate call at the
 * end of such a chain.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

public interface ITransactionHistoryFilter extends IMESATObjectFilter {

	public ITransactionHistoryFilter forTransactionTypeEqualTo(TransactionType transactionType);

	public ITransactionHistoryFilter forTransactionSubtypeEqualTo(TransactionSubtype transactionSubType);

	public ITransactionHistoryFilter forTimestampGreaterThanOrEqualTo(Time greaterThanOrEqualTo);

	public ITransactionHistoryFilter forBatchIdentifierOldEqualTo(String batchIdentifierOld);

	public ITransactionHistoryFilter forBatchIdentifierNewEqualTo(String batchIdentifierNew);

	public ITransactionHistoryFilter forSublotIdentifierNewEqualTo(String sublotIdentifierNew);

        public ITransactionHistoryFilter forSublotIdentifierNewIn(final String[] sublotIdentifiersNew);
                
	public ITransactionHistoryFilter forOrderIdentifierEqualTo(String orderIdentifier);

	public ITransactionHistoryFilter forOrderStepIdentifierEqualTo(String orderStepIdentifier);

        /**
         * Unlike the other conditions, this one excludes entries with the given value rather than
         * matching them.
         */
        public ITransactionHistoryFilter forDCSSystemNotEqualTo(String dcsSystem);

	public void addOrderByTimestamp(boolean isAscending);
}
