/*
 * Builds the custom-building-block usage index for one structure as a set of hooks called by the
 * inherited tree walk in `AbstractBBUsageAnalyzer`. For each tree node, `analyzeTreeNode` extends
 * the path, records an element usage when the entity was derived from a custom building block, and
 * hands down the first approved usage seen so far as the ancestor reference. Among a node's
 * children it also looks for group members whose source block is not read-only. It records one
 * group usage per distinct source block, named after the top-most, then left-most, member step in
 * the node's graph. Each usage reaches the index through `addUsage(ICBBReference, ICBBReference)`.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage.ICBBReference;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({ "OSTIF.ABSENT_LOG_FOR_EXCEPTION", "OSTIF.LOG_CONCATENATION_PARAMETER" })
public class CBBUsageAnalyzer extends AbstractBBUsageAnalyzer {

    // Returns the path to this node and the ancestor reference to use below it. When
    // `suppressRootNameInPath` is set, the node's own name stays out of the path and no element
    // usage is recorded for it. Its children are still scanned for groups.
    @Override
    protected Pair<String, ICBBReference> analyzeTreeNode(ICompactRecipeEntityTreeNode compactEntity, boolean suppressRootNameInPath, String path, ICBBReference firstApprovedCBBUsageInAncestry) {
        String pathToUsage = path;
        if (suppressRootNameInPath) {
            analyzeForDraftGroups(compactEntity, pathToUsage, firstApprovedCBBUsageInAncestry);
            return new Pair<>(pathToUsage, firstApprovedCBBUsageInAncestry);
        }
        // Appends the masked entity name to the incoming prefix without a separator here. For
        // example, prefix P and name N give P followed by the masked form of N.
        pathToUsage = pathToUsage + InputExpressionUtility.maskElementNameForExpression(compactEntity.getName());

        ICBBReference currentCBBUsageToPass = firstApprovedCBBUsageInAncestry;
        IRecipeEntity entity = getRecipeEntity(compactEntity);
        SourceCustomBuildingBlockInfo customBuildingBlockInfo = entity.getDerivedFromCustomBBInfo();
        if (customBuildingBlockInfo != null) {
            // The element usage is stored with the incoming ancestor reference, not with itself.
            ICBBReference cbbReference = addUsage(entity.getHierarchyLevel(), firstApprovedCBBUsageInAncestry, pathToUsage, customBuildingBlockInfo);
            // Only the first approved usage down a branch is kept. Once an ancestor is set it is
            // passed on unchanged, even if this node's block is also approved.
            if (currentCBBUsageToPass == null && isApprovedStatus(cbbReference.getStatus())) {
                currentCBBUsageToPass = cbbReference;
            }
        }

        // Group usages found under this node get the incoming ancestor, not
        // `currentCBBUsageToPass`. A group under an approved element that has no approved ancestor
        // therefore records a null ancestor.
        analyzeForDraftGroups(compactEntity, pathToUsage, firstApprovedCBBUsageInAncestry);

        return new Pair<>(pathToUsage, currentCBBUsageToPass);
    }

    // Groups the children by the source-block info of their group, keeping only children whose
    // block status is not read-only. Grouping relies on the `MultiMap` key equality of
    // `SourceCustomBuildingBlockInfo`.
    private void analyzeForDraftGroups(ICompactRecipeEntityTreeNode compactEntity, String pathToUsage, ICBBReference firstApprovedCBBUsageInAncestry) {
        MultiMap<SourceCustomBuildingBlockInfo, IRecipeEntity> subRecipeEntities = new MultiMap<>();
        compactEntity.getChildren().forEach(subEntityNode -> {
            IRecipeEntity recipeEntity = getRecipeEntity(subEntityNode);
            SourceGroupInfo sourceGroupInfo = recipeEntity.getSourceGroupInfo();
            if (sourceGroupInfo != null && !sourceGroupInfo.getSourceCustomBuildingBlockInfo().getBBStatus().isReadOnlyStatus()) {
                subRecipeEntities.add(sourceGroupInfo.getSourceCustomBuildingBlockInfo(), recipeEntity);
            }
        });
        // Returning here means the graph model is only read when at least one draft group member
        // exists.
        if (subRecipeEntities.isEmpty()) {
            return;
        }

        ICompactSFCReadableGraphModel<SerializableGraphModel.Vertex, ?, ?> graphModel = compactEntity.getGraphModel();
        // Keys are step names, so two steps sharing a non-empty name make `Collectors.toMap` throw
        // `IllegalStateException`. Steps with an empty or null name are left out.
        Map<String, Point2D> stepNameAndLocationMap = graphModel.getVertices().stream().filter(vertex -> graphModel.isStep(vertex) && StringUtils.isNotEmpty(((SerializableGraphModel.Step) vertex).getName()))
                .collect(Collectors.toMap(graphModel::getName, graphModel::getLocation));
        TopDownLeftToRightComparator topDownLeftToRightComparator = new TopDownLeftToRightComparator(stepNameAndLocationMap);
        subRecipeEntities.keySet().forEach(groupCBBInfo -> {
            // `get()` cannot fail on an empty list, because every key in the multimap was added
            // together with at least one entity.
            IRecipeEntity topMostLeftMostGroup = subRecipeEntities.get(groupCBBInfo).stream().min(topDownLeftToRightComparator).get();
                // The usage is recorded at the parent node's hierarchy level. Its path is the
                // parent's path plus the chosen member's masked name, so each distinct source
                // block yields exactly one group usage per parent.
                addGroupUsage(compactEntity.getHierarchyLevel(), firstApprovedCBBUsageInAncestry, pathToUsage + InputExpressionUtility.maskElementNameForExpression(topMostLeftMostGroup.getName()),
                        topMostLeftMostGroup.getSourceGroupInfo().getSourceCustomBuildingBlockInfo());
        });
    }

    // Same as the element variant below, but the reference is built with `createGroupUsage`. Name,
    // revision and status are copied from the block info.
    private ICBBReference addGroupUsage(HierarchyLevel structureLevel, ICBBReference firstApprovedCBBUsageInAncestry, String pathToUsage, SourceCustomBuildingBlockInfo customBuildingBlockInfo) {
        ICBBReference cbbReference = CBBReference.createGroupUsage(pathToUsage, structureLevel, customBuildingBlockInfo.getName(), customBuildingBlockInfo.getRevision(), customBuildingBlockInfo.getBBStatus());
        addUsage(cbbReference, firstApprovedCBBUsageInAncestry);
        return cbbReference;
    }

    private ICBBReference addUsage(HierarchyLevel structureLevel, ICBBReference firstApprovedCBBUsageInAncestry, String pathToUsage, SourceCustomBuildingBlockInfo customBuildingBlockInfo) {
        ICBBReference cbbReference = CBBReference.createElementUsage(pathToUsage, structureLevel, customBuildingBlockInfo.getName(), customBuildingBlockInfo.getRevision(), customBuildingBlockInfo.getBBStatus());
        addUsage(cbbReference, firstApprovedCBBUsageInAncestry);
        return cbbReference;
    }

    // Wraps the used reference and its ancestor in a fresh index entry and passes it to the
    // inherited `addCBBUsageEntryToIndex`.
    @Override
    protected void addUsage(ICBBReference usedCBB, ICBBReference firstApprovedCBBUsageInAncestry) {
        IMESCBBUsageIdxEntry usageIdxEntry = new MESCBBUsageIdxEntry();
        usageIdxEntry.setUsedCBBReference(usedCBB);
        usageIdxEntry.setAncestorCBBReference(firstApprovedCBBUsageInAncestry);
        addCBBUsageEntryToIndex(usageIdxEntry);
    }

    @Override
    protected Collection<IBuildingBlockUsage> getUsages(IMESUsageIdxHeader mesUsageIdxHeader) {
        return mesUsageIdxHeader.getCBBUsages();
    }

    // Each call builds a fresh analyzer, so no analyzer state carries over between calls.
    public static Collection<IBuildingBlockUsage> analyzeUsages(IS88StructureHeader usingStructure) throws DatasweepException {
        return new CBBUsageAnalyzer().analyzeUsagesInternal(usingStructure);
    }

    public static MultiMap<S88StructureDescriptor, IBuildingBlockUsage> analyzeUsages(IS88StructureHeader usingStructure, Collection<IS88StructureHeader> usedCBBs, Collection<BuildingBlockStatus> allowedBBStatusesForUsage) throws DatasweepException {
        return new CBBUsageAnalyzer().analyzeUsagesInternal(usingStructure, usedCBBs, allowedBBStatusesForUsage);
    }

    // Orders group members by the location of the graph step with the same name. Lower y comes
    // first, then lower x, then the name. For example, steps at (10, 50) and (80, 20) sort with
    // the second first since 20 < 50, and at (30, 40) versus (10, 40) the x value 10 wins.
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static class TopDownLeftToRightComparator implements Comparator<IRecipeEntity> {
        private Map<String, Point2D> stepNameToLocationMapping;

        public TopDownLeftToRightComparator(Map<String, Point2D> stepNameToLocationMapping) {
            this.stepNameToLocationMapping = stepNameToLocationMapping;
        }

        /**
         * Both entities' names must be keys of the location map. Otherwise the location is null
         * and reading its coordinates throws.
         */
        @Override
        public int compare(IRecipeEntity group1, IRecipeEntity group2) {
            // An identical instance compares as equal without a map lookup.
            if (ObjectUtilsEx.isSame(group1, group2)) {
                return 0;
            }
            String name1 = group1.getName();
            Point2D location1 = stepNameToLocationMapping.get(name1);
            String name2 = group2.getName();
            Point2D location2 = stepNameToLocationMapping.get(name2);
            
            int resultByVerticalDimension = Double.compare(location1.getY(), location2.getY());
            if (resultByVerticalDimension != 0) {
                return resultByVerticalDimension;
            }
            
            int resultByHorizontalDimension = Double.compare(location1.getX(), location2.getX());
            if (resultByHorizontalDimension != 0) {
                return resultByHorizontalDimension;
            }
            
            // Ok, they are at the same location! For the sake of comparability, compare name Strings
            return ObjectUtilsEx.compare(name1, name2);
        }
    }
}
