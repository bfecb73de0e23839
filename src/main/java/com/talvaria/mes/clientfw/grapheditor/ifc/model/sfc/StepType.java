package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.jidesoft.utils.StringUtils;

public enum StepType {
	/**
	 * A regular step. This kind of step can be simulated but is not a real actor start or end step.
	 * 
	 */
	REGULAR,

	/**
	 * An actor start step.
	 * 
	 */
	START,
	
	/**
	 * An actor end step.
	 * 
	 */
	END;
	
	public String nameCamelCase() {
        return StringUtils.toCamelCase(name());
    }
	
	/**
	 * Returns a new array on each call, so callers may modify it; REGULAR is the only type left
	 * out.
	 */
	public static StepType[] terminalValues() {
		return new StepType[]{START, END};
	}

}
