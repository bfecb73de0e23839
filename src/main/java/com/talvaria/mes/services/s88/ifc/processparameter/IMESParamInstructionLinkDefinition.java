package com.talvaria.mes.services.s88.ifc.processparameter;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Type definition of parameter that contains Instruction Links. This is entry point to other links, so this parameter allows to define source
 * text for first link.
 */
public interface IMESParamInstructionLinkDefinition extends IMESProcessParameterData, IMESSystemProcessParameter {

	public static final String PARAMETER_NAME = "Instruction Link Definition (RS)";

	public static final String PARAMETER_IDENTIFIER = "InstructionLinkDefinition";

	public static final String MENU_ITEM_TEXT = "dynamicProcessParameterInstructionLinkDefinition_Msg";

	public static final String LABEL_INSTRUCTION_LINK_NAME = "ProcessParameterInstructionLinkShortDescription_Label";

	/**
	 * Same value as MESParamInstructionLinkHelper.MAX_LINKS_COUNT, but the two are separate
	 * constants, so changing one leaves the other as it is.
	 */
	public static final int MAX_LINK_COUNT = 10;

	/**
	 * Source text for the links. Its {link text} placeholders can be turned into hyperlinks with
	 * MESParamInstructionLinkHelper.
	 */
	public String getInstructionText();


	public void setInstructionText(String value);

}
