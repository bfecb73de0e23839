/*
 * Abstract persistent object lock, backed by one row of the lock table definition. Each getter
 * reads a column straight from the delegate row. Each setter first reads the old value, writes the
 * new one, then fires a property change on the pcs support with both values. Station and user are
 * reference columns kept by two field handlers. These handlers must take part in copying, in
 * resynchronising after a row refresh and in save preparation. The public column-name constants
 * are what the lock filter builds its conditions from.
 */
package com.talvaria.mes.commons.base.impl.objectlock.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLock;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

public abstract class MESGeneratedObjectLock extends BulkSaveableMESATObject implements IMESGeneratedObjectLock{
	
	/**
	 * Column names of the lock table, used by the filter's query methods. The getters and setters
	 * below repeat the same names as literals, so a rename has to change both places.
	 */
	public static final String COL_NAME_OBJECTNAME            = "X_objectName";
	public static final String COL_NAME_OBJECTKEY             = "X_objectKey";
	public static final String COL_NAME_OBJECTTYPE            = "X_objectType";
	public static final String COL_NAME_LOCALIZEDOBJECTTYPE   = "X_localizedObjectType";
	public static final String COL_NAME_OBJECTDETAILS         = "X_objectDetails";
	public static final String COL_NAME_USER                  = "X_user";
	public static final String COL_NAME_STATION               = "X_station";
	public static final String COL_NAME_DEVICEID              = "X_deviceId";
	public static final String COL_NAME_CLIENTTYPE            = "X_clientType";
	public static final String COL_NAME_SESSIONID             = "X_sessionId";


	/**
	 * The filter uses this same definition name, so the filter and this class address one table.
	 */
	@Override
	public String getATDefinitionName() {
		return "X_ObjectLock";
	}

	public MESGeneratedObjectLock(long key) {
		super(key);
	}

	/**
	 * Field initialisers for refStation and refUser run after super(source) returns. Both handlers
	 * therefore exist when they are initialised here from the matching handlers of the source.
	 */
	public MESGeneratedObjectLock(final MESGeneratedObjectLock source) {
		super(source);
		refStation.initFromCopyConstructor(source.refStation);
		refUser.initFromCopyConstructor(source.refUser);
	}

	public MESGeneratedObjectLock(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedObjectLock() {
		super();
	}

	/**
	 * Both reference handlers resynchronise from the refreshed row first, then the base class runs
	 * its own refresh.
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
		// The row stores only the numeric value of the client type. Each call maps it back to an
		// element of the client type choice list.
		return MESChoiceListHelper.getChoiceElement("PharmaSuiteClientType", (Long)dgtATRow.getValue("X_clientType"));
	}

	@Override
	public final String getClientTypeAsMeaning() {
		// Returns null when no element is found. Otherwise it returns the element's meaning, with
		// a fresh lookup for each getClientType call.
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
		// The old element, its meaning and its value are all captured before the row is written,
		// so three events can report old against new. Example: changing from an element with value
		// 1 to null fires clientType (element, null), clientTypeAsMeaning (its meaning, null) and
		// clientTypeAsValue (1, null).
		final IMESChoiceElement clientType = getClientType();
		final String clientTypeMeaning = null != clientType ? clientType.getMeaning():null;
		final String newElementMeaning = null != newElement ? newElement.getMeaning():null;
		final Long clientTypeValue = null != clientType ? clientType.getValue():null;
		final Long newElementValue = null != newElement ? newElement.getValue():null;
		dgtATRow.setValue("X_clientType", newElementValue);
		pcs.firePropertyChange("clientType", clientType, newElement);
		pcs.firePropertyChange("clientTypeAsMeaning", clientTypeMeaning, newElementMeaning);
		pcs.firePropertyChange("clientTypeAsValue", clientTypeValue, newElementValue);
	}

	@Override
	public final void setClientTypeAsMeaning(String value) {
		// A null meaning clears the column. Any other meaning is resolved against the same choice
		// list and passed to setClientType, so the same three events fire.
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
		// The old value is read before the write so the event can carry it. Every plain column
		// setter below follows the same read, write, fire order.
		final String deviceId = getDeviceId();
		dgtATRow.setValue("X_deviceId", value);
		pcs.firePropertyChange("deviceId", deviceId, value);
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
		pcs.firePropertyChange("localizedObjectType", localizedObjectType, value);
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
		pcs.firePropertyChange("objectDetails", objectDetails, value);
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
		pcs.firePropertyChange("objectKey", objectKey, value);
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
		pcs.firePropertyChange("objectName", objectName, value);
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
		pcs.firePropertyChange("objectType", objectType, value);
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
		pcs.firePropertyChange("sessionId", sessionId, value);
	}

	/**
	 * Handler for the station reference column, created per instance. getStation, setStation,
	 * refresh, copy and save all go through it.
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
		// The handler, not this class, writes the column and fires the station change event on the
		// shared pcs support.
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
	 * Base preparation runs first and supplies the response. Each handler then adds its part, and
	 * the same response object is returned.
	 */
	@Override
	protected Response prepareATRowForSave() {
		final Response response = super.prepareATRowForSave();
		refStation.prepareATRowForSave(response);
		refUser.prepareATRowForSave(response);
		return response;
	}
}
