package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Collection;
import java.util.List;

/**
 * The MFC structure model description.
 */
public interface IMFCStructure {

    /**
     * Returns the underlying recipe structure model.
     *
     * @return The underlying recipe structure model.
     */
    public IRecipeStructureModel getRecipeStructureModel();

    /**
     * Returns a collection of all MFC nodes in the MFC structure. If this MFC
     * structure does not contain any MFC node at all, the list will be empty.
     *
     * @return A collection of all MFC nodes.
     */
    public Collection<IMFCNode> getNodes();

    /**
     * Returns a collection of all MFC nodes in the MFC structure being of the
     * requested type. If this MFC structure does not contain any MFC node of
     * the requested type at all, the list will be empty.
     *
     * @param nodeType The node type of the MFC nodes to be returned.
     * @return A collection of all MFC nodes of the requested type.
     */
    public Collection<IMFCNode> getNodes(IMFCNode.NodeType nodeType);

    /**
     * Returns a collection of all MFC nodes in the MFC structure being of the
     * requested sub-type. If this MFC structure does not contain any MFC node
     * of the requested sub-type at all, the list will be empty.
     *
     * @param nodeType The node type of the MFC nodes to be returned.
     * @param nodeSubType The node sub-type of the MFC nodes to be returned.
     * @return A collection of all MFC nodes of the requested sub-type.
     */
    public Collection<IMFCNode> getNodes(IMFCNode.NodeType nodeType, IMFCNode.NodeSubType nodeSubType);

    /**
     * Returns a collection of all MFC inputs in the MFC structure. If this MFC
     * structure does not contain any MFC input at all, the collection will be
     * empty.
     *
     * @return A collection of all MFC inputs in this MFC structure.
     */
    public Collection<IMFCInput> getInputs();

    /**
     * Returns a collection of all MFC outputs in the MFC structure. If this MFC
     * structure does not contain any MFC output at all, the collection will be
     * empty.
     *
     * @return A collection of all MFC outputs in this MFC structure.
     */
    public Collection<IMFCOutput> getOutputs();

    /**
     * Returns a collection of all MFC switch nodes in the MFC structure. If
     * this MFC structure does not contain any MFC switch node at all, the
     * collection will be empty.
     *
     * @return A collection of all MFC switch nodes in this MFC structure.
     */
    public Collection<IMFCSwitch> getSwitches();

    /**
     * Returns a collection of all MFC confluences in the MFC structure. If this
     * MFC structure does not contain any MFC confluence at all, the collection
     * will be empty.
     *
     * @return A collection of all MFC confluences in this MFC structure.
     */
    public Collection<IMFCConfluence> getConfluences();

    /**
     * Returns a collection of all MFC nodes in the MFC structure being of type
     * {@link IMFCNode.NodeType#INPUT} or {@link IMFCNode.NodeType#SWITCH} with sub-type
     * {@link IMFCNode.NodeSubType#IN}. If this MFC structure does not contain any such
     * MFC node at all, the list will be empty. In other words: A collection of
     * all valid MFC in-nodes.
     *
     * @return A collection of all MFC in-nodes in this MFC structure.
     */
    public Collection<IMFCSingleMaterialNode> getInNodes();

    /**
     * Returns a collection of all MFC nodes in the MFC structure being of type
     * {@link IMFCNode.NodeType#OUTPUT} with sub-type {@link IMFCNode.NodeSubType#OUT}. If this
     * MFC structure does not contain any such MFC node at all, the list will be
     * empty. In other words: A collection of all valid MFC out-nodes.
     *
     * @return A collection of all MFC out-nodes in this MFC structure.
     */
    public Collection<IMFCSingleMaterialNode> getOutNodes();

    /**
     * Returns a list of the existing MFC nodes within the MFC graph model in
     * topological order. If the MFC graph does not contain any node at all, the
     * list will be empty.
     *
     * @return A list of the existing MFC nodes in topological order.
     */
    public List<IMFCNode> getNodesInTopologicalOrder();

    /**
     * Returns a list of all MFC nodes, associated with given unit procedure and
     * the given node type.
     *
     * @return A list of all associated MFC nodes.
     */
    public Collection<IMFCNode> getNodesAssociatedWithUnitProcedure(IRecipeElement unitProcedure,
            IMFCNode.NodeType nodeType);

