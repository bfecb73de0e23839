package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Elements of the R+SType choice list, resolved when the class is loaded.
 */
public class EnumRiskAndSafetyTypes {

	public static final String CHOICE_LIST_NAME = "R+SType";

	public static final IMESChoiceElement RISK_PHRASE = getChoiceElement("RPhrase");

	public static final IMESChoiceElement SAFETY_PHRASE = getChoiceElement("SPhrase");

	/**
	 * Combined risk phrases (like "R 12+45") are of this type.
	 */
	public static final IMESChoiceElement COMBINED_RISK_PHRASE = getChoiceElement("CombinedRPhrase");

	/**
     * Combined safety phrases (like "S 12+45") are of this type.
     */
    public static final IMESChoiceElement COMBINED_SAFETY_PHRASE = getChoiceElement("CombinedSPhrase");

	/**
	 * Private, so only the constants here resolve elements of this list.
	 */
	private static IMESChoiceElement getChoiceElement(final String meaning) {
		return MESChoiceListHelper.getChoiceElement(EnumRiskAndSafetyTypes.CHOICE_LIST_NAME, meaning);
	}
}
