/*
 * Builds the usage index for one S88 structure. It creates an empty index header tied to that
 * structure and loads the structure through the compact recipe service. It then runs the CBB, SBB,
 * EQM and work center analyzers in turn, and each one adds entries to that same header. The header
 * is kept in an instance field for the length of each analyze call, so calls made at the same time
 * on one instance would overwrite each other's index.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UsageAnalyzer
{
  private static final Log LOGGER = LogFactory.getLog(UsageAnalyzer.class);

  private IMESUsageIdxHeader currentIndex;

  /**
   * Looked up once when the class initializes and shared by every instance.
   */
  private static final ICompactS88RecipeService SERVICE_COMPACT_S88_RECIPE = ServiceFactory.getService(ICompactS88RecipeService.class);

  public IMESUsageIdxHeader analyze(IS88StructureHeader descriptorOfStructureToAnalyze) throws DatasweepException
  {
    // Set before analysis starts because analyzeStructure reads the field rather than taking the
    // header as a parameter.
    currentIndex = createIndexForStructureToAnalyze(descriptorOfStructureToAnalyze);
    try
    {
      analyzeStructure(descriptorOfStructureToAnalyze);
    }
    catch (DatasweepException | RuntimeException e)
    {
      // Logs only the exception message, then rethrows the same exception unchanged, so on failure
      // the partly filled header is never returned.
      LOGGER.error("Analysis of " + descriptorOfStructureToAnalyze + " failed with exception " + e.getMessage());
      throw e;
    }
    return currentIndex;
  }

  static IMESUsageIdxHeader createIndexForStructureToAnalyze(IS88StructureHeader descriptorOfStructureToAnalyze)
  {
    IMESUsageIdxHeader header = new MESUsageIdxHeader();
    header.setUsingStructureHeader(descriptorOfStructureToAnalyze);
    return header;
  }

  private void analyzeStructure(IS88StructureDescriptor descriptorOfStructureToAnalyze) throws DatasweepException
  {
    ICompactS88Structure structure = loadStructureToAnalyze(descriptorOfStructureToAnalyze);

    // All four analyzers write into the same header object, in this fixed order.
    new CBBUsageAnalyzer().analyze(this.currentIndex, structure);
    new SBBUsageAnalyzer().analyze(this.currentIndex, structure);
    new EQMUsageAnalyzer().analyze(this.currentIndex, structure);
    new WorkCenterUsageAnalyzer().analyze(this.currentIndex, structure);
  }

  static ICompactS88Structure loadStructureToAnalyze(IS88StructureDescriptor descriptorOfStructureToAnalyze)
      throws DatasweepException
  {
    return SERVICE_COMPACT_S88_RECIPE.loadCompactStructure(descriptorOfStructureToAnalyze);
  }
}
