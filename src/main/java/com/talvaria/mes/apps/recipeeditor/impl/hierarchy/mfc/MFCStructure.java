/*
 * Finds which MFC nodes may be merged with a given node, and replaces a material along a chain of
 * links. Merge-candidate lookup branches on the node's sub type. The in-node and out-node lookups
 * build a MFCQuerySupportForMerge over this structure and one MFCQuerySupportForTransferLinks per
 * call. They then drop each opposite node that fails one of four checks: merged on a common
 * execution path, same unit procedure, different material, or out of order in the procedure SFC.
 * Execution-path-specific structures are computed lazily and cached until
 * rebuildPathSpecificMFCStructures clears them. Material replacement walks links breadth-first
 * inside a complex update of the recipe structure model.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class MFCStructure extends MFCStructureBase implements IMFCStructureImpl {

    /**
     * Null means not yet computed. The getter fills it on first use and
     * rebuildPathSpecificMFCStructures resets it to null.
     */
    private List<IExecutionPathSpecificMFCStructure> pathSpecificMFCStructures;

    public MFCStructure(IRecipeStructureModel recipeStructureModel) {
        super(recipeStructureModel);
    }

    @Override
    public boolean isMergingAllowed() {
        // Master recipes allow merging only for the BATCH sub type and workflows never allow it.
        // Any other recipe structure model allows it.
        if (getRecipeStructureModel().isMasterRecipe()) {
            return ((IMasterRecipeStructureModel)getRecipeStructureModel()).getSubType() == IMasterRecipeStructureModel.MasterRecipeSubType.BATCH;
        } else if (getRecipeStructureModel().isWorkflow()) {
            return false;
        }
        return true;
    }

    @Override
    public Collection<? extends IMFCNode> getMergeCandidates(IMFCNode node) {
        // IN and OUT nodes are cast to IMFCSingleMaterialNode. Of the other sub types, only
        // confluences are handled, and anything else raises an IllegalArgumentException whose
        // message carries the node's type.
        switch (node.getSubType()) {
            case IN:
                return getMergeCandidatesForInNode((IMFCSingleMaterialNode) node);
            case OUT:
                return getMergeCandidatesForOutNode((IMFCSingleMaterialNode) node);
            default:
                if (node instanceof IMFCConfluence) {
                    return getMergeCandidatesForConfluence((IMFCConfluence) node);
                } else {
                    throw new IllegalArgumentException("unsupported node sub-type " + node.getType()); //$NON-NLS-1$
                }
        }
    }

    public Collection<IMFCSingleMaterialNode> getMergeCandidatesForInNode(IMFCSingleMaterialNode inNode) {
        if (!isMergingAllowed()) {
            return Collections.emptyList();
        }
        IRecipeElement inUnitProcedure = inNode.getUnitProcedure();
        // An in-node whose unit procedure is a dispense gets no candidates.
        // getMergeCandidatesForOutNode applies the same rule to each in-node it checks.
        if (inUnitProcedure.isDispense()) {
            return Collections.emptyList();
        }
        MFCQuerySupportForMerge mfcQuerySupportForMergeInNode = new MFCQuerySupportForMerge(this);
        // This check computes and caches the path-specific structures if needed. With none
        // available, no out-node is compared.
        if (mfcQuerySupportForMergeInNode.isInvalid()) {
            return Collections.emptyList();
        }
        List<IMFCSingleMaterialNode> result = new ArrayList<>();

        Part materialExecutedByInUnitProcedure = inNode.getMaterial();

        IRecipeElement inNodeUnitProcedure = inNode.getUnitProcedure();

        // Created once per call so that cached successor sets and the simultaneous-branch
        // decomposition are reused for every out-node in the loop.
        MFCQuerySupportForTransferLinks mfcQuerySupportForTransferLinks = new MFCQuerySupportForTransferLinks();
        for (IMFCSingleMaterialNode outMFCNode : getOutNodes()) {
            if (mfcQuerySupportForMergeInNode.isOutOrInNodeMergedOnSomeCommonExecutionPath(outMFCNode, inNode)) {
                continue;
            }
            IRecipeElement outUnitProcedure = outMFCNode.getUnitProcedure();
            if (ObjectUtilsEx.isSame(inNodeUnitProcedure, outUnitProcedure)) {
                continue;
            }
            if (!materialExecutedByInUnitProcedure.equals(outMFCNode.getMaterial())) {
                continue;
            }
            // The out-node's unit procedure is passed as source and the in-node's as target. So
            // the out side must precede the in side in the procedure SFC, or be parallel to it and
            // lie to its upper left.
            if (!mfcQuerySupportForTransferLinks.isTransferLinkConsistentWithProcedureSFC(outUnitProcedure, inUnitProcedure)) {
                continue;
            }

            result.add(outMFCNode);
        }

        // The result keeps the iteration order of getOutNodes and cannot be modified.
        return Collections.unmodifiableList(result);
    }

    public Collection<IMFCSingleMaterialNode> getMergeCandidatesForOutNode(IMFCSingleMaterialNode outNode) {
        if (!isMergingAllowed()) {
            return Collections.emptyList();
        }
        MFCQuerySupportForMerge mfcQuerySupportForMergeOutNode = new MFCQuerySupportForMerge(this);
        if (mfcQuerySupportForMergeOutNode.isInvalid()) {
            return Collections.emptyList();
        }
        List<IMFCSingleMaterialNode> result = new ArrayList<>();

        Part materialProducedByMergeCandidates = outNode.getMaterial();

        IRecipeElement outNodeUnitProcedure = outNode.getUnitProcedure();
        MFCQuerySupportForTransferLinks mfcQuerySupportForTransferLinks = new MFCQuerySupportForTransferLinks();
        for (IMFCSingleMaterialNode inMFCNode : getInNodes()) {
            // The given out-node is passed first here, matching the parameter order of
            // isOutOrInNodeMergedOnSomeCommonExecutionPath.
            if (mfcQuerySupportForMergeOutNode.isOutOrInNodeMergedOnSomeCommonExecutionPath(outNode, inMFCNode)) {
                continue;
            }
            IRecipeElement inNodeUnitProcedure = inMFCNode.getUnitProcedure();
            // Dispense in-nodes are never offered, mirroring the early return in
            // getMergeCandidatesForInNode.
            if (inNodeUnitProcedure.isDispense()) {
                continue;
            }
            if (ObjectUtilsEx.isSame(outNodeUnitProcedure, inNodeUnitProcedure)) {
                continue;
            }
            if (!materialProducedByMergeCandidates.equals(inMFCNode.getMaterial())) {
                continue;
            }
            if (!mfcQuerySupportForTransferLinks.isTransferLinkConsistentWithProcedureSFC(outNodeUnitProcedure, inNodeUnitProcedure)) {
                continue;
            }

            result.add(inMFCNode);
        }

        return Collections.unmodifiableList(result);
    }

    public Collection<IMFCConfluence> getMergeCandidatesForConfluence(IMFCConfluence confluence) {
        if (!isMergingAllowed()) {
            return Collections.emptyList();
        }
        List<IMFCConfluence> result = new ArrayList<>();

        IRecipeElement up = confluence.getUnitProcedure();
        // Computed once, then compared with each candidate's own out-degree.
        boolean hasOutgoingLink = getOutDegree(confluence)>0;
        Collection<IMFCConfluence> confluences = getConfluences();
        // In this branch the confluence itself can never be a candidate. Its own outgoing-link
        // state equals itself, so the inequality test fails without an explicit identity check.
        if (onlyConfluencesWithOneIncomingLinkAllowed(up)) {
            //Only open-ended confluences of the same material with opposite outgoing-link state can be merged.
            if (isOpenEnd(confluence)) {
                for (IMFCConfluence candidate : confluences) {
                    boolean otherHasOutgoingLink = getOutDegree(candidate)>0;
                    if (ObjectUtilsEx.isSame(up, candidate.getUnitProcedure())
                            && getMaterial(confluence).equals(getMaterial(candidate))
                            && isOpenEnd(candidate)
                            && hasOutgoingLink != otherHasOutgoingLink
                            && !confluence.isMergedWithProductOutput()
                            && !candidate.isMergedWithProductOutput()) {
                        result.add(candidate);
                    }
                }
            }
        } else {
            //Otherwise at least one of the two confluences must have no outgoing link.
            for (IMFCConfluence candidate : confluences) {
                boolean otherHasOutgoingLink = getOutDegree(candidate)>0;
                // The identity check is needed here. A confluence with no outgoing link would
                // otherwise pass the test against itself and be listed as its own candidate.
                if (ObjectUtilsEx.isSame(up, candidate.getUnitProcedure())
                        && (!hasOutgoingLink || !otherHasOutgoingLink)
                        && !confluence.isMergedWithProductOutput()
                        && !candidate.isMergedWithProductOutput()
                        && !ObjectUtilsEx.isSame(confluence, candidate)) {
                    result.add(candidate);
                }
            }
        }

        return Collections.unmodifiableList(result);
    }

    @Override
    public List<IExecutionPathSpecificMFCStructure> getExecutionPathSpecificMFCStructures() {
        if (pathSpecificMFCStructures == null) {
            //Cached until rebuildPathSpecificMFCStructures() is called.
            pathSpecificMFCStructures = Collections.unmodifiableList(ExecutionPathSpecificMFCStructure.getAllExecutionPathSpecificMFCStructures(this));
        }
        return pathSpecificMFCStructures;
    }

    @Override
    public void rebuildPathSpecificMFCStructures() {
        // Only drops the cache, and the next call to getExecutionPathSpecificMFCStructures
        // recomputes it. Callers must invoke this after changing the structure, or merge checks
        // use stale paths.
        this.pathSpecificMFCStructures = null;
    }

    @Override
    public final boolean buildAutomatically() {
        // Final, so the non-simulating entry point always delegates with onlySimulate set to
        // false.
        return buildAutomatically(false);
    }

    @Override
    public boolean buildAutomatically(boolean onlySimulate) {
        // A new MFCAutoMerger is created on each call, so no merger state carries over between
        // runs.
        return new MFCAutoMerger(this, onlySimulate).run();
    }

    @Override
    public Collection<IMaterialParameter> replaceMaterialOnPath(IMFCLink startingLink, Part newMaterial) {
        Part oldMaterial = startingLink.getMaterial();
        // When the material is unchanged, returns at once without opening a complex update.
        if (oldMaterial.equals(newMaterial)) {
            return Collections.emptyList();
        }

        // The finally block ensures endComplexUpdate runs even if a replaceMaterial call throws.
        getRecipeStructureModel().beginComplexUpdate();
        try {
            final Set<IMaterialParameter> resultParameters = new HashSet<>();
            final Queue<IMFCLink> linkQueue = new LinkedList<>();

            linkQueue.add(startingLink);

            while (!linkQueue.isEmpty()) {
                IMFCLink link = linkQueue.remove();

                IMaterialParameter sourceParameter = link.getSourceParameter();
                IMaterialParameter targetParameter = link.getTargetParameter();

                // The second test keeps the walk going past links that no longer report the old
                // material, as long as their source parameter was already replaced. Example: for
                // links A to B and then B to C, B is replaced first, so link B to C is followed
                // even if it no longer matches the old material.
                if (link.getMaterial().equals(oldMaterial) || resultParameters.contains(sourceParameter)) {
                    sourceParameter.replaceMaterial(newMaterial);
                    resultParameters.add(sourceParameter);

                    targetParameter.replaceMaterial(newMaterial);
                    resultParameters.add(targetParameter);

                    IMFCNode targetNode = getTarget(link);
                    // Every outgoing link of the target node is queued. The walk stops on branches
                    // whose links carry neither the old material nor an already-replaced source.
                    linkQueue.addAll(getOutgoingLinks(targetNode));
                }
            }
            // Each parameter appears once because the result is a set. It holds both ends of every
            // link that was rewritten.
            return resultParameters;
        } finally {
            getRecipeStructureModel().endComplexUpdate();
        }
    }
}
