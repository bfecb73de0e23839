package com.talvaria.mes.services.commons.ifc.transitionhistory;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;

/**
 * Comparable so that lists of entries can be sorted; the order is whatever the implementation's
 * compareTo defines.
 */
public interface ITransitionHistoryEntry extends Comparable<ITransitionHistoryEntry>{
	
	boolean isRemote();
	
	Long getKey();
	
	/**
	 * Gets the fromStatus
	 * @return AT object status from DB
	 */
	String getFromStatus();
	
	/**
	 * Gets the fromStatusName
	 * @return AT object status name from DB
	 */
	String getFromStatusName();

	/**
	 * Gets the toStatus
	 * @return AT object status from DB
	 */
	String getToStatus();
	
	/**
	 * Gets the toStatusName
	 * @return AT object status name from DB
	 */
	String getToStatusName();
	
	/**
	 * Gets the transition
	 */
	String getTransition();
	
	/**
	 * Gets the transitionName
	 */
	String getTransitionName();
	
	/**
	 * Gets the timestamp
	 */
	MESTimestamp getTimestamp();
	
	/**
	 * Gets the creationTime.
	 * 
	 * @return the creation time
	 */
	MESTimestamp getCreationTime();
	
	/**
	 * Gets the activeDBDatabaseName
	 * @return database name
	 */
	String getActiveDBDatabaseName();
	
	/**
	 * Gets the activeDBDatabaseUrl
	 * @return the Url
	 */
	String getActiveDBDatabaseUrl();
	
	/**
	 * Gets the activeDBSiteId
	 */
	String getActiveDBSiteId();
	
	String getHttpUrl();
	String getIiopUrl();
	
	String getTransitionInstance();
	
	Time getEffectivityStart();
	Time getEffectivityEnd();
	
	String getFromVersion();
	String getToVersion();
	

	/**
	 * Get who approve the status change.
	 */
	String getApprovedBy();
	/**
	 * Signature object recorded with the transition, kept alongside the approver name from
	 * getApprovedBy.
	 */
	IMESSignature getAssignedSignature();
	
	
	@Override
	int compareTo(ITransitionHistoryEntry entry);

	/**
	 * Transfers this entry into the given version history record; the caller supplies keyRef and
	 * AT.
	 */
	void copyTo(IMESVersionHistory mesVersionHistory, long keyRef, String AT);
}
