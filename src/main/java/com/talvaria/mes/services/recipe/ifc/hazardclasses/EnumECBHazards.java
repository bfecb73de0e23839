/*
 * Exposes the entries of the ECBHazards choice list as shared constants, each looked up once by
 * element name through MESChoiceListHelper when the class is first initialized.
 */
package com.talvaria.mes.services.recipe.ifc.hazardclasses;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumECBHazards {
		
	/**
	 * A compile-time constant, so it already holds its value when the element fields below call
	 * getChoiceElement during class initialization.
	 */
	public static final String CHOICE_LIST_NAME = "ECBHazards";
		
	/**
	 * The "None" entry stands for no hazard class, within the same list as the real ones.
	 */
	public static final IMESChoiceElement TYPE_UNDEFINED = getChoiceElement("None");
	public static final IMESChoiceElement TYPE_E = getChoiceElement("Explosive");
	public static final IMESChoiceElement TYPE_F = getChoiceElement("HighlyFlammable");
	public static final IMESChoiceElement TYPE_F_PLUS = getChoiceElement("ExtremelyFlammable");
	public static final IMESChoiceElement TYPE_O = getChoiceElement("Oxidizing");
	public static final IMESChoiceElement TYPE_T = getChoiceElement("Toxic");
	public static final IMESChoiceElement TYPE_T_PLUS = getChoiceElement("VeryToxic");
	public static final IMESChoiceElement TYPE_XN = getChoiceElement("Harmful");
	public static final IMESChoiceElement TYPE_C = getChoiceElement("Corrosive");
	public static final IMESChoiceElement TYPE_XI = getChoiceElement("Irritant");
	public static final IMESChoiceElement TYPE_N = getChoiceElement("DangerousForTheEnvironment");

	/**
	 * Every constant goes through this lookup, so each string above is an element name matched
	 * inside the ECBHazards list.
	 */
	private static IMESChoiceElement getChoiceElement(final String choiceElementName)
	{
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, choiceElementName);
	}

}
