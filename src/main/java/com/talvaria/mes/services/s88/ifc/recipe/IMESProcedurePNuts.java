package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcedurePNuts;

import java.util.List;

/**
 * PNuts wrappers for IMESProcedure. getAllUnitProcedures declares no DatasweepException here.
 * populateCache takes a raw List whose elements should be IMESUnitProcedure objects.
 * getUnitProcedureByName still yields the first match or null.
 */
public interface IMESProcedurePNuts extends IMESGeneratedProcedurePNuts {

	/**
	 * PNuts wrapper for {@link IMESProcedure#belongsToWorkflow()}.
	 */
	public Response belongsToWorkflow();
	
    /**
     * PNuts wrapper for {@link IMESProcedure#hasExpandedRepresentation()}.
     */
    public Response hasExpandedRepresentation();
	
	/**
	 * PNuts wrapper for {@link IMESProcedure#wasDetached()}.
	 */
	public Response wasDetached();
	
	/**
	 * PNuts wrapper for {@link IMESProcedure#getProcessingType()}.
	 */
	public Response getProcessingType();
	
	/**
	 * PNuts wrapper for {@link IMESProcedure#getMESControlRecipe()}.
	 */
	public Response getMESControlRecipe();
	
    /**
     * PNuts wrapper for {@link IMESProcedure#getParent()}.
     */
    public Response getParent();

    /**
     * PNuts wrapper for {@link IMESProcedure#getUnitProcedureByName(String)}.
     */
    public Response getUnitProcedureByName(String pName);

    /**
     * PNuts wrapper for {@link IMESProcedure#getAllUnitProcedures()}.
     */
    public Response getAllUnitProcedures();

	/**
	 * PNuts wrapper for {@link IMESProcedure#populateCache(List)}.
	 */
	public Response populateCache(List unitProcedures);

	/**
	 * PNuts wrapper for {@link IMESProcedure#setParent(com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe)}.
	 */
	public Response setParent(IMESRecipe recipe);
}
