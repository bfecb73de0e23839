/*
 * Declares a recipe root entity that joins the recipe-entity and parameterizable-root contracts
 * and exposes its procedures, route, bill of materials and save hooks; only the two procedure
 * getters declare DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.Route;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

import java.util.List;

public interface IMESRecipe extends IRecipeEntity, IParameterizableRootEntity
{

	public List<IMESProcedure> getAllProcedures() throws DatasweepException;

	public IMESProcedure getProcedure() throws DatasweepException;

	public Route getRoute();

	public ProcessBillOfMaterials getBillOfMaterials();

	/**
	 * Takes the same list type that getAllProcedures returns.
	 */
	public void populateCache(List<IMESProcedure> children);

	public void beforeSave();

	/**
	 * performs sanity checks on recipe and evaluates reference pairs on save.
	 */
	public void afterSave();

}
