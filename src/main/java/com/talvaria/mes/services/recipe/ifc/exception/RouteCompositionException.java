/*
 * Recipe runtime error that carries, besides the reason text, the Route whose composition failed,
 * so handlers can report or inspect that route.
 */
package com.talvaria.mes.services.recipe.ifc.exception;

import com.datasweep.compatibility.client.Route;

public class RouteCompositionException extends RecipeRuntimeException
{
    
    private static final long serialVersionUID = 6194727216596532455L;
                                                                     
    private final Route problematicRoute;
                                       
    public RouteCompositionException(String reason, Route route)                      
    {
        super(reason);
        // The route is stored without a null check, so getProblematicRoute may return null.
        problematicRoute = route;
    }

    public Route getProblematicRoute()
    {
        return problematicRoute;
    }
    
    

}
