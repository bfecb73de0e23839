package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Shared contract for escalation action children and action configuration children. Some
 * escalation attributes switch exception recording off in
 * CapabilityAttributeID.initializeDefaults. The risk can be written either as a choice value or as
 * a risk class through separate setters. The PROPERTY_NAME constants address these properties by
 * name, so keep them in step with the accessor names.
 */
public interface IMESCapabilityActionConfiguration extends IMESCapabilityParameterAttributeChild {

	/** Name of 'exceptionEnabled' property, flag indicating whether exception record is generated
	 * (exception recording enabled)
	 */
	String PROPERTY_NAME_EXCEPTION_ENABLED = "exceptionEnabled";
	/** Name of 'exceptionRisk' property 
	 */
	String PROPERTY_NAME_EXCEPTION_RISK = "exceptionRisk";
	
	/** Name of 'exceptionRiskAsValue' property
	 */
	String PROPERTY_NAME_EXCEPTION_RISK_AS_VALUE = "exceptionRiskAsValue";
	/** Name of 'exceptionText' property
	 */
	String PROPERTY_NAME_EXCEPTION_TEXT = "exceptionText";
	/** Exception recording is enabled for a new action configuration unless an attribute turns it off. */
	Boolean DEFAULT_EXCEPTION_ENABLED = Boolean.TRUE;
	/** Risk class of a new action configuration. */
	IMESExceptionRecord.RiskClass DEFAULT_EXCEPTION_RISK_CLASS = IMESExceptionRecord.RiskClass.high;
	/**
	 * Name of the property indicating, whether the exception record should be generated.
	 * @return true if exception recording is enabled
	 */
	boolean isExceptionRecordingEnabled();	
	
	/**
	 * Name of the property indicating, whether the exception record should be generated.
	 * @param exceptionEnabled flag indicating whether exception record is generated
	 */
	void setExceptionEnabled(Boolean exceptionEnabled);		
	
	/**
	 * Choice List Instance for Exception Risk, see also {@link #PROPERTY_NAME_EXCEPTION_RISK}
	 * @return choice list element
	 */
	IMESChoiceElement getExceptionRisk();	
	
	/**
	 * ##Value of 'exceptionRisk'
	 * @return value
	 */
	Long getExceptionRiskAsValue();	
	
	/**
	 * Set Choice List Instance for Exception Risk, see also {@link #PROPERTY_NAME_EXCEPTION_RISK}
	 * @param exceptionRiskAsValue	risk as value
	 */
	void setExceptionRiskAsValue(Long exceptionRiskAsValue);
	
	
	/**
	 * Set risk class
	 * @param riskClass	risk class
	 */
	void setExceptionRiskClass(IMESExceptionRecord.RiskClass riskClass);
	
	/**
	 * Return exception risk as risk class
	 * @return risk class
	 */
	IMESExceptionRecord.RiskClass getExceptionRiskClass();		
	
	/**
	 * ## Std. exception text
	 * @return exception text
	 */
	String getExceptionText();
	
	/**
	 * Set Std. exception text
	 * @param exceptionText exception text
	 */
	void setExceptionText(String exceptionText);

}
