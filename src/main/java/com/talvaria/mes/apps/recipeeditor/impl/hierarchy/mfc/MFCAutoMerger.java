/*
 * Builds material flow in an MFC structure automatically, first by merging confluences inside each
 * unit procedure and then by pairing unmerged output nodes with input nodes along each execution
 * path. run checks that merging is allowed and creates the query helper, then buildFlow wraps both
 * phases in one graph-builder modification. That modification is cancelled when nothing merged,
 * when simulating, or when a runtime exception escapes. In simulation mode each phase stops at the
 * first merge it finds and reports true without calling any merge operation, so the result only
 * says whether a merge is possible.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCGraphBuilder;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.ParameterPropertyComparator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The class is used to automatically build material flow between given UnitProcedures.
 * For this purpose, flow is built
 * 1. within UnitProcedures
 * 2. between UnitProcedures.
 */
public class MFCAutoMerger {

    private final IMFCStructure mfcStructure;
    private final boolean onlySimulate;
    /**
     * Recreated on every run; the between-unit-procedure phase reads it, so buildFlow is only
     * valid after run has set it.
     */
    private MFCQuerySupportForMerge mergeQuerySupport;

    public MFCAutoMerger(IMFCStructure theMFCStructure, boolean simulateOnly) {
        this.mfcStructure = theMFCStructure;
        this.onlySimulate = simulateOnly;
    }

    /**
     * Returns false without opening a modification when merging is disallowed or the query helper
     * reports itself invalid.
     */
    public boolean run() {
        if (!mfcStructure.isMergingAllowed()) {
            return false;
        }
        this.mergeQuerySupport = new MFCQuerySupportForMerge(mfcStructure);
        if (mergeQuerySupport.isInvalid())
            return false;
        return buildFlow();
    }

    private boolean buildFlow() {
        // Every merge of both phases happens inside this single modification, which
        // try-with-resources closes after the finally block has decided whether to cancel it.
        try (final IGraphBuilderModification modification = getMFCGraphBuilder().newModification()) {
            boolean somethingWasMergedInternally = false;
            boolean somethingWasMergedBetweenUPs = false;
            try {
                somethingWasMergedInternally = buildFlowWithinUnitProcedures();
                // When simulating, one possible internal merge already answers the question, so
                // the between-unit-procedure phase is skipped; the finally block still cancels.
                if (somethingWasMergedInternally && onlySimulate) {
                    return true;
                }
                somethingWasMergedBetweenUPs = buildFlowBetweenUnitProcedures();
                return somethingWasMergedBetweenUPs || somethingWasMergedInternally;
            } catch (RuntimeException e) {
                // Discards any merges already applied before the exception propagates.
                modification.cancel();
                throw e;
            } finally {
                // the modification is kept only if something was really merged
                if (!(somethingWasMergedInternally || somethingWasMergedBetweenUPs) || onlySimulate) {
                    modification.cancel();
                }
            }
        }
    }

    private IMFCGraphBuilder getMFCGraphBuilder() {
        return mfcStructure.getGraphBuilder();
    }

    private boolean buildFlowWithinUnitProcedures() {
        boolean somethingWasMerged = false;
        for (IRecipeElement unitProcedure : getRecipeStructureModel().getAllElements(HierarchyLevel.UNIT_PROCEDURE)) {
            if (unitProcedure.isDispense()) {
                // The call is placed before the || so that it runs for every unit procedure even
                // after an earlier one has merged.
                somethingWasMerged = buildFlowWithinDispenseUnitProcedure(unitProcedure) || somethingWasMerged;
            } else {
                somethingWasMerged = buildFlowWithinNonDispenseUnitProcedure(unitProcedure) || somethingWasMerged;
            }
            if (onlySimulate && somethingWasMerged) {
                break;
            }
        }
        return somethingWasMerged;
    }

    private IRecipeStructureModel getRecipeStructureModel() {
        return mfcStructure.getRecipeStructureModel();
    }

