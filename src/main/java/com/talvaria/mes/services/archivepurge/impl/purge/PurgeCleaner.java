package com.talvaria.mes.services.archivepurge.impl.purge;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.services.archivepurge.ifc.purge.IPurgeCleaner;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeStatus;

import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * A class to clean up the PurgeLog table  (deletion of finished and unneeded items)
 * performs the removal of purge log entries.
 */
public class PurgeCleaner implements IPurgeCleaner {
	private final String rootObjectType;
	private final String rootObjectIdentifier;
	private final int deletionBlockSize;
	private static final Log LOGGER = LogFactory.getLog(PurgeCleaner.class);
	/**
	 * Constructor.
	 *
	 * @param numberOfItemsPerDeleteOperation a delete detail will delete at most this amount of items
	 * @param purgeObjectType optional root object type to consider
	 * @param purgeObjectIdentifier optional root object identifier to consider
	 */
	public PurgeCleaner(final int numberOfItemsPerDeleteOperation,
	                    final IMESChoiceElement purgeObjectType,
	                    final String purgeObjectIdentifier) {
		// Kept as text because it is concatenated into the SQL. A null type turns off the root
		// object filter.
		rootObjectType = (purgeObjectType != null) ?
				purgeObjectType.getValue().toString() : null;

		rootObjectIdentifier = purgeObjectIdentifier;
		deletionBlockSize = numberOfItemsPerDeleteOperation;
	}

	/**
	 * Constructor.
	 *
	 * @param numberOfItemsPerDeleteOperation a delete detail will delete at most this amount of items
	 */
	public PurgeCleaner(final int numberOfItemsPerDeleteOperation) {
		this(numberOfItemsPerDeleteOperation, null, null);
	}

	public void clean() {
		deleteBlockwise(deletionBlockSize);
	}

	/**
	 * Runs the same bounded delete until a run deletes nothing, so no single statement removes
	 * more than blocksize rows. A block size of 0 deletes nothing and ends after one run. Returns
	 * the sum over all runs.
	 */
	int deleteBlockwise(final int blocksize) {
		int totalDeleted = 0;

		String sqlStatement = getSQLStatement(blocksize);
		LOGGER.debug("SQL:" + sqlStatement);

		try (AutoTimeMeasurementUtility timer =
				     new AutoTimeMeasurementUtility("executeDeleteBlockwise: " + rootObjectIdentifier,
						     LOGGER,
						     Level.DEBUG,
						     TimeUnit.MILLISECONDS)) {

			// iteratively, delete the entries
			int deleted;
			do {
				deleted = executeDeleteStatement(sqlStatement);
				totalDeleted += deleted;

				// until no more rows are deleted
			} while (deleted > 0);
		}
		LOGGER.debug(String.format("executeDeleteBlockwise() finished '%d' items totally deleted.", totalDeleted));
		return totalDeleted;
	}

	@SuppressWarnings("checkstyle:linelength")
	String getSQLStatement(final int blocksize) {
		String status = Long.toString(PurgeStatus.PURGED.longValue());
		boolean considerRootObject = (rootObjectType != null) && (rootObjectIdentifier != null);

		String deleteClause =
				DataBaseUtility.isOracleDatabase()
						? "DELETE FROM AT_X_PurgeLog PL1 WHERE ROWNUM <= " + blocksize + " AND PL1.X_status_I = " + status
						: "DELETE TOP (" + blocksize + ") PL1 FROM AT_X_PurgeLog AS PL1 WHERE PL1.X_status_I = " + status
				;

		return deleteClause
				+ (considerRootObject
				? " AND PL1.X_rootObjectType_I = " + rootObjectType
				: "")
				+ (considerRootObject
				// quotes are doubled to keep the identifier a plain SQL literal
				? " AND PL1.X_rootObjectIdentifier_S = '" + rootObjectIdentifier.replace("'", "''") + "'"
				: "")
				+
				" AND NOT EXISTS (" +
					"SELECT PL2" + ".atr_key FROM AT_X_PurgeLog PL2                  " +
						 "WHERE PL2.atr_key <> PL1.atr_key                    " +
							"AND PL2.X_status_I <> " + status + "  " +
							"AND PL2.X_rootObjectType_I = PL1.X_rootObjectType_I  " +
							"AND PL2.X_rootObjectIdentifier_S = PL1.X_rootObjectIdentifier_S  " +
				"               )";
	}

	int executeDeleteStatement(final String stmt) {
		// Exactly one statement is run, and its affected row count is returned.
		int deleted = PCContext.getFunctions().executeStatements(new String[] {stmt})[0];
		LOGGER.debug(String.format("executeDeleteStatement() deleted: %s", deleted));
		return deleted;
	}
}
