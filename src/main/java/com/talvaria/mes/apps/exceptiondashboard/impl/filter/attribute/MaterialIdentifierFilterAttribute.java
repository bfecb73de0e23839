package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;

/**
 * This is a concrete {@link AbstractTextBasedFilterAttribute} which is used to specify a filter 
 * that filters for material identifiers.
 *
 */
public class MaterialIdentifierFilterAttribute extends AbstractTextBasedFilterAttribute {

	/** Default serial version UID for serialization. */
	private static final long serialVersionUID = 2017226966650518569L;

	/**
	 * The label is read once, when the class loads, because the field is static final.
	 */
	private static final String MATERIAL_IDENTIFIER_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("MaterialIdentifierLabel");

	/**
	 * Only the part number of the order item is searched. The "poi" prefix is a table alias that
	 * the query must define.
	 */
	private static final String[] COLUMN_NAMES = new String[] { "poi.part_number" };

	public MaterialIdentifierFilterAttribute(
			final AbstractTextBasedFilterAttribute.TextBasedFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings("nls")
	public MaterialIdentifierFilterAttribute() {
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
		return MATERIAL_IDENTIFIER_FILTER_NAME_LABEL;
	}

	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(
			TextBasedFilterAttributeConfiguration configuration) {
		// Returns this concrete type, so a copy made with another configuration keeps the part
		// number column and this label.
		return new MaterialIdentifierFilterAttribute(configuration);
	}

}
