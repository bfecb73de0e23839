package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Group;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableSourceCustomBuildingBlockInfo;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage.IBBReference;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage.ICBBReference;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Abstract usage analyzer that offers the recipe tree traversal logic.
 */
public abstract class AbstractBBUsageAnalyzer {
  /**
   * Set by analyze and used by the add...ToIndex helpers, so those helpers write to whichever
   * index the latest analyze call stored. One analysis at a time per instance.
   */
  private IMESUsageIdxHeader usageIndex;
  
  
  /**
   * Analyzes the given structure and stores the results in the given index.
   * @param indexToPopulate The index instance to populate.
   * @param structureToAnalyze The structure to analyze.
   */
  public void analyze(final IMESUsageIdxHeader indexToPopulate, final ICompactS88Structure structureToAnalyze) {
    // A null structure leaves the stored index as it was.
    if (structureToAnalyze == null) {
      return;
    }
    
    this.usageIndex = indexToPopulate;

    // analyze the tree starting from the root.
    analyzeSubTree(structureToAnalyze.getRootEntity(), this.usageIndex.getUsingStructureLevel() != HierarchyLevel.RECIPE, "", null);
  }

  /**
   * Recursively analyzes a sub tree.
   * @param compactRootEntity The root entity of the subtree to analyze.
   * @param isStructureRoot <code>true</code> if the subtree is the main structure tree root, <code>false</code> otherwise.
   * @param parentPath The path of the parent item.
   * @param approvedAncestor The directly used approved ancestor.  
   */
  protected void analyzeSubTree(final ICompactRecipeEntityTreeNode compactRootEntity, final boolean isStructureRoot, final String parentPath, final ICBBReference approvedAncestor) {
    // The node is handled first, and its returned path and ancestor are passed to every group and
    // child beneath it.
    Pair<String, ICBBReference> res = analyzeTreeNode(compactRootEntity, isStructureRoot, parentPath, approvedAncestor);
    // See if we have any groups to analyze and if so do it starting from the root.
    String structureRootPath = res.getFirst();
    ICBBReference directAncestor = res.getSecond();
    
    // Analyze the groups subtrees and get all of the children that belong to groups.
    List<ICompactRecipeEntityTreeNode> groupsChildren = analyzeChildGroupsSubTrees(compactRootEntity, structureRootPath, directAncestor);
    
    // Add all of the children that are not in groups.
    List<ICompactRecipeEntityTreeNode> children = new ArrayList<ICompactRecipeEntityTreeNode>(compactRootEntity.getChildren());
    // Group children were already analyzed above.
    children.removeAll(groupsChildren);
    // Children already analyzed as group members were removed above and are not visited again
    // here.
    for (ICompactRecipeEntityTreeNode le : children) {
      analyzeSubTree(le, false, structureRootPath, directAncestor);
    }
  }
  
  /**
   * Analyzes the given tree node representing either from the main structure or from a group inside it.
   * @param compactRootEntity The root entity of the tree.
   * @param isStructureRoot <code>true</code> if the subtree is the main structure tree root, <code>false</code> otherwise.
   * @param parentPath The path of the parent item.
   * @param approvedAncestor The directly used approved ancestor.
   * @return a {@link Pair} containing the new path and the received approvedAncestor or the found ancestor CBB this tree node is part of. 
   */
  protected abstract Pair<String, ICBBReference>analyzeTreeNode(final ICompactRecipeEntityTreeNode compactRootEntity, final boolean isStructureRoot, final String parentPath, final ICBBReference approvedAncestor);
  
  /**
   * Loads the recipe entity for further processing.
   * @param recipeEntityTreeNode The recipe tree node that provides the connection between the tree and the entity.
   * @return The recipe entity.
   */
  protected final IRecipeEntity getRecipeEntity(final ICompactRecipeEntityTreeNode recipeEntityTreeNode) {
    ATRow entityRow = recipeEntityTreeNode.getATRow();
    return ServiceFactory.getService(IS88RecipeService.class).createRecipeEntityInstance(entityRow);
  }
  
