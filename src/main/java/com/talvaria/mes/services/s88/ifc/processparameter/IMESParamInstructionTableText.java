/*
 * Holds the text for each of up to five instruction table columns.
 */
package com.talvaria.mes.services.s88.ifc.processparameter;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public interface IMESParamInstructionTableText extends IMESProcessParameterData, IMESSystemProcessParameter {
	
	public String getColumn1();


	/**
	 * filterColumns always shows column1; columns 2 to 5 are shown only when the layout has at
	 * least that many columns.
	 */
	public String getColumn2();


	public String getColumn3();

	public String getColumn4();
	
	public String getColumn5();


	public void setColumn1(String value);


	public void setColumn2(String value);


	public void setColumn3(String value);

	public void setColumn4(String value);
	
	public void setColumn5(String value);

}
