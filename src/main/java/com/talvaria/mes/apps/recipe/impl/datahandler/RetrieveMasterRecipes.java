package com.talvaria.mes.apps.recipe.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * The Class RetrieveMasterRecipes is the data handler for the Master Route Selector.
 */
public class RetrieveMasterRecipes extends BasicDataHandler
{
  public Object executeHandler()
  {
    // Passes null as the filter argument and returns the result unchanged.
    return PCContext.getFunctions().getFilteredMasterRecipes(null);
  }
}
