package com.talvaria.mes.phase.getvalues.model;

import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;

/**
 * A context property read and written through the model. T is inferred at each call, so a type
 * that does not match fails only where the caller uses the result.
 */
public interface IContextProperty0210 {
	
	/**
	 * Gets the actual value of the context property.
	 * 
	 * @param model The model the property belongs to.
	 * @return See description.
	 */
	<T> T getValue(RtPhaseModelGetValues0210 model);
	
	/**
	 * Sets the actual value of the context property.
	 * 
	 * @param model The model the property belongs to.
	 * @param value See description.
	 */
	<T> void setValue(RtPhaseModelGetValues0210 model, T value);
}
