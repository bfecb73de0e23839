package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 * Interface definition for a converter for {@link MasterRecipeRecordType}
 *
 */
public interface IMasterRecipeRecordConverterPNuts extends IDataConverterPNuts
{
	/**
	 * Converts the given {@link IMESMasterRecipe} to the corresponding B2MML entity.
	 *
	 * @param masterRecipe The {@link IMESMasterRecipe} to be converted
	 *
	 * @return The corresponding B2MML entity
	 */
	public Response convert(final IMESMasterRecipe masterRecipe);
}