    /**
     * Collects the MFC-relevant inputs and outputs not yet merged within the unit procedure and
     * groups the outputs by material. It drops unusable groups, then lets each input take one
     * remaining output of its material. Example: inputs A, A, B and outputs A1, B1, B2 with B1 and
     * B2 alike. The first A merges with A1, the second A finds nothing, and B merges with one of
     * B1 and B2.
     */
    private boolean buildFlowWithinDispenseUnitProcedure(IRecipeElement unitProcedure) {
        final List<IMaterialParameter> inputMaterialParameters = getMFCRelevantParameters(unitProcedure, ParameterType.ParameterSubType.IN);
        removeParametersMergedWithinUnitProcedure(inputMaterialParameters);
        final List<IMaterialParameter> outputParameters = getMFCRelevantParameters(unitProcedure, ParameterType.ParameterSubType.OUT);
        removeParametersMergedWithinUnitProcedure(outputParameters);
        final MultiMap<Part, IMaterialParameter> outputParamsSortedByMaterial = new MultiMap<>();
        for(final IMaterialParameter param : outputParameters) {
            outputParamsSortedByMaterial.add(param.getMaterial(), param);
        }
        // Iterates over a copy of the key set because groups are removed from the map inside the
        // loop.
        for (final Part material : new ArrayList<>(outputParamsSortedByMaterial.keySet())) {
            if (!isUsableForMergeWithinDispenseUP(outputParamsSortedByMaterial.get(material))) {
                outputParamsSortedByMaterial.remove(material);
            }
        }
        boolean somethingWasMerged = false;
        for (final IMaterialParameter inputParameter: inputMaterialParameters) {
            // Takes an output out of the group, so no output is paired with two inputs; null means
            // the material has no output left.
            final IMaterialParameter outputParameter = outputParamsSortedByMaterial.removeSomeValue(inputParameter.getMaterial());
            if (outputParameter != null) {
                if (onlySimulate) {
                    somethingWasMerged = true;
                    break;
                } else {
                    mergeConfluences(inputParameter, outputParameter);
                    somethingWasMerged = true;
                }
            }
        }
        return somethingWasMerged;
    }

    private void mergeConfluences(IMaterialParameter param1, IMaterialParameter param2) {
        final IMFCConfluence confluence1 = mfcStructure.getConfluence(param1);
        final IMFCConfluence confluence2 = mfcStructure.getConfluence(param2);
        getMFCGraphBuilder().mergeConfluences(Arrays.asList(confluence1, confluence2));
    }

