/*
 * Provides an option-list filter on the exception result of unit procedure exceptions, using
 * column "X_exceptionResult_I" through the shared choice filter base and exposing property
 * "exceptionResultAsValue". Its options come from the choice list named "ExceptionResult", and its
 * default label is a localized message.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;

public class RtUnitProcedureExceptionResultFilterAttribute
		extends AbstractRtUnitProcedureExceptionChoiceFilterAttribute {

	private static final long   serialVersionUID								= -7010068634643466439L;
	private static final String RT_UNIT_PROCEDURE_EXCEPTION_RESULT_FILTER_NAME_LABEL =
			PRCFilterMessages.getMessage("RtUnitProcedureExceptionResult_Label"); //$NON-NLS-1$

	public RtUnitProcedureExceptionResultFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		super(theConfiguration, "X_exceptionResult_I"); //$NON-NLS-1$
	}

	public RtUnitProcedureExceptionResultFilterAttribute() {
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	@Override
	public String getDefaultDisplayName() {
		return RT_UNIT_PROCEDURE_EXCEPTION_RESULT_FILTER_NAME_LABEL;
	}

	/**
	 * Built from a literal choice list name, with false as the second argument, as in the
	 * classification filter's name-based cache.
	 */
	protected ChoiceListCache createChoiceListCache() {
		return new ChoiceListCache("ExceptionResult", false); //$NON-NLS-1$
	}

	/**
	 * Returns a new instance of this same class for the given configuration.
	 */
	@Override
	public AbstractOptionListFilterAttribute createFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		return new RtUnitProcedureExceptionResultFilterAttribute(theConfiguration);
	}

	@Override
	public String getPropertyName() {
		return "exceptionResultAsValue"; //$NON-NLS-1$
	}

}