    /**
     * Returns the successor of the given MFC node. Usually (thus except for
     * switch nodes) a MFC node can have at most one successor. Note that a
     * successor can be a node itself, but also a unit procedure represented
     * through a sub-graph.
     *
     * @param node The MFC node whose successor should be returned.
     * @return The successor of the given MFC node.
     */
    public IMFCNode getSuccessor(IMFCNode node);

    /**
     * Returns a list of all predecessors of the given MFC node, i.e. the source
     * nodes of the MFC links going incoming to this node. If this MFC node does
     * not have any predecessor, the list will be empty. Note that a
     * predecessor can be a node itself, but also a unit procedure represented
     * through a sub-graph.
     *
     * @param node The MFC node whose predecessors should be returned.
     * @return A list of all predecessors of the given MFC node.
     */
    public List<IMFCNode> getPredecessors(IMFCNode node);

    /**
     * Returns the associated MFC node for the given material input parameter.
     * If the parameter is not associated with a MFC input node, {@code null} is
     * returned.
     *
     * @param inputParameter The input parameter, whose associated MFC input
     *        node should be returned.
     * @return The associated MFC node for the given material input parameter.
     */
    public IMFCInput getInput(IMaterialParameter inputParameter);

    /**
     * Returns the associated MFC node for the given material input/output
     * parameter. If the parameter is not associated with a MFC in- or
     * out-node's parameter, {@code null} is returned. A valid parameter is
     * either the input parameter of MFC in-node, one of the parameters of a
     * confluence node being referenced by another link than the representative,
     * the output parameter of the MFC out-node, or the parameter of the unit
     * procedures being connected through MFC output or input node.
     *
     * @param inOutParameter The material I/O parameter, whose associated MFC
     *        node should be returned.
     * @return The associated MFC node for the given material I/O parameter.
     */
    public IMFCSingleMaterialNode getInNode(IMaterialParameter inOutParameter);

    /**
     * Returns the associated MFC node for the given material output parameter.
     * If the parameter is not associated with a MFC output node, {@code null}
     * is returned.
     *
     * @param outputParameter The output parameter, whose associated MFC output
     *        node should be returned.
     * @return The associated MFC node for the given material output parameter.
     */
    public IMFCOutput getOutput(IMaterialParameter outputParameter);

    /**
     * Returns the associated MFC node for the given material input/output
     * parameter. If the parameter is not associated with a MFC in- or
     * out-node's parameter, {@code null} is returned. A valid parameter is
     * either the input parameter of MFC in-node, one of the parameters of a
     * confluence node being referenced by another link than the representative,
     * the output parameter of the MFC out-node, or the parameter of the unit
     * procedures being connected through MFC output or input node.
     *
     * @param outInParameter The material I/O parameter, whose associated MFC
     *        node should be returned.
     * @return The associated MFC node for the given material I/O parameter.
     */
    public IMFCSingleMaterialNode getOutNode(IMaterialParameter outInParameter);

    /**
     * Returns the associated MFC switch for the given input parameter. If the
     * parameter is not associated with a MFC switch node, {@code null} is
     * returned.
     *
     * @param inputParameter The input parameter, whose associated MFC switch
     *        node should be returned.
     * @return The associated MFC switch for the given input parameter.
     */
    public IMFCSwitch getSwitch(IMaterialParameter inputParameter);

    /**
     * Returns the associated MFC confluence for the given parameter. If the
     * parameter is not associated with a MFC confluence, {@code null} is
     * returned.
     *
     * @param parameter The parameter, whose associated MFC confluence should be
     *        returned.
     * @return The associated MFC confluence for the given parameter, or
     *         {@code null}, if no such confluence exists.
     */
    public IMFCConfluence getConfluence(IMaterialParameter parameter);

    /**
     * Returns the single confluence associated with the given MFC node, i.e.
     * the confluence where it belongs to.
     *
     * @param node The MFC node, whose containing confluence should be returned.
     * @return The confluence associated with the given MFC node.
     */
    public IMFCConfluence getConfluence(IMFCNode node);

    /**
     * Returns the main parameter for the given MFC node. For
     * {@link IMFCNode.NodeType#INPUT}, {@link IMFCNode.NodeType#OUTPUT} and
     * {@link IMFCNode.NodeType#SWITCH} this represents the entire node's parameter, for
     * {@link IMFCNode.NodeType#CONFLUENCE} it represents the open end parameter.
     *
     * @return The main parameter for the given MFC node.
     */
    public IMaterialParameter getMainParameter(IMFCNode node);

