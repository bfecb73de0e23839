package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * Interface for control recipe data (control recipe, unit procedure, operation, phase) record converter.
 */
public interface IControlRecipeConverterPNuts extends IDataConverterPNuts {

	/**
	 * Gets MESA converted ControlRecipeRecordType for a given control recipe.
	 *
	 * @param controlRecipe Control recipe
	 * @return MESA converted ControlRecipeRecordType
	 */
	public Response convert(IMESControlRecipe controlRecipe);

	/**
	 * Gets MESA converted ControlRecipeRecordType for a given control recipe, filtered to a single UP.
	 *
	 * @param controlRecipe Control recipe
	 * @param up Unit procedure
	 * @return MESA converted ControlRecipeRecordType
	 */
	public Response convert(IMESControlRecipe controlRecipe, IMESRtUnitProcedure up);

	/**
	 * Gets MESA converted ControlRecipeRecordType for a given control recipe, filtered to a single operation.
	 *
	 * @param controlRecipe Control recipe
	 * @param op Operation
	 * @return MESA converted ControlRecipeRecordType
	 */
	public Response convert(IMESControlRecipe controlRecipe, IMESRtOperation op);

	/**
	 * Gets MESA converted ControlRecipeRecordType for a given control recipe, filtered to a single phase.
	 *
	 * @param controlRecipe Control recipe
	 * @param phase Phase
	 * @return MESA converted ControlRecipeRecordType
	 */
	public Response convert(IMESControlRecipe controlRecipe, IMESRtPhase phase);
}
