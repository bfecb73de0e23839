/*
 * Builds the recipe building block element of the exported batch record from a library building
 * block template. A header converter service fills the header. For procedure-level templates, the
 * MFC structure of the compact master recipe structure is also appended through
 * MFCDataExportHelper. The helper methods are public, so callers can also add MFC data or ID
 * numbers to an existing element directly.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATHandler;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBuildingBlockHeaderConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecipeBuildingBlockConverter;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCStructure;
import org.mesa.xml.b2MMLV0600AllExtensions.RecipeBuildingBlockHeader;

public class RecipeBuildingBlockConverter implements IRecipeBuildingBlockConverter {

  private static final Log LOGGER = LogFactory.getLog(RecipeBuildingBlockConverter.class);

  /**
   * Same as the three-argument overload with codeNewLines set to false, which is passed unchanged
   * to the header converter.
   */
  public RecipeBuildingBlockType convert(IBuildingBlockTemplate bbTemp, ICompactS88Structure compactMRStructure) {
    return convert(bbTemp, compactMRStructure, false);
  }

  @Override
  public RecipeBuildingBlockType convert(IBuildingBlockTemplate bbTemp, ICompactS88Structure compactMRStructure, boolean codeNewLines) {
    // The header converter is looked up from the service factory on every call rather than held in
    // a field.
    final IBuildingBlockHeaderConverter bbThConverter = ServiceFactory.getService(IBuildingBlockHeaderConverter.class);

    RecipeBuildingBlockHeader header = bbThConverter.convert(bbTemp, codeNewLines);

    RecipeBuildingBlockType recipeBB = RecipeBuildingBlockType.Factory.newInstance();
    recipeBB.setHeader(header);

    // Only templates at PROCEDURE level get an MFC structure. For any other level
    // compactMRStructure is never read, so the element carries the header alone.
    if (HierarchyLevel.PROCEDURE.equals(bbTemp.getHierarchyLevel())) {
      addMFCData(compactMRStructure, recipeBB);
    }
    return recipeBB;
  }

  public ATRow getATRow(ATRow lib, String colName) {
    Long objid = (Long) lib.getValue(colName);
    if (objid == null) {
      return null;
    }
    final ATHandler sigHandler = PCContext.getFunctions().createATHandler("X_ESignature");
    ATRow signature = null;
    try {
      signature = sigHandler.getATRowByKey(objid, false);
    } catch (DatasweepException e) {
      String message = MESRuntimeException.buildMessage("Failure reading ATRow of referenced signature", e);
      LOGGER.error(message, e);
    }
    return signature;
  }

  public void addMFCData(ICompactS88Structure compactMRStructure, RecipeBuildingBlockType recipeBB) {
    ICompactMFCStructure compactMFCStructure = compactMRStructure.getMFCStructure();

    // addNewMFCStructure creates the child inside recipeBB, so the helper fills an element that is
    // already attached to the output.
    MFCStructure mfcStructure = recipeBB.addNewMFCStructure();
    MFCDataExportHelper.addMFCData(compactMFCStructure, mfcStructure);

    // ID numbers are created only after the MFC data has been copied, using the same compact
    // structure and the same target element.
    createMFCIdNumbers(compactMFCStructure, mfcStructure);
  }

  public void createMFCIdNumbers(ICompactMFCStructure compactMFCStructure, MFCStructure mfcStructure) {
    MFCDataExportHelper.createMFCIdNumbers(compactMFCStructure, mfcStructure);
  }

}