    /**
     * Returns the all linked material parameters for the given MFC node,
     * starting with the main parameter. For {@link IMFCNode.NodeType#INPUT},
     * {@link IMFCNode.NodeType#OUTPUT} and {@link IMFCNode.NodeType#SWITCH} this returns a list
     * with only one material parameter: the main parameter. For
     * {@link IMFCNode.NodeType#CONFLUENCE} it represents a list with all linked material
     * parameters, where the main parameter is listed at first position, and all
     * linked (input or output) material parameters are listed after the main
     * parameter.
     *
     * @return All linked material parameters for the given MFC node.
     */
    public List<IMaterialParameter> getAllParameters(IMFCNode node);

    /**
     * Returns the optional associated material being connected to the given MFC
     * node. If multiple materials are connected (multiple outgoing transfer
     * links) one is selected, following the selection conditions. If no
     * material is connected, {@code null} is returned.
     *
     * @return The optional associated material.
     */
    public Part getMaterial(IMFCNode node);

    /**
     * Checks whether the given confluence is an open end or not. A confluence's
     * parameters are the most important elements. For each confluence there
     * always exists only one open end, a parameter without any target. This
     * does include confluences being connected with a product output, which
     * actually do not really have an open end.
     *
     * @param confluence The confluence to check.
     * @return {@code true}, if the given confluence is an open end, otherwise
     *         {@code false} (i.e. it is a normal confluence, with only a
     *         pseudo open end, or it is a merged confluence).
     */
    public boolean isOpenEnd(IMFCConfluence confluence);

    /**
     * Returns a collection of all MFC links in the MFC structure. If this MFC
     * structure does not contain any MFC link at all, the list will be empty.
     *
     * @return A collection of all MFC links in this MFC structure.
     */
    public Collection<IMFCLink> getLinks();

    /**
     * Returns a collection of all MFC links in the MFC structure being of the
     * requested type. If this MFC structure does not contain any MFC link of
     * the requested type at all, the list will be empty.
     *
     * @return A collection of all MFC links of the requested type.
     */
    public Collection<IMFCLink> getLinks(IMFCLink.LinkType linkType);

    /**
     * Returns the associated MFC link between the given source- and
     * target-parameter. If either of the given parameters is {@code null} or
     * both are not associated with each other returns {@code null}.
     *
     * @param sourceParameter The source parameter, whose associated MFC link
     *        with the target parameter should be returned.
     * @param targetParameter The target parameter, whose associated MFC link
     *        with the source parameter should be returned.
     * @return The associated MFC link between the given source- and
     *         target-parameter
     */
    public IMFCLink getLink(IMaterialParameter sourceParameter, IMaterialParameter targetParameter);

    /**
     * Returns a collection of all input MFC links in the MFC structure. If this
     * MFC structure does not contain any input MFC link at all, the list will
     * be empty. These links are the edges connecting successive nodes along the
     * material flow from the in-nodes to the out-node.
     *
     * @return A collection of all input MFC links in this MFC structure.
     */
    public Collection<IMFCLink> getInputLinks();

    /**
     * Returns a collection of all output MFC links in the MFC structure. If
     * this MFC structure does not contain any output MFC link at all, the list
     * will be empty. These links are the edges associated with each in-nodes
     * and the out-node.
     *
     * @return A collection of all output MFC links in this MFC structure.
     */
    public Collection<IMFCLink> getOutputLinks();

    /**
     * Returns a collection of all transfer MFC links in the MFC structure. If
     * this MFC structure does not contain any transfer MFC link at all, the
     * list will be empty. These links connect the different parts of a
     * confluence to each other. Computed links, that are outgoing from a
     * parameter are only defined if they are computed for that parameter.
     *
     * @return A collection of all transfer MFC links in this MFC structure.
     */
    public Collection<IMFCLink> getTransferLinks();

    /**
     * Returns a collection of all transfer MFC links associated with the given
     * parameter, either regarded as source-parameter or target-parameter. For
     * each outgoing transfer link of the parameter the list contains one
     * linking entry, including the source-parameter being part of this link.
     * For the incoming transfer link of the parameter the list contains one
     * linking entry, including the target-parameter being part of this link. If
     * the given parameter is not associated with any outgoing or incoming
     * transfer link, the list will be empty.
     *
     * @param parameter The parameter, whose associated transfer links should be
     *        returned.
     * @return A collection of all transfer links associated with the given
     *         parameter.
     */
    public Collection<IMFCLink> getTransferLinks(IMaterialParameter parameter);

