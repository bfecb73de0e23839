/*
 * Lists the two sources an automation property can come from, each tied to a fixed numeric value
 * in the AutomationPropertySource0100 choice list.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public enum AutomationPropertySource0100 {
	
	PROCESS_PARAMETER(10), 
	ENTITY(20);
	
	public static final String CHOICE_LIST_NAME = "AutomationPropertySource0100";
	
	public static AutomationPropertySource0100 valueOf(Long l) {
		// Null, or a number that matches no constant such as 30, returns null.
		if(l == null)
			return null;
		for (AutomationPropertySource0100 automationPropertySource : values()) {
			if(automationPropertySource.getLongValue() == l.longValue())
				return automationPropertySource;
		}
		return null;
	}
	
	private AutomationPropertySource0100(long longValue) {
		this.longValue = longValue;
	}

	private final long longValue;

	public Long getLongValue() {
		return longValue;
	}
	
	/**
	 * Looked up again on each call rather than cached.
	 */
	public IMESChoiceElement getChoiceElement() {
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, getLongValue());
	}
}
