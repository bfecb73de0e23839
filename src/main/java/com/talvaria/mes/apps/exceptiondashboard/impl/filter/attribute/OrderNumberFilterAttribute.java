package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;

/**
 * This is a concrete {@link AbstractTextBasedFilterAttribute} which is used to specify a filter 
 * that filters for order/job names or numbers respectively.
 *
 */
public class OrderNumberFilterAttribute extends AbstractTextBasedFilterAttribute {
	
	/** Default serial version UID for serialization. */
	private static final long serialVersionUID = -4930514910674402969L;

	private static final String ORDER_NAME_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("OrderNumber_Label");
	
	/**
	 * Only the order item name is searched. "poi" is a table alias that the query must define.
	 */
	private static final String[] COLUMN_NAMES = new String[] {"poi.order_item_name"}; 
	
	public OrderNumberFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings("nls")
	public OrderNumberFilterAttribute() {
		// Builds an instance with the default configuration of the text based base class.
		this(getDefaultConfiguration());
	}

	protected String[] getColumnNames() {
		return COLUMN_NAMES;
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}

	@Override
	public String getDisplayName() {
		return ORDER_NAME_FILTER_NAME_LABEL;
	}

	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(
			TextBasedFilterAttributeConfiguration configuration) {
		// Returns this concrete type, so a copy keeps the order name column and this label.
		return new OrderNumberFilterAttribute(configuration);
	}

}