    /**
     * Returns a collection of all transfer MFC links being associated with the
     * given unit procedure and MFC sub-node type. Only such transfer links are
     * returned, which are connected to the unit procedure 'on the given side'.
     * In particular, incoming transfer links to confluences are regarded as
     * part of the 'source-side', i.e. represented by the confluence's open end
     * respective the product output. All other incoming transfer links to
     * nodes/parameters other than the open end respective the product output
     * are considered as part of the destination (target) nodes connected at the
     * 'target-side'. A transfer link belongs to its source parameter's and it's
     * target parameter's unit procedure. If one of these unit procedures is the
     * given one or both of them, such a link is considered to be connected with
     * that unit procedure.The nodes being seen for each link depend on what is
     * required: The given unit procedure determines the nodes associated with it
     * and the given sub-type depends on whether to include transfer links from
     * 'this side' of the given unit procedure or 'that side'.
     *
     * @param unitProcedure A unit procedures whose associated transfer links
     *                      should be returned.
     *
     * @param SubType  The sub node type of the given unit procedure to search for
     *                 associated transfer links. A link is associated with a unit
     *                 procedure, if at least one of its parameters is associated
     *                 with that unit procedure.
     * @return A collection of all transfer links associated with the given
     *         unit procedure.
     */
    public Collection<IMFCLink> getTransferLinksAssociatedWithUnitProcedure(IRecipeElement unitProcedure,
            IMFCNode.NodeSubType SubType);

    /**
     * Returns a list of all incoming MFC links of the given MFC node. If this
     * MFC node does not have any incoming MFC link, the list will be empty.
     *
     * @param node The MFC node whose incoming MFC links should be returned.
     * @return A list of all incoming MFC links of the given MFC node.
     */
    public List<IMFCLink> getIncomingLinks(IMFCNode node);

    /**
     * Returns the single outgoing MFC link of the given MFC node. Usually (thus
     * except for switch nodes) a MFC node can have at most one outgoing MFC
     * link. If this MFC node does not have such an outgoing MFC link, {@code
     * null} will be returned.
     *
     * @param node The MFC node whose single outgoing MFC link should be
     *        returned.
     * @return The single outgoing MFC link of the given MFC node.
     */
    public IMFCLink getOutgoingLink(IMFCNode node);

    /**
     * Returns a list of all outgoing MFC links of the given MFC node. If this
     * MFC node does not have any outgoing MFC link, the list will be empty.
     *
     * @param node The MFC node whose outgoing MFC links should be returned.
     * @return A list of all outgoing MFC links of the given MFC node.
     */
    public List<IMFCLink> getOutgoingLinks(IMFCNode node);

    /**
     * Returns a list of all incident MFC links of the given MFC node, i.e. all
     * MFC links connected to the given MFC node. If this MFC node does not have
     * any incident MFC link, the list will be empty.
     *
     * @param node The MFC node whose incident MFC links should be returned.
     * @return A list of all incident MFC links of the given MFC node.
     */
    public List<IMFCLink> getIncidentLinks(IMFCNode node);

    /**
     * Returns a list of all adjacent MFC nodes of the given MFC node, i.e. the
     * nodes on the source side of incoming MFC links and the nodes on the
     * target side of outgoing MFC links. If this MFC node does not have any
     * adjacent MFC node, the list will be empty.
     *
     * @param node The MFC node whose adjacent MFC nodes should be returned.
     * @return A list of all adjacent MFC nodes of the given MFC node.
     */
    public List<IMFCNode> getAdjacentNodes(IMFCNode node);

    /**
     * Returns the in-degree of the given MFC node, i.e. the number of incoming
     * MFC links of this MFC node.
     *
     * @param node The MFC node whose in-degree should be returned.
     * @return The in-degree of the given MFC node.
     */
    public int getInDegree(IMFCNode node);

    /**
     * Returns the out-degree of the given MFC node, i.e. the number of outgoing
     * MFC links of this MFC node.
     *
     * @param node The MFC node whose out-degree should be returned.
     * @return The out-degree of the given MFC node.
     */
    public int getOutDegree(IMFCNode node);

