/*
 * Counterpart of IMESParamInstructionTableText whose five column getters and setters each return a
 * Response instead of a String or void.
 */
package com.talvaria.mes.services.s88.ifc.processparameter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterDataPNuts;

public interface IMESParamInstructionTableTextPNuts extends IMESProcessParameterDataPNuts {
	
	public Response getColumn1();


	public Response getColumn2();


	public Response getColumn3();

	public Response getColumn4();
	
	public Response getColumn5();


	public Response setColumn1(String value);


	public Response setColumn2(String value);


	public Response setColumn3(String value);

	public Response setColumn4(String value);


	
	
	/**
	 * MESParamInstructionTableTextHelper has no attribute-name constant for column 5, which it
	 * shows only under the five-column layout.
	 */
	public Response setColumn5(String value);
}
