package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedOperationFilterPNuts;

/**
 * PNuts counterpart of the operation filter. Here forParentIsNull declares no checked exception,
 * and its new filter comes back inside a Response.
 */
public interface IMESOperationFilterPNuts extends IMESGeneratedOperationFilterPNuts {

	/**
	 * Adds ordering for the operation derived from the procedure data
	 * @param ascending true for ascending order. false otherwise
	 * @return a Response containing the FilterSortConstraint
	 */
	public Response addOrderByName(boolean ascending);
	
	/**
	 * Sets the condition parent is null for this filter
	 *
	 * @return a new {@link IMESOperationFilter} instance.
	 */
	public Response forParentIsNull();
}
