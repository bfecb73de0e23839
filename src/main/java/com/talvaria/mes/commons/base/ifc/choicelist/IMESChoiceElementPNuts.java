package com.talvaria.mes.commons.base.ifc.choicelist;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceElementPNuts;

/**
 * <p>
 * Interface for the {@link #getLocalizedMessage()} method.
 * </p>
 * 
 */
public interface IMESChoiceElementPNuts extends IMESGeneratedChoiceElementPNuts {
	/**
	 * <p>
	 * Gets the localized message for the choice list entry.
	 * </p>
	 * 
	 * @return The message for this choice element.
	 */
	Response getLocalizedMessage();
}
