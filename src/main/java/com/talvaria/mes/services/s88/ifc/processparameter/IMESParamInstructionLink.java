package com.talvaria.mes.services.s88.ifc.processparameter;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * One link of an instruction, a link text and a URL. The helper matches the link text against
 * {link text} placeholders, with braces stripped and the text trimmed.
 */
public interface IMESParamInstructionLink extends IMESProcessParameterData, IMESSystemProcessParameter {

	/**
	 * The name of the parameter as it appears in the UI.
	 */
	public static final String PARAMETER_NAME = "Instruction Link (RS)";

	public static final String PARAMETER_IDENTIFIER = "InstructionLink";

	public String getLinkUrl();


	public String getLinkText();


	public void setLinkUrl(String value);


	public void setLinkText(String value);

}
