/*
 * Reads exception settings by parameter name from the executor's process parameters: description
 * text, risk class and enabled flag. Each protected entry point first maps the name to a parameter
 * class. The tolerance check configuration name maps to MESParamWDCheckConfig0100, and every other
 * name, including null, maps to MESParamExceptionDef0300. A private generic overload then fetches
 * the data and casts it according to that class. Nothing is cached, so each call fetches the
 * parameter data again.
 */
package com.talvaria.mes.phase.product.getweight;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper to get Exceptions from Process Parameters.
 *
 */
class GetWeightExceptionBuilder0610 {

	private final IPhaseExecutorBasic executor;

	GetWeightExceptionBuilder0610(IPhaseExecutorBasic theExecutor) {
		executor = theExecutor;
	}

	/**
	 * Resolves the parameter class from the name before delegating, so callers only need the
	 * parameter name.
	 */
	protected String getExceptionTextFromParameter(final String exceptionParameterName) {
		return getExceptionTextFromParameter(getExceptionParameterClass(exceptionParameterName), exceptionParameterName);
	}

	/**
	 * Get Exception text without knowing the parameter class in advance.
	 */
	private <ParameterType extends IMESProcessParameterData> String getExceptionTextFromParameter(final Class<ParameterType> parameterClass,
			final String exceptionParameterName) {
		IMESProcessParameterData processParameterData = executor.getProcessParameterData(parameterClass, exceptionParameterName);
		String result;
		// The cast relies on the executor returning data of the requested class; an unlisted class
		// raises IllegalArgumentException.
		if (Objects.equals(MESParamExceptionDef0300.class, parameterClass)) {
			MESParamExceptionDef0300 exceptionDef = (MESParamExceptionDef0300) processParameterData;
			result = exceptionDef.getExceptionDescr();
		} else if (Objects.equals(MESParamWDCheckConfig0100.class, parameterClass)) {
			MESParamWDCheckConfig0100 exceptionConfig = (MESParamWDCheckConfig0100) processParameterData;
			result = exceptionConfig.getExceptionText();
		} else {
			throw new IllegalArgumentException("Unsupported class: " + parameterClass);
		}
		return result;
	}

	/**
	 * Resolves the parameter class from the name, then reads the risk assessment of that
	 * parameter.
	 */
	protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {
		return getExceptionRiskFromParameter(getExceptionParameterClass(exceptionParameterName), exceptionParameterName);
	}

	private <ParameterType extends IMESProcessParameterData> IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final Class<ParameterType> parameterClass,
			final String exceptionParameterName) {
		IMESProcessParameterData processParameterData = executor.getProcessParameterData(parameterClass, exceptionParameterName);
		long riskAssessmentValue;
		if (Objects.equals(MESParamExceptionDef0300.class, parameterClass)) {
			MESParamExceptionDef0300 exceptionDef = (MESParamExceptionDef0300) processParameterData;
			riskAssessmentValue = exceptionDef.getRiskAssessment();
		} else if (Objects.equals(MESParamWDCheckConfig0100.class, parameterClass)) {
			MESParamWDCheckConfig0100 exceptionConfig = (MESParamWDCheckConfig0100) processParameterData;
			riskAssessmentValue = exceptionConfig.getRiskAssessment();
		} else {
			throw new IllegalArgumentException("Unsupported class: " + parameterClass);
		}
		// The numeric risk assessment is looked up as an element of the "RiskClass" choice list,
		// and that element is then converted to the RiskClass enum.
		IMESExceptionRecord.RiskClass riskClass = IMESExceptionRecord.RiskClass.valueOf(
				MESChoiceListHelper.getChoiceElement("RiskClass", Long.valueOf(riskAssessmentValue)));
		return riskClass;
	}

	protected boolean isExceptionEnabledFromParameter(final String exceptionParameterName) {
		return isExceptionEnabledFromParameter(getExceptionParameterClass(exceptionParameterName), exceptionParameterName);
	}

	private <ParameterType extends IMESProcessParameterData> boolean isExceptionEnabledFromParameter(final Class<ParameterType> parameterClass,
			final String exceptionParameterName) {
		IMESProcessParameterData processParameterData = executor.getProcessParameterData(parameterClass, exceptionParameterName);
		// Defaults to true because exception definitions carry no enabled flag; only a check
		// configuration can disable the exception.
		boolean result = true;
		if (Objects.equals(MESParamWDCheckConfig0100.class, 
				parameterClass)) {
			MESParamWDCheckConfig0100 exceptionConfig = (MESParamWDCheckConfig0100) processParameterData;
			result = exceptionConfig.isEnabled();
		} else if (!Objects.equals(MESParamExceptionDef0300.class, 
				parameterClass)) {
			throw new IllegalArgumentException("Unsupported class: " + parameterClass);
		}
		return result;
	}

	private Class<? extends IMESProcessParameterData> getExceptionParameterClass(final String exceptionParameterName) {
		Class<? extends IMESProcessParameterData> exceptionClass = MESParamExceptionDef0300.class;
		// StringUtils.equals is null-safe, so a null name falls through to the exception
		// definition class.
		if (StringUtils.equals(ProcessParameterEnum0610.ToleranceCheckConfiguration.getParameterName(), exceptionParameterName)) {
			exceptionClass = MESParamWDCheckConfig0100.class;
		}
		return exceptionClass;
	}
}
