package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Definition of possible values of the choice list "ReviewMode".
 */
public class EnumReviewModes
{
	/* ########## Business Language Constants ########## */

	/** Name of the choice list "ReviewMode"    */	
	public static final String CHOICE_LIST_NAME = "ReviewMode";

	
	/** Automatic mode    */
	public static final IMESChoiceElement AUTOMATIC = getChoiceElement("Automatic");
	
	/** Manual mode */
	public static final IMESChoiceElement MANUAL = getChoiceElement("Manual");
	



	/* ########## Utilities ########## */

	
	/**
	 * Get the corresponding IMESChoiceElement by the English meaning.
	 * 
	 * @param meaning	 the english meaning
	 * @return			 the choice element
	 */
	public static IMESChoiceElement getChoiceElement(String meaning)
	{
		// AUTOMATIC and MANUAL call this once during class initialization. The choice list must
		// therefore be reachable when the class is first loaded.
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
	}
	
	
}
