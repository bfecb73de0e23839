/*
 * Publishes the six WeighingMethod choice list entries as constants and offers one predicate per
 * method that tests whether a given element is that method. The constants are resolved by element
 * name through MESChoiceListHelper at class initialization, and each predicate compares its
 * argument against them.
 */
package com.talvaria.mes.services.recipe.ifc.weighing;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumWeighingMethods {
   
	public static final String CHOICE_LIST_NAME =  "WeighingMethod";
	
	/**
	 * Same value as CHOICE_LIST_NAME; both names refer to the same list.
	 */
	public static final String CL_NAME =  "WeighingMethod";

	public static final IMESChoiceElement NET_WEIGHING = getChoiceElement("NetWeighing");
	public static final IMESChoiceElement GROSS_WEIGHING = getChoiceElement("GrossWeighing");
	/**
	 * The element name reverses the word order of the constant name: the element is
	 * OnlyIdentification.
	 */
	public static final IMESChoiceElement IDENTIFICATION_ONLY = getChoiceElement("OnlyIdentification");
	public static final IMESChoiceElement REMOVAL_WEIGHING = getChoiceElement("RemovalWeighing");
	public static final IMESChoiceElement PALLET_WEIGHING = getChoiceElement("PalletWeighing");
	public static final IMESChoiceElement QUANTITY_ENTRY = getChoiceElement("QuantityEntry");

	private static IMESChoiceElement getChoiceElement(final String choiceElementName){
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, choiceElementName);
	} 

	/**
	 * Calls equals on the constant rather than on wm, so a null wm is not dereferenced here; the
	 * other predicates follow the same pattern.
	 */
	public static boolean isNetWeighing(final IMESChoiceElement wm) {    	
		return NET_WEIGHING.equals(wm);
	}

	public static boolean isGrossWeighing(final IMESChoiceElement wm) {    	
		return GROSS_WEIGHING.equals(wm);
	}

	public static boolean isIdentificationOnly(final IMESChoiceElement wm) {    	
		return IDENTIFICATION_ONLY.equals(wm);
	}
	
	public static boolean isRemovalWeighing(final IMESChoiceElement wm) {    	
		return REMOVAL_WEIGHING.equals(wm);
	}
	
	public static boolean isPalletWeighing(final IMESChoiceElement wm) {    	
		return PALLET_WEIGHING.equals(wm);
	}

	public static boolean isQuantityEntry(final IMESChoiceElement wm) {    	
		return QUANTITY_ENTRY.equals(wm);
	}
}
