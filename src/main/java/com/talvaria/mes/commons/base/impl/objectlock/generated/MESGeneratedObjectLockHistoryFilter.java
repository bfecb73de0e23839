/*
 * Builds query criteria over the X_ObjectLockHistory attribute definition and returns the matching
 * rows as IMESObjectLockHistory objects. Each forXxx method maps one field to its fixed column
 * name and passes the value to the inherited forColumnName call for the same comparison. It then
 * casts the returned filter to IMESObjectLockHistoryFilter so that calls can be chained.
 * getFilteredObjects runs the query on this instance, so all criteria have to be added before it
 * is called. The class is abstract, so only concrete subclasses can be instantiated.
 */
package com.talvaria.mes.commons.base.impl.objectlock.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistory;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockHistoryFilter;
import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockHistoryFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedObjectLockHistoryFilter extends MESATObjectFilter implements IMESGeneratedObjectLockHistoryFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of the attribute definition this filter queries. Both constructors pass it to the
	 * superclass, so every column literal below must exist in that definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_ObjectLockHistory";

	/**
	 * Binds the filter to the given server and to the X_ObjectLockHistory definition.
	 */
	public MESGeneratedObjectLockHistoryFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Uses whatever server PCContext.getServerImpl() returns at construction time.
	 */
	public MESGeneratedObjectLockHistoryFilter() {
		this(PCContext.getServerImpl());
	}

    @Override
	public List<IMESObjectLockHistory> getFilteredObjects() {
		// Runs the query built from the criteria added to this filter and wraps each resulting row
		// as IMESObjectLockHistory; the class argument tells the shared helper which type to
		// produce.
		return MESATObject.getFilteredMESATObjectList(this, IMESObjectLockHistory.class);
	}
	
	@Override
	public IMESObjectLockHistoryFilter forClientTypeEqualTo(Long clientTypeValue) throws DatasweepException {
		// Equality on X_clientType. The cast relies on the inherited call returning a filter that
		// implements IMESObjectLockHistoryFilter, such as this instance; anything else fails with
		// a ClassCastException here.
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_clientType", clientTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forClientTypeGreaterThanOrEqualTo(Long clientTypeValue) throws DatasweepException {
		// The bound is inclusive: a row with client type 10 matches a bound of 10L. There is no
		// strict GreaterThan variant, so an exclusive bound of 10 is written as 11L.
		return (IMESObjectLockHistoryFilter)forColumnNameGreaterThanOrEqualTo("X_clientType", clientTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forClientTypeLessThan(Long clientTypeValue) throws DatasweepException {
		// The bound is exclusive: a bound of 20L matches 19 but not 20. With no LessThanOrEqualTo
		// variant, an inclusive bound of 20 is written as 21L.
		return (IMESObjectLockHistoryFilter)forColumnNameLessThan("X_clientType", clientTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forClientTypeNotEqualTo(Long clientTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_clientType", clientTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forDeviceIdContaining(String deviceIdValue) throws DatasweepException {
		// Substring match on X_deviceId. Only the String columns have Containing and StartingWith
		// forms; the numeric, time and reference columns lack them. How null or an empty string is
		// handled is decided by the inherited method.
		return (IMESObjectLockHistoryFilter)forColumnNameContaining("X_deviceId", deviceIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forDeviceIdEqualTo(String deviceIdValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_deviceId", deviceIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forDeviceIdNotEqualTo(String deviceIdValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_deviceId", deviceIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forDeviceIdStartingWith(String deviceIdValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameStartingWith("X_deviceId", deviceIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLocalizedObjectTypeContaining(String localizedObjectTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameContaining("X_localizedObjectType", localizedObjectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLocalizedObjectTypeEqualTo(String localizedObjectTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_localizedObjectType", localizedObjectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLocalizedObjectTypeNotEqualTo(String localizedObjectTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_localizedObjectType", localizedObjectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLocalizedObjectTypeStartingWith(String localizedObjectTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameStartingWith("X_localizedObjectType", localizedObjectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLockTimestampEqualTo(Time lockTimestampValue) throws DatasweepException {
		// X_lockTimestamp offers the same bounds as the numeric columns. A lock stamped exactly at
		// a GreaterThanOrEqualTo bound matches, and one stamped exactly at a LessThan bound does
		// not.
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_lockTimestamp", lockTimestampValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLockTimestampGreaterThanOrEqualTo(Time lockTimestampValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameGreaterThanOrEqualTo("X_lockTimestamp", lockTimestampValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLockTimestampLessThan(Time lockTimestampValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameLessThan("X_lockTimestamp", lockTimestampValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forLockTimestampNotEqualTo(Time lockTimestampValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_lockTimestamp", lockTimestampValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectDetailsContaining(String objectDetailsValue) throws DatasweepException {
		// Each String column has the same four comparisons and differs only in its column literal.
		// The literal is not checked here, so a misspelt name shows up only when the query runs.
		return (IMESObjectLockHistoryFilter)forColumnNameContaining("X_objectDetails", objectDetailsValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectDetailsEqualTo(String objectDetailsValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_objectDetails", objectDetailsValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectDetailsNotEqualTo(String objectDetailsValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_objectDetails", objectDetailsValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectDetailsStartingWith(String objectDetailsValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameStartingWith("X_objectDetails", objectDetailsValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectKeyEqualTo(Long objectKeyValue) throws DatasweepException {
		// X_objectKey is a Long column with the same inclusive lower and exclusive upper bounds as
		// X_clientType.
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_objectKey", objectKeyValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectKeyGreaterThanOrEqualTo(Long objectKeyValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameGreaterThanOrEqualTo("X_objectKey", objectKeyValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectKeyLessThan(Long objectKeyValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameLessThan("X_objectKey", objectKeyValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectKeyNotEqualTo(Long objectKeyValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_objectKey", objectKeyValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectNameContaining(String objectNameValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameContaining("X_objectName", objectNameValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectNameEqualTo(String objectNameValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_objectName", objectNameValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectNameNotEqualTo(String objectNameValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_objectName", objectNameValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectNameStartingWith(String objectNameValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameStartingWith("X_objectName", objectNameValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectTypeContaining(String objectTypeValue) throws DatasweepException {
		// X_objectType and X_localizedObjectType are separate columns; a criterion on one does not
		// constrain the other.
		return (IMESObjectLockHistoryFilter)forColumnNameContaining("X_objectType", objectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectTypeEqualTo(String objectTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_objectType", objectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectTypeNotEqualTo(String objectTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_objectType", objectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forObjectTypeStartingWith(String objectTypeValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameStartingWith("X_objectType", objectTypeValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forSessionIdContaining(String sessionIdValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameContaining("X_sessionId", sessionIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forSessionIdEqualTo(String sessionIdValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_sessionId", sessionIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forSessionIdNotEqualTo(String sessionIdValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_sessionId", sessionIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forSessionIdStartingWith(String sessionIdValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameStartingWith("X_sessionId", sessionIdValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forStationEqualTo(Station stationValue) throws DatasweepException {
		// X_station and X_user take the platform object itself and offer only EqualTo and
		// NotEqualTo; they have no ordering or text matching.
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_station", stationValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forStationNotEqualTo(Station stationValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_station", stationValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forUserEqualTo(User userValue) throws DatasweepException {
		// Same reference equality as the station criteria, applied to the X_user column.
		return (IMESObjectLockHistoryFilter)forColumnNameEqualTo("X_user", userValue);
	}

	@Override
	public IMESObjectLockHistoryFilter forUserNotEqualTo(User userValue) throws DatasweepException {
		return (IMESObjectLockHistoryFilter)forColumnNameNotEqualTo("X_user", userValue);
	}

}