  /**
   * Analyzes the child groups and calls analyzeSubTree on them.
   * @param compactRootEntity The root entity.
   * @param parentPath The current parent path.
   * @param approvedAncestor The nearest approved CBB ancestor.
   * @return The list of child entities.
   */
  protected List<ICompactRecipeEntityTreeNode> analyzeChildGroupsSubTrees(final ICompactRecipeEntityTreeNode compactRootEntity, final String parentPath, final ICBBReference approvedAncestor) {
    ICompactSFCReadableGraphModel graphModel = compactRootEntity.getGraphModel();
    // Without a graph model there are no groups, so all children of this node are treated as
    // ungrouped.
    if (graphModel == null) {
      return Collections.emptyList();
    }
    
    List<ICompactRecipeEntityTreeNode> children = new ArrayList<ICompactRecipeEntityTreeNode>();
    List<Group> groups = graphModel.getGroups();
    // groups to usages.
    for (Group g : groups) {
      // add all the group pieces as children.
      List<ICompactRecipeEntityTreeNode> groupChildren = getGroupChildEntities(compactRootEntity, graphModel, g);
      // Collected so the caller can skip these nodes in its loop over ungrouped children.
      children.addAll(groupChildren);
      
      // create a new ICBBReference for the group.
      ICBBReference groupRef = createGroupReference(compactRootEntity.getHierarchyLevel(), parentPath, graphModel, g);
      
      // build a usage for the group.
      addUsage(groupRef, approvedAncestor);
      
      // The group becomes the ancestor only when no approved ancestor exists yet, so an outer
      // approved CBB stays the ancestor of everything nested inside it. The group's own usage was
      // recorded against that outer ancestor, not against itself.
      ICBBReference directAncestor = approvedAncestor;
      if (directAncestor == null && isApprovedStatus(groupRef.getStatus())) { // if we don't have an approved ancestor and the group is approved use the group as ancestor.
        directAncestor = groupRef;
      }
      
      for (ICompactRecipeEntityTreeNode childEntity : groupChildren) {
        // Members keep the parent path of the node that owns the graph, not the group's path; the
        // group context reaches them only through the ancestor.
        analyzeSubTree(childEntity, false, parentPath, directAncestor);
      }
    }
    
    // return the child entities.
    return children;
  }
  

  
  /**
   * Checks if a status is considered to be approved for usage.
   * @param buildingBlockStatus The building block status to check.
   * @return <code>true</code> if the status is considered to be approved, <code>false</code> otherwise.
   */
  protected final boolean isApprovedStatus(final BuildingBlockStatus buildingBlockStatus) {
    // Any status at or after APPROVED counts, not only APPROVED itself.
    return buildingBlockStatus.isAfterOrEqual(BuildingBlockStatus.APPROVED);
  }

  /** Gets the owning tree children (step or phase) of a given group. */
  private List<ICompactRecipeEntityTreeNode> getGroupChildEntities(final ICompactRecipeEntityTreeNode parentEntity, final ICompactSFCReadableGraphModel<?, ?, Group> graphModel, final Group compactGroup) {
    // Steps are matched to tree children by name, so a group member is found only through a child
    // of the parent with the same name.
    return graphModel.getStepsInGroup(compactGroup).stream()
        .map(compactStep -> parentEntity.getChildByName(((SerializableGraphModel.Step) compactStep).getName()))
        .collect(Collectors.toList());
  }

  /** Creates an {@link ICBBReference} for a given group. */
  private ICBBReference createGroupReference(final HierarchyLevel rootHierarchyLevel, final String parentPath, final ICompactSFCReadableGraphModel graphModel, final Group g) {
    // Name, revision and status of the group come from the "groupInfo" attribute, and the cast
    // requires that attribute to be a SerializableSourceCustomBuildingBlockInfo.
    SerializableSourceCustomBuildingBlockInfo groupCBBInfo = (SerializableSourceCustomBuildingBlockInfo) graphModel.getAdditionalGroupAttribute(g, "groupInfo");
    // The path is the parent path followed directly by the masked group name, with no separator
    // added. At the root, with an empty parent path, the path is the masked group name alone.
    return CBBReference.createGroupUsage(parentPath + InputExpressionUtility.maskElementNameForExpression(graphModel.getGroupName(g)), 
        rootHierarchyLevel,
        groupCBBInfo.getName(),
        groupCBBInfo.getRevision(),
        BuildingBlockStatus.valueOf(groupCBBInfo.getBBStatusChoiceValue()));
  }


  
  
  /**
   * Must implement to add a usage to the specific index or list.
   * @param usingBBReference The using BB reference.
   * @param ancestorCBBReference The ancestor CBB.
   */
  protected abstract void addUsage(final ICBBReference usingBBReference, final ICBBReference ancestorCBBReference);
  
  
  
  /**
   * Analyzes the directly and indirectly used building blocks for a given using BOM.
   * The directly used building blocks are the ones that are configured in the using BOM.
   * The indirect usages are the ones used by composite building blocks that are configured in the using BOM.
   * This method returns the analysis result for all of the usages regardless the status, type or type of building blocks.
   * @param usingStructure The BOM on which to analyze the usages.
   * @return The list of found usage entries.
   * @throws DatasweepException Thrown when an exception occurs while loading the usages.
   */
  protected Collection<IBuildingBlockUsage> analyzeUsagesInternal(final IS88StructureHeader usingStructure) throws DatasweepException {
    // create the usage idx.
    IMESUsageIdxHeader idx = UsageAnalyzer.createIndexForStructureToAnalyze(usingStructure);
    // analyze the bom starting from the root.
    this.analyze(idx, UsageAnalyzer.loadStructureToAnalyze(usingStructure));
    // Usages are read back from the index created and filled just above.
    return getUsages(idx);
  }

