/*
 * Provides a date filter attribute for process order items on their actual finish date column,
 * with a localized label. A static block resolves three where-clause templates, for the between,
 * after and before modes, once per class through DataBaseUtility.resolvePlaceHolders.
 * getWhereConditionConstant returns the one matching a mode. Unlike the ERP date attributes, this
 * class does not override containsTime, so it keeps whatever the base class reports.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractDateFilterAttribute;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a concrete {@link AbstractDateFilterAttribute} which is used to specify a filter 
 * that filters for order items via their actual finish date.
 * 
 *
 */
public class OrderEndDateFilterAttribute extends AbstractDateFilterAttribute {

	/** Default serial version UID for serialization. */
	private static final long serialVersionUID = 7302373159231249501L;

	private static final String ORDER_END_DATE_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("OrderEndDate_Label");

	private final static String SQL_DATE_ATTRIBUTE = "poiUDA.X_actualFinishDate_u";

	/**
	 * Filled once in the static block; instances only read it.
	 */
	private static final Map<SqlDateFilterMode, String> WHERE_CONDITIONS = new EnumMap<SqlDateFilterMode, String>(
			SqlDateFilterMode.class);

	static {
		// Supplies the column name for {dateAttribute}; the map has no entries for {fromTimestamp}
		// or {toTimestamp}. For example, FROM_TO_DATE starts as {dateAttribute} BETWEEN
		// {fromTimestamp} AND {toTimestamp}, with dateAttribute mapped to
		// poiUDA.X_actualFinishDate_u.
		final Map<String, String> constants = new HashMap<String, String>();
		constants.put("dateAttribute", SQL_DATE_ATTRIBUTE);
		WHERE_CONDITIONS.put(SqlDateFilterMode.FROM_TO_DATE, DataBaseUtility
				.resolvePlaceHolders("{dateAttribute} BETWEEN {fromTimestamp} AND {toTimestamp}", constants, true)); //$NON-NLS-1$
		WHERE_CONDITIONS.put(SqlDateFilterMode.AFTER_DATE,
				DataBaseUtility.resolvePlaceHolders("{dateAttribute} >= {fromTimestamp}", constants, true)); //$NON-NLS-1$
		WHERE_CONDITIONS.put(SqlDateFilterMode.BEFORE_DATE,
				DataBaseUtility.resolvePlaceHolders("{dateAttribute} <= {toTimestamp}", constants, true)); //$NON-NLS-1$
	}

	public OrderEndDateFilterAttribute(final DateFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings("nls")
	public OrderEndDateFilterAttribute() {
		this(getDefaultConfiguration());
	}

	/**
	 * Returns the prepared template, or null for a null mode or one with no entry.
	 */
	public String getWhereConditionConstant(final SqlDateFilterMode sqlDateFilterMode) {
		return WHERE_CONDITIONS.get(sqlDateFilterMode);
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}

	@Override
	public String getDisplayName() {
		return ORDER_END_DATE_FILTER_NAME_LABEL;
	}

	@Override
	public AbstractDateFilterAttribute createFilterAttribute(DateFilterAttributeConfiguration configuration) {
		// Rebuilds the attribute as this same subtype from a new configuration.
		return new OrderEndDateFilterAttribute(configuration);
	}

}
