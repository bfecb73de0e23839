package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.Collection;

/**
 * analyzes SBB usage of S88 structures
 * 
 */
public class SBBUsageAnalyzer extends AbstractBBUsageAnalyzer
{

  /**
   * The root adds no name to the path, so its children are built on pathToParent unchanged. The
   * returned pair hands this node's path and ancestor reference on to its children.
   */
  @Override
  protected Pair<String, IBuildingBlockUsage.ICBBReference> analyzeTreeNode(ICompactRecipeEntityTreeNode compactEntity, boolean isStructureRoot,
      String pathToParent, IBuildingBlockUsage.ICBBReference approvedAncestor)
  {
    String path = pathToParent;
    if (!isStructureRoot)
    {
      path += InputExpressionUtility.maskElementNameForExpression(compactEntity.getName());
    }
    IBuildingBlockUsage.ICBBReference reference = approvedAncestor;
    IRecipeEntity recipeEntity = getRecipeEntity(compactEntity);
    // Only non-root nodes without an approved ancestor look up their source CBB. Once an ancestor
    // is found, the outermost one is kept for the whole subtree.
    if (!isStructureRoot && reference == null)
    {
      SourceCustomBuildingBlockInfo derivedFromCustomBBInfo = recipeEntity.getDerivedFromCustomBBInfo();
      if (derivedFromCustomBBInfo != null)
      {
        IBuildingBlockUsage.ICBBReference derivedReference = CBBReference.createElementUsage(path, compactEntity.getHierarchyLevel(),
            derivedFromCustomBBInfo.getName(), derivedFromCustomBBInfo.getRevision(), derivedFromCustomBBInfo.getBBStatus());
        // A source CBB that is not approved is ignored, so descendants keep looking for one of
        // their own.
        if (isApprovedStatus(derivedReference.getStatus()))
        {
          reference = derivedReference;
        }
      }
    }
    // Every node derived from a library entity records an SBB usage, including the root.
    ILibraryEntity entityDerivedFrom = recipeEntity.getEntityDerivedFrom();
    if (entityDerivedFrom != null)
    {
      addSBBUsage(new SBBReference(path, entityDerivedFrom.getName()), reference);
    }
    return new Pair<>(path, reference);
  }

  /**
   * Left empty on purpose. SBB entries are written directly in analyzeTreeNode.
   */
  @Override
  protected void addUsage(IBuildingBlockUsage.ICBBReference usedCBB, IBuildingBlockUsage.ICBBReference approvedAncestor)
  {
    // SBB usages are added in analyzeTreeNode
  }

  private void addSBBUsage(SBBUsage.ISBBReference usedSBB, IBuildingBlockUsage.ICBBReference ancestorCBB)
  {
    IMESSBBUsageIdxEntry entry = new MESSBBUsageIdxEntry();
    entry.setUsedSBBName(usedSBB.getName());
    entry.setUsedSBBPath(usedSBB.getPath());
    // Without an ancestor, only the group flag is set, to FALSE. The other ancestor columns stay
    // unset.
    if (ancestorCBB != null)
    {
      // The hierarchy level is stored in text form to match the ancestorCBBLevelAsString column.
      entry.setAncestorCBBLevelAsStr(ancestorCBB.getHierarchyLevel().toString());
      entry.setAncestorCBBName(ancestorCBB.getName());
      entry.setAncestorCBBRevision(ancestorCBB.getRevision());
      entry.setAncestorCBBPath(ancestorCBB.getPath());
      entry.setAncestorCBBGroupUsage(ancestorCBB.isGroupUsage());
    }
    else
    {
      entry.setAncestorCBBGroupUsage(Boolean.FALSE);
    }
    addSBBUsageEntryToIndex(entry);
  }

  @Override
  protected Collection<IBuildingBlockUsage> getUsages(IMESUsageIdxHeader usageIdxHeader)
  {
    return usageIdxHeader.getSBBUsages();
  }

  /**
   * recalculates SBB usage for the given S88 usage tree structure
   * 
   * @param usingStructure usage tree structure
   * @return the SBB usages found in the usage tree structure
   * @throws DatasweepException
   */
  public static Collection<IBuildingBlockUsage> analyzeUsages(IS88StructureHeader usingStructure) throws DatasweepException
  {
    return new SBBUsageAnalyzer().analyzeUsagesInternal(usingStructure);
  }

  /**
   * simulates recalculation of SBB usage for the given S88 usage tree structure based on the given set of used SBBs
   * 
   * @param usingStructure usage tree structure
   * @param usedSBBs library structures that "would" be used by the structure
   * @param allowedBBStatusesForUsage allowed building block statuses, all if null or empty
   * @return the usages simulated for the tree structure, by S88 structure
   * @throws DatasweepException
   */
  public static MultiMap<S88StructureDescriptor, IBuildingBlockUsage> analyzeUsages(IS88StructureHeader usingStructure,
      Collection<IS88StructureHeader> usedSBBs, Collection<BuildingBlockStatus> allowedBBStatusesForUsage)
      throws DatasweepException
  {
    // A null or empty status list means all statuses. SBB usages are only produced when APPROVED
    // is allowed.
    if (allowedBBStatusesForUsage == null || allowedBBStatusesForUsage.isEmpty()
        || allowedBBStatusesForUsage.contains(BuildingBlockStatus.APPROVED))
    {
       return new SBBUsageAnalyzer().analyzeUsagesInternal(usingStructure, usedSBBs, allowedBBStatusesForUsage);
    }
    else
    {
       // approved status not allowed, so there are no SBB usages
       return new MultiMap<>();
    }
  }
}