    /**
     * Returns the degree of the given MFC node, i.e. the number of incident MFC
     * links of this MFC node.
     *
     * @param node The MFC node whose degree should be returned.
     * @return The degree of the given MFC node.
     */
    public int getDegree(IMFCNode node);

    /**
     * Returns the source-node of the given MFC link. If the MFC link is not
     * connected to a source-node {@code null} is returned.
     *
     * @param link The MFC link whose source-node should be returned.
     * @return The source-node of the given MFC link.
     */
    public IMFCNode getSource(IMFCLink link);

    /**
     * Returns the target-node of the given MFC link. If the MFC link is not
     * connected to a target-node {@code null} is returned.
     *
     * @param link The MFC link whose target-node should be returned.
     * @return The target-node of the given MFC link.
     */
    public IMFCNode getTarget(IMFCLink link);

    /**
     * Returns the procedure being associated with this MFC structure.
     *
     * @return The procedure being associated with this MFC structure.
     */
    public IRecipeElement getProcedure();

    /**
     * Returns a list of unit procedures associated this MFC structure.
     *
     * @return list of unit procedures.
     */
    public List<IRecipeElement> getUnitProcedures();

    /**
     * Checks whether the given MFC structure can be edited, i.e. merged or
     * split.
     *
     * @return {@code true}, if the MFC structure can be edited, otherwise
     *         {@code false}.
     */
    public boolean isEditable();

    /**
     * Checks whether merges in parameters of one unit procedure or multiple
     * parameters are allowed.
     *
     *
     * @return {@code true}, if merges of parameters within one unit procedure
     *         and multiple parameters are allowed.
     */
    public boolean isMergingAllowed();

    /**
     * Resets this MFC structure, i.e. clears all existing material parameters
     * (incl. materials of switches) and rebuilds the MFC structure.
     *
     * @param resetIdNumbers Flag, indicating if the id numbers are to be reset.
     */
    public void reset(boolean resetIdNumbers);

    /**
     * Checks whether there are merges in this MFC structure or not.
     *
     * @return {@code true}, if at least one merge exists, otherwise
     *         {@code false}.
     */
    public boolean containsMerges();

    /**
     * Checks whether there is a merge between the source-parameter open end and
     * an output parameter, or not.
     *
     * @return {@code true}, if such a merge exists, otherwise {@code false}.
     */
    public boolean isMerged(IMFCConfluence confluence);

    /**
     * Adds the given material input or output parameter to the MFC graph and
     * returns the associated confluence.
     *
     * @param materialIOParameter The input or output parameter to add.
     * @return The confluence associated with the just added parameter.
     */
    public IMFCConfluence addMaterialParameter(IMaterialParameter materialIOParameter);

    /**
     * Removes the given material parameter from the MFC graph. The given
     * parameter must be an input or output parameter.
     *
     * @param materialIOParameter The parameter to remove.
     */
    public void removeMaterialParameter(IMaterialParameter materialIOParameter);

    /**
     * Returns a collection of merge candidates for the given MFC node. For MFC
     * input nodes and MFC output nodes, being associated with a unit procedure,
     * the link can be associated with a unit procedure and MFC sub node type
     * through its own parameter. Valid merge candidates are MFC nodes of the
     * same node type with the right sub node type and being associated with a
     * compatible unit procedure/parameter.
     *
     * @return A collection of all merge candidates for the given MFC node.
     */
    public Collection<? extends IMFCNode> getMergeCandidates(IMFCNode node);

    /**
     * Merges the given MFC nodes to a MFC confluence. The nodes must be of the
     * same sub-type.
     *
     * @param nodesToMerge The nodes to merge.
     *
     * @return The structure element that represents this merge.
     */
    public IMFCElement merge(Collection<? extends IMFCNode> nodesToMerge);

    /**
     * Merges the given open end confluence with a target product output. The
     * confluences open end parameters will become an output parameter.
     *
     * @param openEnd An open end.
     * @return The replaced confluence.
     */
    public IMFCConfluence mergeWithProductOutput(IMFCConfluence openEnd);

    /**
     * Merges the given open end confluences with a target product output. The
     * confluences open end parameters will become an output parameter.
     *
     * @param openEnds A list of open end confluences, potentially of different
     *        types.
     * @return The replaced confluences.
     */
    public List<IMFCConfluence> mergeWithProductOutput(Collection<IMFCConfluence> openEnds);

