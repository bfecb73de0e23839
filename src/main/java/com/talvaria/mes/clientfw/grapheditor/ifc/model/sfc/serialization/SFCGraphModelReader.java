package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.serialization;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.DefaultSFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.DefaultSFCVertexAdditionalAttributesCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ICompactSFCGraphModelTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCVertexAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToCompactGraphMapping;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactSFCGraphModelReader;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Edge;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Group;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Vertex;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.io.IOException;
import java.util.List;

/**
 * Unmarshals a graph with SFC-rules from a marshaled form. Using this class
 * object a client is able to reconstruct a graph from an string <b>Iterable</b>,
 * which is produced by {@link SFCGraphModelWriter}.
 */
public class SFCGraphModelReader {
    /**
     * Reused across reads, so it keeps the vertices, edges and groups of the most recent read;
     * every count and index lookup below reads from it. A new read replaces what an earlier read
     * left here.
     */
    private final CompactSFCGraphModelReader<Vertex, Edge, Group> compactGraphReader =
        new CompactSFCGraphModelReader<Vertex, Edge, Group>();
    /**
     * Stays null until a read method has finished translating, so the vertex, edge and group
     * getters and index methods throw NullPointerException if called first. Each read replaces it,
     * so lookups always refer to the most recent read.
     */
    private SFCGraphToCompactGraphMapping<Vertex, Edge, Group> graphMapping;

    /**
     * Reads the graph defined by the given list of strings (which presents
     * an serialized SFC-graph model) into a {@link SerializableGraphModel}
     * instance and translates it using the given graph builder. After calling this method the methods
     * {@link #getVertex(int)}, {@link #getEdge(int)}, {@link #getGroup(int)}
     * and corresponding indexing methods are supposed to be called.
     *
     * @param graphBuilder The graph builder to build large graph chunk.
     * @param marshaledGraph The string iterable representing the marshaled
     *                       graph model.
     * @return The list of strings returned by the compact graph reader.
     */
    public List<String> readGraphModelFromStrings(ISFCGraphBuilder graphBuilder, Iterable<String> marshaledGraph) {
        // A fresh compact model for each call, so nothing from an earlier read is carried into the
        // translation.
        SerializableGraphModel compactModel = new SerializableGraphModel();
        // The compact reader must parse the input first: the copier below is built from the
        // attribute names the compact reader holds after this call.
        List<String> readResult = compactGraphReader.readGraphModelFromStrings(compactModel, marshaledGraph);

        // Only the additional vertex attributes whose names the compact reader returns are copied
        // onto the built vertices.
        ISFCVertexAdditionalAttributesTranslator<Vertex, Edge, Group> additionalVertexAttributesMapper =
            new DefaultSFCVertexAdditionalAttributesCopier<Vertex, Edge, Group>(
                compactGraphReader.getNamesOfAdditionalVertexAttributes());
        ISFCGroupAdditionalAttributesTranslator<Vertex, Edge, Group> additionalGroupAttributesTranslator =
            new DefaultSFCGroupAdditionalAttributesTranslator<Vertex, Edge, Group>();
        // Fetched from the object factory on every call rather than stored in a field.
        ICompactSFCGraphModelTranslator graphModelTranslator =
            ObjectFactory.getInstance().getSingletonInstance(ICompactSFCGraphModelTranslator.class);
        // The mapping links each compact element to the element the builder created, in both
        // directions. If translation throws, this field still refers to the previous read while
        // the compact reader already holds the new input.
        graphMapping = graphModelTranslator.translateCompactModelToLargeModel(compactModel, graphBuilder,
            additionalVertexAttributesMapper, additionalGroupAttributesTranslator);

        // The compact reader's result is returned as it is; translating into the large model does
        // not change it.
        return readResult;
    }

    /**
     * Reads the graph defined by the given list of strings (which presents
     * an serialized SFC-graph model) into the given graph model.
     * After calling this method the methods
     * {@link #getVertex(int)}, {@link #getEdge(int)}, {@link #getGroup(int)}
     * and corresponding indexing methods are supposed to be called.
     * <p>
     * <b>Note:</b> This method internally uses the method
     * {@link #readGraphModelFromStrings(ISFCGraphBuilder, Iterable)}.
     *
     * @param graphModel The graph model that shall be initialized. This graph model
     *                   is supposed to be empty.
     * @param marshaledGraph The string iterable representing the marshaled
     *                       graph model.
     * @return The list of strings returned by the compact graph reader.
     */
    public List<String> readGraphModelFromStrings(ISFCGraphModel graphModel, Iterable<String> marshaledGraph) {
        // The builder is created through the constructor that takes an ISFCGraphModel, so the
        // given model is filled through this builder.
        ISFCGraphBuilder builder = ObjectFactory.getInstance().createObject(ISFCGraphBuilder.class,
                new Class<?>[] { ISFCGraphModel.class }, new Object[] { graphModel });
        return readGraphModelFromStrings(builder, marshaledGraph);
    }

