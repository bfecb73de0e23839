/*
 * Provides an option-list filter on the risk class of unit procedure exceptions, using column
 * "X_riskClass_I" through the shared choice filter base and property "riskClassAsValue". Unlike
 * the status filter, it does not offer every enum value: createChoiceListCache passes only the
 * risk classes that do not require a mandatory comment.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.ArrayList;
import java.util.List;

public class RtUnitProcedureExceptionRiskFilterAttribute extends AbstractRtUnitProcedureExceptionChoiceFilterAttribute {

	private static final long	serialVersionUID							= 8731528804879277808L;
	private static final String	RT_UNIT_PROCEDURE_EXCEPTION_RISK_FILTER_NAME_LABEL	= PRCFilterMessages
			.getMessage("RtUnitProcedureExceptionRisk_Label"); //$NON-NLS-1$

	public RtUnitProcedureExceptionRiskFilterAttribute(final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		super(theConfiguration, "X_riskClass_I"); //$NON-NLS-1$
	}

	public RtUnitProcedureExceptionRiskFilterAttribute() {
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	@Override
	public String getDefaultDisplayName() {
		return RT_UNIT_PROCEDURE_EXCEPTION_RISK_FILTER_NAME_LABEL;
	}

	protected ChoiceListCache createChoiceListCache() {
		final IMESExceptionRecord.RiskClass[] filteredRiskClasses = getFilteredRiskClasses();
		return new ChoiceListCache(filteredRiskClasses, true);
	}

	/**
	 * Walks RiskClass.values() in declaration order and keeps each class whose
	 * hasMandatoryComment() is false, so the result keeps that order; if every class requires a
	 * comment, the array is empty.
	 */
	private IMESExceptionRecord.RiskClass[] getFilteredRiskClasses() {
		final List<IMESExceptionRecord.RiskClass> list = new ArrayList<>();
		for (final IMESExceptionRecord.RiskClass rc : IMESExceptionRecord.RiskClass.values()) {
			if (!rc.hasMandatoryComment()) {
				list.add(rc);
			}
		}
		// Sizing the target array to the list lets toArray fill that array and return it directly.
		return list.toArray(new IMESExceptionRecord.RiskClass[list.size()]);
	}

	@Override
	public AbstractOptionListFilterAttribute createFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		return new RtUnitProcedureExceptionRiskFilterAttribute(theConfiguration);
	}

	@Override
	public String getPropertyName() {
		return "riskClassAsValue"; //$NON-NLS-1$
	}
}