    /**
     * A single output is always usable. A larger group needs every member to have an output node,
     * to be equal to the first member by ParameterPropertyComparator, and to share the first
     * member's parent. Otherwise the whole material is skipped.
     */
    private boolean isUsableForMergeWithinDispenseUP(Collection<IMaterialParameter> outputParameterGroup) {
        if (outputParameterGroup.size() == 1) {
            return true;
        }
        final IMaterialParameter param1 = CollectionUtility.getFirstElement(outputParameterGroup);
        for (final IMaterialParameter param : outputParameterGroup) {
            final IMFCSingleMaterialNode output = mfcStructure.getOutput(param);
            if (output == null) {
                return false;
            }
            if (!ParameterPropertyComparator.areEqual(param1, param)) {
                return false;
            }
            if (!ObjectUtilsEx.isSame(param1.getParent(), param.getParent())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gathers the material parameters of the given subtype from the descendants, in descendant
     * order, keeping only those flagged MFC-relevant.
     */
    private List<IMaterialParameter> getMFCRelevantParameters(IRecipeElement unitProcedure, final ParameterType.ParameterSubType subType) {
        final List<IRecipeElement> descendants = unitProcedure.getDescendants(true);
        final List<IMaterialParameter> parameters = new ArrayList<>();
        for (final IRecipeElement element : descendants) {
            // The raw Iterable cast retypes the returned parameters as material parameters.
            for (final IMaterialParameter parameter : (Iterable<IMaterialParameter>) (Iterable) element.getParameters(ParameterType.MATERIAL, subType)) {
                if (parameter.isMFCRelevant()) {
                    parameters.add(parameter);
                }
            }
        }
        return parameters;
    }

    private void removeParametersMergedWithinUnitProcedure(List<IMaterialParameter> params) {
        // Removing through the iterator avoids a ConcurrentModificationException while filtering
        // in place.
        for (final Iterator<IMaterialParameter> it=params.iterator(); it.hasNext();) {
            final IMaterialParameter param = it.next();
            if (isMergedWithinUnitProcedure(param)) {
                it.remove();
            }
        }
    }

    private boolean isMergedWithinUnitProcedure(IMaterialParameter param) {
        final IMFCConfluence confluence = getMFCGraphBuilder().getConfluence(param);
        return mfcStructure.isMerged(confluence);
    }

    /**
     * Acts only when the unit procedure has exactly one MFC-relevant output. It merges all of its
     * confluences that are not merged with product output. Example: three confluences, one of them
     * merged with product output, leave two, which are merged and true is returned. Zero or one
     * left returns false.
     */
    private boolean buildFlowWithinNonDispenseUnitProcedure(IRecipeElement unitProcedure) {
        if (getMFCRelevantParameters(unitProcedure, ParameterType.ParameterSubType.OUT).size() != 1)
            return false;
        final Collection<IMFCConfluence> confluences = (Collection) mfcStructure.getNodesAssociatedWithUnitProcedure(unitProcedure, IMFCNode.NodeType.CONFLUENCE);
        final Collection<IMFCConfluence> confluencesToBeMerged = new ArrayList<>();
        for (final IMFCConfluence confluence: confluences) {
            if (!confluence.isMergedWithProductOutput())
                confluencesToBeMerged.add(confluence);
        }
        if (confluencesToBeMerged.size() <= 1)
            return false;
        if (!onlySimulate) {
            getMFCGraphBuilder().mergeConfluences(confluencesToBeMerged);
        }
        return true;
    }

    private boolean buildFlowBetweenUnitProcedures() {
        boolean somethingWasMerged = false;
        // Each execution path is handled separately; in simulation the first path that can merge
        // ends the search.
        for(IExecutionPathSpecificMFCStructure pathSpecificMFCStructure : mfcStructure.getExecutionPathSpecificMFCStructures()) {
            boolean wasMergedOnPath = buildFlowBetweenUnitProcedures(pathSpecificMFCStructure);
            if (wasMergedOnPath && onlySimulate) {
                return true;
            }
            somethingWasMerged = somethingWasMerged || wasMergedOnPath;
        }
        return somethingWasMerged;
    }

    private boolean buildFlowBetweenUnitProcedures(IExecutionPathSpecificMFCStructure pathSpecificMFCStructure) {
        boolean somethingWasMerged = false;
        boolean somethingWasMergedInThisRun;
        // Passes repeat until one merges nothing, so merges made in one pass are visible to the
        // next; in simulation a single pass is enough.
        do {
            somethingWasMergedInThisRun = buildFlowBetweenUnitProceduresSingleRun(pathSpecificMFCStructure);
            somethingWasMerged = somethingWasMerged || somethingWasMergedInThisRun;
        } while (somethingWasMergedInThisRun && !onlySimulate);
        return somethingWasMerged;
    }

    private boolean buildFlowBetweenUnitProceduresSingleRun(IExecutionPathSpecificMFCStructure pathSpecificMFCStructure) {
        boolean somethingWasMerged = false;
        // Walks a snapshot, so merges made during the loop do not alter the list being iterated.
        for (final IMFCSingleMaterialNode unmergedOutNode : new ArrayList<>(pathSpecificMFCStructure.getUnmergedOutNodes())) {
            // only an unambiguous candidate is merged, so at most two are needed to decide
            final Collection<IMFCSingleMaterialNode> mergeCandidates =
                    pathSpecificMFCStructure.getMergeCandidatesForOutNode(unmergedOutNode)
                            .stream()
                            .filter(inNode -> !mergeQuerySupport.isOutOrInNodeMergedOnSomeCommonExecutionPath(unmergedOutNode, inNode))
                            .limit(2).collect(Collectors.toList());
            // Zero candidates or two after the limit mean none or an ambiguous choice, so the out
            // node is left for a later pass. Example: filtered candidates in1, in2, in3 are cut to
            // two, so nothing is merged.
            if (mergeCandidates.size() == 1) {
                IMFCSingleMaterialNode inNode = mergeCandidates.iterator().next();
                if (onlySimulate) {
                    somethingWasMerged = true;
                    break;
                } else {
                    pathSpecificMFCStructure.mergeOutNodeWithInNode(unmergedOutNode, inNode);
                    somethingWasMerged = true;
                }
            }
        }
        return somethingWasMerged;
    }
}
