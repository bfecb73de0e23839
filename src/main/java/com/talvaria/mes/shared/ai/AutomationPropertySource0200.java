/*
 * Lists the two sources an automation property value can come from, each with a fixed long code
 * (10 and 20) that is also its value in the "AutomationPropertySource0200" choice list.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public enum AutomationPropertySource0200 {
	PROCESS_PARAMETER(10), ENTITY(20);

	public static final String CHOICE_LIST_NAME = "AutomationPropertySource0200";
	
	private final long longValue;
	
    AutomationPropertySource0200(long value) {
		longValue = value;
	}
    
    /**
     * Compares unboxed codes, so 20L gives ENTITY, while 30L or null gives null.
     */
    public static AutomationPropertySource0200 valueOf(Long propertySourceLongVal) {
    	if (propertySourceLongVal == null) {
    		return null;
    	}
    	for (AutomationPropertySource0200 source : AutomationPropertySource0200.values()) {
    		if (source.longValue == propertySourceLongVal.longValue()) {
    			return source;
    		}
    	}
    	return null;
    }
    
    public Long getLongValue() {
    	return longValue;
    }
    
    /**
     * Looked up on each call, with no caching.
     */
    public IMESChoiceElement getChoiceElement() {
    	return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, getLongValue());
    }
}