    /**
     * Splits up the given transfer link, i.e. the links source- and
     * target-node. Each node becomes an atomic input/output node (product input
     * or output). If the given link is {@code null} or is not of the type
     * {@link IMFCLink.LinkType#TRANSFER} no splitting can take place and <code>null</code>
     * is returned.
     *
     * @param transferLink The transfer link to be removed.
     * @return A pair of existing source- and target-node. Each split node is an
     *         atomic input/output node.
     */
    public Pair<IMFCSingleMaterialNode, IMFCSingleMaterialNode> splitUpTransferLink(IMFCLink transferLink);

    /**
     * Splits off an MFC node from a confluence. Regular nodes (in-nodes,
     * output-nodes) will be left untouched (including it's transfer links). A
     * confluence will be separated from it's open end, which becomes
     * disconnected, except for the regular output targets. Switch nodes become
     * hollow, hence they can be referenced by other switch switches in parallel
     * execution, but are not considered for calculation.
     *
     * @param node A node.
     * @return The replaced nodes.
     */
    public Collection<? extends IMFCNode> split(IMFCNode node);

    /**
     * Splits off multiple MFC nodes from confluences. Regular nodes (in-nodes,
     * output-nodes) will be left untouched (including it's transfer links). A
     * confluence will split it's open end, which becomes disconnected, except
     * for the regular output targets. Switch nodes become hollow, hence they
     * can be referenced by other switch switches in parallel execution, but are
     * not considered for calculation. If the provided switch node has a hollow
     * parent, that hollow parent will be hidden.
     *
     * @param nodes Multiple nodes of different types.
     * @return A list of the split nodes and confluences.
     */
    public List<Collection<? extends IMFCNode>> split(Collection<? extends IMFCNode> nodes);

    /**
     * Returns a list of the path specific MFC structures.
     *
     * @return list of path specific MFC structures.
     */
    public List<IExecutionPathSpecificMFCStructure> getExecutionPathSpecificMFCStructures();

    /**
     * Returns the value indicating if the auto build is on-going or not.
     *
     * @return the flag indicating if the auto build is on-going or not.
     */
    public boolean buildAutomatically();

    /**
     * Updates the auto build status.
     *
     * @param newAutoBuildStatus The new status to set.
     * @return The previous auto build status.
     */
    public boolean buildAutomatically(boolean newAutoBuildStatus);

    /**
     * Replaces the material of the given link on all global routes. A global
     * route is a path, which contains only links with the same material
     * (highlighted edges are also paths, as they represent just a sub-set of
     * links on one path).
     *
     * @param link The link, where the material is changed.
     * @param material The new or restored material.
     * @return A list of affected (source) parameter.
     */
    public Collection<IMaterialParameter> replaceMaterialOnPath(IMFCLink link, Part material);

    /**
     * Returns the underlying complete graph model for the MFC structure. The
     * complete graph model does not only contain the material information flow
     * vertices and edges, but also the unit procedure vertices and edges. A
     * unit procedure vertex is semantically a sub-graph but is actually
     * represented by a single vertex, which references the embedded MFC graph
     * object.
     *
     * @return The underlying complete MFC graph model.
     */
    public IGraphModel getCompleteGraphModel();

    /**
     * Returns the underlying MFC graph model for the entire MFC structure. The
     * MFC graph model only contains the material information flow vertices and
     * edges for the entire MFC structure, but not the unit procedure vertices
     * and edges.
     *
     * @return The underlying MFC graph model.
     */
    public IExplorableEmbeddedGraphModel getMFCGraphModel();

    /**
     * Returns the graph builder for the MFC graph model.
     *
     * @return The graph builder for the MFC graph model.
     */
    public IMFCGraphBuilder getGraphBuilder();

    /**
     * Returns the associated MFC node for the given graph vertex.
     *
     * @param vertex The vertex, whose associated MFC node should be returned.
     * @return The associated MFC node for the given vertex.
     */
    public IMFCNode getNode(IVertex vertex);

    /**
     * Returns the associated MFC link for the given graph edge.
     *
     * @param edge The edge, whose associated MFC link should be returned.
     *
     * @return The associated MFC link for the given edge.
     */
    public IMFCLink getLink(IEdge edge);

    /**
     * Returns the MFC element associated with the given graph cell.
     *
     * @param cell The graph cell, whose associated MFC element should be
     *        returned.
     * @return The MFC element associated with the given graph cell.
     */
    public IMFCElement getElement(ICell cell);

}
