/*
 * Creates transaction history filters and runs them, returning whatever objects a filter matches
 * as a list typed to the transaction history interface.
 */
package com.talvaria.mes.services.inventory.impl;

import com.talvaria.mes.services.inventory.ifc.IBaseTransactionHistoryService;
import com.talvaria.mes.services.inventory.ifc.ITransactionHistoryFilter;
import com.talvaria.mes.services.inventory.ifc.ITransactionHistoryObject;

import java.util.List;

public class BaseTransactionHistoryService
    implements IBaseTransactionHistoryService
{

    @Override
    public ITransactionHistoryFilter createFilter()
    {
        // Each call returns a new filter, so criteria set by one caller are never shared with
        // another.
        return new TransactionHistoryFilter();
    }

    @Override
    public List<ITransactionHistoryObject> getFilteredTransactionHistoryObjects(final ITransactionHistoryFilter filter)
    {
        // The filter does its own querying; the cast is unchecked, so the elements are assumed to
        // be transaction history objects.
        return (List<ITransactionHistoryObject>) filter.getFilteredObjects();
    }
}
