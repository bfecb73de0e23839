package com.talvaria.mes.services.commons.ifc.contextdata;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.commons.ifc.contextdata.generated.IMESGeneratedContextDataPNuts;

/**
 * PNuts counterpart of IMESContextData. Both the duration getter and the duration setter hand
 * their result back wrapped in a Response rather than returning the value directly.
 */
public interface IMESContextDataPNuts
extends IMESGeneratedContextDataPNuts
{
	/**
	 * Gets the value of property 'durationValue' and but in ms as MESDuration instead of Long
	 * 
	 * @return
	 * 			The value of property 'durationAsMESDuration' as MESDuration
	 */
	Response getDurationAsDurationValue();

	/**
	 * Sets the value of the property durationAsMESDuration
	 * 
	 *            Allowed object is MESDuration
	 *            
	 * @return
	 * 			  Response-Object
	 */
	Response setDurationAsDurationValue(MESDuration durationValue);
}
