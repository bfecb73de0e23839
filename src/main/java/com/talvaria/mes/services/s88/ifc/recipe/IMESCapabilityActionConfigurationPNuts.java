package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Script-facing mirror of IMESCapabilityActionConfiguration. Every accessor returns a Response
 * that wraps the result instead of the plain value or void. When a property is added to the plain
 * interface, the matching method belongs here too.
 */
public interface IMESCapabilityActionConfigurationPNuts extends IMESCapabilityParameterAttributeChildPNuts {

	/**
	 * Name of the property indicating, whether the exception record should be generated.
	 * @return true if exception recording is enabled
	 */
	public Response isExceptionRecordingEnabled();	
	
	/**
	 * Choice List Instance for Exception Risk, see also {@link IMESCapabilityActionConfiguration#PROPERTY_NAME_EXCEPTION_RISK}
	 * @return choice list element
	 */
	public Response getExceptionRisk();
	
	/**
	 * ##Value of 'exceptionRisk'
	 * @return value
	 */
	public Response getExceptionRiskAsValue();

	/**
	 * Return exception risk as risk class
	 * @return risk class
	 */
	public Response getExceptionRiskClass();	
	
	/**
	 * ## Std. exception text
	 * @return exception text
	 */
	public Response getExceptionText();	
	
	// Setter
	
	/**
	 * Name of the property indicating, whether the exception record should be generated.
	 * @param exceptionEnabled flag indicating whether exception record is generated
	 */
	public Response setExceptionEnabled(Boolean exceptionEnabled);	
	
	/**
	 * Set Choice List Instance for Exception Risk, see also {@link IMESCapabilityActionConfiguration#PROPERTY_NAME_EXCEPTION_RISK}
	 * @param exceptionRiskAsValue	risk as value
	 */
	public Response setExceptionRiskAsValue(Long exceptionRiskAsValue);	
	
	/**
	 * Set risk class
	 * @param riskClass	risk class
	 */
	public Response setExceptionRiskClass(IMESExceptionRecord.RiskClass riskClass);
	
	/**
	 * Set Std. exception text
	 * @param exceptionText exception text
	 */
	public Response setExceptionText(String exceptionText);
	
}
