/*
 * Publishes the NFPAReactivity choice list entries as constants ZERO through FOUR, looked up by
 * element name through MESChoiceListHelper when the class initializes.
 */
package com.talvaria.mes.services.recipe.ifc.hazardclasses;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumNFPAHazardReactivity {
		
	/**
	 * Unlike the other hazard classes, the list name is private, so callers reach the list only
	 * through the constants below; as a compile-time constant it is set before they initialize.
	 */
	private static final String CHOICE_LIST_NAME = "NFPAReactivity";

	public static final IMESChoiceElement ZERO = getChoiceElement( "Stable");
	public static final IMESChoiceElement ONE = getChoiceElement( "UnstableIfHeated");
	public static final IMESChoiceElement TWO = getChoiceElement( "ViolentChemicalDamage");
	public static final IMESChoiceElement THREE = getChoiceElement( "ShockOrHeatMayDetonate");
	public static final IMESChoiceElement FOUR = getChoiceElement( "RapidlyCapableOfDetonationOrExplosion");

	private static IMESChoiceElement getChoiceElement(final String choiceElementName)
	{
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, choiceElementName);
	}
	
	
}
