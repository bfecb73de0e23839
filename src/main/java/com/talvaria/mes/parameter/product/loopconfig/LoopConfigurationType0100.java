/*
 * Maps the three loop-configuration constants to elements of a named choice list, and maps choice
 * elements or their numeric values back to the constants. Loading the enum registers that choice
 * list with the master recipe document wrapper for the RS_LoopConfigurationType process parameter
 * attribute. The persisted parameter classes store the choice element's Long value and use these
 * lookups to turn it back into a constant or a localized text.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;

public enum LoopConfigurationType0100
{
	NO_LOOP("NoLoop"),
	CAN_LOOP("CanLoop"),
	MUST_LOOP("MustLoop");

	/**
	 * A compile-time constant, so the constructors can read it even though they run before the
	 * static block.
	 */
	public static final String LOOP_CONFIG_TYPE_CHOICE_LIST_NAME = "LoopConfigurationType0100";
	private IMESChoiceElement loopConfigType;

	/**
	 * Java runs this block only after all three constants are built, so each choice element lookup
	 * happens before the registration below.
	 */
	static
	{
		// register the choice list for the loop configuration attribute in the master recipe document
		IMasterRecipeDocumentWrapper recipeWrapper = ObjectFactory.getInstance().createObject(IMasterRecipeDocumentWrapper.class);
		recipeWrapper.addProcessParamAttributeChoicelist("RS_LoopConfigurationType",
				LOOP_CONFIG_TYPE_CHOICE_LIST_NAME);
	}

	private LoopConfigurationType0100(String meaning)
	{
		// Looks up the element by its meaning string, for example "CanLoop" for CAN_LOOP, and
		// keeps it for the life of the constant.
		this.loopConfigType = MESChoiceListHelper.getChoiceElement(LOOP_CONFIG_TYPE_CHOICE_LIST_NAME, meaning);
	}

	public IMESChoiceElement getLoopConfigType()
	{
		return loopConfigType;
	}

	public static LoopConfigurationType0100 valueOf(IMESChoiceElement choiceElement)
	{
		for (LoopConfigurationType0100 type : values())
		{
			// Compares against each constant in declaration order, and a null argument throws
			// NullPointerException here.
			if (choiceElement.equals(type.getLoopConfigType()))
			{
				return type;
			}
		}
		// An element from another list, or one with no matching meaning, gives null rather than an
		// exception.
		return null;
	}

	public static LoopConfigurationType0100 valueOf(Long choiceValue)
	{
		// Turns the stored numeric value into its choice element, then matches it like the
		// overload above.
		return valueOf(MESChoiceListHelper.getChoiceElement(LOOP_CONFIG_TYPE_CHOICE_LIST_NAME, choiceValue));
	}
}
