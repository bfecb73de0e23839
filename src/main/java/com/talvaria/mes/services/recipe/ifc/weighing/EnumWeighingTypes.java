/*
 * Publishes four WeighingType choice list entries as constants and records their numeric values in
 * a list at class initialization. That list is used to check whether a raw value is one of them,
 * and a second lookup resolves a value back to its element.
 */
package com.talvaria.mes.services.recipe.ifc.weighing;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import java.util.ArrayList;
import java.util.List;

public class EnumWeighingTypes {
		public static final String CHOICE_LIST_NAME = "WeighingType";
		public static final IMESChoiceElement ACTIVE = getChoiceElement("ActiveSubstance");
		public static final IMESChoiceElement COMPENSATOR = getChoiceElement("CompensationSubstance");
		public static final IMESChoiceElement AUXILIARY = getChoiceElement("AuxiliarySubstance");
		public static final IMESChoiceElement FILLER = getChoiceElement("FillerSubstance");
		
		// values of all known weighing types, used to validate a given weighing type
		private static List<Long> validWeighingTypes = new ArrayList<Long>();
		
		/**
		 * Runs after the fields above in textual order, so the constants and the list already
		 * exist; insertion order is irrelevant since the list is only searched.
		 */
		static
		{
			validWeighingTypes.add(ACTIVE.getValue());
			validWeighingTypes.add(COMPENSATOR.getValue());
			validWeighingTypes.add(FILLER.getValue());
			validWeighingTypes.add(AUXILIARY.getValue());
		}

		private static IMESChoiceElement getChoiceElement(String value)
		{
			 
			return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME,  value );
		}
		
		/**
		 * Any value not among the four recorded ones returns false; contains compares with equals,
		 * so a boxed Long matches by value, not identity.
		 */
		public static boolean isValidWeighingType(Long weighingType)
		{
				
				return validWeighingTypes.contains(weighingType);
		}

		/**
		 * Overloads the private String lookup; a Long argument selects this one, which finds the
		 * element by value instead of by name.
		 */
		public static IMESChoiceElement getChoiceElement(Long value){
			return (MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, value));
		}
			
 
    
}
