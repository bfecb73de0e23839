/*
 * Defines a text-based filter on the unit procedure name, under the runtime unit procedure filter
 * type, matching the single column "up.X_unitProcedureName_S". Unlike the exception text filters,
 * it is not a table filter attribute and has no property descriptor, so its display name is always
 * the localized label.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;

public class RtUnitProcedureNameFilterAttribute extends AbstractTextBasedFilterAttribute {

	private static final long	serialVersionUID			= 3033725297753906523L;
	private static final String	RTUP_NAME_FILTER_NAME_LABEL	= PRCFilterMessages.getMessage("RtUnitProcedureName_Label"); //$NON-NLS-1$
	private static final String[] COLUMN_NAMES = { "up.X_unitProcedureName_S" }; //$NON-NLS-1$

	public RtUnitProcedureNameFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	public RtUnitProcedureNameFilterAttribute() {
		this(getDefaultConfiguration());
	}

	protected String[] getColumnNames() {
		return COLUMN_NAMES;
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.RT_UNIT_PROCEDURE;
	}

	@Override
	public String getDisplayName() {
		return RTUP_NAME_FILTER_NAME_LABEL;
	}

	/**
	 * Returns a new instance of this same class for the given configuration.
	 */
	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		return new RtUnitProcedureNameFilterAttribute(configuration);
	}

}
