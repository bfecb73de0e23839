/*
 * Builds and edits a graph of MFC nodes and links on top of a generic graph builder. Each node or
 * link object is stored as the ATTRIBUTE_MFC_DATA attribute of its vertex or edge. Unit-procedure
 * vertices carry their SFC step under a separate attribute and have no MFC data. Every query scans
 * the builder's model and maps cells back to these attribute objects, skipping cells that carry
 * none. Compound edits each run in a builder modification that is cancelled and rethrown on a
 * runtime exception, and some of them nest by calling one another. Identifiers come from one
 * shared MFCNumberBuilder.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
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
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSwitch;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCTerminalNode;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.InducedSubgraphOfEmbeddedGraphByPredicates;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdgeConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility.IFilter;
import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate.IPredicate;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Implementation of the interface {@link IMFCGraphBuilder} for fast and consistent creation of MFC graphs.
 */
public class MFCGraphBuilder implements IMFCGraphBuilder {

    /**
     * Owns the underlying graph. Every vertex, edge, attribute, value and configuration change in
     * this class goes through it, and its model is the one all queries read through
     * getInternalGraphModel.
     */
    private final IGraphBuilder graphBuilder;

    /**
     * Created once by the builder in the constructor and handed out as-is by
     * getCompleteGraphModel. The after-modification tasks of addUnitProcedure and
     * addUnitProcedures call toBack on this model, not on the one returned by
     * getInternalGraphModel.
     */
    private final IGraphModel completeGraphModel;

    /**
     * The constructor fills one entry for every node type and sub-type pair, so a lookup for a
     * pair listed in subTypes finds an entry. Setters store a copy, so changes the caller later
     * makes to its own object do not reach this map.
     */
    private final Map<Pair<NodeType, NodeSubType>, IVertexConfiguration> vertexConfigurationForNodeType =
        new ArrayMap<>();

    /**
     * Starts as the builder's default vertex configuration and is replaced by a copy in the
     * setter. It is set on the builder before unit-procedure vertices are created.
     */
    private IVertexConfiguration vertexConfigurationForUnitProcedures;

    /**
     * One entry per EdgeStyleType, all seeded with the builder's default. STANDARD is used to
     * restore plain edges after a split, and ALTERNATIVE marks transfer edges that share a switch
     * with other edges.
     */
    private final Map<EdgeStyleType, IEdgeConfiguration> edgeConfigurationForEdgeStyleType =
        new EnumMap<>(EdgeStyleType.class);

    /**
     * Issues the string identifiers of nodes and links and the id numbers shown on terminal
     * vertices. Its state survives clear(false) and is reset only by clear(true).
     */
    private final MFCNumberBuilder mfcNumberBuilder;

    /**
     * Package-visible so the static lookups, which take any readable model, and other classes of
     * the package use the same key.
     */
    static final String ATTRIBUTE_MFC_DATA = "mfc";

    /**
     * Holds the SFC step of a unit-procedure vertex. Lookups such as getUnitProcedureVertex and
     * removeUnitProcedures tell unit-procedure vertices apart by this attribute alone.
     */
    private static final String ATTRIBUTE_UNIT_PROCEDURE = "unitProc";

    /**
     * Keeps a vertex only when it carries MFC data. As a result, the induced subgraph from
     * getMFCGraphModel, and the depth-first search in getNodesInTopologicalOrder, leave out
     * unit-procedure vertices.
     */
    private final IPredicate mfcVertexPredicate = new IPredicate() {
        @Override
        public boolean matches(Object vertex){
            return getNode((IVertex)vertex) != null;
        }
    };

    /**
     * Creates a MFC graph builder, based on dependency injection of a graph builder instance.
     */
    public MFCGraphBuilder(){
        // The order matters: the builder must exist before its model is created and before its
        // default configurations are read to seed the three configuration fields.
        graphBuilder = ObjectFactory.getInstance().createObject(IGraphBuilder.class);
        completeGraphModel = graphBuilder.createModel();
        initVertexConfigurationsForMFCNodesAndUnitProceduresAndEdgeConfigurations();
        mfcNumberBuilder = new MFCNumberBuilder();
    }

    /**
     * Every pair and every edge style starts with the same default object read from the builder. A
     * NodeType with two sub-types therefore yields two map entries pointing at one shared object.
     * The getters return copies, so this sharing stays internal.
     */
    private void initVertexConfigurationsForMFCNodesAndUnitProceduresAndEdgeConfigurations(){
        IVertexConfiguration vertexConfigurationDefault = graphBuilder.getVertexConfiguration();
        for(NodeType nodeType : NodeType.values()){
            for(NodeSubType nodeSubType : nodeType.subTypes()){
                vertexConfigurationForNodeType.put(createNodeTypePair(nodeType, nodeSubType),
                    vertexConfigurationDefault);
            }
        }
        vertexConfigurationForUnitProcedures = vertexConfigurationDefault;
        IEdgeConfiguration edgeConfigurationDefault = graphBuilder.getEdgeConfiguration();
        for(EdgeStyleType edgeStyleType : EdgeStyleType.values()){
            edgeConfigurationForEdgeStyleType.put(edgeStyleType, edgeConfigurationDefault);
        }
    }

    /**
     * A new pair is built for every lookup, so finding an entry depends on pairs comparing by
     * their two members.
     */
    private static Pair<NodeType, NodeSubType> createNodeTypePair(NodeType nodeType, NodeSubType nodeSubType){
        return new Pair<NodeType, NodeSubType>(nodeType, nodeSubType);
    }

    @Override
    public IGraphModel getCompleteGraphModel(){
        return completeGraphModel;
    }

    @Override
    public IExplorableEmbeddedGraphModel getMFCGraphModel(){
        // A new view over the live internal model is built on each call, restricted by
        // mfcVertexPredicate. Later edits are not copied into it.
        return new InducedSubgraphOfEmbeddedGraphByPredicates(getInternalGraphModel(), mfcVertexPredicate);
    }

    protected final IReadableGraphModel getInternalGraphModel(){
        return graphBuilder.getModel();
    }

    @Override
    public IVertexConfiguration getVertexConfigurationForMFCNodes(NodeType nodeType, NodeSubType nodeSubType){
        // Returns a copy so callers cannot alter the stored configuration. Changes take effect
        // only through the setter.
        return (IVertexConfiguration) getVertexConfigurationForMFCNodesInternal(nodeType, nodeSubType).copy();
    }

    private IVertexConfiguration getVertexConfigurationForMFCNodesInternal(NodeType nodeType, NodeSubType nodeSubType){
        return vertexConfigurationForNodeType.get(createNodeTypePair(nodeType, nodeSubType));
    }

    /**
     * Used only for INPUT and OUTPUT here. It takes the single element of the type's sub-types and
     * looks up the configuration for that pair.
     */
    private IVertexConfiguration getVertexConfigurationForMFCNodesInternal(NodeType nodeType){
        return getVertexConfigurationForMFCNodesInternal(nodeType,
            CollectionUtility.getSingletonElement(nodeType.subTypes()));
    }

    @Override
    public void setVertexConfigurationForMFCNodes(NodeType nodeType, NodeSubType nodeSubType,
        IVertexConfiguration vertexConfiguration){

        // Only cells created afterwards pick this up. Nothing here reapplies it to vertices that
        // already exist.
        vertexConfigurationForNodeType.put(createNodeTypePair(nodeType, nodeSubType), (IVertexConfiguration) vertexConfiguration.copy());
    }

    @Override
    public IVertexConfiguration getVertexConfigurationForUnitProcedures(){
        return (IVertexConfiguration) vertexConfigurationForUnitProcedures.copy();
    }

    @Override
    public void setVertexConfigurationForUnitProcedures(IVertexConfiguration vertexConfiguration){
        // As with node configurations, a copy is stored and is used the next time addUnitProcedure
        // or addUnitProcedures sets it on the builder.
        vertexConfigurationForUnitProcedures = (IVertexConfiguration) vertexConfiguration.copy();
    }

    @Override
    public IEdgeConfiguration getEdgeConfiguration(EdgeStyleType edgeStyleType){
        return (IEdgeConfiguration) getEdgeConfigurationInternal(edgeStyleType).copy();
    }

