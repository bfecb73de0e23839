/*
 * Builds queries over rows of the "X_UserNotification" AT definition. Each for... method pairs one
 * X_-prefixed column with a comparison and passes both to the matching forColumnName... method of
 * MESATObjectFilter. It then casts the result to IMESUserNotificationFilter, so callers keep the
 * interface type. getFilteredObjects turns the configured filter into a list of
 * IMESUserNotification through MESATObject. Column names here must stay in step with the ones
 * MESGeneratedUserNotification reads and writes. Otherwise a filter would test a column the object
 * never fills.
 */
package com.talvaria.mes.services.usernotifications.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationFilter;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationFilter;

import java.util.List;

/**
 * Filter for MES user notifications.
 */
public abstract class MESGeneratedUserNotificationFilter extends MESATObjectFilter implements IMESGeneratedUserNotificationFilter {

	/**
	 * The value is fixed, so serialized filters stay readable while the class shape is unchanged.
	 * The "hiding" warning is suppressed because a superclass already declares a field of this
	 * name.
	 */
	@SuppressWarnings("hiding")
	private static final long serialVersionUID = 1L;

	/**
	 * This is passed to the superclass constructor to tie the filter to the same definition that
	 * MESGeneratedUserNotification.getATDefinitionName returns.
	 */
	protected static final String ATDEFINITION_NAME = "X_UserNotification";

	/*
	 * Constructors
	 */

	public MESGeneratedUserNotificationFilter(Server datasweepServer) {
		super(datasweepServer, ATDEFINITION_NAME);
	}

	/**
	 * The server is taken from PCContext once, at construction, and then handed to the other
	 * constructor.
	 */
	public MESGeneratedUserNotificationFilter() {
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESUserNotification> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESUserNotification.class);
	}

	/**
	 * These are protected, like getAlarm and setAlarm on the notification object, so only
	 * subclasses can filter on the alarm flag. Booleans get equality and inequality only.
	 */
	protected IMESUserNotificationFilter forAlarmEqualTo(Boolean value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_alarm", value);

	}

	protected IMESUserNotificationFilter forAlarmNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_alarm", value);

	}

	@Override
	public IMESUserNotificationFilter forExpiryTimeEqualTo(Time value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_expiryTime", value);
	}

	@Override
	public IMESUserNotificationFilter forExpiryTimeGreaterThanOrEqualTo(Time value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameGreaterThanOrEqualTo("X_expiryTime",
				value);
	}

	@Override
	public IMESUserNotificationFilter forExpiryTimeLessThan(Time value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameLessThan("X_expiryTime", value);
	}

	@Override
	public IMESUserNotificationFilter forExpiryTimeNotEqualTo(Time value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_expiryTime", value);
	}

	@Override
	public IMESUserNotificationFilter forIdentifierContaining(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameContaining("X_identifier", value);
	}

	@Override
	public IMESUserNotificationFilter forIdentifierEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_identifier", value);
	}

	@Override
	public IMESUserNotificationFilter forIdentifierNotEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_identifier", value);
	}

	@Override
	public IMESUserNotificationFilter forIdentifierStartingWith(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameStartingWith("X_identifier", value);
	}

	@Override
	public IMESUserNotificationFilter forInstanceOfOperationContaining(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameContaining("X_instanceOfOperation",
				value);
	}

	@Override
	public IMESUserNotificationFilter forInstanceOfOperationEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_instanceOfOperation",
				value);
	}

	@Override
	public IMESUserNotificationFilter forInstanceOfOperationNotEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_instanceOfOperation",
				value);
	}

	@Override
	public IMESUserNotificationFilter forInstanceOfOperationStartingWith(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameStartingWith(
				"X_instanceOfOperation", value);
	}

	@Override
	public IMESUserNotificationFilter forOperationNameContaining(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameContaining("X_operationName", value);
	}

	@Override
	public IMESUserNotificationFilter forOperationNameEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_operationName", value);
	}

	@Override
	public IMESUserNotificationFilter forOperationNameNotEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_operationName", value);
	}

	@Override
	public IMESUserNotificationFilter forOperationNameStartingWith(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameStartingWith("X_operationName",
				value);
	}

	@Override
	public IMESUserNotificationFilter forOrderNameContaining(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameContaining("X_orderName", value);
	}

	@Override
	public IMESUserNotificationFilter forOrderNameEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_orderName", value);
	}

	@Override
	public IMESUserNotificationFilter forOrderNameNotEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_orderName", value);
	}

	@Override
	public IMESUserNotificationFilter forOrderNameStartingWith(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameStartingWith("X_orderName", value);
	}

	/**
	 * These are protected, like the pinned accessors on the notification object.
	 */
	protected IMESUserNotificationFilter forPinnedEqualTo(Boolean value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_pinned", value);
	}

	protected IMESUserNotificationFilter forPinnedNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_pinned", value);
	}

	@Override
	public IMESUserNotificationFilter forTextContaining(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameContaining("X_text", value);
	}

	@Override
	public IMESUserNotificationFilter forTextEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_text", value);
	}

	@Override
	public IMESUserNotificationFilter forTextNotEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_text", value);
	}

	@Override
	public IMESUserNotificationFilter forTextStartingWith(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameStartingWith("X_text", value);
	}

	@Override
	public IMESUserNotificationFilter forTypeEqualTo(Long value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_type", value);
	}

	@Override
	public IMESUserNotificationFilter forTypeGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameGreaterThanOrEqualTo("X_type",
				value);
	}

	@Override
	public IMESUserNotificationFilter forTypeLessThan(Long value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameLessThan("X_type", value);
	}

	@Override
	public IMESUserNotificationFilter forTypeNotEqualTo(Long value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_type", value);
	}

	@Override
	public IMESUserNotificationFilter forUnitProcedureNameContaining(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameContaining("X_unitProcedureName",
				value);
	}

	@Override
	public IMESUserNotificationFilter forUnitProcedureNameEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameEqualTo("X_unitProcedureName",
				value);
	}

	@Override
	public IMESUserNotificationFilter forUnitProcedureNameNotEqualTo(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameNotEqualTo("X_unitProcedureName",
				value);
	}

	@Override
	public IMESUserNotificationFilter forUnitProcedureNameStartingWith(String value) throws DatasweepException {
		return (IMESUserNotificationFilter) forColumnNameStartingWith(
				"X_unitProcedureName", value);
	}

}
