/*
 * Deletes obsolete user notifications and notification settings in bulk, selecting them with SQL
 * over the raw tables. The static entry point reads the orderStatus FSM states flagged as allowing
 * deletion, then runs each enum constant in declaration order. Each constant resolves a
 * FROM-clause template, fetches the matching row keys, loads those objects and bulk-deletes them.
 * Notifications are purged before settings, so settings left without any notification by this run
 * are removed in the same call.
 */
package com.talvaria.mes.services.usernotifications.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkDeleteSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettings;

import java.util.Collections;
import java.util.List;
import java.util.Map;

enum UserNotificationPurge {
	USER_NOTIFICATION {

		@Override
		int purge(final List<Long> statesToPurge) throws DatasweepException {
			// Two queries are summed: notifications whose order item is in one of the given
			// states, and notifications whose order name matches no process order item at all.
			return purge(IMESUserNotification.class, "AT_X_UserNotification", statesToPurge,
					SQL_SELECT_FOR_USERNOTIFICATIONS_WITH_POI) + purge(IMESUserNotification.class,
							"AT_X_UserNotification", statesToPurge, SQL_SELECT_FOR_USERNOTIFICATIONS_WITHOUT_POI);
		}
	},
	USER_NOTIFICATION_SETTINGS {

		@Override
		int purge(final List<Long> statesToPurge) throws DatasweepException {
			// Settings are chosen only by whether their order name still has a notification, so no
			// states are passed.
			return purge(IMESUserNotificationSettings.class, "AT_X_UserNotificationSettings", Collections.emptyList(),
					SQL_SELECT_FOR_USERNOTIFICATION_SETTINGS);
		}
	};

	abstract int purge(final List<Long> statesToPurge) throws DatasweepException;

	/**
	 * Selects rows whose order name matches a process order item whose orderStatus state key falls
	 * in the {andStatesIn} list.
	 */
	private static final String SQL_SELECT_FOR_USERNOTIFICATIONS_WITH_POI =
			"from {tableName} del_table" + StringConstants.LINE_BREAK + "inner join PROCESS_ORDER_ITEM poi on (poi.order_item_name = del_table.X_orderName_S)"
					+ StringConstants.LINE_BREAK + "inner join OBJECT_STATE os on (os.object_key = poi.order_item_key)" + StringConstants.LINE_BREAK
					+ "inner join FSM_CONFIG_ITEM on (FSM_CONFIG_ITEM.fsm_config_item_key = os.fsm_config_item_key and FSM_CONFIG_ITEM.fsm_relationship_name='{fsmRelationShip}')"
					+ StringConstants.LINE_BREAK + "inner join FSM on (FSM.fsm_key = os.fsm_key)" + StringConstants.LINE_BREAK
					+ "inner join STATE on (STATE.state_key = os.state_key {andStatesIn})";

	/**
	 * The left join leaves the poi columns null when no order item carries the notification's
	 * order name.
	 */
	private static final String SQL_SELECT_FOR_USERNOTIFICATIONS_WITHOUT_POI =
			"from {tableName} del_table" + StringConstants.LINE_BREAK + "left outer join PROCESS_ORDER_ITEM poi on (poi.order_item_name = del_table.X_orderName_S)"
					+ StringConstants.LINE_BREAK + "where poi.order_key is null";

	private static final String SQL_SELECT_FOR_USERNOTIFICATION_SETTINGS =
			"from {tableName} del_table" + StringConstants.LINE_BREAK + "left outer join AT_X_UserNotification un on (un.X_orderName_S = del_table.X_orderName_S)"
					+ StringConstants.LINE_BREAK + "where un.atr_key is null";

	protected static int purge(final Class<? extends IMESATObject> atObjectClass, final String tableName,
			final List<Long> statesToPurge, final String sql) throws DatasweepException {
		// The same three values are supplied for every template, including templates that do not
		// contain all three placeholders.
		Map<String, String> map = new ArrayMap();
		map.put("fsmRelationShip", "orderStatus");
		map.put("tableName", tableName);
		map.put("andStatesIn", FastLaneReader.list2InClause("and STATE.state_key in", statesToPurge));
		final String completeSql = DataBaseUtility.resolvePlaceHolders(sql, map);

		final List<Long> purgeUserNotifications =
				FastLaneReader.fetchKeysAsList(new ColumnDescriptor("del_table.atr_key"), true, completeSql);

		delete(atObjectClass, purgeUserNotifications);

		// The count is the number of keys found, which is the figure that purge() sums.
		return purgeUserNotifications.size();
	}

	private static void delete(final Class<? extends IMESATObject> atObjectClass, final List<Long> keys)
			throws DatasweepException {
		BulkDeleteSupportForMESATObject.deleteOptimized(MESATObjectManager.getInstances(atObjectClass, keys));
	}

	/**
	 * Returns the total number of rows deleted across both constants, e.g. 3 notifications in
	 * purgeable states, 1 with no order item and 2 orphaned settings give 6.
	 */
	static int purge() throws DatasweepException {
		final List<Long> statesToPurge = FSMSemanticPropertyHelper.getStateKeys("orderStatus",
				"processOrderItem.allow.UserNotification.deleteObsolete");

		int count = 0;

		for (UserNotificationPurge purge : UserNotificationPurge.values()) {
			count += purge.purge(statesToPurge);
		}

		return count;
	}
}
