/*
 * Counterparts of the IMESRecipe methods by name, each returning a Response instead of a typed
 * value and none declaring a checked exception.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.IRecipeEntityPNuts;

import java.util.List;

public interface IMESRecipePNuts extends IRecipeEntityPNuts
{

	public Response getBillOfMaterials();

	public Response getRoute();

	public Response getProcedure();

	public Response getAllProcedures();

	public Response afterSave();

	public Response beforeSave();

	/**
	 * Takes a raw List, unlike the typed procedure list in IMESRecipe.
	 */
	public Response populateCache(List procedures);


}
