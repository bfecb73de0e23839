package com.talvaria.mes.services.archivepurge.impl.purge;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLog;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeStatus;
import com.talvaria.mes.services.archivepurge.impl.purge.generated.MESGeneratedPurgeLog;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link IMESPurgeLog} implementation.
 *
 */
public class MESPurgeLog extends MESGeneratedPurgeLog implements IMESPurgeLog {

	/**
	 * Constructor.
	 *
	 * @param key key of a {@link MESPurgeLog}
	 */
	public MESPurgeLog(final long key) {
		super(key);
	}

	/**
	 * Constructor.
	 *
	 * @param source source PurgeLog source
	 */
	public MESPurgeLog(final MESPurgeLog source) {
		super(source);
	}

	/**
	 * Construct from an {@link ATRow}.
	 *
	 * @param baseATRow AT base row
	 */
	public MESPurgeLog(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Constructor.
	 */
	public MESPurgeLog() {
	}

	/**
	 * Maps the stored status choice back to PurgeStatus. setStatusAsEnum stores the choice
	 * element, so the two round-trip.
	 */
	public PurgeStatus getStatusAsEnum() {
		return PurgeStatus.valueOf(getStatus());
	}

	@Override
	public void setStatusAsEnum(final PurgeStatus purgeStatus) {
		setStatus(purgeStatus.getChoiceElement());

	}

	@Override
	public void saveWithDefaults() throws DatasweepException {
		Save(null, null, PCContext.getDefaultAccessPrivilege());
	}

	/**
	 * Once a statement is set, only the key and statement are printed. The column summary appears
	 * only when the statement is null or empty.
	 */
	@Override
	public String toString() {
		String statement = getStatement();
		if (StringUtils.isEmpty(statement)) {
			return "MESPurgeLog [identifier=" + getIdentifier() + ", tableName="
					+ getTableName() + ", keyAttribute=" + getKeyAttribute() + ", status="
					+ getStatusAsEnum() + ", sequence= " + getSequence() + ", rootObjectIdentifier="
					+ getRootObjectIdentifier() + ", rootObjectType=" + getRootObjectTypeAsMeaning() + " this.key=" + getKey();
		} else {
			return "MESPurgeLog:" + getKey() + " " + statement;
		}
	}

	/**
	 * The prefix alone does not count: "UDA_X" is a UDA table, "UDA_" is not.
	 */
	@Override
	public boolean isUDATable() {
		String tableName = getTableName();
		return StringUtils.isNotEmpty(tableName) // not empty
				&& tableName.startsWith("UDA_")   // UDA
				&& tableName.length() != "UDA_".length(); // not just the prefix itself
	}

	/**
	 * Either the prefix "AA_" or the suffix "_A" is enough, each with at least one more character.
	 * "AA_LOT" and "LOT_A" match; "AA_" and "_A" do not.
	 */
	@Override
	public boolean isAuditTrailTable() {
		String tableName = getTableName();
		return StringUtils.isNotEmpty(tableName) // not empty
				&& (
				(tableName.startsWith("AA_")
						&& tableName.length() != "AA_".length())// not just the prefix itself
						// OR
						|| (tableName.endsWith("_A")
						&& tableName.length() != "_A".length()) // not just plain "_A"
				);
	}
}
