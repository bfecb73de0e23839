package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This base class is to be subclassed for every relevant audit trail object
 * type. It provides common access to an audit trail object of the respective
 * sub class type.
 */
public abstract class ObjectRevision implements IObjectRevision {

	private final static Log LOGGER = LogFactory.getLog(ObjectRevision.class);

	/**
	 * The core object provide access to the audit trail record or audit trail
	 * entry. Additional information can be retrieved via the transaction info
	 * identifier.
	 */
	protected Keyed coreObject;

	/**
	 * The base object belonging to this revision; it is created lazily by the
	 * sub class.
	 */
	private IMESObject baseObject = null;

	/**
	 * Every audit trail record/audit trail entry relates to the transaction in
	 * which it was created.
	 */
	private TransactionInfo transactionInfo;

	/**
	 * The transaction that ended the relevancy of this revision, if it is
	 * known.
	 */
	private TransactionInfo invalidatingTransactionInfo = null;

	/**
	 * Depends on whether an object is still current or not. This value is thus
	 * not always retrieved from the corresponding core object, but can be set
	 * explicitly.
	 */
	private Time creationTime = null;

	/**
	 * Depends on whether an object is still current or not. This value is thus
	 * not always retrieved from the corresponding core object, but can be set
	 * explicitly.
	 */
	private Time lastModifiedTime = null;

	/**
	 * Indicates whether this object revision is current.
	 */
	private Boolean isCurrent = null;

	/**
	 * Indicates whether this object revision is active.
	 */
	private Boolean isActive = null;

	/**
	 * Derives the creation transaction from the object and the invalidating one from its audit
	 * transaction id, if it has one, then checks the creation time against the transaction table.
	 */
	@Override
	public void setCoreObject(Keyed object) {
		coreObject = object;
		transactionInfo = new TransactionInfo(object);
		// getAuditTrxId reads the core object only while no invalidating transaction is set on
		// this revision.
		String auditTrxId = getAuditTrxId();
		if (auditTrxId != null) {
			invalidatingTransactionInfo = new TransactionInfo(auditTrxId);
		}
		adjustCreationTimeForOracleDB(object);
	}

	/**
	 * Takes both transaction infos as given. It does no lookup and no creation-time adjustment.
	 */
	@Override
	public void setCoreObject(Keyed object, TransactionInfo trxInfo, TransactionInfo auditTrxInfo) {
		coreObject = object;
		transactionInfo = trxInfo;
		invalidatingTransactionInfo = auditTrxInfo;

	}

	/**
	 * Compares the creation time with the earliest transaction recorded for this key in the audit
	 * table. On Oracle the transaction time replaces the creation time, and an error is logged
	 * only if they differ by more than milliseconds. On other databases the mismatch is only
	 * logged.
	 */
	protected void adjustCreationTimeForOracleDB(Keyed object) {
		Time creationTime = getCreationTime();
		String auditTableName = TransactionInfo.getAuditTableName(object);
		String tableKeyName = TransactionInfo.getTableKeyName(object);
		List<TransactionInfo> transactionInfos = TransactionInfo
				.getTransactionInfos("trx_id in (select trx_id from " + auditTableName + " where " + tableKeyName
						+ " = " + object.getKey() + ")");
		// Sorted by TransactionInfo's natural order, and the first entry is taken as the creation
		// transaction. At least one audit row must exist, since get(0) throws
		// IndexOutOfBoundsException on an empty list.
		Collections.sort(transactionInfos);
		Time time = transactionInfos.get(0).getTime();
		if (!time.equals(creationTime)) {
			if (DataBaseUtility.isOracleDatabase()) {
				// the transaction time might only differ regarding milliseconds
				if (!TimeUtility.getTimeNoMillis(time).equals(creationTime)) {
					LOGGER.error(
							"Creation time and transaction time are different, but do not only differ by having milliseconds or not!"
									+ StringConstants.LINE_BREAK
									+ MESDateUtility.getFormattedTimeForDebugging(creationTime)
									+ StringConstants.LINE_BREAK + MESDateUtility.getFormattedTimeForDebugging(time));
				}
				// On Oracle the transaction time always wins, even after the error above was
				// logged.
				setCreationTime(time);
			} else {
				LOGGER.error("Creation time and transaction time are different!" + StringConstants.LINE_BREAK
						+ MESDateUtility.getFormattedTimeForDebugging(creationTime) + StringConstants.LINE_BREAK
						+ MESDateUtility.getFormattedTimeForDebugging(time));
			}
		}
	}

	@Override
	public Keyed getCoreObject() {
		return coreObject;
	}

	protected abstract IMESObject createBaseObject();

	@Override
	public IMESObject getBaseObject() {
		// Created on first access. If createBaseObject returns null, it is called again on the
		// next access.
		if (baseObject == null) {
			baseObject = createBaseObject();
		}
		return baseObject;
	}

	@Override
	public void setAuditTransactionInfo(TransactionInfo auditTrxInfo) {
		invalidatingTransactionInfo = auditTrxInfo;
	}

	@Override
	public void setLastModificationTime(Time lmt) {
		lastModifiedTime = lmt;
	}

	@Override
	public void setCurrent(Boolean current) {
		isCurrent = current;
	}

	@Override
	public void setActive(Boolean active) {
		isActive = active;
	}

