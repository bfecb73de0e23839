/*
 * Finds or creates the placeholder materials (revision "1", unit of measure kg) that S88 dummy BOM
 * items and master workflows need, and tells whether a part is the dummy BOM material. Both public
 * entry points go through one find-or-create routine, which checks again under a shared lock and
 * once more after a failed save.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class MESMaterialUtility {
  
  private static final String DEFAULT_UOM = "kg";
  
  //Number of the dummy BOM item material
  private static final String DUMMY_BOM_ITEM_MATERIAL = "S88DefaultMaterial01";
  
  
  private static final Object MATERIAL_CREATION_LOCK = new Object();
  
  static Part getOrCreateMaterialForDummyBOMItem() {
    return getOrCreateDefaultMaterial(DUMMY_BOM_ITEM_MATERIAL, "RawMaterial", "Auto generated part used as default BOM item for S88 recipe's dummy BOM");
  }

  private static Part getOrCreateDefaultMaterial(String materialNumber,
      String materialTypeAsMeaning, String description) {
    // The first lookup runs without the lock, so callers only contend for the lock when the
    // material does not exist yet.
    Part part = PCContext.getFunctions().getPart(materialNumber, "1");
    if (part != null) {
      return part;
    }
    synchronized (MATERIAL_CREATION_LOCK) {
      // The second lookup inside the lock stops two threads in this class from both creating the
      // same part, since the first may have saved it while the second waited.
      part = PCContext.getFunctions().getPart(materialNumber, "1");
      if (part == null) {
        part = PCContext.getFunctions().createPart();
        part.setPartNumber(materialNumber);
        part.setPartRevision("1");
        part.setDescription(description);
        MESNamedUDAPart.setUnitOfMeasure(part, MeasuredValueUtilities.createUoM(DEFAULT_UOM));
        MESNamedUDAPart.setMaterialTypeAsMeaning(part, materialTypeAsMeaning);
        try {
          PCContext.getFunctions().saveWithCheckOutCheckIn(part);
        } catch (MESRuntimeException e) {
          // The material may have been created elsewhere in the meantime, so check again.
          part = PCContext.getFunctions().getPart(materialNumber, "1");
          // If the save failed but a re-read now finds the part, that part is returned instead of
          // the error; if it is still missing, the original exception propagates.
          if (part == null) {
            throw e;
          }
        }
      }
    }
    return part;
  }

  /**
   * True only when both the number is the dummy BOM material and the revision is "1"; the workflow
   * material is not matched here.
   */
  public static boolean isDummyMaterial(Part part) {
    if (!part.getPartNumber().equals(DUMMY_BOM_ITEM_MATERIAL)) {
      return false;
    }
    if (!part.getRevision().equals("1")) {
      return false;
    }
    return true;
  }

  public static Part getOrCreateProducedMaterialForMasterWorkflow() {
    return getOrCreateDefaultMaterial("S88DefaultWorkflowMaterial", "FinishedGoods", "Auto generated part used as produced material for S88 master workflows");
  }

}
