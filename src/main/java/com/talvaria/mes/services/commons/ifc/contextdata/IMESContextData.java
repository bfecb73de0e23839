package com.talvaria.mes.services.commons.ifc.contextdata;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.commons.ifc.contextdata.generated.IMESGeneratedContextData;

/**
 * Adds a duration-typed view on top of the inherited accessors, which keep durationValue as a
 * plain Long.
 */
public interface IMESContextData
extends IMESGeneratedContextData
{
	/**
	 * Gets the value of property 'durationValue' and but in ms as Duration instead of Long
	 * 
	 * @return
	 * 			The value of property 'durationValue' as Duration
	 */
	MESDuration getDurationAsDurationValue();

	void setDurationAsDurationValue(MESDuration durationValue);
}