    /**
     * Reads the graph definded by the given file (which presents an serialized graph
     * model) into a {@link SerializableGraphModel} instance. After calling this method
     * the methods {@link #getVertex(int)}, {@link #getEdge(int)}, {@link #getGroup(int)}
     * and the corresponding indexing methods are supposed to be called.
     * <p>
     * <b>Note:</b> This method internally uses the method {@link #readGraphModelFromStrings(ISFCGraphBuilder, Iterable)}.
     *
     * @param graphBuilder The 'large' graph chunk to be filled from the data read
     *                     from compact graph model.
     * @param marshaledGraphFilesPath The filename of the file containing the data for the
     *                                input marsheled graph.
     * @return The list of strings returned by the compact graph reader.
     * @throws IOException In case reading the input file (marsheled graph) fails.
     */
    public List<String> readGraphModelFromFile(ISFCGraphBuilder graphBuilder, String marshaledGraphFilesPath)
            throws IOException {

        // All lines are read before parsing starts. If reading the file fails, the IOException is
        // thrown before the compact reader or the mapping is touched.
        return readGraphModelFromStrings(graphBuilder, CompactSFCGraphModelReader.readLinesFromFile(marshaledGraphFilesPath));
    }

    /**
     * Reads the graph definded by the given file (which presents an serialized graph
     * model) into the given graph model. After calling this method
     * the methods {@link #getVertex(int)}, {@link #getEdge(int)}, {@link #getGroup(int)}
     * and the corresponding indexing methods are supposed to be called.
     * <p>
     * <b>Note:</b> This method internally uses the method {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @param graphModel The graph model that shall be initialized. This graph model
     *                   is supposed to be empty.
     * @param marshaledGraphFilesPath The filename of the file containing the data for the
     *                                input marsheled graph.
     * @return The list of strings returned by the compact graph reader.
     * @throws IOException In case reading the input file (marsheled graph) fails.
     */
    public List<String> readGraphModelFromFile(ISFCGraphModel graphModel, String marshaledGraphFilesPath)
            throws IOException {

        // Same as above, except that a builder for the given model is created first.
        return readGraphModelFromStrings(graphModel, CompactSFCGraphModelReader.readLinesFromFile(marshaledGraphFilesPath));
    }

    /**
     * Gets the vertex with the given index.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @param idx The index of the vertex to get. This index is in the range
     *            [0, <i>N</i>-1], where <i>N</i> is the value of {@link #getVertexCount()}.
     * @return The vertex.
     */
    public ISFCVertex getVertex(int idx) {
        // The index order is the compact reader's order. The compact vertex found there is then
        // mapped to the vertex the builder created for it.
        Vertex vertex = compactGraphReader.getVertex(idx);
        return graphMapping.getSFCVertexForCompactVertex(vertex);
    }

    /**
     * Gets the index of the given vertex.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @param vertex The vertex.
     * @return The index. It is in the range [0, <i>N</i>-1], where <i>N</i> is
     *         the vertex count (see {@link #getVertexCount()}).
     */
    public int getVertexIndex(ISFCVertex vertex) {
    	// Reverse of getVertex: the vertex must come from the most recent read, or the mapping has
    	// no compact counterpart for it.
    	Vertex compactVertex = graphMapping.getCompactVertexForSFCVertex(vertex);
        return compactGraphReader.getVertexIndex(compactVertex);
    }

    /**
     * Gets the number of vertices in the model read.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @return The vertex count.
     */
    public int getVertexCount() {
        // Counts come from the compact reader, not from the mapping, so they match the index range
        // that getVertex accepts.
        return compactGraphReader.getVertexCount();
    }

    /**
     * Gets the edge with the given index.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @param idx The index of the edge to get. This index is in the range
     *            [0, <i>M</i>-1], where <i>M</i> is the value of {@link #getEdgeCount()}.
     * @return The edge.
     */
    public ISFCEdge getEdge(int idx) {
        // Same two steps as getVertex: compact edge by index, then the edge built for it.
        Edge edge = compactGraphReader.getEdge(idx);
        return graphMapping.getSFCEdgeForCompactEdge(edge);
    }

    /**
     * Gets the index of the given edge.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @param edge The edge.
     * @return The index. It is in the range [0, <i>M</i>-1], where <i>M</i> is
     *         the edge count (see {@link #getEdgeCount()}).
     */
    public int getEdgeIndex(ISFCEdge edge) {
    	// The edge must come from the most recent read to have a compact counterpart.
    	Edge compactEdge = graphMapping.getCompactEdgeForSFCEdge(edge);
        return compactGraphReader.getEdgeIndex(compactEdge);
    }

    /**
     * Gets the number of edges in the model read.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @return The edge count.
     */
    public int getEdgeCount() {
        return compactGraphReader.getEdgeCount();
    }

    /**
     * Gets the group with the given index.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @param idx The index of the group to get. This index is in the range
     *            [0, <i>K</i>-1], where <i>K</i> is the value of {@link #getGroupCount()}.
     * @return The group.
     */
    public ISFCGroup getGroup(int idx) {
        // Same two steps as getVertex: compact group by index, then the group built for it.
        Group group = compactGraphReader.getGroup(idx);
        return graphMapping.getSFCGroupForCompactGroup(group);
    }

    /**
     * Gets the index of the given group.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @param group The group.
     * @return The index. It is in the range [0, <i>K</i>-1], where <i>K</i> is
     *         the group count (see {@link #getGroupCount()}).
     */
    public int getGroupIndex(ISFCGroup group) {
    	// The group must come from the most recent read to have a compact counterpart.
    	Group compactGroup = graphMapping.getCompactGroupForSFCGroup(group);
        return compactGraphReader.getGroupIndex(compactGroup);
    }

    /**
     * Gets the number of groups in the model read.
     * <p>
     * <b>Note:</b> This method is supposed to be called after calling
     * on of the read-methods like {@link #readGraphModelFromStrings(ISFCGraphModel, Iterable)}.
     *
     * @return The group count.
     */
    public int getGroupCount() {
        return compactGraphReader.getGroupCount();
    }
}
