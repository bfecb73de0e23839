package com.talvaria.mes.services.commons.impl.versionhistory.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.versionhistory.generated.IMESGeneratedVersionHistory;

import java.util.concurrent.atomic.AtomicLong;

/**
 *  version history
 */
public abstract class MESGeneratedVersionHistory extends MESATObject implements IMESGeneratedVersionHistory {

	/**
	 * This name binds the class to its application table, and every "X_" column name below belongs
	 * to it. Renaming either breaks reads and writes.
	 */
	@Override
	public String getATDefinitionName() { return "X_VersionHistory"; } 

	/*
	* Attributes
	*/

	private final MESATObjectReferenceFieldHandler<IMESSignature> refAssignedSignature        = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class,                "X_assignedSignature");

	/*
	*	Static fields
	*/
	private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1L);

	
	/**
	 *  Constructor
	 */
	public MESGeneratedVersionHistory(long _key) {
		super(_key);
	}

	/**
	 *  Copy Constructor
	 */
	public MESGeneratedVersionHistory(MESGeneratedVersionHistory source) {
		// The signature reference is copied through its handler as well, so the copy starts with
		// the source's reference state.
		super(source);
		// --- [autocodebegin1] ---
		refAssignedSignature.initFromCopyConstructor(source.refAssignedSignature);
		// --- [autocodeend1] ---
	}

	/**
	 *  Constructor
	 */
	public MESGeneratedVersionHistory(ATRow _baseATRow) {
		super(_baseATRow);
	}

	/**
	 *  Constructor
	 */
	public MESGeneratedVersionHistory() {
	}
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// After a refresh the handler resynchronizes the signature reference from the row before
		// the superclass finishes its own synchronization.
		refAssignedSignature.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}


	/**
	 * Returns the active  d b  database name attribute
	 * 
	 * {@link String} activeDBDatabaseName
	 */
	public String getActiveDBDatabaseName() {
		// Each getter casts the raw row value, so a stored value of another type raises
		// ClassCastException.
		return (String) dgtATRow.getValue("X_activeDBDatabaseName");
	}

	/**
	 * Sets the active  d b  database name attribute
	 *
	 * @param value {@link String}
	 */
	public void setActiveDBDatabaseName(String value) {
		// The old value is read before writing so that the property change event carries both the
		// old and the new value. Listeners see the property name without the "X_" prefix.
		String oldValue = getActiveDBDatabaseName();
		dgtATRow.setValue("X_activeDBDatabaseName",value);
		firePropertyChange("activeDBDatabaseName",oldValue,value);
	}

	/**
	 * Returns the active  d b  database url attribute
	 * 
	 * {@link String} activeDBDatabaseUrl
	 */
	public String getActiveDBDatabaseUrl() {
		return (String) dgtATRow.getValue("X_activeDBDatabaseUrl");
	}

	/**
	 * Sets the active  d b  database url attribute
	 *
	 * @param value {@link String}
	 */
	public void setActiveDBDatabaseUrl(String value) {
		String oldValue = getActiveDBDatabaseUrl();
		dgtATRow.setValue("X_activeDBDatabaseUrl",value);
		firePropertyChange("activeDBDatabaseUrl",oldValue,value);
	}

	/**
	 * Returns the active  d b  site id attribute
	 * 
	 * {@link String} activeDBSiteId
	 */
	public String getActiveDBSiteId() {
		return (String) dgtATRow.getValue("X_activeDBSiteId");
	}

	/**
	 * Sets the active  d b  site id attribute
	 *
	 * @param value {@link String}
	 */
	public void setActiveDBSiteId(String value) {
		String oldValue = getActiveDBSiteId();
		dgtATRow.setValue("X_activeDBSiteId",value);
		firePropertyChange("activeDBSiteId",oldValue,value);
	}

	/**
	 * Returns the approved by attribute
	 * 
	 * {@link String} approvedBy
	 */
	public String getApprovedBy() {
		return (String) dgtATRow.getValue("X_approvedBy");
	}

	/**
	 * Sets the approved by attribute
	 *
	 * @param value {@link String}
	 */
	public void setApprovedBy(String value) {
		String oldValue = getApprovedBy();
		dgtATRow.setValue("X_approvedBy",value);
		firePropertyChange("approvedBy",oldValue,value);
	}

	/**
	 * Returns the assigned signature attribute
	 * 
	 * {@link IMESSignature} assignedSignature
	 */
	public IMESSignature getAssignedSignature() {
		// The signature is resolved through the reference handler, not read directly from the row.
		return refAssignedSignature.getReference();
	}

	/**
	 * Sets the assigned signature attribute
	 *
	 * @param value {@link IMESSignature} /object type {@link MESSignature}.
	 */
	public void setAssignedSignature(IMESSignature value) {
		// The handler fires the "assignedSignature" change through pcs itself, so no old value is
		// read here.
		refAssignedSignature.setReference(value,pcs,"assignedSignature");
	}

	/**
	 * Returns the creationSeqIndex attribute
	 * 
	 * {@link Long} creationSeqIndex
	 */
	protected Long getCreationSeqIndex() {
		// Protected, so only subclasses set or read it directly. MESVersionHistory exposes it
		// read-only through getCreationSequenceIndex.
		return (Long) dgtATRow.getValue("X_creationSeqIndex");
	}

	/**
	 * Sets the creationSeqIndex attribute
	 *
	 * @param value {@link Long}
	 */
	protected void setCreationSeqIndex(Long value) {
		// Unlike the other setters, this one fires no property change event.
		dgtATRow.setValue("X_creationSeqIndex",value);
	}

	/**
	 * Returns the effectivity end attribute
	 * 
	 * {@link Time} effectivityEnd
	 */
	public Time getEffectivityEnd() {
		return (Time) dgtATRow.getValue("X_effectivityEnd");
	}

	/**
	 * Sets the effectivity end attribute
	 *
	 * @param value {@link Time}
	 */
	public void setEffectivityEnd(Time value) {
		Time oldValue = getEffectivityEnd();
		dgtATRow.setValue("X_effectivityEnd",value);
		firePropertyChange("effectivityEnd",oldValue,value);
	}

	/**
	 * Returns the effectivity start attribute
	 * 
	 * {@link Time} effectivityStart
	 */
	public Time getEffectivityStart() {
		return (Time) dgtATRow.getValue("X_effectivityStart");
	}

	/**
	 * Sets the effectivity start attribute
	 *
	 * @param value {@link Time}
	 */
	public void setEffectivityStart(Time value) {
		Time oldValue = getEffectivityStart();
		dgtATRow.setValue("X_effectivityStart",value);
		firePropertyChange("effectivityStart",oldValue,value);
	}

	/**
	 * Returns the from status number attribute
	 * 
	 * {@link String} fromStatus
	 */
	public String getFromStatus() {
		return (String) dgtATRow.getValue("X_fromStatus");
	}

	/**
	 * Sets the from status number attribute
	 *
	 * @param value {@link String}
	 */
	public void setFromStatus(String value) {
		String oldValue = getFromStatus();
		dgtATRow.setValue("X_fromStatus",value);
		firePropertyChange("fromStatus",oldValue,value);
	}

	/**
	 * Returns the from status attribute
	 * 
	 * {@link String} fromStatusName
	 */
	public String getFromStatusName() {
		return (String) dgtATRow.getValue("X_fromStatusName");
	}

	/**
	 * Sets the from status attribute
	 *
	 * @param value {@link String}
	 */
	public void setFromStatusName(String value) {
		String oldValue = getFromStatusName();
		dgtATRow.setValue("X_fromStatusName",value);
		firePropertyChange("fromStatusName",oldValue,value);
	}

	/**
	 * Returns the from version attribute
	 * 
	 * {@link String} fromVersion
	 */
	public String getFromVersion() {
		return (String) dgtATRow.getValue("X_fromVersion");
	}

	/**
	 * Sets the from version attribute
	 *
	 * @param value {@link String}
	 */
	public void setFromVersion(String value) {
		String oldValue = getFromVersion();
		dgtATRow.setValue("X_fromVersion",value);
		firePropertyChange("fromVersion",oldValue,value);
	}

	/**
	 * Returns the http url attribute
	 * 
	 * {@link String} httpUrl
	 */
	public String getHttpUrl() {
		return (String) dgtATRow.getValue("X_httpUrl");
	}

	/**
	 * Sets the http url attribute
	 *
	 * @param value {@link String}
	 */
	public void setHttpUrl(String value) {
		String oldValue = getHttpUrl();
		dgtATRow.setValue("X_httpUrl",value);
		firePropertyChange("httpUrl",oldValue,value);
	}

	/**
	 * Returns the iiop url attribute
	 * 
	 * {@link String} iiopUrl
	 */
	public String getIiopUrl() {
		return (String) dgtATRow.getValue("X_iiopUrl");
	}

	/**
	 * Sets the iiop url attribute
	 *
	 * @param value {@link String}
	 */
	public void setIiopUrl(String value) {
		String oldValue = getIiopUrl();
		dgtATRow.setValue("X_iiopUrl",value);
		firePropertyChange("iiopUrl",oldValue,value);
	}

	/**
	 * Returns the ref key attribute
	 * 
	 * {@link Long} refKey
	 */
	public Long getRefKey() {
		// Together with the reference type, the ref key identifies the object this history row
		// belongs to.
		return (Long) dgtATRow.getValue("X_refKey");
	}

	/**
	 * Sets the ref key attribute
	 *
	 * @param value {@link Long}
	 */
	public void setRefKey(Long value) {
		Long oldValue = getRefKey();
		dgtATRow.setValue("X_refKey",value);
		firePropertyChange("refKey",oldValue,value);
	}

	/**
	 * Returns the ref type attribute
	 * 
	 * {@link String} refType
	 */
	public String getRefType() {
		return (String) dgtATRow.getValue("X_refType");
	}

	/**
	 * Sets the ref type attribute
	 *
	 * @param value {@link String}
	 */
	public void setRefType(String value) {
		// The reference type must equal the e-signature context name that TransitionHistoryService
		// filters on, or the row is not found for its object.
		String oldValue = getRefType();
		dgtATRow.setValue("X_refType",value);
		firePropertyChange("refType",oldValue,value);
	}

	/**
	 * Returns the timestamp attribute
	 * 
	 * {@link Time} timestamp
	 */
	public Time getTimestamp() {
		// The timestamp is the primary sort key of addOrderByTimeStamp, and the creation index
		// orders rows with equal timestamps.
		return (Time) dgtATRow.getValue("X_timestamp");
	}

	/**
	 * Sets the timestamp attribute
	 *
	 * @param value {@link Time}
	 */
	public void setTimestamp(Time value) {
		Time oldValue = getTimestamp();
		dgtATRow.setValue("X_timestamp",value);
		firePropertyChange("timestamp",oldValue,value);
	}

	/**
	 * Returns the to status number attribute
	 * 
	 * {@link String} toStatus
	 */
	public String getToStatus() {
		return (String) dgtATRow.getValue("X_toStatus");
	}

	/**
	 * Sets the to status number attribute
	 *
	 * @param value {@link String}
	 */
	public void setToStatus(String value) {
		String oldValue = getToStatus();
		dgtATRow.setValue("X_toStatus",value);
		firePropertyChange("toStatus",oldValue,value);
	}

	/**
	 * Returns the to status attribute
	 * 
	 * {@link String} toStatusName
	 */
	public String getToStatusName() {
		return (String) dgtATRow.getValue("X_toStatusName");
	}

	/**
	 * Sets the to status attribute
	 *
	 * @param value {@link String}
	 */
	public void setToStatusName(String value) {
		String oldValue = getToStatusName();
		dgtATRow.setValue("X_toStatusName",value);
		firePropertyChange("toStatusName",oldValue,value);
	}

	/**
	 * Returns the to version attribute
	 * 
	 * {@link String} toVersion
	 */
	public String getToVersion() {
		return (String) dgtATRow.getValue("X_toVersion");
	}

	/**
	 * Sets the to version attribute
	 *
	 * @param value {@link String}
	 */
	public void setToVersion(String value) {
		String oldValue = getToVersion();
		dgtATRow.setValue("X_toVersion",value);
		firePropertyChange("toVersion",oldValue,value);
	}

	/**
	 * Returns the transition template name attribute
	 * 
	 * {@link String} transition
	 */
	public String getTransition() {
		return (String) dgtATRow.getValue("X_transition");
	}

	/**
	 * Sets the transition template name attribute
	 *
	 * @param value {@link String}
	 */
	public void setTransition(String value) {
		String oldValue = getTransition();
		dgtATRow.setValue("X_transition",value);
		firePropertyChange("transition",oldValue,value);
	}

	/**
	 * Returns the transition instance attribute
	 * 
	 * {@link String} transitionInstance
	 */
	public String getTransitionInstance() {
		return (String) dgtATRow.getValue("X_transitionInstance");
	}

	/**
	 * Sets the transition instance attribute
	 *
	 * @param value {@link String}
	 */
	public void setTransitionInstance(String value) {
		String oldValue = getTransitionInstance();
		dgtATRow.setValue("X_transitionInstance",value);
		firePropertyChange("transitionInstance",oldValue,value);
	}

	/**
	 * Returns the transition attribute
	 * 
	 * {@link String} transitionName
	 */
	public String getTransitionName() {
		return (String) dgtATRow.getValue("X_transitionName");
	}

	/**
	 * Sets the transition attribute
	 *
	 * @param value {@link String}
	 */
	public void setTransitionName(String value) {
		String oldValue = getTransitionName();
		dgtATRow.setValue("X_transitionName",value);
		firePropertyChange("transitionName",oldValue,value);
	}

	@Override
	protected Response prepareATRowForSave() {
		// The base preparation runs first, then the creation index is set, and then the signature
		// reference is written into the row.
		Response response = super.prepareATRowForSave();
		if(isNew()){
			// Per-JVM counter starting at 1, incremented atomically so that saves in one process
			// never share a value. Only new rows receive one, and a subclass may overwrite it
			// after this call returns.
			setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
		}
		// --- [autocodebegin2] ---
		refAssignedSignature.prepareATRowForSave(response);
		// --- [autocodeend2] ---
		return response;
	}

}
