package com.talvaria.mes.commons.base.ifc.choicelist;

import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceElement;

/**
 * <p>
 * Interface of a single element of a choice list.
 * </p>
 */
public interface IMESChoiceElement extends IMESGeneratedChoiceElement,Comparable {
	/**
	 * <p>
	 * Gets the localized message corresponding to the choice list entry.
	 * </p>
	 *
	 * @return The localized message for the choice list entry.
	 */
	public String getLocalizedMessage();
}
