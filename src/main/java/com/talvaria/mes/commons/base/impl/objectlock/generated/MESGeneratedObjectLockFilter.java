/*
 * Builds queries over lock rows of the lock table definition. Each method adds one condition on
 * one column by calling a generic column condition of the base filter with a column constant from
 * the lock class. It then returns the result cast to the lock filter interface so calls can be
 * chained. getFilteredObjects turns the matching rows into lock objects. The numeric columns offer
 * equal, not-equal, greater-or-equal and less-than. The text columns offer equal, not-equal,
 * starting-with and containing. Station and user offer only equal and not-equal.
 */
package com.talvaria.mes.commons.base.impl.objectlock.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockFilter;
import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedObjectLockFilter extends MESATObjectFilter implements IMESGeneratedObjectLockFilter {
	private static final long serialVersionUID = 1L;

	/**
	 * The same name the lock class returns from getATDefinitionName, so history rows, which use a
	 * different definition, are never selected here.
	 */
	protected final static String ATDEFINITION_NAME = "X_ObjectLock";

	public MESGeneratedObjectLockFilter(Server server) {
		super(server, MESGeneratedObjectLockFilter.ATDEFINITION_NAME);
	}

	/**
	 * Takes the server from the current context instead of requiring one from the caller.
	 */
	public MESGeneratedObjectLockFilter() {
		this(PCContext.getServerImpl());
	}

	/**
	 * Runs the conditions added so far and returns the matching rows as objects of the lock
	 * interface type.
	 */
	public List<IMESObjectLock> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESObjectLock.class);
	}

	@Override
	public IMESObjectLockFilter forClientTypeEqualTo(final Long value) throws DatasweepException {
		// Client type is matched on its stored numeric value, not on a choice element, so callers
		// pass the element's value. The cast throws ClassCastException if the base method returns
		// a filter that does not implement the lock filter interface.
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_CLIENTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forClientTypeGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// This bound is inclusive, while forClientTypeLessThan is strict. Example: value 3 here
		// matches 3 and 4; value 3 there matches 1 and 2 but not 3.
		return (IMESObjectLockFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedObjectLock.COL_NAME_CLIENTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forClientTypeLessThan(Long value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameLessThan(MESGeneratedObjectLock.COL_NAME_CLIENTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forClientTypeNotEqualTo(final Long value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_CLIENTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forDeviceIdContaining(String value) throws DatasweepException {
		// Matches the value anywhere in the device id. forDeviceIdStartingWith matches only at the
		// beginning, and forDeviceIdEqualTo matches only the whole string.
		return (IMESObjectLockFilter) forColumnNameContaining(MESGeneratedObjectLock.COL_NAME_DEVICEID, value);
	}

	@Override
	public IMESObjectLockFilter forDeviceIdEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_DEVICEID, value);
	}

	@Override
	public IMESObjectLockFilter forDeviceIdNotEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_DEVICEID, value);
	}

	@Override
	public IMESObjectLockFilter forDeviceIdStartingWith(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameStartingWith(MESGeneratedObjectLock.COL_NAME_DEVICEID, value);
	}

	@Override
	public IMESObjectLockFilter forLocalizedObjectTypeContaining(String value) throws DatasweepException {
		// The localized type column is filtered as plain text, independently of the objectType
		// column, so a condition on one does not narrow the other.
		return (IMESObjectLockFilter) forColumnNameContaining(MESGeneratedObjectLock.COL_NAME_LOCALIZEDOBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forLocalizedObjectTypeEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_LOCALIZEDOBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forLocalizedObjectTypeNotEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_LOCALIZEDOBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forLocalizedObjectTypeStartingWith(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameStartingWith(MESGeneratedObjectLock.COL_NAME_LOCALIZEDOBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forObjectDetailsContaining(String value) throws DatasweepException {
		// Object details use the same four text conditions as the other string columns, each
		// delegating to the matching base method with this column's name.
		return (IMESObjectLockFilter) forColumnNameContaining(MESGeneratedObjectLock.COL_NAME_OBJECTDETAILS, value);
	}

	@Override
	public IMESObjectLockFilter forObjectDetailsEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTDETAILS, value);
	}

	@Override
	public IMESObjectLockFilter forObjectDetailsNotEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTDETAILS, value);
	}

	@Override
	public IMESObjectLockFilter forObjectDetailsStartingWith(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameStartingWith(MESGeneratedObjectLock.COL_NAME_OBJECTDETAILS, value);
	}

	@Override
	public IMESObjectLockFilter forObjectKeyEqualTo(final Long value) throws DatasweepException {
		// Object key conditions compare Long values. The greater-or-equal and less-than pair has
		// the same inclusive and strict split as the client type methods above.
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTKEY, value);
	}

	@Override
	public IMESObjectLockFilter forObjectKeyGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTKEY, value);
	}

	@Override
	public IMESObjectLockFilter forObjectKeyLessThan(Long value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameLessThan(MESGeneratedObjectLock.COL_NAME_OBJECTKEY, value);
	}

	@Override
	public IMESObjectLockFilter forObjectKeyNotEqualTo(final Long value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTKEY, value);
	}

	@Override
	public IMESObjectLockFilter forObjectNameContaining(String value) throws DatasweepException {
		// Substring match on the object name. The equal, not-equal and starting-with variants
		// below pass the same column constant to their base counterparts.
		return (IMESObjectLockFilter) forColumnNameContaining(MESGeneratedObjectLock.COL_NAME_OBJECTNAME, value);
	}

	@Override
	public IMESObjectLockFilter forObjectNameEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTNAME, value);
	}

	@Override
	public IMESObjectLockFilter forObjectNameNotEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTNAME, value);
	}

	@Override
	public IMESObjectLockFilter forObjectNameStartingWith(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameStartingWith(MESGeneratedObjectLock.COL_NAME_OBJECTNAME, value);
	}

	@Override
	public IMESObjectLockFilter forObjectTypeContaining(String value) throws DatasweepException {
		// Object type conditions are built the same way as the name conditions, with their own
		// column constant.
		return (IMESObjectLockFilter) forColumnNameContaining(MESGeneratedObjectLock.COL_NAME_OBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forObjectTypeEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forObjectTypeNotEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_OBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forObjectTypeStartingWith(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameStartingWith(MESGeneratedObjectLock.COL_NAME_OBJECTTYPE, value);
	}

	@Override
	public IMESObjectLockFilter forSessionIdContaining(String value) throws DatasweepException {
		// The session id is stored as text, so containing and starting-with work on parts of the
		// id string.
		return (IMESObjectLockFilter) forColumnNameContaining(MESGeneratedObjectLock.COL_NAME_SESSIONID, value);
	}

	@Override
	public IMESObjectLockFilter forSessionIdEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_SESSIONID, value);
	}

	@Override
	public IMESObjectLockFilter forSessionIdNotEqualTo(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_SESSIONID, value);
	}

	@Override
	public IMESObjectLockFilter forSessionIdStartingWith(String value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameStartingWith(MESGeneratedObjectLock.COL_NAME_SESSIONID, value);
	}

	@Override
	public IMESObjectLockFilter forStationEqualTo(final Station value) throws DatasweepException {
		// The station object is passed as-is to the base equality condition. Unlike text and
		// numeric columns, only equal and not-equal exist for this reference column.
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_STATION, value);
	}

	@Override
	public IMESObjectLockFilter forStationNotEqualTo(final Station value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_STATION, value);
	}

	@Override
	public IMESObjectLockFilter forUserEqualTo(final User value) throws DatasweepException {
		// The user reference is handled like station, with only equal and not-equal conditions.
		return (IMESObjectLockFilter) forColumnNameEqualTo(MESGeneratedObjectLock.COL_NAME_USER, value);
	}

	@Override
	public IMESObjectLockFilter forUserNotEqualTo(final User value) throws DatasweepException {
		return (IMESObjectLockFilter) forColumnNameNotEqualTo(MESGeneratedObjectLock.COL_NAME_USER, value);
	}

}