  /** List of all usages by analysis in the given index. */
  protected abstract Collection<IBuildingBlockUsage> getUsages(final IMESUsageIdxHeader idx);
  
  /**
   * Analyzes the directly and indirectly used building blocks for a given using BOM.
   * The directly used building blocks are the ones that are configured in the using BOM.
   * The indirect usages are the ones used by composite building blocks that are configured in the using BOM.
   * This method analyzes the usage for a given list of usages.
   * @param usingStructure The structure in which to analyze the usages.
   * @param usedCBBs The list of CBBs for which to check the usages.
   * @param allowedBBStatusesForUsage MUST already be sanitized to have only eligible statuses for the using bom!
   * @return The list of found usage entries grouped by the given CBB.
   * @throws DatasweepException Thrown when an exception occurs while loading the usages.
   */
  protected MultiMap<S88StructureDescriptor, IBuildingBlockUsage> analyzeUsagesInternal(final IS88StructureHeader usingStructure, final Collection<IS88StructureHeader> usedCBBs, final Collection<BuildingBlockStatus> allowedBBStatusesForUsage) throws DatasweepException {
    // determine which used BBs must be analyzed
    return filterAndGroupUsages(analyzeUsagesInternal(usingStructure), usedCBBs, allowedBBStatusesForUsage);
  }
  
  /**
   * Filters the given list of all found usages for the usages of the given usedBBs.
   * Only the remaining usages are considered for further processing by the methods of this class.
   * Also try to limit the found usages to the allowed statuses of the using BB!
   * @param allUsages The found usages
   * @param usedBBs The filter criteria
   * @param allowedBBStatusesForUsage MUST already be sanitized to have only eligible statuses for the using bom!
   * @return All usages of the given usedBBs that are relevant.
   */
  private static MultiMap<S88StructureDescriptor, IBuildingBlockUsage> filterAndGroupUsages(final Collection<IBuildingBlockUsage> allUsages, final Collection<IS88StructureHeader> usedBBs, final Collection<BuildingBlockStatus> allowedBBStatusesForUsage)
  {
    // A null or empty status collection turns off status filtering instead of rejecting every
    // usage.
    if (allowedBBStatusesForUsage == null || allowedBBStatusesForUsage.isEmpty()) {
      return filterAndGroupUsages(allUsages, usedBBs);
    }
    MultiMap<S88StructureDescriptor, IBuildingBlockUsage> byBBDescriptor = new MultiMap<>();
    for (IBuildingBlockUsage usage : allUsages) {
      IBBReference usedBBReference = usage.getUsedBBReference();
      // Status is checked on the used building block reference before it is matched against the
      // requested structures.
      if (!allowedBBStatusesForUsage.contains(usedBBReference.getStatus())) {
        continue;
      }
      for (IS88StructureHeader usedBB: usedBBs) {
        // A usage matching several requested structures is added once under each normalized
        // descriptor. A usage matching none is dropped, and an empty request yields an empty map.
        if (usedBBReference.referencesStructure(usedBB)) {
          byBBDescriptor.add(usedBB.getNormalizedDescriptor(), usage);
        }
      }
    }
    return byBBDescriptor;
  }

  /**
   * Filters the given list of all found usages for the usages of the given usedBBs.
   * Only the remaining usages are considered for further processing by the methods of this class.
   * @param allUsages The found usages
   * @param usedBBs The list of structures of which the usage must be returned
   * @return All usages of the given usedBBs that are relevant.
   */
  private static MultiMap<S88StructureDescriptor, IBuildingBlockUsage> filterAndGroupUsages(final Collection<IBuildingBlockUsage> allUsages, final Collection<IS88StructureHeader> usedBBs)
  {
    MultiMap<S88StructureDescriptor, IBuildingBlockUsage> byBBDescriptor = new MultiMap<>();
    for (IBuildingBlockUsage usage : allUsages) {
      IBBReference usedBBReference = usage.getUsedBBReference();
      for (IS88StructureHeader usedBB : usedBBs) {
        if (usedBBReference.referencesStructure(usedBB)) {
          byBBDescriptor.add(usedBB.getNormalizedDescriptor(), usage);
        }
      }
    }
    return byBBDescriptor;
  }

  /**
   * Writes to the index stored by the latest analyze call.
   */
  protected void addSBBUsageEntryToIndex(final IMESSBBUsageIdxEntry entry) {
    this.usageIndex.addSBBUsageEntry(entry);
  }
  
  protected void addCBBUsageEntryToIndex(final IMESCBBUsageIdxEntry entry) {
    this.usageIndex.addCBBUsageEntry(entry);
  }
}
