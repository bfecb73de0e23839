/*
 * Provides a date filter attribute for process order items on the ERP start date column, with a
 * localized label and no time component. Three SQL where-clause templates, one for each of the
 * modes FROM_TO_DATE, AFTER_DATE and BEFORE_DATE, are built once in a static block through
 * DataBaseUtility.resolvePlaceHolders with the column name supplied. Instances share them through
 * getWhereConditionConstant.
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
 * that filters for orders via their ERP start date.
 *
 */
public class OrderERPStartDateFilterAttribute extends AbstractDateFilterAttribute {

	/** Default serial version UID for serialization. */
	private static final long serialVersionUID = 6490192554544889353L;

	private static final String ORDER_ERP_START_DATE_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("OrderERPStartDate_Label");

	private final static String SQL_DATE_ATTRIBUTE = "poiUDA.X_erpStartDate_u";

	/**
	 * Shared by all instances; written only during static initialization, then read by mode.
	 */
	private static final Map<SqlDateFilterMode, String> WHERE_CONDITIONS = new EnumMap<SqlDateFilterMode, String>(
			SqlDateFilterMode.class);

	static {
		// Only the column placeholder gets a value here; the from and to timestamp placeholders
		// are not in this map. For example, BEFORE_DATE starts from {dateAttribute} <=
		// {toTimestamp}, with dateAttribute mapped to poiUDA.X_erpStartDate_u.
		final Map<String, String> constants = new HashMap<String, String>();
		constants.put("dateAttribute", SQL_DATE_ATTRIBUTE);
		WHERE_CONDITIONS.put(SqlDateFilterMode.FROM_TO_DATE, DataBaseUtility
				.resolvePlaceHolders("{dateAttribute} BETWEEN {fromTimestamp} AND {toTimestamp}", constants, true)); //$NON-NLS-1$
		WHERE_CONDITIONS.put(SqlDateFilterMode.AFTER_DATE,
				DataBaseUtility.resolvePlaceHolders("{dateAttribute} >= {fromTimestamp}", constants, true)); //$NON-NLS-1$
		WHERE_CONDITIONS.put(SqlDateFilterMode.BEFORE_DATE,
				DataBaseUtility.resolvePlaceHolders("{dateAttribute} <= {toTimestamp}", constants, true)); //$NON-NLS-1$
	}

	public OrderERPStartDateFilterAttribute(final DateFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings("nls")
	public OrderERPStartDateFilterAttribute() {
		this(getDefaultConfiguration());
	}

	/**
	 * Looks up the prepared template; a null mode or a mode without an entry yields null.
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
		return ORDER_ERP_START_DATE_FILTER_NAME_LABEL;
	}

	/**
	 * The ERP start date is treated as a date only, so this returns false.
	 */
	@Override
	public boolean containsTime() {
		return false;
	}

	@Override
	public AbstractDateFilterAttribute createFilterAttribute(DateFilterAttributeConfiguration configuration) {
		// Creates another instance of this same class from the given configuration, so copies keep
		// the ERP start date column.
		return new OrderERPStartDateFilterAttribute(configuration);
	}

}
