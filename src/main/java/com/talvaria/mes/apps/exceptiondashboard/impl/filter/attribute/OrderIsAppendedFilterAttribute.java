/*
 * Provides a yes/no filter on process order items that tests whether an item's key appears among
 * the appended orders recorded in AT_X_OrderToRtUnitProcedure. getWhereCondition delegates to
 * getWhereConditionConstant, which picks one of two fixed subquery conditions from the single
 * selected option.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractBooleanFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;

import java.io.Serializable;

public class OrderIsAppendedFilterAttribute extends AbstractBooleanFilterAttribute implements Serializable {

	/** The default serial version UID. */
	private static final long serialVersionUID = 7175573880635672656L;

	// display labels
	private static final String ORDER_IS_APPENDED_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("OrderIsAppended_Label");
	
	/**
	 * The subquery is not correlated to the outer row, so it lists every appended order key in the
	 * table.
	 */
	private static final String WHERE_CONDITION_TRUE =
			"poi.order_item_key IN (SELECT X_appendedOrder_112 from AT_X_OrderToRtUnitProcedure)";
	
	private static final String WHERE_CONDITION_FALSE =
			"poi.order_item_key NOT IN (SELECT X_appendedOrder_112 from AT_X_OrderToRtUnitProcedure)";

	/**
	 * Creates a new {@link AbstractOptionListFilterAttribute} using the passed configuration.
	 * 
	 * @param theConfiguration
	 *            the configuration object with which this
	 *            {@link AbstractOptionListFilterAttribute} will be initialized
	 * 
	 */
	public OrderIsAppendedFilterAttribute(final OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
		super(theConfiguration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings({ "deprecation", "nls" })
	public OrderIsAppendedFilterAttribute() {
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}

	@Override
	public String getDisplayName() {
		return ORDER_IS_APPENDED_FILTER_NAME_LABEL;
	}
	
	public String getWhereConditionConstant() {

		// Any selection size other than one returns an empty string. For example, choosing both
		// TRUE and FALSE gives size 2 and yields an empty string instead of a contradictory
		// condition.
		if (getSelectedOptions().size() != 1) {
			return ""; //$NON-NLS-1$
		}

		// With exactly one option, contains picks the branch; a single element that is neither
		// TRUE nor FALSE, such as null, falls through to the empty string.
		if (getSelectedOptions().contains(Boolean.TRUE)) {
			return WHERE_CONDITION_TRUE;
		} else if (getSelectedOptions().contains(Boolean.FALSE)) {
			return WHERE_CONDITION_FALSE;
		} else {
			return ""; //$NON-NLS-1$
		}
	}
	

	@Override
	public String getWhereCondition() {
		// Returns exactly what getWhereConditionConstant returns, so both methods always agree.
		return getWhereConditionConstant();
	}

	@Override
	public AbstractOptionListFilterAttribute createFilterAttribute(
			OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
		// Factory override that keeps the appended-order filter type for a new configuration.
		return new OrderIsAppendedFilterAttribute(theConfiguration);
	}

}
