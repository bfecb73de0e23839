/*
 * Defines a text-based filter attribute over the description of unit procedure exceptions, filed
 * under the unit procedure statistics filter type and matching the single column
 * "exc.X_description_S". It works like the CAPA ID attribute. Besides the query filter, it
 * supplies a table filter from the base createTableFilter. In the details view its display name
 * comes from the IExceptionReviewTableRowModel property descriptor for "description", as does its
 * sort index; that descriptor is fetched on first use and kept in a transient field.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.jidesoft.filter.Filter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ITableFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;

/**
 * Filter attribute for the rtup exception description in the exception statistics view
 */
public class RtUnitProcedureExceptionDescriptionAttribute extends AbstractTextBasedFilterAttribute
		implements ITableFilterAttribute {

	private static final long serialVersionUID = 20954489147352141L;

	private static final String RT_UNIT_PROCEDURE_EXCEPTION_DESCRIPTION_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("RtUnitProcedureExceptionDescription_Label"); //$NON-NLS-1$
	private static final String[] COLUMN_NAMES = {"exc.X_description_S"}; //$NON-NLS-1$

	/**
	 * Not serialized; it is null after deserialization until getPropertyDescriptor fills it again.
	 */
	private transient IMESExtendedPropertyDescriptor propertyDescriptor;

	public RtUnitProcedureExceptionDescriptionAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	public RtUnitProcedureExceptionDescriptionAttribute() {
		this(getDefaultConfiguration());
	}

	protected String[] getColumnNames() {
		return COLUMN_NAMES;
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.UNIT_PROCEDURE_STATISTICS;
	}

	@Override
	public String getDisplayName() {
		// The details view takes the descriptor's label; any other view uses the localized message
		// constant.
		if (isDetailsView()) {
			return getPropertyDescriptor().getDisplayName();
		}
		return RT_UNIT_PROCEDURE_EXCEPTION_DESCRIPTION_FILTER_NAME_LABEL;
	}

	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(
			final TextBasedFilterAttributeConfiguration configuration) {
		return new RtUnitProcedureExceptionDescriptionAttribute(configuration);
	}

	@Override
	public String getPropertyName() {
		return "description"; //$NON-NLS-1$
	}

	@Override
	public Filter getTableFilter() {
		return createTableFilter();
	}

	@Override
	public Long getSortIndex() {
		// The sort index also comes from the descriptor, so calling this triggers the lazy lookup
		// if it has not run yet.
		return getPropertyDescriptor().getSortIndex();
	}

	private IMESExtendedPropertyDescriptor getPropertyDescriptor() {
		if (propertyDescriptor == null) {
			propertyDescriptor = getPropertyDescriptor(IExceptionReviewTableRowModel.class, getPropertyName());
		}
		return propertyDescriptor;
	}
}
