/*
 * Response-returning counterparts of the three operations that IMESUnitProcedureFilter adds.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilterPNuts;

public interface IMESUnitProcedureFilterPNuts extends IMESGeneratedUnitProcedureFilterPNuts
{

	public Response addOrderByName(boolean isAsc);

	/**
	 * Declares no checked exception, unlike its DatasweepException-throwing counterpart.
	 */
	public Response forParentIsNull();

	public Response addOrderByCreationTime(boolean ascending);

}
