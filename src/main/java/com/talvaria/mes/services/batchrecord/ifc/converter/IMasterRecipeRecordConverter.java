package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import org.mesa.xml.b2MMLV0600.MasterRecipeRecordType;

/**
 * Interface definition for a converter for {@link IMESMasterRecipe}
 *
 */
public interface IMasterRecipeRecordConverter extends IDataConverter
{
	/**
	 * Converts the given {@link IMESMasterRecipe} to the corresponding B2MML
	 * MasterRecipeRecordType.
	 *
	 * @param masterRecipe The {@link IMESMasterRecipe} to be converted
	 *
	 * @return The corresponding B2MML entity
	 */
	public MasterRecipeRecordType convert(final IMESMasterRecipe masterRecipe);

}
