/*
 * Text filter attribute for process order items that matches the batch name column. Its label
 * comes from a message looked up once, when the class is initialized.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;

public class BatchNumberFilterAttribute extends AbstractTextBasedFilterAttribute {

	private static final long serialVersionUID = 1688640451415798084L;

	private static final String BATCH_NUMBER_FILTER_NAME_LABEL =
		PRCFilterMessages.getMessage("BatchNumber_Label");

	/**
	 * Qualified by the alias batch, so it resolves only in a query that defines that alias.
	 */
	private static final String[] COLUMN_NAMES =
		new String[] { "batch.batch_name" };

	public BatchNumberFilterAttribute() {
		this(getDefaultConfiguration());
	}

	public BatchNumberFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	@Override
	protected String[] getColumnNames() {
		return COLUMN_NAMES;
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}
	
	@Override
	public String getDisplayName() {
		return BATCH_NUMBER_FILTER_NAME_LABEL;
	}
	
	/**
	 * Returns a new instance of this same class with the given configuration, keeping the column
	 * and label.
	 */
	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		return new BatchNumberFilterAttribute(configuration);
	}
}
