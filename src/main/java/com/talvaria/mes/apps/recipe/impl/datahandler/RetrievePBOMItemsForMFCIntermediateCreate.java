/*
 * Returns the BOM items of the process BOM belonging to the master recipe passed in the runtime
 * input parameters under the "MasterRecipe" key.
 */
package com.talvaria.mes.apps.recipe.impl.datahandler;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

/**
 * Data handler class that retrieves the PBOM for the given MasterRecipe.
 */
public class RetrievePBOMItemsForMFCIntermediateCreate extends BasicDataHandler
{
  public static final String INPUT_ITEM_KEY_MASTERRECIPE = "MasterRecipe";

  public Object executeHandler()
  {
    // A missing entry yields null and fails at the dereference below.
    MasterRecipe masterRecipe = (MasterRecipe) getRuntimeInputParameters().get(
        INPUT_ITEM_KEY_MASTERRECIPE);
    return masterRecipe.getProcessBOM().getBomItems();
  }
}
