/*
 * Mirrors the nine IMESControlRecipe methods one for one, but each returns a Response instead of
 * its typed value or void.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;

import java.util.List;

/**
 *
 *         Interface definition for proxy control recipes.
 */
public interface IMESControlRecipePNuts extends IMESRecipePNuts {

    Response hasSeparateControlRecipe();

    Response getControlRecipe();

    Response getCurrentState();

    Response getProcessingType();

    Response getMESMasterRecipe();
    
    Response getLocalizedState();
    
    Response getAllRtPhases();
    
    Response getAllRtProcedures();
    
    /**
     * Takes a raw List where IMESControlRecipe takes List<IMESRtProcedure>, so element types are
     * not checked at compile time.
     */
    Response populateCacheRtProcedures(List rtProcedures);
}
