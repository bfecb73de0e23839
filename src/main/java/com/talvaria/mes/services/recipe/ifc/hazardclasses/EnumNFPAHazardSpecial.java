/*
 * Publishes the NFPASpecial choice list as ten constants, a "None" entry plus nine special
 * hazards, each resolved by element name via MESChoiceListHelper at class initialization.
 */
package com.talvaria.mes.services.recipe.ifc.hazardclasses;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumNFPAHazardSpecial {
		
	private static final String CHOICE_LIST_NAME = "NFPASpecial";

	/**
	 * UNDEFINED maps to the "None" element, so the absence of a special hazard is itself an entry
	 * of the list.
	 */
	public static final IMESChoiceElement UNDEFINED = getChoiceElement( "None");
	public static final IMESChoiceElement W = getChoiceElement( "UnusualReactivityWithWater");
	public static final IMESChoiceElement OXY = getChoiceElement( "Oxidizer");
	public static final IMESChoiceElement COR = getChoiceElement( "Corrosive");
	public static final IMESChoiceElement ACID = getChoiceElement( "Acid");
	public static final IMESChoiceElement ALC = getChoiceElement( "Alkali");
	public static final IMESChoiceElement BIO = getChoiceElement( "BiologicalHazard");
	public static final IMESChoiceElement POI = getChoiceElement( "Poisonous");
	public static final IMESChoiceElement RAD = getChoiceElement( "Radioactive");
	public static final IMESChoiceElement CRY = getChoiceElement( "Cryogenic");


	
	/**
	 * The short field names above are paired with longer element names; those strings, not the
	 * field names, are what the lookup matches in the NFPASpecial list.
	 */
	private static IMESChoiceElement getChoiceElement(final String choiceElementName)
	{
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, choiceElementName);
	}

}
