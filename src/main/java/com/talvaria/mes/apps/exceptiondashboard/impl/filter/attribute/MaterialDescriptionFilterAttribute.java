/*
 * Configures a text filter attribute on process order items that matches material descriptions
 * against two columns. It also supplies a localized display label and a factory that rebuilds the
 * attribute from a configuration.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;

public class MaterialDescriptionFilterAttribute extends AbstractTextBasedFilterAttribute {

	/** Default serial version UID for serialization. */
	private static final long serialVersionUID = 8179983344052166168L;

	/**
	 * Looked up once when the class loads, so every instance shows the same label text.
	 */
	private static final String MATERIAL_SHORT_DESCRIPTION_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("MaterialDescription_Label");

	/**
	 * Two columns are given, so the filter covers both the part UDA short description and the
	 * standard part description. getColumnNames hands out this same shared array to every caller,
	 * so callers must not modify it.
	 */
	private static final String[] COLUMN_NAMES = new String[] { "partUDA.X_shortDescription_S", "part.description" };

	public MaterialDescriptionFilterAttribute(
			final AbstractTextBasedFilterAttribute.TextBasedFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings("nls")
	public MaterialDescriptionFilterAttribute() {
		// Builds the instance from the inherited default configuration.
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
		return MATERIAL_SHORT_DESCRIPTION_FILTER_NAME_LABEL;
	}

	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(
			TextBasedFilterAttributeConfiguration configuration) {
		// Returns this concrete subtype, so code holding only the base type still gets a material
		// description filter for the new configuration.
		return new MaterialDescriptionFilterAttribute(configuration);
	}

}
