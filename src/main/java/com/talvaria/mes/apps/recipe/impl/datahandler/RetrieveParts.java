package com.talvaria.mes.apps.recipe.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * The Class RetrieveParts is the data handler for the Parts Selector
 */
public class RetrieveParts extends BasicDataHandler
{
  public Object executeHandler()
  {
    // Passes null as the filter argument and returns the result unchanged.
    return PCContext.getFunctions().getFilteredParts(null);
  }
}
