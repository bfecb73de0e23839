/*
 * Extends the generated phase PNuts contract with a single getPhaseLib wrapper, which answers
 * IMESPhase#getPhaseLib through a Response.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPhasePNuts;

public interface IMESPhasePNuts extends IMESGeneratedPhasePNuts {

	/**
	 * PNuts wrapper for {@link IMESPhase#getPhaseLib()}
	 */
	public Response getPhaseLib();

}
