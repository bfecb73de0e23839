/*
 * Publishes the five entries of the NFPAFire choice list as constants ZERO through FOUR, each
 * resolved by element name through MESChoiceListHelper during class initialization.
 */
package com.talvaria.mes.services.recipe.ifc.hazardclasses;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumNFPAHazardFire {
	
	public static final String CHOICE_LIST_NAME = "NFPAFire";

	/**
	 * The field name gives the numeric level, while the string is the element name looked up in
	 * the list, running from ZERO to FOUR.
	 */
	public static final IMESChoiceElement ZERO = getChoiceElement( "WillNotBurn");
	public static final IMESChoiceElement ONE = getChoiceElement( "Above200DegreesFahrenheit");
	public static final IMESChoiceElement TWO = getChoiceElement( "Between100And200DegreesFahrenheit");
	public static final IMESChoiceElement THREE = getChoiceElement( "Below100DegreesFahrenheit");
	public static final IMESChoiceElement FOUR = getChoiceElement( "Below73DegreesFahrenheit");

	private static IMESChoiceElement getChoiceElement(final String choiceElementName)
	{
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, choiceElementName);
	}


}
