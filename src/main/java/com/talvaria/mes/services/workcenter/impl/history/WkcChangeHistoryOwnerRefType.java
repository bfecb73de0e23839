package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerRefType;

public enum WkcChangeHistoryOwnerRefType implements IMESChangeHistoryOwnerRefType
{
	/**
	 * One of the workcenter.
	 */
	REF_TYPE_WORKCENTER("WorkCenter"),

	/**
	 * One of the station.
	 */
	REF_TYPE_STATION("Station");

	private final String refType;

	WkcChangeHistoryOwnerRefType(final String theType)
	{
		this.refType = theType;
	}

	/**
	 * The key is inserted unquoted and the type quoted. For example, key 42 with REF_TYPE_STATION
	 * gives "X_refKey_I = 42 AND X_refType_S = 'Station'".
	 */
	private final static String WHERE_COND_REF_OBJECT = " AT_X_WkcChangeHistory.X_refKey_I = %s AND AT_X_WkcChangeHistory.X_refType_S = '%s' ";

	/**
	 * Get the reference type identifier.
	 *
	 * @see IMESChangeHistoryOwnerRefType#getIdentifier()
	 */
	public String getIdentifier()
	{
		return refType;
	}

	/**
	 * Get the values for the reference key and type as SQL where conditions.
	 *
	 * @param key
	 *           key of the reference object which is used for change history.
	 * @return "X_refKey = key AND X_refType = '...'"
	 */
	public String getWhereConditionForOwner(final long key)
	{
		return String.format(WHERE_COND_REF_OBJECT, Long.valueOf(key), refType);
	}
}