    private IEdgeConfiguration getEdgeConfigurationInternal(EdgeStyleType edgeStyleType){
        return edgeConfigurationForEdgeStyleType.get(edgeStyleType);
    }

    @Override
    public void setEdgeConfiguration(EdgeStyleType edgeStyleType, IEdgeConfiguration edgeConfiguration){
        // createMFCLink applies no edge configuration of its own. For STANDARD the configuration
        // is therefore also pushed into the builder, so newly created edges get it; the other
        // styles are applied only explicitly, through applyEdgeConfiguration.
        if(edgeStyleType == EdgeStyleType.STANDARD){
            graphBuilder.setEdgeConfiguration(edgeConfiguration);
        }
        edgeConfigurationForEdgeStyleType.put(edgeStyleType, (IEdgeConfiguration) edgeConfiguration.copy());
    }

    @Override
    public final IGraphBuilderModification newModification(){
        // Defaults to applying the modification only when something changed.
        return newModification(true);
    }

    @Override
    public IGraphBuilderModification newModification(boolean applyOnlyIfSomethingChanged){
        // The public edits open modifications inside one another. For example,
        // removeMaterialParameter calls splitUpTransferLink, which opens its own modification
        // inside the outer one.
        return graphBuilder.newModification(applyOnlyIfSomethingChanged);
    }

    @Override
    public void rebuildLayout(){
        // An empty modification that must apply even though nothing changed. Opening and closing
        // it is all this method does.
        newModification(false).close();
    }

    @Override
    public void clear(boolean clearNumbers){
        // Removes every cell, including unit-procedure vertices. With clearNumbers false, the
        // number builder keeps its state, so numbering carries over to whatever is built next.
        graphBuilder.clearModel();
        if(clearNumbers){
            mfcNumberBuilder.clear();
        }
    }

    /**
     * Only certain parameters are suitable for MFC: MFC relevant parameters of sub-types
     * {@link ParameterType.ParameterSubType#IN} or {@link ParameterType.ParameterSubType#OUT}.
     * 
     * @param materialParameter
     *            material input or output parameter that should be added
     * @return the newly added confluence
     * @throws IllegalArgumentException
     *             if the parameter does not match the above-mentioned criteria
     */
    @Override
    public IMFCConfluence addMaterialParameter(IMaterialParameter materialParameter){
        // Relevance is checked before the sub-type, so a non-relevant parameter is rejected with
        // this message whatever its sub-type.
        if(!materialParameter.isMFCRelevant()){
            throw new IllegalArgumentException("parameter must be MFC relevant");
        }
        // IN builds input → confluence and OUT builds confluence → output. Each of these runs in
        // its own modification.
        switch(materialParameter.getSubType()){
            case IN:
                return addMaterialInputParameter(materialParameter);
            case OUT:
                return addMaterialOutputParameter(materialParameter);
            default:
                throw new IllegalArgumentException("unsupported sub type");
        }
    }

    /**
     * The input vertex, a confluence in the input's unit procedure and an INPUT link between them
     * are created in one modification. The parameter is passed as both source and target parameter
     * of the link, which is what getInputOrOutputLink later matches. On a runtime exception, the
     * modification is cancelled before the exception is rethrown.
     */
    private IMFCConfluence addMaterialInputParameter(IMaterialParameter materialParameter){
        try(final IGraphBuilderModification graphBuilderModification = newModification()){
            try{
                //create terminal node in form of material input
                IMFCInput input = createMFCInput(materialParameter);
                //create the confluence 
                IMFCConfluence confluence = createMFCConfluence(input.getUnitProcedure());
                //connect the confluence and the input
                createMFCLink(LinkType.INPUT, input, confluence, materialParameter, materialParameter);
                return confluence;
            }catch(RuntimeException e){
                graphBuilderModification.cancel();
                throw e;
            }
        }
    }

    /**
     * Mirror of the input case, but the OUTPUT link runs from the confluence to the output.
     * getInputOrOutputLink finds this link by its target parameter.
     */
    private IMFCConfluence addMaterialOutputParameter(IMaterialParameter materialParameter){
        try(final IGraphBuilderModification graphBuilderModification = newModification()){
            try{
                // create terminal node in form of material output
                IMFCOutput output = createMFCOutput(materialParameter);
                //create the confluence
                IMFCConfluence confluence = createMFCConfluence(output.getUnitProcedure());
                //connect the confluence and the output
                createMFCLink(LinkType.OUTPUT, confluence, output, materialParameter, materialParameter);
                return confluence;
            }catch(RuntimeException e){
                graphBuilderModification.cancel();
                throw e;
            }
        }
    }

    /**
     * createVertex uses whatever vertex configuration the builder currently holds, so the INPUT
     * configuration is set first. The vertex value is the parameter's id number, and the node id
     * comes separately from the number builder.
     */
    private IMFCInput createMFCInput(IMaterialParameter inputParameter){
        graphBuilder.setVertexConfiguration(getVertexConfigurationForMFCNodesInternal(NodeType.INPUT), false);
        //create the vertex
        IVertex vertex = graphBuilder.createVertex(mfcNumberBuilder.getIdNumber(inputParameter), null /*parent*/);
        //create the input
        String id = mfcNumberBuilder.getInputNodeId(inputParameter);
        MFCInput input = new MFCInput(id, vertex, inputParameter);

        // The attribute is what makes this vertex an MFC vertex: getNode, mfcVertexPredicate and
        // every node query find the node only through it.
        graphBuilder.setAttribute(vertex, ATTRIBUTE_MFC_DATA, input);
        return input;
    }

    private IMFCOutput createMFCOutput(IMaterialParameter outputParameter){
        // Same steps as createMFCInput, using the OUTPUT configuration and an output node id.
        graphBuilder.setVertexConfiguration(getVertexConfigurationForMFCNodesInternal(NodeType.OUTPUT), false);
        IVertex vertex = graphBuilder.createVertex(mfcNumberBuilder.getIdNumber(outputParameter), null /*parent*/);
        String id = mfcNumberBuilder.getOutputNodeId(outputParameter);
        MFCOutput output = new MFCOutput(id, vertex, outputParameter);

        graphBuilder.setAttribute(vertex, ATTRIBUTE_MFC_DATA, output);
        return output;
    }

    /**
     * Confluence vertices have no value. Their id comes from createConfluenceId rather than from a
     * parameter, and a new confluence always starts as not merged with a product output.
     */
    private IMFCConfluence createMFCConfluence(IRecipeElement affiliatedUUPR){
        graphBuilder.setVertexConfiguration(getVertexConfigurationForMFCNodesInternal(NodeType.CONFLUENCE,
            NodeSubType.CONFLUENCE_NORMAL), false);

        IVertex vertex = graphBuilder.createVertex(null /*value*/, null /*parent*/);
        String id = mfcNumberBuilder.createConfluenceId();
        MFCConfluence confluence = new MFCConfluence(id, vertex, affiliatedUUPR, false);

        graphBuilder.setAttribute(vertex, ATTRIBUTE_MFC_DATA, confluence);
        return confluence;
    }

    private IMFCSwitch createMFCSwitch(IMaterialParameter mainOrSingleParameter){
        // The switch sub-type depends on the parameter, so the vertex configuration is chosen for
        // that sub-type before the vertex is created.
        NodeSubType switchNodeSubType = MFCSwitch.getCorrespondingNodeSubType(mainOrSingleParameter);
        graphBuilder.setVertexConfiguration(getVertexConfigurationForMFCNodesInternal(NodeType.SWITCH, switchNodeSubType)
            , false);

        IVertex vertex = graphBuilder.createVertex(null /*value*/, null /*parent*/);
        String id = mfcNumberBuilder.createSwitchNodeId();
        MFCSwitch mfcSwitch = new MFCSwitch(id, vertex, mainOrSingleParameter);

        graphBuilder.setAttribute(vertex, ATTRIBUTE_MFC_DATA, mfcSwitch);
        return mfcSwitch;
    }

