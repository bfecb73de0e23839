/*
 * Defines a text-based filter attribute over the CAPA ID of unit procedure exceptions. It is filed
 * under the unit procedure statistics filter type and matches the single column returned by
 * getColumnNames. It also acts as a table filter, whose filter object comes from the base
 * createTableFilter. Display name and sort index come from the IExceptionReviewTableRowModel
 * property descriptor for "capaId", which is looked up on first use and then cached in a transient
 * field.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.jidesoft.filter.Filter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractTextBasedFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ConfigurationDependentFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ITableFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;

import java.io.Serializable;

/**
 * Ties this attribute to the HideCapaID configuration setting, declared as Boolean with default
 * "false" and "false" as its one accepted value.
 */
@ConfigurationDependentFilterAttribute(configurationKey = "LibraryHolder/apps-exceptiondashboard-impl.jar/HideCapaID", dataType = Boolean.class, description = "If true the CAPA ID will not be shown within the UI.", defaultValue = "false", acceptedValues = "false")
public class RtUnitProcedureExceptionCapaIDFilterAttribute extends AbstractTextBasedFilterAttribute implements ITableFilterAttribute, Serializable {
	
	private static final long	serialVersionUID						= 20954489147352141L;
	private static final String	RT_UNIT_PROCEDURE_EXCEPTION_CAPAID_FILTER_NAME_LABEL	= PRCFilterMessages.getMessage("RtUnitProcedureExceptionCapaID_Label"); //$NON-NLS-1$
	private static final String[] COLUMN_NAMES = { "exc.X_capaId_S" }; //$NON-NLS-1$

	/**
	 * Transient, so it is not serialized; after deserialization it is null again and
	 * getPropertyDescriptor fetches it anew on next use.
	 */
	private transient IMESExtendedPropertyDescriptor propertyDescriptor;

	public RtUnitProcedureExceptionCapaIDFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		super(configuration);
	}

	public RtUnitProcedureExceptionCapaIDFilterAttribute() {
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
		// The details view takes its label from the row model's property descriptor; any other
		// view uses the localized message constant.
		if (isDetailsView()) {
			return getPropertyDescriptor().getDisplayName();
		}
		return RT_UNIT_PROCEDURE_EXCEPTION_CAPAID_FILTER_NAME_LABEL;
	}

	@Override
	public AbstractTextBasedFilterAttribute createFilterAttribute(final TextBasedFilterAttributeConfiguration configuration) {
		return new RtUnitProcedureExceptionCapaIDFilterAttribute(configuration);
	}

	@Override
	public String getPropertyName() {
		return "capaId"; //$NON-NLS-1$
	}

	@Override
	public Filter getTableFilter() {
		return createTableFilter();
	}

	@Override
	public Long getSortIndex() {
		return getPropertyDescriptor().getSortIndex();
	}

	/**
	 * The lookup is keyed by getPropertyName(), so the cached descriptor always matches the
	 * property this filter exposes.
	 */
	private IMESExtendedPropertyDescriptor getPropertyDescriptor() {
		if (propertyDescriptor == null) {
			propertyDescriptor = getPropertyDescriptor(IExceptionReviewTableRowModel.class, getPropertyName());
		}
		return propertyDescriptor;
	}
	
}
