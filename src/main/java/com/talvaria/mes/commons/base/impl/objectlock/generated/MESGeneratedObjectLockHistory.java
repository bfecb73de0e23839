/*
 * Abstract persistent history record for object locks, backed by one row of a separate history
 * table definition. It holds the same columns as the lock plus a lock timestamp. Getters read
 * columns from the delegate row. Plain setters read the old value, write the new one, then call an
 * inherited firePropertyChange. Station and user go through reference field handlers, which also
 * take part in copying, refreshing and save preparation.
 */
package com.talvaria.mes.commons.base.impl.objectlock.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockHistory;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

public abstract class MESGeneratedObjectLockHistory extends BulkSaveableMESATObject implements IMESGeneratedObjectLockHistory{
	/**
	 * A different table from the lock class. The lock filter, which names the lock definition,
	 * does not return these rows.
	 */
	@Override
	public String getATDefinitionName() {
		return "X_ObjectLockHistory";
	}

	public MESGeneratedObjectLockHistory(long key) {
		super(key);
	}

	/**
	 * Both handlers are already created by their field initialisers when these calls run, because
	 * those initialisers execute right after super(source).
	 */
	public MESGeneratedObjectLockHistory(final MESGeneratedObjectLockHistory source) {
		super(source);
		refStation.initFromCopyConstructor(source.refStation);
		refUser.initFromCopyConstructor(source.refUser);
	}

