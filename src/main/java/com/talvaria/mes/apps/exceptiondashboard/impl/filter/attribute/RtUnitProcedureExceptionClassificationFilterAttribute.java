/*
 * Offers exception classification as an option-list filter on unit procedure exceptions. It is
 * built on the shared choice filter base with column "X_excClassification_I" and property
 * "excClassificationAsValue". Its options come from a ChoiceListCache keyed by the choice list
 * name that IMESExceptionRecord.ExceptionClassification supplies, and its default label is a
 * localized message.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ConfigurationDependentFilterAttribute;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Ties this attribute to the ActivateExceptionClassification setting, declared as Boolean with
 * default "true" and "true" as its one accepted value.
 */
@ConfigurationDependentFilterAttribute(configurationKey = "LibraryHolder/services-s88-impl.jar/ActivateExceptionClassification", dataType = Boolean.class,
		description = "Defines if exception classification should be active (service+ui)", defaultValue = "true", acceptedValues = { "true" })
public class RtUnitProcedureExceptionClassificationFilterAttribute extends AbstractRtUnitProcedureExceptionChoiceFilterAttribute {

	private static final long serialVersionUID = 1L;

	private static final String RT_UNIT_PROCEDURE_EXCEPTION_CLASSIFICATION_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("RtUnitProcedureExceptionClassification_Label"); //$NON-NLS-1$

	public RtUnitProcedureExceptionClassificationFilterAttribute() {
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	public RtUnitProcedureExceptionClassificationFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		super(theConfiguration, "X_excClassification_I"); //$NON-NLS-1$
	}

	@Override
	public String getDefaultDisplayName() {
		return RT_UNIT_PROCEDURE_EXCEPTION_CLASSIFICATION_FILTER_NAME_LABEL;
	}

	// Options are read by choice list name here, unlike the risk and status filters, which pass
	// enum arrays; the second argument is false for this name-based form.
	protected ChoiceListCache createChoiceListCache() {
		return new ChoiceListCache(IMESExceptionRecord.ExceptionClassification.getChoiceListName(), false);
	}

	// Returns a new instance of this same class for the given configuration, so code working
	// through the abstract type gets this subclass back.
	@Override
	public AbstractOptionListFilterAttribute createFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		return new RtUnitProcedureExceptionClassificationFilterAttribute(theConfiguration);
	}

	@Override
	public String getPropertyName() {
		return "excClassificationAsValue"; //$NON-NLS-1$
	}

}
