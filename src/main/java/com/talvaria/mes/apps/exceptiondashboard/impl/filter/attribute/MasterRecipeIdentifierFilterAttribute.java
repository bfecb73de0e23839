/*
 * Text filter attribute for process order items that matches the master recipe name column. Its
 * label comes from a message looked up once, when the class is initialized.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;

public class MasterRecipeIdentifierFilterAttribute extends AbstractTextBasedFilterAttribute {

	private static final long serialVersionUID = -4560807647901425552L;
    
	private static final String MASTER_RECIPE_IDENTIFIER_FILTER_NAME_LABEL  = 
			PRCFilterMessages.getMessage("MasterRecipeIdentifier_Label");
	
	/**
	 * Qualified by the alias mr, so it resolves only in a query that defines that alias.
	 */
	private static final String[] COLUMN_NAMES =
		new String[] { "mr.master_recipe_name" };

    public MasterRecipeIdentifierFilterAttribute() {
		this(getDefaultConfiguration());
	}

	public MasterRecipeIdentifierFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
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
		return MASTER_RECIPE_IDENTIFIER_FILTER_NAME_LABEL;
	}
	
	/**
	 * Returns a new instance of this same class with the given configuration, keeping the column
	 * and label.
	 */
	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		return new MasterRecipeIdentifierFilterAttribute(configuration);
	}
}
