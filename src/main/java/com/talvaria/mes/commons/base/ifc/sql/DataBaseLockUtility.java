package com.talvaria.mes.commons.base.ifc.sql;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to lock database objects, primarily process order, order step or batch.
 */
public class DataBaseLockUtility {

	/** Logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(DataBaseLockUtility.class);
	
    /** Private constructor of utility class. */
	private DataBaseLockUtility(){}
	
	/**
	 * lock a processOrder to avoid concurrent processing like execution or release.
	 *
	 * @param processOrderToLock
	 *            The process order to lock
	 */
	public static void acquireDBLock(final ProcessOrder processOrderToLock) {
		acquireDBLock("PROCESS_ORDER", "order_key", processOrderToLock);
	}

	/**
	 * lock a processOrder to avoid concurrent processing like execution or release
	 *
	 * @param processOrderItem
	 *            The process order item whose process order is locked
	 */
	public static void acquireDBLock(final ProcessOrderItem processOrderItem) {
		// Locks the parent process order, not the item. A null parent reaches the Categorical
		// overload, which only logs a warning.
		final ProcessOrder po = (ProcessOrder) processOrderItem.getParent();
		acquireDBLock(po);
	}

	/**
	 * lock a orderStep to avoid concurrent processing like execution or release
	 *
	 * @param orderStepToLock
	 *            The order step to lock
	 */
	public static void acquireDBLock(final OrderStep orderStepToLock) {
		acquireDBLock("ORDER_STEP", "order_step_key", orderStepToLock);
	}

	/**
	 * lock a batch to avoid concurrent processing like execution or release
	 *
	 * @param batchToLock
	 *            The batch to lock
	 */
	public static void acquireDBLock(final Batch batchToLock) {
		acquireDBLock("BATCH", "batch_key", batchToLock);
	}

	/**
	 * lock a sublot to avoid concurrent processing like execution or release
	 *
	 * @param sublotToLock
	 *            The sublot to lock
	 */
	public static void acquireDBLock(final Sublot sublotToLock) {
		acquireDBLock("SUBLOT", "sublot_key", sublotToLock);
	}

	/**
	 * lock e.g. a process order to avoid concurrent processing like execution or release
	 *
	 * @param tableName
	 *            The MES db table to lock
	 * @param primKeyColumnNameOfTable
	 *            primary Key column Name Of Table
	 * @param cat
	 *            Categorical instance to lock

	 */
	public static void acquireDBLock(final String tableName, final String primKeyColumnNameOfTable, final Categorical cat) {
		// A null object is only logged; the caller gets no sign that nothing was locked.
		if(cat == null){
			LOGGER.warn(String.format("Categorical(%s) is null, no acquireDBLock performed", tableName));
			return;
		}
		acquireDBLock(tableName, primKeyColumnNameOfTable, cat.getKey());
	}

	/**
	 * lock e.g. a process order to avoid concurrent processing like execution or release
	 *
	 * @param tableName
	 *            The MES db table to lock
	 * @param primKeyColumnNameOfTable
	 *            primary Key column Name Of Table
	 * @param key
	 *            primary Key of entity to lock

	 */
	public static void acquireDBLock(final String tableName, final String primKeyColumnNameOfTable, final long key) {
		// Keys of zero or below skip locking and only log a warning.
		if(key <= 0){
			LOGGER.warn(String.format("acquireDBLock, table: %s, column: %s with negative key: %s", tableName, primKeyColumnNameOfTable, key));
			return;
		}
		// This no-op UPDATE takes a row lock that is held until the surrounding transaction
		// commits or rolls back. Table and column names are inserted as text, so they must be
		// fixed identifiers like those in the overloads above, e.g. "UPDATE BATCH SET
		// site_num=site_num WherE batch_key=42".
		final String sql = String.format("UPDATE %s SET site_num=site_num WherE %s=%s", tableName, primKeyColumnNameOfTable, key);
		PCContext.getFunctions().executeStatements(new String[] { sql });
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("%s(key:%s) locked", tableName, key));
		}
	}

}
