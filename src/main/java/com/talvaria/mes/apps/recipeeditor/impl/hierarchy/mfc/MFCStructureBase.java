/*
 * Keeps a graph of nodes and links built from the relevant material parameters of a recipe
 * structure model, and answers queries about it mostly by delegating to the graph builder. The
 * reset, merge, product-output merge and split operations each run inside a builder modification;
 * on a runtime exception the modification is cancelled and the exception rethrown. Merging
 * confluences, or out nodes with in nodes, first checks rules on unit procedures and a
 * configuration flag for dispense unit procedures. Every merge is then checked for cycles with a
 * depth-first search and rejected if it would create one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureEditMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCGraphBuilder;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink.LinkType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode.NodeSubType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode.NodeType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSwitch;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType.ParameterSubType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MFCStructureBase implements IMFCStructure {

    /**
     * Used only by reset, to dump the builder after a rebuild when debug logging is on.
     */
    private static final Log LOGGER = LogFactory.getLog(MFCStructureBase.class);

    /**
     * Configuration key read once below; the default when the key is not set is true.
     */
    private static final String SINGLE_INPUT_PER_DISPENSE_CONFLUENCE_CONFIG_KEY = "LibraryHolder/apps-recipeeditor-impl.jar/OnlyOneMFCInputPerDispenseConfluence";

    /**
     * Read once when the class is initialized, so the value stays fixed for the life of the class;
     * onlyConfluencesWithOneIncomingLinkAllowed combines it with the unit procedure's dispense
     * flag.
     */
    private static final boolean SINGLE_INPUT_PER_DISPENSE_CONFLUENCE = MESConfiguration.getMESConfiguration().
        getBoolean(SINGLE_INPUT_PER_DISPENSE_CONFLUENCE_CONFIG_KEY, true, "Determines if a confluence " +
        "in a dispense unit procedure may have only one incoming link (non-layered dispense)");

    /**
     * Supplies the procedure, unit procedures, phases and edit mode that the graph is built from
     * and checked against.
     */
    private final IRecipeStructureModel recipeStructureModel;

    /**
     * Holds all nodes and links; almost every query and edit here goes through it.
     */
    protected final IMFCGraphBuilder mfcGraphBuilder;

    /**
     * The builder is created, configured, and only then given a layouter as an edit processor on
     * its complete graph model. No nodes are added here; reset fills the graph from the recipe
     * structure model.
     */
    public MFCStructureBase(final IRecipeStructureModel recipeStructureModel) {
        this.recipeStructureModel = recipeStructureModel;
        mfcGraphBuilder = new MFCGraphBuilder();
        MFCGraphBuilderConfigurator.configureMFCGraphBuilder(mfcGraphBuilder);
        mfcGraphBuilder.getCompleteGraphModel().addGraphModelEditProcessor(new MFCGraphModelLayouter(this));
    }

    @Override
    public IRecipeStructureModel getRecipeStructureModel() {
        return recipeStructureModel;
    }

    @Override
    public Collection<IMFCNode> getNodes() {
        // Passing null as the node type is how all nodes are requested throughout this class.
        return Collections.unmodifiableList(mfcGraphBuilder.getNodes(null));
    }

    public Collection<IMFCNode> getNodes(final NodeType nodeType) {
        return Collections.unmodifiableList(mfcGraphBuilder.getNodes(nodeType));
    }

    @Override
    public Collection<IMFCNode> getNodes(final NodeType nodeType, final NodeSubType nodeSubType) {
        // Nodes are fetched unfiltered and non-matching ones removed in place, so the builder must
        // return a list that can be changed. Type and sub type must both match exactly; a null sub
        // type matches only nodes whose sub type is null.
        final List<IMFCNode> nodes = mfcGraphBuilder.getNodes(null);
        CollectionUtility.removeFilteredElements(nodes, node -> {
            return node.getType() != nodeType || node.getSubType() != nodeSubType;
        });
        return Collections.unmodifiableList(nodes);
    }

    @Override
    public Collection<IMFCInput> getInputs() {
        // The cast through Collection<?> is unchecked; it depends on the builder returning only
        // input nodes for NodeType.INPUT. The other typed getters below cast the same way.
        return (Collection<IMFCInput>) (Collection<?>) getNodes(NodeType.INPUT);
    }

    @Override
    public Collection<IMFCOutput> getOutputs() {
        return (Collection<IMFCOutput>) (Collection<?>) getNodes(NodeType.OUTPUT);
    }

    @Override
    public Collection<IMFCSwitch> getSwitches() {
        return (Collection<IMFCSwitch>) (Collection<?>) getNodes(NodeType.SWITCH);
    }

    @Override
    public Collection<IMFCConfluence> getConfluences() {
        return (Collection<IMFCConfluence>) (Collection<?>) getNodes(NodeType.CONFLUENCE);
    }

    @Override
    public Collection<IMFCSingleMaterialNode> getInNodes() {
        return (Collection<IMFCSingleMaterialNode>) (Collection<?>) getNodesWithSubType(NodeSubType.IN);
    }

    private Collection<IMFCNode> getNodesWithSubType(final NodeSubType nodeSubType) {
        return Collections.unmodifiableList(mfcGraphBuilder.getNodesWithSubType(nodeSubType));
    }

    @Override
    public Collection<IMFCSingleMaterialNode> getOutNodes() {
        return (Collection<IMFCSingleMaterialNode>) (Collection<?>) getNodesWithSubType(NodeSubType.OUT);
    }

    @Override
    public List<IMFCNode> getNodesInTopologicalOrder() {
        return Collections.unmodifiableList(mfcGraphBuilder.getNodesInTopologicalOrder());
    }

    @Override
    public Collection<IMFCNode> getNodesAssociatedWithUnitProcedure(final IRecipeElement unitProcedure, final NodeType nodeType) {
        final List<IMFCNode> result = new ArrayList<>();
        for (final IMFCNode node : mfcGraphBuilder.getNodes(nodeType)) {
            if (ObjectUtilsEx.isSame(unitProcedure, node.getUnitProcedure())) {
                result.add(node);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public IMFCInput getInput(final IMaterialParameter inputParameter) {
        // A parameter that is not relevant yields null without asking the builder; the other
        // parameter lookups below follow the same rule.
        return inputParameter.isMFCRelevant() ? mfcGraphBuilder.getInput(inputParameter) : null;
    }

    @Override
    public IMFCSingleMaterialNode getInNode(final IMaterialParameter inputParameter) {
        // The sub type is checked before relevance, so a parameter that is not IN throws even if
        // it is not relevant.
        if (inputParameter.getSubType() != ParameterSubType.IN) {
            throw new IllegalArgumentException("need input parameter");
        }
        return inputParameter.isMFCRelevant() ? mfcGraphBuilder.getInOrOutNode(inputParameter) : null;
    }

    @Override
    public IMFCOutput getOutput(final IMaterialParameter outputParameter) {
        return outputParameter.isMFCRelevant() ? mfcGraphBuilder.getOutput(outputParameter) : null;
    }

    @Override
    public IMFCSingleMaterialNode getOutNode(final IMaterialParameter outputParameter) {
        if (outputParameter.getSubType() != ParameterSubType.OUT) {
            throw new IllegalArgumentException("need output parameter");
        }
        return outputParameter.isMFCRelevant() ? mfcGraphBuilder.getInOrOutNode(outputParameter) : null;
    }

    @Override
    public IMFCSwitch getSwitch(final IMaterialParameter parameter) {
        return parameter.isMFCRelevant() ? mfcGraphBuilder.getSwitch(parameter) : null;
    }

    @Override
    public IMFCConfluence getConfluence(final IMaterialParameter parameter) {
        return parameter.isMFCRelevant() ? mfcGraphBuilder.getConfluence(parameter) : null;
    }

    @Override
    public IMFCConfluence getConfluence(final IMFCNode node) {
        // Maps the node to its confluence vertex in the complete graph model, then back to a node.
        return (IMFCConfluence) getNode(getConfluenceVertex(getCompleteGraphModel(), node));
    }

    /**
     * A confluence gives its own vertex, an IN node the successor of its vertex, and an OUT node
     * the predecessor. For example, an IN node whose edge leads into confluence C resolves to C's
     * vertex. Any other sub type, including null, throws.
     */
    private static IVertex getConfluenceVertex(final IExplorableGraphModel mfcGraphModel, final IMFCNode node) {
        if (node.getType() == NodeType.CONFLUENCE) {
            return node.getGraphVertex();
        } else {
            final IVertex confluenceVertex;
            switch (node.getSubType()) {
            case IN:
                confluenceVertex = GraphUtil.getSuccessor(mfcGraphModel, node.getGraphVertex());
                break;
            case OUT:
                confluenceVertex = GraphUtil.getPredecessor(mfcGraphModel, node.getGraphVertex());
                break;
            default:
                throw new MESRuntimeException("Unsupported node sub-type: " + node.getSubType());
            }
            return confluenceVertex;
        }
    }

    @Override
    public IMaterialParameter getMainParameter(final IMFCNode node) {
        return mfcGraphBuilder.getMainParameter(node);
    }

    @Override
    public List<IMaterialParameter> getAllParameters(final IMFCNode node) {
        return mfcGraphBuilder.getAllParameters(node);
    }

    @Override
    public Part getMaterial(final IMFCNode node) {
        // Depends on the node having a main parameter; the material comes from that parameter
        // alone.
        return getMainParameter(node).getMaterial();
    }

    @Override
    public Collection<IMFCLink> getLinks() {
        return mfcGraphBuilder.getLinks(null);
    }

    public Collection<IMFCLink> getLinks(final LinkType linkType) {
        return mfcGraphBuilder.getLinks(linkType);
    }

    @Override
    public IMFCLink getLink(final IMaterialParameter sourceParameter, IMaterialParameter targetParameter) {
        // Both parameters must be relevant, otherwise the result is null without a scan. All links
        // are then scanned in order and the first one whose source and target parameters both
        // match is returned.
        if (sourceParameter.isMFCRelevant() && targetParameter.isMFCRelevant()) {
            for (final IMFCLink link : getLinks()) {
                if (ObjectUtilsEx.isSame(sourceParameter, link.getSourceParameter()) &&
                    ObjectUtilsEx.isSame(targetParameter, link.getTargetParameter())) {
                    return link;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public Collection<IMFCLink> getInputLinks() {
        return mfcGraphBuilder.getLinks(LinkType.INPUT);
    }

    public Collection<IMFCLink> getOutputLinks() {
        return mfcGraphBuilder.getLinks(LinkType.OUTPUT);
    }

    @Override
    public Collection<IMFCLink> getTransferLinks() {
        return mfcGraphBuilder.getLinks(LinkType.TRANSFER);
    }

    @Override
    public Collection<IMFCLink> getTransferLinks(IMaterialParameter parameter) {
        return mfcGraphBuilder.getTransferLinks(parameter);
    }

    @Override
    public Collection<IMFCLink> getTransferLinksAssociatedWithUnitProcedure(final IRecipeElement unitProcedure,
            final NodeSubType nodeSubType) {
        final List<IMFCLink> result = new ArrayList<>();
        // The filter depends on nodeSubType: OUT matches on the source node's unit procedure, IN
        // on the target's, and null on either end. Any other value throws, but only when there is
        // at least one transfer link to test.
        for (final IMFCLink link : getTransferLinks()) {
            if (nodeSubType == NodeSubType.OUT) {
                if (ObjectUtilsEx.isSame(unitProcedure, getSource(link).getUnitProcedure())) {
                    result.add(link);
                }
            } else if (nodeSubType == NodeSubType.IN) {
                if (ObjectUtilsEx.isSame(unitProcedure, getTarget(link).getUnitProcedure())) {
                    result.add(link);
                }
            } else if (nodeSubType == null) {
                if (ObjectUtilsEx.isSame(unitProcedure, getSource(link).getUnitProcedure()) ||
                    ObjectUtilsEx.isSame(unitProcedure, getTarget(link).getUnitProcedure())) {
                    result.add(link);
                }
            } else {
                throw new MESRuntimeException("Unsupported node sub type: " + nodeSubType);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<IMFCLink> getIncomingLinks(IMFCNode node) {
        return mfcGraphBuilder.getIncomingLinks(node);
    }

    @Override
    public IMFCLink getOutgoingLink(IMFCNode node) {
        // Only an OUT switch is rejected up front, because its outgoing link need not be unique.
        if (node.getType() == NodeType.SWITCH && node.getSubType() == NodeSubType.OUT) {
            throw new MESRuntimeException("node of type OUT-SWITCH may have multiple outgoing links");
        }
        // No link gives null and one link gives that link; more than one throws, since callers
        // expect a single successor.
        final List<IMFCLink> outgoingLinks = mfcGraphBuilder.getOutgoingLinks(node);
        if (outgoingLinks.isEmpty()) {
            return null;
        } else if (outgoingLinks.size() == 1) {
            return outgoingLinks.get(0);
        } else {
            throw new MESRuntimeException("outgoing link not unique");
        }
    }

    @Override
    public List<IMFCLink> getOutgoingLinks(IMFCNode node) {
        return mfcGraphBuilder.getOutgoingLinks(node);
    }

    public List<IMFCLink> getIncidentLinks(IMFCNode node) {
        return mfcGraphBuilder.getIncidentLinks(node);
    }

    public List<IMFCNode> getAdjacentNodes(IMFCNode node) {
        return mfcGraphBuilder.getAdjacentNodes(node);
    }

    @Override
    public int getInDegree(IMFCNode node) {
        return mfcGraphBuilder.getInDegree(node);
    }

    @Override
    public int getOutDegree(IMFCNode node) {
        return mfcGraphBuilder.getOutDegree(node);
    }

    @Override
    public int getDegree(IMFCNode node) {
        return mfcGraphBuilder.getDegree(node);
    }

    @Override
    public IMFCNode getSource(IMFCLink link) {
        return mfcGraphBuilder.getSource(link);
    }

    @Override
    public IMFCNode getTarget(IMFCLink link) {
        return mfcGraphBuilder.getTarget(link);
    }

    @Override
    public IRecipeElement getProcedure() {
        final List<IRecipeElement> procedures = recipeStructureModel.getAllElements(HierarchyLevel.PROCEDURE);
        // Null unless the model holds exactly one procedure element.
        return procedures.size() == 1 ? procedures.get(0) : null;
    }

    @Override
    public List<IRecipeElement> getUnitProcedures() {
        return recipeStructureModel.getAllElements(HierarchyLevel.UNIT_PROCEDURE);
    }

    @Override
    public boolean isEditable() {
        // Editable only in EDIT mode; any other edit mode counts as read-only.
        return recipeStructureModel.getEditMode() == RecipeStructureEditMode.EDIT;
    }

    @Override
    public void reset(final boolean resetIdNumbers) {
        // The whole rebuild is one modification. On a runtime exception it is cancelled and
        // rethrown; try-with-resources closes the modification either way.
        try (final IGraphBuilderModification modification = mfcGraphBuilder.newModification()) {
            try {
                // Clearing first keeps re-added parameters from being duplicated; resetIdNumbers
                // is passed straight to the builder.
                mfcGraphBuilder.clear(resetIdNumbers);
                // Parameters are added before the unit procedures, so their nodes already exist
                // when the unit procedures are added.
                for (final IMaterialParameter parameter : getMFCRelevantMaterialParameters(recipeStructureModel)) {
                    addMaterialParameter(parameter);
                }
                final IRecipeElement procedure = getProcedure();
                // When there is not exactly one procedure, getProcedure is null and unit
                // procedures are skipped; only the procedure's regular steps are passed.
                if (procedure != null) {
                    mfcGraphBuilder.addUnitProcedures(procedure.getRegularSteps(), procedure);
                }
            } catch (final RuntimeException e) {
                modification.cancel();
                throw e;
            }
        }
        // Logged after the modification is closed, so the dump shows the finished graph.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("MFC Graph Builder after initialize" + StringConstants.LINE_BREAK + mfcGraphBuilder);
        }
    }

    @Override
    public boolean containsMerges() {
        // Any transfer link counts as a merge; otherwise each confluence is tested until one is
        // merged.
        if (!getTransferLinks().isEmpty()) {
            return true;
        }
        for (final IMFCConfluence confluence : getConfluences()) {
            if (isMerged(confluence)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isMerged(final IMFCConfluence confluence) {
        // Uses the MFC graph model, not the complete one. A confluence with one incoming and one
        // outgoing link has degree 2 and so counts as merged, as does one merged with the product
        // output.
        if (GraphUtil.getDegree(getMFCGraphModel(), confluence.getGraphVertex()) > 1) {
            return true;
        }
        if (confluence.isMergedWithProductOutput()) {
            return true;
        }
        return false;
    }

    public boolean isOutNodeMergedWithInNode(IMFCSingleMaterialNode outNode, IMFCSingleMaterialNode inNode) {
        // An OUTPUT or INPUT node is never treated as merged. Otherwise the pair counts as merged
        // when an edge runs directly from the out node's vertex to the in node's vertex.
        if (outNode.getType() == NodeType.OUTPUT || inNode.getType() == NodeType.INPUT) {
            return false;
        }
        return GraphUtil.getEdgeBetween(getMFCGraphModel(), outNode.getGraphVertex(), inNode.getGraphVertex()) != null;
    }

    @Override
    public IMFCConfluence addMaterialParameter(final IMaterialParameter parameter) {
        return mfcGraphBuilder.addMaterialParameter(parameter);
    }

    @Override
    public void removeMaterialParameter(final IMaterialParameter parameter) {
        mfcGraphBuilder.removeMaterialParameter(parameter);
    }

    @Override
    public IMFCElement merge(final Collection<? extends IMFCNode> nodesToMerge) {
        // The depth-first search runs on the MFC graph model after the merge. A cycle throws, and
        // cancelling the modification in the catch undoes the merge.
        try (final IGraphBuilderModification modification = mfcGraphBuilder.newModification()) {
            try {
                final IMFCElement mergedElement = doMerge(nodesToMerge);
                final DepthFirstSearch dfs = new DepthFirstSearch();
                dfs.run(getMFCGraphModel());
                if (!dfs.isAcyclic()) {
                    throw new MFCStructureRuntimeException("MergeWouldIntroduceCycle");
                }
                return mergedElement;
            } catch (final RuntimeException e) {
                modification.cancel();
                throw e;
            }
        }
    }

    private IMFCElement doMerge(final Collection<? extends IMFCNode> nodesToMerge) {
        // With fewer than two nodes nothing changes: an empty collection gives null, a single node
        // is returned as it is.
        if (nodesToMerge.size() < 2) {
            return nodesToMerge.isEmpty() ? null : CollectionUtility.getFirstElement(nodesToMerge);
        } else {
            int outNodesCount = 0;
            int inNodesCount = 0;
            boolean onlyConfluences = true;
            // Nodes whose sub type is neither IN nor OUT are counted in neither total. For
            // example, {OUT a, IN b, IN c} gives 1 + 2 = 3 = size with one OUT node, so it is a
            // valid out/in merge. {OUT, OUT, IN, IN} also sums to the size, but neither count is
            // 1, so it is rejected.
            for (final IMFCNode node : nodesToMerge) {
                if (node.getType() != NodeType.CONFLUENCE) {
                    onlyConfluences = false;
                }
                switch (node.getSubType()) {
                case IN:
                    inNodesCount++;
                    break;
                case OUT:
                    outNodesCount++;
                    break;
                }
            }
            // The all-confluence case is tested first, so a set of confluences never reaches the
            // out/in branch, whatever their sub types.
            if (onlyConfluences) {
                return mergeConfluences((Collection<IMFCConfluence>) nodesToMerge);
            } else if (outNodesCount + inNodesCount == nodesToMerge.size() && (outNodesCount == 1 || inNodesCount == 1)) {
                return mergeOutNodesWithInNodes((Collection<IMFCSingleMaterialNode>) nodesToMerge);
            } else {
                throw new MFCStructureRuntimeException("MergeInvalidNodesCollection", nodesToMerge);
            }
        }
    }

    private IMFCConfluence mergeConfluences(final Collection<IMFCConfluence> confluences) {
        // Check for a maximum of one incoming link in case of "non-layered" dispense
        if (onlyConfluencesWithOneIncomingLinkAllowed(confluences.iterator().next().getUnitProcedure())) {
            int inDegreeSum = 0;
            for (IMFCConfluence confluence : confluences) {
                inDegreeSum += getInDegree(confluence);
            }
            if (inDegreeSum > 1) {
                throw new MFCStructureRuntimeException("MergeConfluences_TwoInLinksInDispenseUP");
            }
        }
        return mfcGraphBuilder.mergeConfluences(confluences);
    }

    private IMFCElement mergeOutNodesWithInNodes(final Collection<IMFCSingleMaterialNode> nodesToMerge) {
        // Splits the nodes into out and in lists; any other sub type throws here.
        final List<IMFCSingleMaterialNode> outNodes = new ArrayList<>();
        final List<IMFCSingleMaterialNode> inNodes = new ArrayList<>();
        for (final IMFCSingleMaterialNode node : nodesToMerge) {
            switch (node.getSubType()) {
            case IN:
                inNodes.add(node);
                break;
            case OUT:
                outNodes.add(node);
                break;
            default:
                throw new MESRuntimeException("Unexpected node sub type: " + node.getSubType());
            }
        }
        // One out with one in merges directly, one out with several ins merges in a chain, and
        // several outs with one in likewise. doMerge already requires one side to have exactly one
        // node, so the last branch guards a case that should not arrive.
        if (outNodes.size() == 1 && inNodes.size() == 1) {
            return mergeOutNodeWithInNode(outNodes.get(0), inNodes.get(0));
        } else if (outNodes.size() == 1) {
            return mergeOutNodeWithInNodes(outNodes.get(0), inNodes);
        } else if (inNodes.size() == 1) {
            return mergeOutNodesWithInNode(outNodes, inNodes.get(0));
        } else {
            throw new IllegalStateException("more than 1 out node and more than 1 in node");
        }
    }

    private IMFCSingleMaterialNode mergeOutNodeWithInNodes(final IMFCSingleMaterialNode originalOutNode, final List<IMFCSingleMaterialNode> inNodes) {
        // Each merge returns a link whose source becomes the out node for the next merge, because
        // a merge can leave a different node in place of the out node. For example, out node O
        // with ins A and B: merging O with A gives link L1, and L1's source is then merged with B.
        try (final IGraphBuilderModification modification = mfcGraphBuilder.newModification()) {
            IMFCSingleMaterialNode currentOutNode = originalOutNode;
            try {
                for (final IMFCSingleMaterialNode inNode : inNodes) {
                    currentOutNode = (IMFCSingleMaterialNode) getSource(mergeOutNodeWithInNode(currentOutNode, inNode));
                }
                return currentOutNode;
            } catch (final MFCStructureRuntimeException e) {
                modification.cancel();
                // The error is rebuilt with the current out node replaced by the original, so the
                // failing elements name the node the caller passed in.
                throw new MFCStructureRuntimeException(e.getMessage(), CollectionUtility.replaceAllBy(e.getCausingMFCElements(), currentOutNode, originalOutNode));
            } catch (final RuntimeException e) {
                modification.cancel();
                throw e;
            }
        }
    }

    private IMFCSingleMaterialNode mergeOutNodesWithInNode(final List<IMFCSingleMaterialNode> outNodes, final IMFCSingleMaterialNode originalInNode) {
        // Mirrors mergeOutNodeWithInNodes: the target of each returned link becomes the in node
        // for the next out node, and on error the current in node is replaced by the original.
        try (final IGraphBuilderModification modification = mfcGraphBuilder.newModification()) {
            IMFCSingleMaterialNode currentInNode = originalInNode;
            try {
                for (final IMFCSingleMaterialNode outNode : outNodes) {
                    currentInNode = (IMFCSingleMaterialNode) getTarget(mergeOutNodeWithInNode(outNode, currentInNode));
                }
                return currentInNode;
            } catch (final MFCStructureRuntimeException e) {
                modification.cancel();
                throw new MFCStructureRuntimeException(e.getMessage(), CollectionUtility.replaceAllBy(e.getCausingMFCElements(), currentInNode, originalInNode));
            } catch (final RuntimeException e) {
                modification.cancel();
                throw e;
            }
        }
    }

    private IMFCLink mergeOutNodeWithInNode(final IMFCSingleMaterialNode outNode, final IMFCSingleMaterialNode inNode) {
        final IRecipeElement outUnitProcedure = outNode.getUnitProcedure();
        final IRecipeElement inUnitProcedure = inNode.getUnitProcedure();
        // Two nodes in the same unit procedure are never merged.
        if (ObjectUtilsEx.isSame(outUnitProcedure, inUnitProcedure)) {
            throw new MFCStructureRuntimeException("MergeOutWithInNode_InSameUnitProcedure", outNode, inNode);
        } else {
            // When the link does not fit the procedure SFC, the error is more specific for
            // parallel unit procedures in a bad position relative to each other; every other
            // mismatch gets the generic SFC error.
            final MFCQuerySupportForTransferLinks mfcQuerySupportForTransferLinks = new MFCQuerySupportForTransferLinks();
            if (!mfcQuerySupportForTransferLinks.isTransferLinkConsistentWithProcedureSFC(outUnitProcedure, inUnitProcedure)) {
                if (mfcQuerySupportForTransferLinks.areParallel(outUnitProcedure, inUnitProcedure) &&
                        !mfcQuerySupportForTransferLinks.isFirstUPLocatedToUpperLeftOfSecondUP(outUnitProcedure, inUnitProcedure)) {
                    throw new MFCStructureRuntimeException("MergeOutWithInNode_ParallelUPsButBadLocation", outNode, inNode);
                } else {
                    throw new MFCStructureRuntimeException("MergeOutWithInNode_InconsistentWithSFC", outNode, inNode);
                }
            }
            return mfcGraphBuilder.mergeOutNodeWithInNode(outNode, inNode);
        }
    }

    @Override
    public IMFCConfluence mergeWithProductOutput(final IMFCConfluence confluence) {
        return mfcGraphBuilder.mergeConfluenceWithProductOutput(confluence);
    }

    @Override
    public List<IMFCConfluence> mergeWithProductOutput(final Collection<IMFCConfluence> confluences) {
        // All confluences are merged in one modification; a failure on any of them cancels the
        // whole batch.
        final List<IMFCConfluence> results = new ArrayList<>();
        try (final IGraphBuilderModification modification = mfcGraphBuilder.newModification()) {
            try {
                for (final IMFCConfluence confluence : confluences) {
                    results.add(mergeWithProductOutput(confluence));
                }
            } catch (final RuntimeException e) {
                modification.cancel();
                throw e;
            }
        }
        return results;
    }

    @Override
    public Pair<IMFCSingleMaterialNode, IMFCSingleMaterialNode> splitUpTransferLink(final IMFCLink link) {
        return mfcGraphBuilder.splitUpTransferLink(link);
    }

    @Override
    public Collection<? extends IMFCNode> split(final IMFCNode node) {
        // Splitting depends on the node type. An INPUT node either splits its confluence, when
        // that confluence is merged with the product output, or detaches its outgoing link from
        // the target. An OUTPUT node detaches its first incoming link from the source, which
        // assumes at least one incoming link exists. A confluence is split as a whole, and a
        // switch is split link by link.
        final NodeType type = node.getType();
        switch (type) {
        case INPUT:
            // Merged with Product Output? Disconnect from confluence
            final IMFCConfluence confluence = getConfluence(node);
            if (confluence.isMergedWithProductOutput()) {
                return mfcGraphBuilder.splitConfluence(confluence);
            } else {
                return mfcGraphBuilder.splitLinkOffFromTarget(getOutgoingLink(node));
            }
        case OUTPUT:
            // Disconnect from confluence
            return mfcGraphBuilder.splitLinkOffFromSource(getIncomingLinks(node).get(0));
        case CONFLUENCE:
            return mfcGraphBuilder.splitConfluence((IMFCConfluence) node);
        case SWITCH:
            return splitSwitch((IMFCSwitch) node);
        default:
            throw new IllegalArgumentException("unsupported node type " + type);
        }
    }

    private Collection<? extends IMFCSingleMaterialNode> splitSwitch(final IMFCSwitch switchNode) {
        // An IN switch splits its incoming links and an OUT switch its outgoing links. Each split
        // returns a source/target pair.
        final Collection<IMFCLink> links;
        final NodeSubType subType = switchNode.getSubType();
        switch (subType) {
        case IN:
            links = getIncomingLinks(switchNode);
            break;
        case OUT:
            links = getOutgoingLinks(switchNode);
            break;
        default:
            throw new MESRuntimeException("Unsupported node sub type: " + subType);
        }
        final Collection<IMFCSingleMaterialNode> splitNodes = new ArrayList<>();
        try (final IGraphBuilderModification modification = mfcGraphBuilder.newModification()) {
            try {
                IMFCSingleMaterialNode source = null;
                IMFCSingleMaterialNode target = null;
                for (final IMFCLink link : links) {
                    final Pair<IMFCSingleMaterialNode, IMFCSingleMaterialNode> nodes = splitUpTransferLink(link);
                    source = nodes.getFirst();
                    target = nodes.getSecond();
                    // For an IN switch the source of each split is kept; for an OUT switch the
                    // target of each split is kept.
                    if (subType == NodeSubType.IN) {
                        splitNodes.add(source);
                    } else {
                        splitNodes.add(target);
                    }
                }
                // Once the loop ends, the other end of the last split is added once. For example,
                // an IN switch with three incoming links gives three sources plus one target, four
                // nodes in all.
                if (subType == NodeSubType.OUT) {
                    splitNodes.add(source);
                } else {
                    splitNodes.add(target);
                }
            } catch (final RuntimeException e) {
                modification.cancel();
                throw e;
            }
        }
        return splitNodes;
    }

    @Override
    public List<Collection<? extends IMFCNode>> split(final Collection<? extends IMFCNode> nodes) {
        // Results keep the order of the input nodes; one failure cancels every split made in the
        // batch.
        final List<Collection<? extends IMFCNode>> results = new ArrayList<>();
        try (final IGraphBuilderModification modification = mfcGraphBuilder.newModification()) {
            try {
                for (final IMFCNode node : nodes) {
                    results.add(split(node));
                }
            } catch (final RuntimeException e) {
                modification.cancel();
                throw e;
            }
        }
        return results;
    }

    @Override
    public IMFCNode getSuccessor(IMFCNode node) {
        // Goes through getOutgoingLink, so it throws for an OUT switch or when there are several
        // outgoing links, and is null when there is none.
        final IMFCLink outgoingLink = getOutgoingLink(node);
        return outgoingLink != null ? getTarget(outgoingLink) : null;
    }

    public List<IMFCNode> getPredecessors(IMFCNode node) {
        // A null node gives null instead of reaching the builder.
        if (node == null) {
            return null;
        }
        return mfcGraphBuilder.getPredecessors(node);
    }

    public boolean isOpenEnd(IMFCConfluence confluence) {
        return isOpenEnd(getCompleteGraphModel(), confluence.getGraphVertex());
    }

    /**
     * Open when the vertex has no incoming or no outgoing edge in the given model.
     */
    private static boolean isOpenEnd(final IExplorableGraphModel mfcGraphModel, final IVertex confluenceVertex) {
        return GraphUtil.getInDegree(mfcGraphModel, confluenceVertex) == 0 || GraphUtil.getOutDegree(mfcGraphModel, confluenceVertex) == 0;
    }

    /**
     * A switch is never an open end. Any other node is resolved to its confluence vertex first,
     * which throws for sub types other than IN and OUT on nodes that are not confluences.
     */
    static boolean isOpenEnd(final IExplorableGraphModel mfcGraphModel, final IMFCNode node) {
        if (node.getType() == NodeType.SWITCH) {
            return false;
        }
        return isOpenEnd(mfcGraphModel, getConfluenceVertex(mfcGraphModel, node));
    }

    @Override
    public IGraphModel getCompleteGraphModel() {
        return mfcGraphBuilder.getCompleteGraphModel();
    }

    @Override
    public IExplorableEmbeddedGraphModel getMFCGraphModel() {
        return mfcGraphBuilder.getMFCGraphModel();
    }

    @Override
    public IMFCGraphBuilder getGraphBuilder() {
        return mfcGraphBuilder;
    }

    @Override
    public IMFCNode getNode(final IVertex vertex) {
        return mfcGraphBuilder.getNode(vertex);
    }

    @Override
    public IMFCLink getLink(final IEdge edge) {
        return mfcGraphBuilder.getLink(edge);
    }

    @Override
    public IMFCElement getElement(final ICell cell) {
        return mfcGraphBuilder.getElement(cell);
    }

    @Override
    public String toString() {
        return mfcGraphBuilder.toString();
    }

    /**
     * Only material parameters of elements at the PHASE level are examined, in phase order and
     * then parameter order; those not flagged relevant are skipped. reset adds exactly these
     * parameters to the graph.
     */
    public static Collection<IMaterialParameter> getMFCRelevantMaterialParameters(final IRecipeStructureModel recipeStructureModel) {
        final List<IRecipeElement> phases = recipeStructureModel.getAllElements(HierarchyLevel.PHASE);
        final Collection<IMaterialParameter> result = new ArrayList<>();
        for (IRecipeElement phase : phases) {
            for (IMaterialParameter parameter : (List<IMaterialParameter>) (List<?>) phase.getParameters(ParameterType.MATERIAL)) {
                if (parameter.isMFCRelevant()) {
                    result.add(parameter);
                }
            }
        }
        return result;
    }

    /**
     * True only when the unit procedure is a dispense unit procedure and the configuration flag is
     * on.
     */
    static boolean onlyConfluencesWithOneIncomingLinkAllowed(final IRecipeElement unitProcedure) {
        return unitProcedure.isDispense() && SINGLE_INPUT_PER_DISPENSE_CONFLUENCE;
    }

}
