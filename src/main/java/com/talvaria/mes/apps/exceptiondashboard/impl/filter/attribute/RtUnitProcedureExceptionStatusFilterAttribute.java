/*
 * Provides an option-list filter on the status of unit procedure exceptions, using column
 * "X_status_I" through the shared choice filter base and property "statusAsValue". Every
 * IMESExceptionRecord.Status value is offered as an option, and the default label is a localized
 * message.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

public class RtUnitProcedureExceptionStatusFilterAttribute
		extends AbstractRtUnitProcedureExceptionChoiceFilterAttribute {

	private static final long   serialVersionUID									= 878122710243394526L;
	private static final String RT_UNIT_PROCEDURE_EXCEPTION_STATUS_FILTER_NAME_LABEL =
			PRCFilterMessages.getMessage("RtUnitProcedureExceptionStatus_Label"); //$NON-NLS-1$

	public RtUnitProcedureExceptionStatusFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		super(theConfiguration, "X_status_I"); //$NON-NLS-1$
	}

	public RtUnitProcedureExceptionStatusFilterAttribute() {
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	@Override
	public String getDefaultDisplayName() {
		return RT_UNIT_PROCEDURE_EXCEPTION_STATUS_FILTER_NAME_LABEL;
	}

	/**
	 * All Status values are passed in enum declaration order, with true as the second argument, as
	 * for the enum-based cache in the risk filter.
	 */
	protected ChoiceListCache createChoiceListCache() {
		return new ChoiceListCache(IMESExceptionRecord.Status.values(), true);
	}

	/**
	 * Returns a new instance of this same class for the given configuration.
	 */
	@Override
	public AbstractOptionListFilterAttribute createFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		return new RtUnitProcedureExceptionStatusFilterAttribute(theConfiguration);
	}

	@Override
	public String getPropertyName() {
		return "statusAsValue"; //$NON-NLS-1$
	}
}