    /**
     * The edge is created between the two nodes' vertices with the builder's current edge
     * configuration. The link id is derived from the link type and both parameters, and the link
     * object is attached to the edge as its MFC data.
     */
    private IMFCLink createMFCLink(LinkType linkType, IMFCNode source, IMFCNode target,
        IMaterialParameter sourceParameter, IMaterialParameter targetParameter){

        IEdge edge = graphBuilder.createEdge(source.getGraphVertex(), target.getGraphVertex());
        String id = mfcNumberBuilder.getLinkId(linkType, sourceParameter, targetParameter);
        MFCLink link = new MFCLink(id, edge, linkType, sourceParameter, targetParameter);
        graphBuilder.setAttribute(edge, ATTRIBUTE_MFC_DATA, link);
        return link;
    }

    /**
     * Returns false, without opening a modification, when the parameter has neither an INPUT nor
     * an OUTPUT link.
     */
    @Override
    public boolean removeMaterialParameter(IMaterialParameter materialParameter){
        //is this an MFC-material parameter?
        IMFCLink inputOrOutputLink = getInputOrOutputLink(materialParameter);
        if(inputOrOutputLink == null){
            return false;
        }
        /*
         * Make a stable initial state consisting of confluences and links only:
         * Split up transfer links
         * => increase in # links, until no more transfer links exist
         */
        try(final IGraphBuilderModification modification = newModification()){
            // Transfer links are split first. For each side that loses its last transfer link,
            // splitUpTransferLink replaces the switch with a plain input or output node, so only
            // terminal, confluence and link cells remain to be removed.
            try{
                //split up all transfer links that are connected to the parameters
                for(IMFCLink link : getTransferLinks(materialParameter)){
                    splitUpTransferLink(link);
                }
                //remove terminal node and confluence node with all in- and out-links
                IMFCConfluence confluence =
                    (IMFCConfluence)(inputOrOutputLink.getType() == LinkType.INPUT
                        ? getTarget(inputOrOutputLink) : getSource(inputOrOutputLink));
                // The confluence and the terminal are read from the link only after splitting. A
                // split can move the link's edge from a removed switch onto a newly created input
                // or output vertex, so reading them earlier could give a removed switch.
                IMFCNode terminalNode =
                    (inputOrOutputLink.getType() == LinkType.INPUT
                        ? getSource(inputOrOutputLink) : getTarget(inputOrOutputLink));
                graphBuilder.removeCell(inputOrOutputLink.getGraphEdge()); //confluence may be isolated and removed below
                graphBuilder.removeCell(terminalNode.getGraphVertex());
                //remove confluence, which may be isolated now
                if(GraphUtil.isIsolated(getInternalGraphModel(), confluence.getGraphVertex())){
                    // Reached only when no other link touches the confluence. A confluence that
                    // still has other links, such as one fed by a second input, stays.
                    graphBuilder.removeCell(confluence.getGraphVertex());
                }

                // The parameter's numbering is dropped only after all graph changes are done.
                mfcNumberBuilder.removeMaterialParameter(materialParameter);
                return true;
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * Scans every vertex of the internal model, so the cost grows with the whole graph. A null
     * type returns all MFC nodes. The result is a fresh list, filtered in place.
     */
    @Override
    public List<IMFCNode> getNodes(final NodeType nodeType){
        List<IMFCNode> nodes = getCorrespondingNodes(GraphUtil.getVertices(getInternalGraphModel()));
        if(nodeType != null){
            CollectionUtility.removeFilteredElements(nodes, new IFilter<IMFCNode>(){
                @Override
                public boolean filter(IMFCNode mfcNode){
                    return mfcNode.getType() != nodeType;
                }
            });
        }
        return nodes;
    }

    @Override
    public List<IMFCNode> getNodesWithSubType(final NodeSubType nodeSubType){
        // Unlike getNodes, a null filter is rejected here rather than meaning "all".
        Objects.requireNonNull(nodeSubType, "sub-type must not be null");
        List<IMFCNode> nodes = getCorrespondingNodes(GraphUtil.getVertices(getInternalGraphModel()));
        CollectionUtility.removeFilteredElements(nodes, new IFilter<IMFCNode>(){
            @Override
            public boolean filter(IMFCNode mfcNode){
                return mfcNode.getSubType() != nodeSubType;
            }
        });
        return nodes;
    }

    @Override
    public List<IMFCNode> getNodesInTopologicalOrder(){
        // Runs on the MFC-only view, so unit-procedure vertices, which carry no MFC data, do not
        // enter the order. A null order means the search did not yield a topological order.
        DepthFirstSearch dfs = new DepthFirstSearch();
        dfs.run(getMFCGraphModel());
        List<IVertex> topologicalOrder = dfs.getVerticesInTopologicalOrder();
        if(topologicalOrder == null){
            //should never happen: the MFC graph is a DAG = DIRECTED ACYCLIC GRAPH
            throw new IllegalStateException("MFC graph not acyclic");
        }
        return getCorrespondingNodes(topologicalOrder);
    }

    public List<IMFCTerminalNode> getTerminalNodes(){
        // Same scan as getNodes(null), keeping only the terminal node instances.
        return getCorrespondingNodes((List<IVertex>) GraphUtil.getVertices(getInternalGraphModel())).stream()
            .filter(node -> node instanceof IMFCTerminalNode) //keep only terminal nodes
            .map(node -> (IMFCTerminalNode)node) //cast
            .collect(Collectors.toList());
    }

    /**
     * Keeps the order of the given vertices and drops those without MFC data, such as
     * unit-procedure vertices.
     */
    private List<IMFCNode> getCorrespondingNodes(List<IVertex> vertices){
        List<IMFCNode> nodes = new ArrayList<>();
        for(IVertex vertex : vertices){
            IMFCNode node = getNode(vertex);
            if(node != null){
                nodes.add(node);
            }
        }
        return nodes;
    }

    @Override
    public IMFCNode getNode(IVertex vertex){
        return getNode(getInternalGraphModel(), vertex);
    }

    /**
     * Static so that code holding only a readable model can resolve nodes. Callers treat a null
     * result as "not an MFC vertex".
     */
    static IMFCNode getNode(IReadableGraphModel mfcGraphModel, IVertex vertex){
        IMFCNode node = (IMFCNode)mfcGraphModel.getAttribute(vertex, MFCGraphBuilder.ATTRIBUTE_MFC_DATA);
        return node;
    }

    public List<IMFCNode> getSuccessors(IMFCNode node){
        return getCorrespondingNodes(
            GraphUtil.getOutAdjacentVertices(getInternalGraphModel(), node.getGraphVertex()));
    }

    @Override
    public List<IMFCNode> getPredecessors(IMFCNode node){
        return getCorrespondingNodes(
            GraphUtil.getInAdjacentVertices(getInternalGraphModel(), node.getGraphVertex()));
    }

    @Override
    public IMFCInput getInput(IMaterialParameter inputParameter){
        // The sub-type is checked first, so a parameter of the wrong kind throws even if a
        // matching node exists.
        if(inputParameter.getSubType() != ParameterType.ParameterSubType.IN){
            throw new IllegalArgumentException("need input parameter");
        }
        // Linear scan of INPUT nodes compared by isSame. The first match is returned, and null
        // when there is none. A switch holding this parameter is not found here, because switches
        // have type SWITCH.
        for(IMFCInput input : (List<IMFCInput>)(List<?>)getNodes(NodeType.INPUT)){
            if(ObjectUtilsEx.isSame(inputParameter, input.getMaterialInputParameter())){
                return input;
            }
        }
        return null;
    }

    @Override
    public IMFCOutput getOutput(IMaterialParameter outputParameter){
        // Mirror of getInput for OUTPUT nodes. Switches are likewise not returned.
        if(outputParameter.getSubType() != ParameterType.ParameterSubType.OUT){
            throw new IllegalArgumentException("need output parameter");
        }
        for(IMFCOutput output : (List<IMFCOutput>)(List<?>)getNodes(NodeType.OUTPUT)){
            if(ObjectUtilsEx.isSame(outputParameter, output.getMaterialOutputParameter())){
                return output;
            }
        }
        return null;
    }

    @Override
    public IMFCSingleMaterialNode getInOrOutNode(IMaterialParameter materialParameter){
        for(IMFCNode node : getNodes(null)){
            if(node instanceof IMFCSingleMaterialNode){
                IMFCSingleMaterialNode nodeWithMainParameter = (IMFCSingleMaterialNode)node;
                if(ObjectUtilsEx.isSame(materialParameter, nodeWithMainParameter.getMainMaterialParameter())){
                    return nodeWithMainParameter;
                }
            }
        }
        return null;
    }

    @Override
    public IMFCSwitch getSwitch(IMaterialParameter mainOrSingleParameter){
        // Matches only the main parameter of each switch, using isSame.
        for(IMFCSwitch mfcSwitch : (List<IMFCSwitch>)(List<?>)getNodes(NodeType.SWITCH)){
            if(ObjectUtilsEx.isSame(mainOrSingleParameter, mfcSwitch.getMainMaterialParameter())){
                return mfcSwitch;
            }
        }
        return null;
    }

    @Override
    public IMFCConfluence getConfluence(IMaterialParameter materialParameter){
        // For IN, the confluence is the INPUT link's target; for OUT, it is the OUTPUT link's
        // source. Null means the parameter has no such link.
        IMFCLink inputOrOutputLink = getInputOrOutputLink(materialParameter);
        switch(materialParameter.getSubType()){
            case IN:
                return inputOrOutputLink != null ? (IMFCConfluence)getTarget(inputOrOutputLink) : null;
            case OUT:
                return inputOrOutputLink != null ? (IMFCConfluence)getSource(inputOrOutputLink) : null;
            default:
                throw new IllegalArgumentException("unsupported sub type");
        }
    }

    /**
     * An input parameter is matched against the source parameter of INPUT links, and an output
     * parameter against the target parameter of OUTPUT links. createMFCLink received the same
     * parameter on both sides, so either side would match.
     */
    private IMFCLink getInputOrOutputLink(IMaterialParameter materialParameter){
        switch(materialParameter.getSubType()){
            case IN:
                for(IMFCLink link : getLinks(LinkType.INPUT)){
                    if(ObjectUtilsEx.isSame(materialParameter, link.getSourceParameter())){
                        return link;
                    }
                }
                return null;
            case OUT:
                for(IMFCLink link : getLinks(LinkType.OUTPUT)){
                    if(ObjectUtilsEx.isSame(materialParameter, link.getTargetParameter())){
                        return link;
                    }
                }
                return null;
            default:
                throw new IllegalArgumentException("unsupported parameter sub type");
        }
    }

    @Override
    public IMaterialParameter getMainParameter(IMFCNode mfcNode){
        return getMainParameter(getInternalGraphModel(), mfcNode);
    }

    /**
     * A single-material node reports its own main parameter.
     */
    static IMaterialParameter getMainParameter(IReadableGraphModel mfcGraphModel, IMFCNode mfcNode){
        switch(mfcNode.getType()){
            case INPUT:
            case OUTPUT:
            case SWITCH:
                return ((IMFCSingleMaterialNode)mfcNode).getMainMaterialParameter();
            case CONFLUENCE:
                // Example for a confluence: fed by inputs A and B with an OUTPUT link to C, the
                // successor edge is the OUTPUT link, and its source parameter is C's parameter, so
                // C is returned.
                IEdge edge = (IEdge)GraphUtil.getSuccessorEdge(mfcGraphModel, mfcNode.getGraphVertex());
                if(edge != null){
                    return getLink(mfcGraphModel, edge).getSourceParameter();
                }
                // Without an outgoing edge, it falls back to the first incident edge. For the
                // confluence above without C, the INPUT link from A yields A through its target
                // parameter.
                List<IEdge> incidentEdges = GraphUtil.getIncidentEdges(mfcGraphModel, mfcNode.getGraphVertex());
                if(!incidentEdges.isEmpty()){
                    return getLink(mfcGraphModel, incidentEdges.get(0)).getTargetParameter();
                }
                // A confluence with no edge at all has no parameter to report.
                throw new MESRuntimeException("isolated confluence " + mfcNode);
            default:
                throw new IllegalArgumentException("unsupported node type: " + mfcNode.getType());
        }
    }

    @Override
    public List<IMaterialParameter> getAllParameters(IMFCNode mfcNode){
        // Single-material nodes, switches included, report only their main parameter, even if they
        // have several links.
        if(mfcNode instanceof IMFCSingleMaterialNode){
            IMFCSingleMaterialNode nodeWithMainParameter = (IMFCSingleMaterialNode)mfcNode;
            return Collections.singletonList(nodeWithMainParameter.getMainMaterialParameter());
        }

        // Example: a confluence with inputs A and B and an output to C yields [A, B, C]. Incoming
        // links give their target parameter and outgoing links their source parameter, each group
        // in the positional order of getIncomingLinks and getOutgoingLinks.
        List<IMaterialParameter> parameters = new ArrayList<>();
        for(IMFCLink link : getIncomingLinks(mfcNode)){
            parameters.add(link.getTargetParameter());
        }
        for(IMFCLink link : getOutgoingLinks(mfcNode)){
            parameters.add(link.getSourceParameter());
        }
        return parameters;
    }

    @Override
    public Collection<IMFCLink> getLinks(final LinkType linkType){
        // Scans every edge of the internal model. A null type returns all links.
        List<IMFCLink> links = getCorrespondingLinks(GraphUtil.getEdges(getInternalGraphModel()));
        if(linkType != null){
            CollectionUtility.removeFilteredElements(links, new IFilter<IMFCLink>(){
                @Override
                public boolean filter(IMFCLink mfcLink){
                    return mfcLink.getType() != linkType;
                }
            });
        }
        return links;
    }

    private List<IMFCLink> getCorrespondingLinks(List<IEdge> edges){
        List<IMFCLink> links = new ArrayList<>();
        for(IEdge edge : edges){
            IMFCLink link = getLink(edge);
            if(link != null){
                links.add(link);
            }
        }
        return links;
    }

    @Override
    public IMFCLink getLink(IEdge edge){
        return getLink(getInternalGraphModel(), edge);
    }

    /**
     * Static counterpart of getNode for edges. Edges without MFC data resolve to null and are
     * dropped by getCorrespondingLinks.
     */
    static IMFCLink getLink(IReadableGraphModel mfcGraphModel, IEdge edge){
        IMFCLink link = (IMFCLink)mfcGraphModel.getAttribute(edge, MFCGraphBuilder.ATTRIBUTE_MFC_DATA);
        return link;
    }

    /**
     * Returns {@link LinkType#TRANSFER} links referring the given material parameter.
     * 
     * @param materialParameter
     *            the given material parameter
     * @return list of links
     */
    @Override
    public Collection<IMFCLink> getTransferLinks(IMaterialParameter materialParameter){
        // mergeOutNodeWithInNode creates a transfer link with the out parameter as source and the
        // in parameter as target, so a parameter can match on either side.
        Collection<IMFCLink> links = new ArrayList<>();
        for(IMFCLink link : getLinks(null)){
            if(link.getType() != LinkType.TRANSFER){
                continue;
            }
            if(ObjectUtilsEx.isSame(materialParameter, link.getSourceParameter()) ||
                ObjectUtilsEx.isSame(materialParameter, link.getTargetParameter())){

                links.add(link);
            }
        }
        return links;
    }

    @Override
    public List<IMFCLink> getIncomingLinks(IMFCNode mfcNode){
        // Sorting by vertex position gives an order based on the layout rather than on insertion.
        // getAllParameters, splitConfluence and mergeConfluences iterate over this order.
        List<IEdge> incomingEdges = GraphUtil.getIncomingEdges(getInternalGraphModel(), mfcNode.getGraphVertex());
        GraphSortUtil.sortEdgesByComparingVerticesLeftToRightTopDown(incomingEdges, getInternalGraphModel());
        return getCorrespondingLinks(incomingEdges);
    }

    /**
     * Returns the (optional) outgoing MFC link of the given MFC node.
     * 
     * @param mfcNode
     *            the MFC node
     * @return the outgoing MFC link or <code>null</code> if there is no such
     */
    public IMFCLink getOutgoingLink(IMFCNode mfcNode){
        // Reads a single successor edge. mergeConfluences uses it to test whether a confluence has
        // an outgoing link.
        IEdge successorEdge = (IEdge)GraphUtil.getSuccessorEdge(getInternalGraphModel(), mfcNode.getGraphVertex());
        return successorEdge != null ? getLink(successorEdge) : null;
    }

    @Override
    public List<IMFCLink> getOutgoingLinks(IMFCNode mfcNode){
        List<IEdge> outgoingEdges = GraphUtil.getOutgoingEdges(getInternalGraphModel(), mfcNode.getGraphVertex());
        GraphSortUtil.sortEdgesByComparingVerticesLeftToRightTopDown(outgoingEdges, getInternalGraphModel());
        return getCorrespondingLinks(outgoingEdges);
    }

    @Override
    public List<IMFCLink> getIncidentLinks(IMFCNode mfcNode){
        // getIncomingLinks builds a new list, so appending the outgoing links does not touch the
        // graph.
        List<IMFCLink> incidentLinks = getIncomingLinks(mfcNode);
        incidentLinks.addAll(getOutgoingLinks(mfcNode));
        return incidentLinks;
    }

    @Override
    public List<IMFCNode> getAdjacentNodes(IMFCNode mfcNode){
        return getCorrespondingNodes(GraphUtil.getAdjacentVertices(getInternalGraphModel(), mfcNode.getGraphVertex()));
    }

    @Override
    public int getInDegree(IMFCNode mfcNode){
        return GraphUtil.getInDegree(getInternalGraphModel(), mfcNode.getGraphVertex());
    }

    @Override
    public int getOutDegree(IMFCNode mfcNode){
        return GraphUtil.getOutDegree(getInternalGraphModel(), mfcNode.getGraphVertex());
    }

    @Override
    public int getDegree(IMFCNode mfcNode){
        return GraphUtil.getDegree(getInternalGraphModel(), mfcNode.getGraphVertex());
    }

    @Override
    public IMFCNode getSource(IMFCLink mfcLink){
        // Resolves the current source vertex of the link's edge. After changeSource or
        // changeTarget, this reflects the moved end rather than the node the link was created
        // with.
        return getNode(graphBuilder.getSource(mfcLink.getGraphEdge()));
    }

    @Override
    public IMFCNode getTarget(IMFCLink mfcLink){
        return getNode(graphBuilder.getTarget(mfcLink.getGraphEdge()));
    }

    @Override
    public IMFCElement getElement(ICell graphCell){
        return getElement(getInternalGraphModel(), graphCell);
    }

    static IMFCElement getElement(IReadableGraphModel mfcGraphModel, ICell graphCell){
        IMFCElement element =
            (IMFCElement)mfcGraphModel.getAttribute(graphCell, MFCGraphBuilder.ATTRIBUTE_MFC_DATA);
        return element;
    }

    /**
     * Opens no modification of its own, unlike addUnitProcedures. The toBack call is queued as an
     * after-modification task on the builder instead of running at once.
     */
    public IVertex addUnitProcedure(IRecipeElement unitProcedure){
        graphBuilder.setVertexConfiguration(vertexConfigurationForUnitProcedures, false);
        final IVertex uupVertex =
            createUnitProcedureVertex(unitProcedure.getStepInParent(), unitProcedure.getName());
        graphBuilder.addAfterModificationTask(new Runnable(){

            @Override
            public void run(){
                completeGraphModel.toBack(new Object[]{uupVertex});
            }
        });
        return uupVertex;
    }

    /**
     * The vertex value is the display name. Lookups match on the SFC step stored under
     * ATTRIBUTE_UNIT_PROCEDURE, not on the name.
     */
    private IVertex createUnitProcedureVertex(ISFCStep unitProcedureSFCStep, String unitProcedureName){
        IVertex uupVertex = graphBuilder.createVertex(unitProcedureName, null /*parent*/);
        graphBuilder.setAttribute(uupVertex, ATTRIBUTE_UNIT_PROCEDURE, unitProcedureSFCStep);
        return uupVertex;
    }

    @Override
    public void addUnitProcedures(Collection<ISFCStep> unitProcedureSFCSteps, IRecipeElementContainer procedure){
        // The configuration is set once for all the vertices created below. Names come from the
        // procedure's SFC model, and a single after-modification task sends all new vertices back
        // together through an array built once.
        graphBuilder.setVertexConfiguration(vertexConfigurationForUnitProcedures, false);
        final ISFCGraphModel sfcModel = procedure.getGraphView().getModel();

        try(IGraphBuilderModification modification = newModification()){
            try{
                List<IVertex> uupVertices = new ArrayList<>();
                for(ISFCStep uupSFCStep : unitProcedureSFCSteps){
                    uupVertices.add(createUnitProcedureVertex(uupSFCStep, sfcModel.getName(uupSFCStep)));
                }
                final Object[] uupVerticesArray = uupVertices.toArray();
                graphBuilder.addAfterModificationTask(new Runnable(){

                    @Override
                    public void run(){
                        completeGraphModel.toBack(uupVerticesArray);
                    }
                });
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    public boolean removeUnitProcedure(IRecipeElement unitProcedure){
        IVertex uupVertex = getUnitProcedureVertex(unitProcedure);
        // Returns false when no vertex holds the unit procedure's step.
        return removeUnitProcedureVertex(uupVertex);
    }

    private boolean removeUnitProcedureVertex(IVertex uupVertex){
        if(uupVertex != null){
            graphBuilder.removeCell(uupVertex);
            return true;
        }else{
            return false;
        }
    }

    public boolean removeUnitProcedure(ISFCStep unitProcedureSFCStep){
        IVertex uupVertex = getUnitProcedureVertex(unitProcedureSFCStep);
        return removeUnitProcedureVertex(uupVertex);
    }

    @Override
    public boolean removeUnitProcedures(Collection<ISFCStep> unitProcedureSFCSteps){
        boolean removed = false;
        try(IGraphBuilderModification modification = newModification()){
            try{
                // Each vertex whose step is in the collection is removed. The removal call comes
                // before "|| removed", so short-circuiting never skips a removal once removed is
                // already true.
                for(IVertex uupVertex : (List<IVertex>)(List<?>)GraphUtil.getVertices(getInternalGraphModel())){
                    ISFCStep uupSFCStep = getUnitProcedureSFCStep(uupVertex);
                    if(uupSFCStep != null && unitProcedureSFCSteps.contains(uupSFCStep)){
                        removed = removeUnitProcedureVertex(uupVertex) || removed;
                    }
                }
                return removed;
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    @Override
    public void renameUnitProcedure(ISFCStep unitProcedureStep, String newName){
        IVertex unitProcedureVertex = getUnitProcedureVertex(unitProcedureStep);
        // The new name is stored under the "valueName" attribute of the vertex found for the step.
        setAttribute(unitProcedureVertex, "valueName", newName);
    }

    public Collection<ISFCStep> getUnitProcedureSFCSteps(){
        List<ISFCStep> unitProcedureSFCSteps = new ArrayList<>();
        // A vertex is collected only if it holds an SFC step, so MFC vertices are left out.
        for(IVertex vertex : (List<IVertex>)(List<?>)GraphUtil.getVertices(getInternalGraphModel())){
            ISFCStep uupSFCStep = getUnitProcedureSFCStep(vertex);
            if(uupSFCStep != null){
                unitProcedureSFCSteps.add(uupSFCStep);
            }
        }
        return unitProcedureSFCSteps;
    }

    public ISFCStep getUnitProcedureSFCStep(IVertex uupVertex){
        return getUnitProcedureStep(getInternalGraphModel(), uupVertex);
    }

    static ISFCStep getUnitProcedureStep(IReadableGraphModel mfcGraphModel, IVertex uupVertex){
        return (ISFCStep)mfcGraphModel.getAttribute(uupVertex, ATTRIBUTE_UNIT_PROCEDURE);
    }

    public IVertex getUnitProcedureVertex(IRecipeElement unitProcedure){
        return getUnitProcedureVertex(unitProcedure.getStepInParent());
    }

    /**
     * Returns the first vertex whose stored step matches by isSame, and null when no vertex holds
     * the step.
     */
    public IVertex getUnitProcedureVertex(ISFCStep unitProcedureSFCStep){
        for(IVertex vertex : (List<IVertex>)(List<?>)GraphUtil.getVertices(getInternalGraphModel())){
            if(ObjectUtilsEx.isSame(getUnitProcedureSFCStep(vertex), unitProcedureSFCStep)){
                return vertex;
            }
        }
        return null;
    }

    public void setAttribute(ICell cell, String key, Object value){
        graphBuilder.setAttribute(cell, key, value);
    }

    /**
     * Empty input is an error, and a single confluence is returned unchanged without opening a
     * modification.
     */
    @Override
    @SuppressFBWarnings(value = "RCN_REDUNDANT_NULLCHECK_OF_NULL_VALUE", justification = "confluenceWithOutLink may be not null")
    public IMFCConfluence mergeConfluences(Collection<IMFCConfluence> confluences){
        if(confluences.isEmpty()){
            throw new MFCStructureRuntimeException("MergeConfluences_Empty");
        }
        if(confluences.size() == 1){
            return confluences.iterator().next();
        }
        /*
         * Check structure validity and determine merge mode:
         * Checked: all confluences are in the same unit procedure.
         * Check/determine: Is there a confluence with an outlink? Only one allowed.
         * If so: merge other confluences into that confluence.
         * Otherwise: merge into a new confluence.
         */
        IMFCConfluence confluenceWithOutLink = null;

        // Every check runs before a modification opens, so a rejected merge changes nothing. The
        // first confluence's unit procedure is the reference that all the others must match.
        IRecipeElement unitProcedure = confluences.iterator().next().getUnitProcedure();
        for(IMFCConfluence confluence : confluences){
            if(!ObjectUtilsEx.isSame(unitProcedure, confluence.getUnitProcedure())){
                throw new MFCStructureRuntimeException("MergeConfluences_InDifferentUnitProcedures");
            }
            if(confluence.isMergedWithProductOutput()){
                throw new MFCStructureRuntimeException("MergeConfluences_NotAllowedForMergedWithProductOutput");
            }
            // At most one confluence may have an outgoing link, and it becomes the merge target so
            // that link stays in place. Example: merging C1 (input A) and C2 (input B, output to
            // X) moves A's link onto C2 and removes C1.
            if(getOutgoingLink(confluence) != null){
                if(confluenceWithOutLink != null){
                    throw new MFCStructureRuntimeException("MergeConfluences_TwoOutLinks");
                }
                confluenceWithOutLink = confluence;
            }
        }

        // When no confluence has an outgoing link, a new confluence in the shared unit procedure
        // receives every in-link, and all the given confluences are removed.
        try(IGraphBuilderModification modification = newModification()){
            try{
                //create new confluence if necessary (not if someone linked out)
                IMFCConfluence newMergedConfluence =
                    confluenceWithOutLink == null ? createMFCConfluence(unitProcedure) : confluenceWithOutLink;
                //remove unnecessary confluences and redirect in-links
                for(IMFCConfluence confluenceToRemove : confluences){
                    if(ObjectUtilsEx.isSame(confluenceToRemove, newMergedConfluence)){
                        continue;
                    }

                    // Only in-links need moving: the one confluence allowed an out-link is the
                    // merge target, which is skipped above.
                    for(IMFCLink inLink : getIncomingLinks(confluenceToRemove)){
                        graphBuilder.changeTarget(inLink.getGraphEdge(), newMergedConfluence.getGraphVertex());
                    }
                    graphBuilder.removeCell(confluenceToRemove.getGraphVertex());
                }

                return newMergedConfluence;
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * A confluence that is already merged is returned as-is. Otherwise, exactly one in-link and no
     * out-link are required.
     */
    @Override
    public IMFCConfluence mergeConfluenceWithProductOutput(IMFCConfluence confluenceToMerge){
        //check for mergeability
        if(confluenceToMerge.isMergedWithProductOutput()){
            return confluenceToMerge; //merge not necessary
        }
        boolean mergeable = getInDegree(confluenceToMerge) == 1 && getOutDegree(confluenceToMerge) == 0;
        if(!mergeable){
            throw new MFCStructureRuntimeException("MergeConfluenceWithProduct_NotOneInput");
        }
        //create new vertex
        try(IGraphBuilderModification modification = newModification()){
            try{
                IVertex graphVertex = confluenceToMerge.getGraphVertex();
                // The node object is replaced rather than changed: a new confluence with the same
                // id, vertex and unit procedure but the merged flag set overwrites the vertex's
                // MFC data, and the merged sub-type configuration is applied. The returned object
                // is the one now attached to the vertex.
                MFCConfluence newConfluence = new MFCConfluence(confluenceToMerge.getMFCId(),
                    graphVertex,
                    confluenceToMerge.getUnitProcedure(),
                    true /*isMergedWithProductOutput*/);
                graphBuilder.setAttribute(graphVertex, ATTRIBUTE_MFC_DATA, newConfluence);
                IVertexConfiguration vertexConfiguration =
                    getVertexConfigurationForMFCNodesInternal(NodeType.CONFLUENCE,
                        NodeSubType.CONFLUENCE_MERGED_WITH_PRODUCT_OUTPUT);
                graphBuilder.applyVertexConfiguration(graphVertex, vertexConfiguration);
                return newConfluence;
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    @Override
    public IMFCLink mergeOutNodeWithInNode(IMFCSingleMaterialNode outNode, IMFCSingleMaterialNode inNode){

        // Three checks run before any change: the nodes must lie in different unit procedures,
        // their materials must be equal (compared with areEqual, not identity), and they must not
        // already be linked.
        if(ObjectUtilsEx.isSame(outNode.getUnitProcedure(), inNode.getUnitProcedure())){
            throw new MFCStructureRuntimeException("MergeOutWithInNode_InSameUnitProcedure", outNode, inNode);
        }

        if(!ObjectUtilsEx.areEqual(outNode.getMaterial(), inNode.getMaterial()))
            throw new MFCStructureRuntimeException("MergeOutWithInNode_DifferentMaterial", outNode, inNode);

        if(areMerged(outNode, inNode))
            throw new MFCStructureRuntimeException("MergeOutWithInNode_AlreadyMerged", outNode, inNode);

        try(final IGraphBuilderModification modification = newModification()){
            // Plain output and input nodes are first turned into switches, while existing switches
            // are reused. Reusing the out switch lets one out parameter feed several in
            // parameters, each over its own transfer link.
            try{
                //get or create out-node => source
                IMFCSwitch sourceNode = getOrCreateOutSwitchForMerge(outNode);
                //get or create in-node => target
                IMFCSwitch targetNode = getOrCreateInSwitchForMerge(inNode);
                // The link carries the switches' main parameters, the same parameters the replaced
                // output and input nodes held.
                IMaterialParameter outParameter = sourceNode.getMainMaterialParameter();
                IMaterialParameter inParameter = targetNode.getMainMaterialParameter();

                //create transfer link
                IMFCLink result = createMFCLink(LinkType.TRANSFER, sourceNode, targetNode, outParameter, inParameter);
                handleEdgeStylingAfterMergeOfTransferLink(sourceNode, targetNode, result);
                return result;
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * A plain OUTPUT or INPUT node has no transfer link yet, so only two switches can already be
     * merged. For two switches, any edge between their vertices counts as merged.
     */
    private boolean areMerged(IMFCSingleMaterialNode outNode, IMFCSingleMaterialNode inNode){
        if(outNode.getType() == NodeType.OUTPUT || inNode.getType() == NodeType.INPUT){
            return false;
        }else{
            IVertex sourceVertex = outNode.getGraphVertex();
            IVertex targetVertex = inNode.getGraphVertex();
            IEdge edgeBetween = (IEdge)GraphUtil.getEdgeBetween(getInternalGraphModel(), sourceVertex, targetVertex);
            return edgeBetween != null;
        }
    }

    /**
     * A non-switch is cast to an output. The new switch takes the output's parameter, and the
     * output's incoming edge from its confluence is retargeted to the switch before the output
     * vertex is removed. The OUTPUT link object, with its id, therefore stays.
     */
    private IMFCSwitch getOrCreateOutSwitchForMerge(IMFCSingleMaterialNode node){
        if(node instanceof IMFCSwitch){
            return (IMFCSwitch)node;
        }else{
            //create switch
            IMFCOutput outNode = (IMFCOutput)node;
            IMFCSwitch switchNode = createMFCSwitch(outNode.getMaterialOutputParameter());
            //redirect input to new switch and remove obsolete output
            IVertex outVertex = outNode.getGraphVertex();
            IEdge incomingEdge = (IEdge)GraphUtil.getPredecessorEdge(getInternalGraphModel(), outVertex);
            graphBuilder.changeTarget(incomingEdge, switchNode.getGraphVertex());
            graphBuilder.removeCell(outVertex);
            return switchNode;
        }
    }

    /**
     * Mirror of the out case: the input's outgoing edge to its confluence gets the switch as its
     * new source, and the input vertex is removed.
     */
    private IMFCSwitch getOrCreateInSwitchForMerge(IMFCSingleMaterialNode node){
        if(node instanceof IMFCSwitch){
            return (IMFCSwitch)node;
        }else{
            //create switch
            IMFCInput inNode = (IMFCInput)node;
            IMFCSwitch switchNode = createMFCSwitch(inNode.getMaterialInputParameter());
            //redirect output to new switch and remove obsolete input
            IVertex inVertex = inNode.getGraphVertex();
            IEdge outgoingEdge = (IEdge)GraphUtil.getSuccessorEdge(getInternalGraphModel(), inVertex);
            graphBuilder.changeSource(outgoingEdge, switchNode.getGraphVertex());
            graphBuilder.removeCell(inVertex);
            return switchNode;
        }
    }

    /**
     * Example: the first transfer link from an out switch gives outEdgeCount 1, and nothing
     * changes. A second link gives 2, so the new link and both out edges become alternative. A
     * third gives 3, so only the new link is styled, because the earlier two were already
     * alternative.
     */
    private void handleEdgeStylingAfterMergeOfTransferLink(IMFCSwitch srcNode, IMFCSwitch tgtNode, IMFCLink link){
        List<IEdge> outEdges = GraphUtil.getOutgoingEdges(getInternalGraphModel(), srcNode.getGraphVertex());
        List<IEdge> inEdges = GraphUtil.getIncomingEdges(getInternalGraphModel(), tgtNode.getGraphVertex());
        int outEdgeCount = outEdges.size();
        int inEdgeCount = inEdges.size();

        //more than one out or in edge: style alternative for the transfer edge
        if(outEdgeCount > 1 || inEdgeCount > 1){
            graphBuilder.applyEdgeConfiguration(link.getGraphEdge(),
                getEdgeConfigurationInternal(EdgeStyleType.ALTERNATIVE));
        }
        //exactly 2 out edges: style all out edges alternative
        if(outEdgeCount == 2){
            for(IEdge edge : outEdges){
                graphBuilder.applyEdgeConfiguration(edge, getEdgeConfigurationInternal(EdgeStyleType.ALTERNATIVE));
            }
        }
        //exactly 2 in edges: style all in edges alternative
        if(inEdgeCount == 2){
            for(IEdge edge : inEdges){
                graphBuilder.applyEdgeConfiguration(edge, getEdgeConfigurationInternal(EdgeStyleType.ALTERNATIVE));
            }
        }
    }

    /**
     * The transfer edge is removed first. Each side that has no transfer link left is then turned
     * back into a plain node, while a side that still has other transfer links stays a switch.
     */
    @Override
    public Pair<IMFCSingleMaterialNode, IMFCSingleMaterialNode> splitUpTransferLink(IMFCLink link){
        if(link.getType() != LinkType.TRANSFER){
            throw new MFCStructureRuntimeException("SplitTransferLinkExpected");
        }

        try(final IGraphBuilderModification modification = newModification()){
            try{
                IMFCSingleMaterialNode sourceNodeWithMain = (IMFCSingleMaterialNode)getSource(link);
                IMFCSingleMaterialNode targetNodeWithMain = (IMFCSingleMaterialNode)getTarget(link);
                IEdge edge = link.getGraphEdge();
                graphBuilder.removeCell(edge);
                IMFCSingleMaterialNode outNode, inNode;
                // The degree is read after the edge removal, so zero means no transfer link
                // remains on this switch. The switch's single incoming edge is its OUTPUT link
                // from the confluence.
                if(getOutDegree(sourceNodeWithMain) == 0){
                    IEdge incomingEdge = (IEdge)GraphUtil.getPredecessorEdge(getInternalGraphModel(), sourceNodeWithMain
                        .getGraphCell());
                    outNode = createMFCOutput(sourceNodeWithMain.getMainMaterialParameter());
                    // The OUTPUT edge and its link object are moved onto the new output rather
                    // than recreated, and only then is the switch vertex removed.
                    graphBuilder.changeTarget(incomingEdge, outNode.getGraphVertex());
                    graphBuilder.removeCell(sourceNodeWithMain.getGraphCell());
                }else{
                    outNode = sourceNodeWithMain;
                }
                if(getInDegree(targetNodeWithMain) == 0){
                    IEdge outgoingEdge = (IEdge)GraphUtil.getSuccessorEdge(getInternalGraphModel(), targetNodeWithMain
                        .getGraphCell());
                    // Mirror for the in side: a switch with in-degree zero becomes a new input
                    // that takes over its INPUT edge to the confluence.
                    inNode = createMFCInput(targetNodeWithMain.getMainMaterialParameter());
                    graphBuilder.changeSource(outgoingEdge, inNode.getGraphVertex());
                    graphBuilder.removeCell(targetNodeWithMain.getGraphCell());
                }else{
                    inNode = targetNodeWithMain;
                }

                //restore standard styling where no alternative edges remain
                handleEdgeStylingAfterSplitOfTransferLink(outNode, inNode);
                // The pair holds the out side and in side as they now stand: plain nodes where the
                // switch was replaced, otherwise the surviving switch.
                return new Pair<IMFCSingleMaterialNode, IMFCSingleMaterialNode>(outNode, inNode);
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * For a newly created plain output, there is no successor edge, and for a newly created plain
     * input, no predecessor edge, so these checks restyle only the edges of surviving switches. An
     * edge returns to STANDARD when the node at its far end has one edge left in that direction.
     */
    private void handleEdgeStylingAfterSplitOfTransferLink(IMFCSingleMaterialNode srcNode, IMFCSingleMaterialNode tgtNode){
        //out nodes always have exactly one in-edge => no need for check of predecessor edges
        IEdge outgoingEdge = (IEdge)GraphUtil.getSuccessorEdge(getInternalGraphModel(), srcNode.getGraphCell());
        if(outgoingEdge != null){
            Object successorVertex = GraphUtil.getTargetVertex(getInternalGraphModel(), outgoingEdge);
            if(GraphUtil.getInDegree(getInternalGraphModel(), successorVertex) == 1){
                //there is only one in-edge: back to standard style
                graphBuilder.applyEdgeConfiguration(outgoingEdge,
                    getEdgeConfigurationInternal(EdgeStyleType.STANDARD));
            }
        }
        //in nodes always have exactly one out-edge => no need for check of successor edges
        IEdge incomingEdge = (IEdge)GraphUtil.getPredecessorEdge(getInternalGraphModel(), tgtNode.getGraphCell());
        if(incomingEdge != null){
            Object predecessorVertex = GraphUtil.getSourceVertex(getInternalGraphModel(), incomingEdge);
            if(GraphUtil.getOutDegree(getInternalGraphModel(), predecessorVertex) == 1){
                //there is only one out-edge: back to standard style
                graphBuilder.applyEdgeConfiguration(incomingEdge,
                    getEdgeConfigurationInternal(EdgeStyleType.STANDARD));
            }
        }
    }

    /**
     * The link's source must be a confluence. With a total degree below 2 there is nothing to
     * split off, so an empty list is returned and no modification opens.
     */
    @Override
    public List<IMFCConfluence> splitLinkOffFromSource(IMFCLink link){
        IMFCConfluence source = (IMFCConfluence)getSource(link);
        if(getDegree(source) < 2){
            return Collections.emptyList();
        }
        try(final IGraphBuilderModification modification = newModification()){
            try{
                //split off
                IMFCConfluence confluence2 = createMFCConfluence(source.getUnitProcedure());
                // Only the link's source end moves, onto a new confluence in the same unit
                // procedure. Example: a confluence fed by A with an out link to X ends as A's
                // confluence plus a new one feeding X.
                graphBuilder.changeSource(link.getGraphEdge(), confluence2.getGraphVertex());
                return Arrays.asList(source, confluence2);
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * Mirror of splitLinkOffFromSource: the link's target end moves to a new confluence, and a
     * target with degree below 2 yields an empty list.
     */
    @Override
    public List<IMFCConfluence> splitLinkOffFromTarget(IMFCLink link){
        IMFCConfluence target = (IMFCConfluence)getTarget(link);
        if(getDegree(target) < 2){
            return Collections.emptyList();
        }
        try(final IGraphBuilderModification modification = newModification()){
            try{
                //split off
                IMFCConfluence confluence2 = createMFCConfluence(target.getUnitProcedure());
                graphBuilder.changeTarget(link.getGraphEdge(), confluence2.getGraphVertex());
                return Arrays.asList(target, confluence2);
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * A merged confluence is only unmerged, not split. Otherwise, a confluence with degree below 2
     * returns an empty list.
     */
    @Override
    public Collection<IMFCConfluence> splitConfluence(IMFCConfluence confluenceToSplit){
        //special case for merge with product output
        if(confluenceToSplit.isMergedWithProductOutput()){
            return splitConfluenceMergedWithProductOutput(confluenceToSplit);
        }
        //direct result for small confluence
        if(getDegree(confluenceToSplit) < 2){
            return Collections.emptyList();
        }

        // Example: a confluence with inputs A and B and an out link to X. A and B each move to a
        // new confluence, and the original keeps only X and is kept, so three confluences are
        // returned. Without X, the original becomes isolated and is removed, leaving two.
        try(final IGraphBuilderModification modification = newModification()){
            try{
                Collection<IMFCConfluence> newConfluences = new ArrayList<IMFCConfluence>();
                //for each incoming link: split it off onto a separate confluence
                for(IMFCLink influencingInLink : getIncomingLinks(confluenceToSplit)){
                    IMFCConfluence confluenceN = createMFCConfluence(confluenceToSplit.getUnitProcedure());
                    newConfluences.add(confluenceN);
                    graphBuilder.changeTarget(influencingInLink.getGraphEdge(), confluenceN.getGraphVertex());
                }
                //remove the old confluence if it is isolated after the removal of all links
                //otherwise keep it
                if(GraphUtil.isIsolated(getInternalGraphModel(), confluenceToSplit.getGraphVertex())){
                    graphBuilder.removeCell(confluenceToSplit.getGraphVertex());
                }else{
                    newConfluences.add(confluenceToSplit);
                }

                return newConfluences;
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * Reverse of mergeConfluenceWithProductOutput: a new unmerged confluence with the same id,
     * vertex and unit procedure replaces the MFC data, and the normal confluence configuration is
     * applied. Its links are untouched.
     */
    private Collection<IMFCConfluence> splitConfluenceMergedWithProductOutput(IMFCConfluence confluenceToSplit){
        //create new vertex
        try(final IGraphBuilderModification modification = newModification()){
            try{
                IVertex graphVertex = confluenceToSplit.getGraphVertex();
                MFCConfluence newConfluence = new MFCConfluence(confluenceToSplit.getMFCId(),
                    graphVertex,
                    confluenceToSplit.getUnitProcedure(),
                    false /*isMergedWithProductOutput*/);
                graphBuilder.setAttribute(graphVertex, ATTRIBUTE_MFC_DATA, newConfluence);
                IVertexConfiguration vertexConfiguration = getVertexConfigurationForMFCNodesInternal(NodeType.CONFLUENCE,
                    NodeSubType.CONFLUENCE_NORMAL);
                graphBuilder.applyVertexConfiguration(graphVertex, vertexConfiguration);
                return Collections.singleton(newConfluence);
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    @Override
    public Map<IMaterialParameter, Integer> getMapParameterToTerminalNodeIdNumber(){
        return mfcNumberBuilder.getMapParameterToTerminalNodeIdNumber();
    }

    @Override
    public void setMapParameterToTerminalNodeIdNumber(
        Map<IMaterialParameter, Integer> newMapParameterToTerminalNodeNumber){

        // Terminal node ids, their vertex values and link ids all derive from the numbers, so
        // after the map is swapped every one of them is recomputed in one modification.
        try(IGraphBuilderModification modification = newModification()){
            try{
                mfcNumberBuilder.setMapParameterToTerminalNodeIdNumber(newMapParameterToTerminalNodeNumber);

                //re-set the identifiers of all terminal nodes and links 
                for(IMFCTerminalNode terminalNode : getTerminalNodes()){
                    String mfcIdentifier =
                        mfcNumberBuilder.getTerminalNodeId(terminalNode.getMainMaterialParameter());
                    int idNumber = mfcNumberBuilder.getIdNumber(terminalNode.getMainMaterialParameter());
                    setMFCIdAndNumber(terminalNode, mfcIdentifier, idNumber);
                }
                for(IMFCLink link : getLinks(null)){
                    String mfcIdentifier = mfcNumberBuilder.getLinkId(link);
                    setMFCId(link, mfcIdentifier);
                }
            }catch(RuntimeException e){
                modification.cancel();
                throw e;
            }
        }
    }

    /**
     * The id is set on the node object, and the number becomes the vertex value shown in the
     * graph.
     */
    private void setMFCIdAndNumber(IMFCNode mfcNode, String mfcId, int number){
        setMFCId(mfcNode, mfcId);
        //set value
        graphBuilder.setValue(mfcNode.getGraphCell(), number);
    }

    /**
     * Changes the id in place on the node or link object through a cast to AbstractMFCElement.
     */
    private void setMFCId(IMFCElement mfcElement, String mfcId){
        ((AbstractMFCElement)mfcElement).setMFCId(mfcId);
    }

    /**
     * Debug dump: nodes sorted by type and then by vertex id, with the parameters listed for
     * confluences; then each link as source id -> target id; then the SFC steps of the unit
     * procedures.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();

        //print all nodes for debug purpose
        List<IMFCNode> allNodes = getNodes(null);
        Collections.sort(allNodes, new Comparator<IMFCNode>(){
            @Override
            public int compare(IMFCNode node1, IMFCNode node2){
                int result = ObjectUtilsEx.compare(node1.getType(), node2.getType());
                if(result != 0){
                    return result;
                }
                //both same type
                return ObjectUtilsEx.compare(
                    Integer.valueOf(node1.getGraphVertex().getId()),
                    Integer.valueOf(node2.getGraphVertex().getId()));
            }
        });
        sb.append("MFC nodes:").append(StringConstants.LINE_BREAK);
        for(IMFCNode node : allNodes){
            sb.append("  ").append(node);
            if(node.getType() == NodeType.CONFLUENCE){
                sb.append(": ").append(getAllParameters(node));
            }
            sb.append(StringConstants.LINE_BREAK);
        }

        sb.append("MFC links:").append(StringConstants.LINE_BREAK);
        for(IMFCLink link : getLinks(null)){
            sb.append("  ");
            String sourceId = getSource(link).getMFCId();
            String targetId = getTarget(link).getMFCId();
            sb.append(sourceId).append(" -> ").append(targetId);
            sb.append(" / ").append(link).append(StringConstants.LINE_BREAK);
        }

        sb.append("unit procedures:").append(StringConstants.LINE_BREAK);
        for(ISFCStep uupSFCStep : getUnitProcedureSFCSteps()){
            sb.append("  ").append(uupSFCStep).append(StringConstants.LINE_BREAK);
        }

        return sb.toString();
    }

}