	public MESGeneratedObjectLockHistory(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedObjectLockHistory() {
		super();
	}

	/**
	 * As in the lock class, the handlers resynchronise before the base refresh runs.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		refStation.synchronizeAfterATRowRefresh();
		refUser.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * 
	 * Get column clientType
	 */
	@Override
	public IMESChoiceElement getClientType() {
		// Maps the stored numeric value back to a choice element of the client type list on every
		// call.
		return MESChoiceListHelper.getChoiceElement("PharmaSuiteClientType", (Long)dgtATRow.getValue("X_clientType"));
	}

	@Override
	public final String getClientTypeAsMeaning() {
		return null == getClientType() ? null:getClientType().getMeaning();
	}

	@Override
	public final Long getClientTypeAsValue() {
		return null == getClientType() ? null:getClientType().getValue();
	}

	/**
	 * 
	 * Set column clientType
	 * @param newElement
	 */
	@Override
	public void setClientType(IMESChoiceElement newElement) {
		// Captures the old element, meaning and value before the write so all three change events
		// report old against new. Clearing with null fires each event with null as the new value.
		final IMESChoiceElement clientType = getClientType();
		final String clientTypeMeaning = null != clientType ? clientType.getMeaning():null;
		final String newElementMeaning = null != newElement ? newElement.getMeaning():null;
		final Long clientTypeValue = null != clientType ? clientType.getValue():null;
		final Long newElementValue = null != newElement ? newElement.getValue():null;
		dgtATRow.setValue("X_clientType", newElementValue);
		firePropertyChange("clientType", clientType, newElement);
		firePropertyChange("clientTypeAsMeaning", clientTypeMeaning, newElementMeaning);
		firePropertyChange("clientTypeAsValue", clientTypeValue, newElementValue);
	}

	@Override
	public final void setClientTypeAsMeaning(String value) {
		// A null meaning clears the column. Any other meaning is looked up in the same list, and
		// setClientType does the write and the events.
		setClientType((null == value ? null:MESChoiceListHelper.getChoiceElement("PharmaSuiteClientType", value)));
	}

	@Override
	public final void setClientTypeAsValue(Long value) {
		setClientType((null == value ? null:MESChoiceListHelper.getChoiceElement("PharmaSuiteClientType", value)));
	}

	/**
	 * 
	 * Get column deviceId
	 */
	@Override
	public String getDeviceId() {
		return (String)dgtATRow.getValue("X_deviceId");
	}

	/**
	 * 
	 * Set column deviceId
	 * @param value
	 */
	@Override
	public void setDeviceId(String value) {
		final String deviceId = getDeviceId();
		dgtATRow.setValue("X_deviceId", value);
		firePropertyChange("deviceId", deviceId, value);
	}

	/**
	 * 
	 * Get column localizedObjectType
	 */
	@Override
	public String getLocalizedObjectType() {
		return (String)dgtATRow.getValue("X_localizedObjectType");
	}

	/**
	 * 
	 * Set column localizedObjectType
	 * @param value
	 */
	@Override
	public void setLocalizedObjectType(String value) {
		final String localizedObjectType = getLocalizedObjectType();
		dgtATRow.setValue("X_localizedObjectType", value);
		firePropertyChange("localizedObjectType", localizedObjectType, value);
	}

	/**
	 * 
	 * Get column lockTimestamp
	 */
	@Override
	public Time getLockTimestamp() {
		// This column exists only on the history record. The cast expects the row to hold a Time
		// value or null.
		return (Time)dgtATRow.getValue("X_lockTimestamp");
	}

	/**
	 * 
	 * Set column lockTimestamp
	 * @param value
	 */
	@Override
	public void setLockTimestamp(Time value) {
		// Same order as the other setters: read old, write, then fire with both values.
		final Time lockTimestamp = getLockTimestamp();
		dgtATRow.setValue("X_lockTimestamp", value);
		firePropertyChange("lockTimestamp", lockTimestamp, value);
	}

	/**
	 * 
	 * Get column objectDetails
	 */
	@Override
	public String getObjectDetails() {
		return (String)dgtATRow.getValue("X_objectDetails");
	}

	/**
	 * 
	 * Set column objectDetails
	 * @param value
	 */
	@Override
	public void setObjectDetails(String value) {
		final String objectDetails = getObjectDetails();
		dgtATRow.setValue("X_objectDetails", value);
		firePropertyChange("objectDetails", objectDetails, value);
	}

	/**
	 * 
	 * Get column objectKey
	 */
	@Override
	public Long getObjectKey() {
		return (Long)dgtATRow.getValue("X_objectKey");
	}

	/**
	 * 
	 * Set column objectKey
	 * @param value
	 */
	@Override
	public void setObjectKey(Long value) {
		final Long objectKey = getObjectKey();
		dgtATRow.setValue("X_objectKey", value);
		firePropertyChange("objectKey", objectKey, value);
	}

	/**
	 * 
	 * Get column objectName
	 */
	@Override
	public String getObjectName() {
		return (String)dgtATRow.getValue("X_objectName");
	}

	/**
	 * 
	 * Set column objectName
	 * @param value
	 */
	@Override
	public void setObjectName(String value) {
		final String objectName = getObjectName();
		dgtATRow.setValue("X_objectName", value);
		firePropertyChange("objectName", objectName, value);
	}

	/**
	 * 
	 * Get column objectType
	 */
	@Override
	public String getObjectType() {
		return (String)dgtATRow.getValue("X_objectType");
	}

	/**
	 * 
	 * Set column objectType
	 * @param value
	 */
	@Override
	public void setObjectType(String value) {
		final String objectType = getObjectType();
		dgtATRow.setValue("X_objectType", value);
		firePropertyChange("objectType", objectType, value);
	}

	/**
	 * 
	 * Get column sessionId
	 */
	@Override
	public String getSessionId() {
		return (String)dgtATRow.getValue("X_sessionId");
	}

	/**
	 * 
	 * Set column sessionId
	 * @param value
	 */
	@Override
	public void setSessionId(String value) {
		final String sessionId = getSessionId();
		dgtATRow.setValue("X_sessionId", value);
		firePropertyChange("sessionId", sessionId, value);
	}

	/**
	 * Per-instance handler for the station reference. It serves the getter, setter, copy, refresh
	 * and save.
	 */
	private final MESATObjectReferenceFieldHandler<Station> refStation =
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, "X_station");

	/**
	 * 
	 * Get column station
	 */
	@Override
	public Station getStation() {
		return (Station) refStation.getReference();
	}

	/**
	 * 
	 * Set column station
	 * @param value
	 */
	@Override
	public void setStation(Station value) {
		// Reference setters pass the pcs support to the handler instead of calling
		// firePropertyChange, so the handler fires these events.
		refStation.setReference(value, pcs, "station");
	}

	private final MESATObjectReferenceFieldHandler<User> refUser =
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, User.class, "X_user");

	/**
	 * 
	 * Get column user
	 */
	@Override
	public User getUser() {
		return (User) refUser.getReference();
	}

	/**
	 * 
	 * Set column user
	 * @param value
	 */
	@Override
	public void setUser(User value) {
		refUser.setReference(value, pcs, "user");
	}

	/**
	 * The base class builds the response first. The two handlers add their reference data to it,
	 * and that same response is returned.
	 */
	@Override
	protected Response prepareATRowForSave() {
		final Response response = super.prepareATRowForSave();
		refStation.prepareATRowForSave(response);
		refUser.prepareATRowForSave(response);
		return response;
	}
}
