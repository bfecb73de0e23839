/*
 * Counterpart of IMESParamInstructionTableDefinition whose two flags and layout getter each return
 * a Response instead of a boolean or Long.
 */
package com.talvaria.mes.services.s88.ifc.processparameter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterDataPNuts;

public interface IMESParamInstructionTableDefinitionPNuts extends IMESProcessParameterDataPNuts {
	
	public Response isFirstColumnNarrow();


	public Response isShowAllBorders();


	public Response getTableLayoutType();

}
