/*
 * Response-returning counterparts of the unit procedure's operation lookups, capability getters,
 * control-recipe getter, route-step creation and operation cache filling. None of them declares a
 * checked exception.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Route;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedurePNuts;

import java.util.List;

public interface IMESUnitProcedurePNuts extends IMESGeneratedUnitProcedurePNuts
{

	public Response getAbortAndReactivateCapability();

	public Response getDetachableCapability();

	public Response getPauseETOCapability();

	public Response getMESControlRecipe();

	public Response getOperationByName(String p);

	public Response getAllOperations();

	public Response createTransientRouteStep(Route rSteps);

	/**
	 * Takes a raw List, where IMESUnitProcedure expects a List of IMESOperation.
	 */
	public Response populateCacheOperations(List operations);


}
