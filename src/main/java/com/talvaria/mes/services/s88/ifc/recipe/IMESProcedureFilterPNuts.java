package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcedureFilterPNuts;

/**
 * PNuts counterpart of the procedure filter; addOrderByName returns its sort constraint inside a
 * Response.
 */
public interface IMESProcedureFilterPNuts extends IMESGeneratedProcedureFilterPNuts {

	/**
	 * Adds ordering for the procedure derived from the unit procedure data
	 * @param ascending true for ascending order, false otherwise
	 * @return Response containing the FilterSortConstraint
	 */
	public Response addOrderByName(boolean ascending);
}
