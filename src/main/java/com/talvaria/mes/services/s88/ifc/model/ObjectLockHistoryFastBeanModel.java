/*
 * Maps rows of AT_X_ObjectLockHistory, one per recorded object lock, to beans for the fast bean
 * reader, and lets them appear as property pane objects. The annotated getters read the locked
 * object's type, name, key and details, along with the locking user's key, device, session, client
 * type and lock time. The station name comes from a left outer join to STATION, and the
 * e-signature keys come from the same two-step join through AT_X_ESignatureContext used for the
 * other signed records. Here that join is filtered on the object lock history row type. The User
 * object is resolved lazily from its key.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IPropertyPaneObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

@Table(name = "AT_X_ObjectLockHistory")
public class ObjectLockHistoryFastBeanModel extends AbstractWithESignatureJoinFastBeanModel implements IPropertyPaneObject {
	
	/**
	 * String names for this bean's properties, for code that addresses them by name.
	 */
	public static final String PROPERTY_NAME_TIME = "creationTime";
	public static final String PROPERTY_NAME_OBJECT_NAME = "objectName";
	public static final String PROPERTY_NAME_OBJECT_TYPE = "objectType";
	public static final String PROPERTY_NAME_OBJECT_DETAILS = "objectDetails";

	private Long esigKey;
	private Long esigContextKey;
	private String objectType;
	private String objectName;
	private Long objectKey;
	private String objectDetails;
	
	/**
	 * Cache for the User resolved from lockUserKey. It has no setter, so only getLockUser fills
	 * it.
	 */
	private User lockUser;
	private Long lockUserKey;
	private String lockStation;
	
	private String deviceId;
	private String sessionId;
	private Long clientType;
	
	private Time time;

	@Override
	@Column(name = "atr_key")
	@JoinTable(name = "AT_X_ESignature")
	@JoinCondition(table = "AT_X_ESignatureContext", column = "X_sig_64", joinColumn = "atr_key", leftOuterJoin = true)
	public Long getEsigKey() {
		return esigKey;
	}

	@Override
	public void setEsigKey(Long esigKey) {
		this.esigKey = esigKey;
	}

	/**
	 * Joins the context row whose X_ckey_I equals this row's atr_key and whose X_cname_S names the
	 * object lock history row type.
	 */
	@Column(name = "atr_key")
	@JoinTable(name = "AT_X_ESignatureContext")
	@JoinCondition(column = "atr_key", joinColumn = "X_ckey_I", leftOuterJoin = true, extendedCondition = " AND AT_X_ESignatureContext.X_cname_S = 'ATRow#X_ObjectLockHistory'")
	public Long getEsigContextKey() {
		return esigContextKey;
	}

	public void setEsigContextKey(Long esigContextKey) {
		this.esigContextKey = esigContextKey;
	}

	@Column(name = "X_localizedObjectType_S")
	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	@Column(name = "X_objectName_S")
	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	@Column(name = "X_objectKey_I")
	public Long getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(Long objectKey) {
		this.objectKey = objectKey;
	}

	@Column(name = "X_objectDetails_S")
	public String getObjectDetails() {
		return objectDetails;
	}

	public void setObjectDetails(String objectDetails) {
		this.objectDetails = objectDetails;
	}

	/**
	 * Holds the raw user key. getLockUser resolves it and caches the result.
	 */
	@Column(name = "X_user_48")
	public Long getLockUserKey() {
		return lockUserKey;
	}

	public void setLockUserKey(Long lockUserKey) {
		this.lockUserKey = lockUserKey;
	}
	
	/**
	 * Returns the cached User if there is one. Otherwise, when a key is set, it fetches the User
	 * once through the server's user manager and caches it. With a null key it returns null, and a
	 * later call tries again. A DatasweepException from the lookup is wrapped in
	 * MESRuntimeException and the cache stays empty. Changing lockUserKey after a successful
	 * lookup does not replace the cached User.
	 */
	public User getLockUser() {
		if (this.lockUser != null) {
			return this.lockUser;
		} else if (this.lockUserKey != null) {
			try {
				this.lockUser = (User) PCContext.getServerImpl().getUserManager().getObject(this.lockUserKey);
			} catch (DatasweepException e) {
				throw new MESRuntimeException(e);
			}
		}
		return this.lockUser;
	}

	/**
	 * Reads the station column of STATION, aliased s2, where its station_key equals this row's
	 * X_station_38. Because the join is left outer, a row with no station yields null.
	 */
	@Column(name = "station")
	@JoinTable(name = "STATION", alias = "s2")
	@JoinCondition(table = "AT_X_ObjectLockHistory", column = "X_station_38", joinColumn = "station_key", leftOuterJoin = true)
	public String getLockStation() {
		return lockStation;
	}

	public void setLockStation(String station) {
		this.lockStation = station;
	}
	
	@Column(name = "X_deviceId_S")
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Column(name = "X_sessionId_S")
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Column(name = "X_clientType_I")
	public Long getClientType() {
		return clientType;
	}

	public void setClientType(Long clientType) {
		this.clientType = clientType;
	}
	
	@Column(name = "X_lockTimestamp_u")
	public Time getTime() {
		return time;
	}

	public void setTime(Time time) {
		this.time = time;
	}

	@Override
	public boolean equals(Object obj) {
		// Uses instanceof, so a subclass instance can equal this one when the keys match.
		return obj instanceof ObjectLockHistoryFastBeanModel && this.getKey() == ((ObjectLockHistoryFastBeanModel) obj).getKey();
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
