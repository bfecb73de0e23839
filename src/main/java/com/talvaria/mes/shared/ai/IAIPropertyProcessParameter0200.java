package com.talvaria.mes.shared.ai;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public interface IAIPropertyProcessParameter0200 extends IMESProcessParameterData {

	/**
	 * @return Property of corresponding automation property.
	 */
	String getProperty();
	/**
	 * @return Setting value.
	 */
	boolean isSetParameter();

	/**
	 * Tells whether the value comes from a PROCESS_PARAMETER or an ENTITY.
	 */
	AutomationPropertySource0200 getAutomationPropertySource();
	
	/**
	 * Finds the corresponding parameter value.
	 */
	Object getParameterValue(String value);
}
