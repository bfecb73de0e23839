package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.ControlRecipesType;

/**
 * Service interface for collecting all control recipes.
 */
public interface IControlRecipeCollector extends IDataCollector {

	/**
	 * Gets all control recipes of this order.
	 * @param controlRecipe
	 * @return
	 */
	ControlRecipesType getControlRecipesOfOrder(final IMESControlRecipe controlRecipe);
	
	/**
	 * Get all control recipes of this unit procedure and all its children.
	 * @param unitProcedure
	 * @return
	 */
	ControlRecipesType getControlRecipesOfOrder(final IMESRtUnitProcedure unitProcedure);
	
	/**
	 * Get all control recipes of this control recipe, this unit procedure and all its children.
	 * @param unitProcedure
	 * @param controlRecipe
	 * @return
	 */
	ControlRecipesType getControlRecipesOfOrder(final IMESRtUnitProcedure unitProcedure, final IMESControlRecipe controlRecipe);

	/**
	 * Get all control recipes of this operation and all its children.
	 * @param operation
	 * @return
	 */
	ControlRecipesType getControlRecipesOfOrder(final IMESRtOperation operation);
	
	/**
	 * Get all control recipes of this control recipe, this operation and all its children.
	 * @param operation
	 * @param controlRecipe
	 * @return
	 */
	ControlRecipesType getControlRecipesOfOrder(final IMESRtOperation operation, final IMESControlRecipe controlRecipe);

	/**
	 * Get all control recipes of this phase and all its children.
	 * @param phase
	 * @return
	 */
	ControlRecipesType getControlRecipesOfOrder(final IMESRtPhase phase);
	
	/**
	 * Get all control recipes of this control recipe, this phase and all its children.
	 * @param phase
	 * @param controlRecipe
	 * @return
	 */
	ControlRecipesType getControlRecipesOfOrder(final IMESRtPhase phase, final IMESControlRecipe controlRecipe);
}
