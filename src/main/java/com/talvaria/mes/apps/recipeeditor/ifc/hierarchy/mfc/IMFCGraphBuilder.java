package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdgeConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IMFCGraphBuilder {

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
     * Returns the vertex configuration for the MFC node vertices, identified by
     * the given node and a sub-type. Each sub-type belongs to one of the node
     * types INPUT, OUTPUT, CONFLUENCE, and SWITCH. If the sub-type and the node
     * have a valid entity type (i.e. sub-type is one of the valid subs for the
     * node's entity type) the respective configuration is returned. If the
     * entity type of the sub-type differs from the node's one
     * {@code IllegalArgumentException} is thrown.
     *
     * @param nodeType The node's type.
     * @param nodeSubType The node's sub-type, belonging to the node.
     * @return The vertex configuration for the MFC node vertices, identified by
     *         the given node and the sub-type.
     * @throws java.lang.IllegalArgumentException Thrown, if the entity type of
     *         the sub-type differs from the node's one.
     */
    public IVertexConfiguration getVertexConfigurationForMFCNodes(IMFCNode.NodeType nodeType,
            IMFCNode.NodeSubType nodeSubType);

    /**
     * Sets a vertex configuration for the MFC node vertices, identified by the
     * given node and a sub-type. Each sub-type belongs to one of the node types
     * INPUT, OUTPUT, CONFLUENCE, and SWITCH. If the sub-type and the node have
     * a valid entity type (i.e. sub-type is one of the valid subs for the
     * node's entity type) the respective configuration is returned. If the
     * entity type of the sub-type differs from the node's one
     * {@code IllegalArgumentException} is thrown.
     *
     * @param nodeType The node's type.
     * @param nodeSubType The node's sub-type, belonging to the node.
     * @param configuration The vertex configuration for the MFC node vertex to
     *        set.
     * @throws java.lang.IllegalArgumentException Thrown, if the entity type of
     *         the sub-type differs from the node's one.
     */
    public void setVertexConfigurationForMFCNodes(IMFCNode.NodeType nodeType, IMFCNode.NodeSubType nodeSubType,
            IVertexConfiguration configuration);

    /**
     * Returns the vertex configuration for the unit procedure vertices.
     *
     * @return The vertex configuration for the unit procedure vertices.
     */
    public IVertexConfiguration getVertexConfigurationForUnitProcedures();

    /**
     * Sets a vertex configuration for the unit procedure vertices.
     *
     * @param configuration The vertex configuration for the unit procedure
     *        vertices to set.
     */
    public void setVertexConfigurationForUnitProcedures(IVertexConfiguration configuration);

    /**
     * Returns the edge configuration being associated with the given style
     * type.
     *
     * @param styleType The style type to which the edge configuration is
     *        associated.
     * @return The edge configuration being associated with the given style
     *         type.
     */
    public IEdgeConfiguration getEdgeConfiguration(EdgeStyleType styleType);

    /**
     * Sets an edge configuration for the MFC edges.
     *
     * @param styleType The style type for which the given edge configuration is
     *        associated.
     * @param configuration The edge configuration for the MFC edges to set.
     */
    public void setEdgeConfiguration(EdgeStyleType styleType, IEdgeConfiguration configuration);

    /**
     * Creates a new graph builder modification object on this MFC graph
     * builder, which keeps the current material parameters. For modifying an
     * MFC structure, an instance of this modification object need to be
     * created and the modifications itself need to be performed on it.
     *
     * @return A new graph builder modification.
     */
    public IGraphBuilderModification newModification();

    /**
     * Creates a new graph builder modification object on this MFC graph
     * builder, configured for keeping or removing the current material
     * parameters. For modifying an MFC structure, an instance of this
     * modification object need to be created and the modifications itself need
     * to be performed on it.
     *
     * @param keepParameters Flag indicating whether the current material
     *        parameters should be kept or removed.
     * @return A new graph builder modification.
     */
    public IGraphBuilderModification newModification(boolean keepParameters);

    /**
     * Rebuilds the graph layout as defined by the parent recipe element
     * container model.
     */
    public void rebuildLayout();

    /**
     * Clears the MFC graph builder and resets it back to its initial state.
     */
    public void clear(boolean clearNumbers);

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
     * @return {@code true} if the parameter was removed, otherwise {@code false
     *         }.
     */
    public boolean removeMaterialParameter(IMaterialParameter materialIOParameter);

    /**
     * Returns a list of all existing MFC nodes of the requested type within the
     * MFC graph model. If the MFC graph does not contain any MFC node of the
     * requested type at all, the list will be empty.
     *
     * @param nodeType The node type of the MFC nodes to be returned.
     * @return A list of all existing MFC nodes of the requested type.
     */
    public List<IMFCNode> getNodes(IMFCNode.NodeType nodeType);

    /**
     * Returns a list of all existing MFC nodes of the requested sub-type within
     * the MFC graph model. If the MFC graph does not contain any MFC node of
     * the requested sub-type at all, the list will be empty.
     *
     * @param nodeSubType The node sub-type of the MFC nodes to be returned.
     * @return A list of all existing MFC nodes of the requested sub-type.
     */
    public List<IMFCNode> getNodesWithSubType(IMFCNode.NodeSubType nodeSubType);

    /**
     * Returns a list of the existing MFC nodes within the MFC graph model in
     * topological order. If the MFC graph does not contain any node at all, the
     * list will be empty.
     *
     * @return A list of the existing MFC nodes in topological order.
     */
    public List<IMFCNode> getNodesInTopologicalOrder();

    /**
     * Returns a list of all terminal MFC nodes, i.e. MFC input and output
     * nodes.
     *
     * @return A list of all terminal MFC nodes.
     */
    public List<IMFCTerminalNode> getTerminalNodes();

    /**
     * Returns the associated MFC node for the given graph vertex.
     *
     * @param vertex The vertex, whose associated MFC node should be returned.
     * @return The associated MFC node for the given vertex.
     */
    public IMFCNode getNode(IVertex vertex);

    /**
     * Returns a list of all successors of the given MFC node, i.e. the target
     * nodes of the MFC links going outgoing from this node. If this MFC node
     * does not have any successor, the list will be empty. Note that a
     * successor can be a node itself, but also a unit procedure represented
     * through a sub-graph.
     *
     * @param node The MFC node whose successors should be returned.
     * @return A list of all successors of the given MFC node.
     */
    public List<IMFCNode> getSuccessors(IMFCNode node);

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
     * Returns the associated MFC input for the given input parameter. If the
     * parameter is not associated with a MFC input, {@code null} is returned.
     *
     * @param inputParameter The input parameter, whose associated MFC input
     *        should be returned.
     * @return The associated MFC input for the given input parameter.
     */
    public IMFCInput getInput(IMaterialParameter inputParameter);

    /**
     * Returns the associated MFC output for the given output parameter. If the
     * parameter is not associated with a MFC output, {@code null} is returned.
     *
     * @param outputParameter The output parameter, whose associated MFC output
     *        should be returned.
     * @return The associated MFC output for the given output parameter.
     */
    public IMFCOutput getOutput(IMaterialParameter outputParameter);

    /**
     * Returns the associated in- or out-node for the given parameter. If the
     * parameter is not associated with an in- or out-node, {@code null} is
     * returned.
     *
     * @param ioParameter The I/O parameter, whose associated in- or out-node
     *        should be returned.
     * @return The associated in- or out-node for the given parameter.
     */
    public IMFCSingleMaterialNode getInOrOutNode(IMaterialParameter ioParameter);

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
     * @return The associated MFC confluence for the given parameter.
     */
    public IMFCConfluence getConfluence(IMaterialParameter parameter);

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
     * Returns a collection of all MFC links in the MFC structure being of the
     * requested type. If this MFC structure does not contain any MFC link of
     * the requested type at all, the list will be empty.
     *
     * @return A collection of all MFC links of the requested type.
     */
    public Collection<IMFCLink> getLinks(IMFCLink.LinkType linkType);

    /**
     * Returns the associated MFC link for the given graph edge.
     *
     * @param edge The edge, whose associated MFC link should be returned.
     * @return The associated MFC link for the given edge.
     */
    public IMFCLink getLink(IEdge edge);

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
     * Returns the MFC element associated with the given graph cell.
     *
     * @param cell The graph cell, whose associated MFC element should be
     *        returned.
     * @return The MFC element associated with the given graph cell.
     */
    public IMFCElement getElement(ICell cell);

    /**
     * Adds the given unit procedure to the MFC graph and returns the vertex
     * being associated with the unit procedure.
     *
     * @param unitProcedure The unit procedure to add.
     * @return The vertex associated with the just added unit procedure.
     */
    public IVertex addUnitProcedure(IRecipeElement unitProcedure);

    /**
     * Adds a map of unit procedures to the MFC graph and creates the associated
     * links (temporary transfer links) if applicable. On adding transfer links
     * the associated parameters need to exist. If a parameter cannot be found
     * for a transfer link, i.e. the parameter has not been added to the MFC
     * structure yet, the transfer link will not be created then.
     *
     * @param sfcSteps A collection of SFC steps, encapsulating the unit
     *        procedure.
     * @param unitProcedures The containing unit procedures.
     */
    public void addUnitProcedures(Collection<ISFCStep> sfcSteps, IRecipeElementContainer unitProcedures);

    /**
     * Removes the given unit procedure from the MFC structure. Any links, only
     * associated with the removed unit procedure, are also removed.
     *
     * @param unitProcedure The unit procedure to remove.
     * @return {@code true}, if the unit procedures was removed, otherwise
     *         {@code false}.
     */
    public boolean removeUnitProcedure(IRecipeElement unitProcedure);

    /**
     * Removes the given sfc step from the MFC structure. Any links, only
     * associated with the encapsulated unit procedure, are also removed.
     *
     * @param sfcStep The sfc step to remove.
     * @return {@code true}, if the unit procedures was removed, otherwise
     *         {@code false}.
     */
    public boolean removeUnitProcedure(ISFCStep sfcStep);

    /**
     * Removes the given collection of sfc steps from the MFC structure. Any
     * links, only associated with the encapsulated unit procedures, are also
     * removed.
     *
     * @param sfcSteps The sfc steps to remove.
     * @return {@code true}, if all existing unit procedures were removed,
     *         otherwise {@code false}.
     */
    public boolean removeUnitProcedures(Collection<ISFCStep> sfcSteps);

    /**
     * Renames the given unit procedure with the given prefix.
     *
     * @param sfcStep The steps, whose encapsulated unit procedure should be
     *        renamed.
     * @param namePrefix The name prefix to set.
     */
    public void renameUnitProcedure(ISFCStep sfcStep, String namePrefix);

    /**
     * Returns a collection of all available SFC step being associated with the
     * MFC structure.
     *
     * @return A collection of all available unit procedure SFC steps.
     */
    public Collection<ISFCStep> getUnitProcedureSFCSteps();

    /**
     * Returns the associated SFC step for the given unit procedure vertex.
     *
     * @param unitProcedureVertex The unit procedure vertex, whose associated
     *        SFC step should be returned.
     * @return The associated SFC step for the given unit procedure vertex.
     */
    public ISFCStep getUnitProcedureSFCStep(IVertex unitProcedureVertex);

    /**
     * Returns the vertex associated with the given unit procedure. If the given
     * recipe element is not associated with a unit procedure vertex,
     * {@code null} is returned.
     *
     * @param unitProcedure The unit procedure element, whose associated vertex
     *        should be returned.
     * @return The vertex associated with the given recipe element.
     */
    public IVertex getUnitProcedureVertex(IRecipeElement unitProcedure);

    /**
     * Returns the vertex associated with the given SFC step. If the given step
     * is not associated with a unit procedure vertex, {@code null} is returned.
     *
     * @param sfcStep The SFC step, whose associated vertex should be returned.
     * @return The vertex associated with the unit procedure SFC step.
     */
    public IVertex getUnitProcedureVertex(ISFCStep sfcStep);

    /**
     * Sets an attribute with the given value to the specified cell.
     *
     * @param cell The cell to change.
     * @param attributeName The name of the attribute to set.
     * @param value The value to set, or null if the key should be removed.
     *
     */
    public void setAttribute(ICell cell, String attributeName, Object value);

    /**
     * Merges the given list of confluences. All confluences must match in their
     * signature to be used for merging and must not contain a merged output. A
     * new confluence will be returned, with a combined signature and retaining
     * the incoming links from all given confluences. The outgoing links on the
     * other hand, will be retained from the last confluence. If less than two
     * confluences are given no merging can take place, and the first
     * confluence, if any is returned as is.
     *
     * @param confluences The confluences to merge.
     * @return The merged confluence including all combined links.
     */
    public IMFCConfluence mergeConfluences(Collection<IMFCConfluence> confluences);

    /**
     * Merges the given open end confluence with a target product output. The
     * confluences open end parameters will become an output parameter.
     *
     * @param openEnd An open end.
     * @return The replaced confluence.
     */
    public IMFCConfluence mergeConfluenceWithProductOutput(IMFCConfluence openEnd);

    /**
     * Merges the given in- and out-node. On merging a new MFC link, in
     * particular a transfer link, is created from the given out-node to the
     * in-node. Additionally all incoming MFC links of the out-node are getting
     * connected to the in-node and all outgoing MFC links of the in-node are
     * getting connected to the out-node, instead.
     *
     * @param outNode The out-node to merge with the given in-node.
     * @param inNode The in-node to merge with the given out-node.
     * @return The transfer link created on merging.
     */
    public IMFCLink mergeOutNodeWithInNode(IMFCSingleMaterialNode outNode, IMFCSingleMaterialNode inNode);

    /**
     * Splits up the given transfer link, i.e. the links source- and
     * target-node. Each node becomes an atomic input/output node (product input
     * or output). If the given link is {@code null} or is not of the type
     * {@link IMFCLink.LinkType#TRANSFER} no splitting can take place and {@code null} is
     * returned.
     *
     * @param transferLink The transfer link to be removed.
     * @return A pair of existing source- and target-node. Each split node is an
     *         atomic input/output node.
     */
    public Pair<IMFCSingleMaterialNode, IMFCSingleMaterialNode> splitUpTransferLink(IMFCLink transferLink);

    /**
     * Splits off an incoming (transfer) link from the authentic source. The
     * source node becomes an open end if no other links remain connects to it,
     * otherwise it simply splits off the outgoing transfer link. Newly
     * introduced pseudo parameter (open ends) become hidden, for all other it
     * is left as is. The provided input parameter will be linked to the target
     * node.
     *
     * @param inputLink The incoming link to be split off from the authentic
     *        source.
     * @return A list of all open end (confluence) that will result from the
     *         split.
     */
    public List<IMFCConfluence> splitLinkOffFromSource(IMFCLink inputLink);

    /**
     * Splits off an incoming (transfer) link from the authentic target. The
     * target node becomes an open end if no other links remain connects to it,
     * otherwise it simply splits off the incoming transfer link. Newly
     * introduced pseudo parameter (open ends) become hidden, for all other it
     * is left as is. The provided input parameter will be linked to the target
     * node.
     *
     * @param inputLink The incoming link to be split off from the authentic
     *        target.
     * @return A list of all open end (confluence) that will result from the
     *         split.
     */
    public List<IMFCConfluence> splitLinkOffFromTarget(IMFCLink inputLink);

    /**
     * Splits the given confluence. If it is a normal confluence it will be
     * divided into an open end and all original links. An existing open end
     * will be merged with an additional product output (regular MFC output
     * parameter) and the open end itself. A merged confluence will be
     * transferred to a regular MFC output. Only one confluence will be returned
     * of that operation.
     *
     * @param confluence An open end.
     * @return The replaced confluence.
     */
    public Collection<IMFCConfluence> splitConfluence(IMFCConfluence confluence);

    /**
     * Returns the map, associating MFC nodes with numeric Ids for mapping purpose.
     *
     * @return The mapping between nodes and Ids.
     */
    public Map<IMaterialParameter, Integer> getMapParameterToTerminalNodeIdNumber();

    /**
     * Sets the map, associating MFC nodes with Ids.
     *
     * @param mapTerminalNodeToIdNumber The mapping between node Ids and node.
     */
    public void setMapParameterToTerminalNodeIdNumber(Map<IMaterialParameter, Integer> mapTerminalNodeToIdNumber);

    /**
     * MFC edge style types.
     */
    public static enum EdgeStyleType {

        /**
         * Standard edge style type.
         */
        STANDARD,

        /**
         * Alternative edge style type.
         */
        ALTERNATIVE

    };

}