	@Override
	public boolean isAudit() {
		// An explicit current flag overrides the core object, and the revision counts as audit
		// exactly when it is not current.
		if (isCurrent == null) {
			return coreObject.isAudit();
		} else {
			return !isCurrent;
		}
	}

	protected abstract Time getAuditTimeCoreObject();

	@Override
	public Time getAuditTime() {
		// A known invalidating transaction takes precedence over the core object's audit time.
		if (invalidatingTransactionInfo != null) {
			return invalidatingTransactionInfo.getTime();
		} else {
			return getAuditTimeCoreObject();
		}
	}

	protected abstract Time getCreationTimeCoreObject();

	@Override
	public Time getCreationTime() {
		if (creationTime == null) {
			return getCreationTimeCoreObject();
		} else {
			return creationTime;
		}
	}

	@Override
	public void setCreationTime(Time cTime) {
		// Stores a new Time built from the argument rather than the caller's instance.
		creationTime = new Time(cTime);
	}

	protected abstract Time getModificationTimeCoreObject();

	@Override
	public Time getLastModifiedTime() {
		if (lastModifiedTime == null) {
			return getModificationTimeCoreObject();
		} else {
			return lastModifiedTime;
		}
	}

	@Override
	public boolean isActive() {
		if (isActive == null) {
			return coreObject.isActive();
		} else {
			return isActive;
		}
	}

	/***************************************************************************
	 * PURPOSE get the core objects invalidationTrxId
	 */
	private String getAuditTrxIdCoreObject() {
		return TransactionInfo.getAuditTrxId(coreObject);
	}

	@Override
	public String getAuditTrxId() {
		// Prefers the invalidating transaction set on this revision; otherwise asks the core
		// object.
		if (invalidatingTransactionInfo != null) {
			return invalidatingTransactionInfo.getId();
		} else {
			return getAuditTrxIdCoreObject();
		}
	}

	@Override
	public String getAuditTrxUserName() {
		if (invalidatingTransactionInfo != null) {
			return invalidatingTransactionInfo.getUserName();
		} else {
			// Empty string, not null, when no invalidating transaction is known.
			return "";
		}
	}

	@Override
	public TransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	@Override
	public TransactionInfo getAuditTransactionInfo() {
		// The NULL_TRANSACTION_INFO sentinel is reported as null here. getAuditTime and
		// getAuditTrxId still read it because they only check for null.
		if (invalidatingTransactionInfo == TransactionInfo.NULL_TRANSACTION_INFO) {
			return null;
		} else {
			return invalidatingTransactionInfo;
		}
	}

	@Override
	public Collection<IMESSignature> getSignatures() {
		// Signatures are looked up by core object and the id of the creating transaction.
		return ServiceFactory.getService(IESignatureService.class)
				.getESignatureListForContext(coreObject, transactionInfo.getId());
	}

	@Override
	public State getVersioningState() {
		State state = null;
		// Only versioned objects have a versioning state; all others yield null.
		if (coreObject instanceof IVPVersionObject) {
			state = ((IVPVersionObject) coreObject).getCurrentVersioningState().getState();
		}
		return state;
	}

	/**
	 * These conversion helpers keep input order and return a new Vector.
	 */
	protected List<Long> objectInfos2KeyList(List<IObjectInfo> objectInfos) {
		List<Long> list = new Vector<Long>();
		for (IObjectInfo info : objectInfos) {
			list.add(info.getKey());
		}
		return list;
	}

	protected List<String> objectInfos2NameList(List<IObjectInfo> objectInfos) {
		List<String> list = new Vector<String>();
		for (IObjectInfo info : objectInfos) {
			list.add(info.getName());
		}
		return list;
	}

	protected List<Long> categoricals2KeyList(List<Keyed> objects) {
		List<Long> list = new Vector<Long>();
		for (Keyed keyed : objects) {
			list.add(keyed.getKey());
		}
		return list;
	}

	protected List<String> categoricals2NameList(List<Keyed> objects) {
		List<String> list = new Vector<String>();
		for (Keyed keyed : objects) {
			list.add(keyed.getName());
		}
		return list;
	}

	protected List<IObjectInfo> categoricals2InfoList(List<Keyed> objects) {
		List<IObjectInfo> list = new Vector<IObjectInfo>();

		for (Keyed keyed : objects) {
			IObjectInfo info = (IObjectInfo) ServiceFactory.newMESObject(IObjectInfo.class);
			info.setObjectInfo(keyed);
			list.add(info);
		}

		return list;
	}

	@Override
	public void dump(StringBuilder stringRep) {
		// Output looks like "Name / isAudit=false / auditTrxId=...", and subclasses append further
		// properties with dumpProperty.
		stringRep.append(getClass().getSimpleName());
		dumpProperty("isAudit", isAudit(), stringRep);
		dumpProperty("auditTrxId", getAuditTrxId(), stringRep);
	}

	protected void dumpProperty(String propertyName, Object propertyValue, StringBuilder stringRep) {
		stringRep.append(" / ").append(propertyName).append("=").append(propertyValue);
	}

	/**
	 * @return a sorted list with the given elements
	 */
	protected static <T extends Comparable<T>> List<T> sorted(Collection<T> elements) {
		// Sorts a copy, so the given collection keeps its order.
		List<T> list = new ArrayList<T>(elements);
		Collections.sort(list);
		return list;
	}
}
