/*
 * Returns the route start hints from the recipe service, queried with a freshly created hint
 * filter to which no conditions are added here.
 */
package com.talvaria.mes.apps.recipe.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.util.List;
import java.util.Vector;

/**
 * The Class RetrieveRSHints is the data handler for Route Start Hint Selector
 */
public class RetrieveRSHints extends BasicDataHandler
{
  public Object executeHandler()
  {
    IMESRecipeService recipeService = ServiceFactory.getService(IMESRecipeService.class);
    List localFilteredObjects = recipeService.getFilteredRSHints(recipeService.createRSHintFilter());
    // Substituting an empty Vector for null spares callers a null check.
    return localFilteredObjects == null ? new Vector<>() : localFilteredObjects;
  }
}
