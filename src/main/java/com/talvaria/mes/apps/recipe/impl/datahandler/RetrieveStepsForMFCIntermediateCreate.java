package com.talvaria.mes.apps.recipe.impl.datahandler;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

/**
 * Data handler class that retrieves the Master Recipe steps for the MasterRecipe.
 */
public class RetrieveStepsForMFCIntermediateCreate extends BasicDataHandler
{
  public static final String INPUT_ITEM_KEY_MASTERRECIPE = "MasterRecipe";

  public Object executeHandler()
  {
    // The caller must supply a MasterRecipe under the "MasterRecipe" key. The steps come from its
    // route.
    MasterRecipe masterRecipe = (MasterRecipe) getRuntimeInputParameters().get(
        INPUT_ITEM_KEY_MASTERRECIPE);
    return masterRecipe.getRoute().getSteps();
  }
}
