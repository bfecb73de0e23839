/*
 * Script-facing view of a runtime procedure in which every declared method returns a Response
 * wrapper instead of a plain value. It extends IRuntimeEntityPNuts, so the runtime entity
 * accessors shared by all such entities are included. The getters read the procedure's activity
 * set, state, names and keys, its control recipe and its runtime unit procedures, either all of
 * them, those for one order step, or the youngest one for a recipe unit procedure. The add,
 * initialize, remove and set methods change that same state.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

public interface IMESRtProcedurePNuts extends IRuntimeEntityPNuts
    {
    Response getRuntimeActivitySet();

    Response getProcessingType();

    Response getYoungestRtUnitProcedure(IMESUnitProcedure unitProcedure);

    Response getRuntimeState();

    Response getControlRecipeEntity();

    Response getUnitProcedureByName(String name);

    Response getControlRecipeName();

    Response getProcedureName();

    Response getAllRtUnitProcedures();

    Response getAllRtUnitProceduresForOrderStep(OrderStep orderStep);

    Response getControlRecipeKey();
    
    Response getProcessOrderItemKey();

    Response addRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);

    Response initializeRtUnitProcedures(List rtUnitProcedures);

    Response removeRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);

    Response setRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet);

    Response setState(S88RuntimeEntityState state);
    }
