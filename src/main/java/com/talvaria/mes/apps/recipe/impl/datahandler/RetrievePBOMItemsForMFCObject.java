/*
 * Reads the MFC from the runtime input parameters under the "MFC" key and returns the BOM items of
 * its parent master recipe's process BOM.
 */
package com.talvaria.mes.apps.recipe.impl.datahandler;

import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

/**
 * Data handler class that retrieves the PBOM for the given MFCObject.
 */
public class RetrievePBOMItemsForMFCObject extends BasicDataHandler
{
  public static final String INPUT_ITEM_KEY_MFC = "MFC";

  public Object executeHandler()
  {
    MFC mfcObject = (MFC) getRuntimeInputParameters().get(INPUT_ITEM_KEY_MFC);

    // A parent that is not a MasterRecipe throws ClassCastException.
    MasterRecipe masterRecipe = (MasterRecipe) (Object) mfcObject.getParent();

    return masterRecipe.getProcessBOM().getBomItems();
  }
}
