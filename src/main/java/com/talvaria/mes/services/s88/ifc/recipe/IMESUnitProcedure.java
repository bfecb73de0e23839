package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Route;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedure;

import java.util.List;

/**
 * Unit procedure that anchors a workflow of its own, is also a step within an enclosing workflow,
 * and contains operations.
 */
public interface IMESUnitProcedure extends IMESGeneratedUnitProcedure, IRecipeEntityWithWorkFlow, IRecipeEntityWithinWorkflow, IEntityWithWeighAndDispenseFlag, IEntityWithExceptionTexts
{

	public List<IMESOperation> getAllOperations() throws DatasweepException;

	/**
	 * Finds one of this unit procedure's operations by its name.
	 */
	public IMESOperation getOperationByName(String name);

	/**
	 * Fills the operation cache from the given list, which getAllOperations and getOperationByName
	 * can then use.
	 */
	public void populateCacheOperations(List<IMESOperation> list);

	/**
	 * Creates a route step that is not persisted for this unit procedure, based on the given
	 * route.
	 */
	public void createTransientRouteStep(Route rSteps) throws DatasweepException;

	/**
	 * These three getters each return the capability parameter of one capability type assigned to
	 * this unit procedure.
	 */
	public IMESCapabilityParameter getPauseETOCapability();

	public IMESCapabilityParameter getDetachableCapability();

	public IMESCapabilityParameter getAbortAndReactivateCapability();

	/**
	 * Returns the control recipe the UP belongs to
	 *
	 * @return control recipe. If no control recipe for the UP exists {@code null} is returned.
	 */
	public IMESControlRecipe getMESControlRecipe();

	/**
	 * Default attribute - identifier of the entity
	 */
	public static final String SQL_COL_NAME_ATR_KEY = "atr_key";
}
