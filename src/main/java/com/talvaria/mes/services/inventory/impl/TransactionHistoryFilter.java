/*
 * Builds chained query conditions over transaction history rows, stored under the AT definition
 * X_TransactionHistory unless the caller gives another one. Each for... method adds one condition
 * on a fixed column and returns a filter, so calls can be chained before getFilteredObjects runs
 * the query and wraps each row as a TransactionHistoryObject. A checked DatasweepException from
 * the inherited condition methods is rethrown as MESRuntimeException, so callers need no try
 * blocks. addOrderByTimestamp sets the result order by timestamp, with the creation sequence index
 * as the second key.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.inventory.ifc.ITransactionHistoryFilter;
import com.talvaria.mes.services.inventory.ifc.ITransactionHistoryObject;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryObject;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.TransactionType;

import java.util.List;

public class TransactionHistoryFilter extends MESATObjectFilter implements ITransactionHistoryFilter {

	private static final long serialVersionUID = 1L;

	public TransactionHistoryFilter(Server ds4_server, String s_atDefName) {
		super(ds4_server, s_atDefName);
	}

	public TransactionHistoryFilter() {
		// Binds to the server of the current PCContext; use the two-argument constructor for
		// another server or AT definition name.
		super(PCContext.getServerImpl(), "X_TransactionHistory");
	}

	// adds an equality condition on an integer column
	private TransactionHistoryFilter txHistoryForColumnNameEqualTo(String columnName, int value) {
		// The cast returns the result as this class so calls stay chainable with the subclass
		// methods; a DatasweepException is wrapped together with the column name for context.
		try {
			return (TransactionHistoryFilter) this.forColumnNameEqualTo(columnName, value);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error fwhen filtering transaction history for intege column " + columnName, e);
		}
	}

	// adds an equality condition on a string column
	private TransactionHistoryFilter txHistoryForColumnNameEqualTo(String columnName, String value) {
		try {
			return (TransactionHistoryFilter) this.forColumnNameEqualTo(columnName, value);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error fwhen filtering transaction history for string column " + columnName, e);
		}
	}

	@Override
	public TransactionHistoryFilter forTransactionTypeEqualTo(TransactionType value) {
		// The column is compared with the result of getValue() on the type, and a null type fails
		// there with NullPointerException.
		return txHistoryForColumnNameEqualTo("X_transactionType", value.getValue());
	}

	@Override
	public TransactionHistoryFilter forTransactionSubtypeEqualTo(TransactionSubtype value) {
		return txHistoryForColumnNameEqualTo("X_transactionSubtype", value.getValue());
	}

	@Override
	public TransactionHistoryFilter forTimestampGreaterThanOrEqualTo(Time value) {
		// Returns this itself for chaining; the operator is passed as the short code 6 instead of
		// going through forColumnNameEqualTo like the equality conditions.
		this.addSearchATRowByColumn("X_timestamp", (short) 6, value);
		return this;
	}

	@Override
	public TransactionHistoryFilter forBatchIdentifierOldEqualTo(String value) {
		return txHistoryForColumnNameEqualTo("X_batchIdentifierOld", value);
	}

	@Override
	public TransactionHistoryFilter forBatchIdentifierNewEqualTo(String value) {
		return txHistoryForColumnNameEqualTo("X_batchIdentifierNew", value);
	}

	@Override
	public TransactionHistoryFilter forSublotIdentifierNewEqualTo(String value) {
		return txHistoryForColumnNameEqualTo("X_sublotIdentifierNew", value);
	}
	
	@Override
	public TransactionHistoryFilter forSublotIdentifierNewIn(String[] values) {
		try {
			// Matches rows whose new sublot identifier equals any element of values, as a single
			// condition.
			return (TransactionHistoryFilter) this.forColumnNameIn("X_sublotIdentifierNew", values);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when filtering transaction history for string column X_sublotIdentifierNew", e);
		}
	}

	/**
	 * Declared with the interface as return type, unlike the overrides above, though the helper
	 * still returns this filter class.
	 */
	public ITransactionHistoryFilter forOrderIdentifierEqualTo(String value) {
		return txHistoryForColumnNameEqualTo("X_order", value);
	}

	public ITransactionHistoryFilter forOrderStepIdentifierEqualTo(String value) {
		return txHistoryForColumnNameEqualTo("X_orderStep", value);
	}

	/**
	 * Query the results of a transaction history filter
	 * 
	 * @param filter the filter to run
	 * @return the matching transaction history objects
	 */
	public static List<ITransactionHistoryObject> getFilteredTransactionHistoryObjects(TransactionHistoryFilter filter) {
		// Same as calling getFilteredObjects on the filter itself; a null filter throws
		// NullPointerException.
		return filter.getFilteredObjects();
	}

	public void addOrderByTimestamp(boolean ascending) {
		// Maps ascending to direction code 1 and descending to 2; the same code is applied to both
		// sort columns.
		final int direction = ascending ? 1 : 2;
		// order by timestamp and creation sequence index
		addOrderBy("X_timestamp", (short) 7, (short) direction);
		// Added second so that rows sharing a timestamp are ordered by creation sequence index, in
		// the same direction.
		addOrderBy("X_creationSeqIndex", (short) 7, (short) direction);
	}


	@Override
	public List<ITransactionHistoryObject> getFilteredObjects() {
		// Runs the query and converts each matching row into a TransactionHistoryObject through
		// the shared MESATObject helper.
		return MESATObject.getFilteredMESATObjectList(this, TransactionHistoryObject.class);
	}

	public ITransactionHistoryFilter forDCSSystemNotEqualTo(String value) {
        try {
            // Excludes rows whose DCS system equals value; unlike the other conditions, the result
            // is cast to the interface.
            return (ITransactionHistoryFilter) this.forColumnNameNotEqualTo("X_dcsSystem", value);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when filtering transaction history for string column X_dcsSystem", e);
        }
	}
}
