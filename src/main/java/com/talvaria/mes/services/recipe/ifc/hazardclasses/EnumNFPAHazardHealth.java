/*
 * Publishes the NFPAHealth choice list entries as constants ZERO through FOUR, each resolved once
 * by element name via MESChoiceListHelper when the class initializes.
 */
package com.talvaria.mes.services.recipe.ifc.hazardclasses;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumNFPAHazardHealth {
	
	public static final String CHOICE_LIST_NAME = "NFPAHealth";

	public static final IMESChoiceElement ZERO = getChoiceElement( "NormalMaterial");
	public static final IMESChoiceElement ONE = getChoiceElement( "SlightHazard");
	public static final IMESChoiceElement TWO = getChoiceElement( "ModeratelyHazardous");
	public static final IMESChoiceElement THREE = getChoiceElement( "ExtremelyHazardous");
	public static final IMESChoiceElement FOUR = getChoiceElement( "Deadly");

	/**
	 * Each element name passed here is looked up in the NFPAHealth list; the field name, not the
	 * string, carries the level number.
	 */
	private static IMESChoiceElement getChoiceElement(final String choiceElementName)
	{
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, choiceElementName);
	}

}
