package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.serialization;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.DefaultSFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.DefaultSFCVertexAdditionalAttributesCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ICompactSFCGraphModelTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCVertexAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToCompactGraphMapping;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactSFCGraphModelWriter;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Edge;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Group;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Vertex;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Marshals a graph with SFC-rules to form a list of strings.
 * Using this class a client is able to marshal a graph into an
 * string iterable.
 */
public class SFCGraphModelWriter {
    /**
     * Also keeps the index of each written compact vertex, which getVertexIndex reads back after a
     * write.
     */
    private final CompactSFCGraphModelWriter<Vertex, Edge, Group> compactGraphWriter;
    private final ISFCVertexAdditionalAttributesTranslator<Vertex, Edge, Group> additionalVertexAttributesTranslator;
    private final ISFCGroupAdditionalAttributesTranslator<Vertex, Edge, Group> additionalGroupAttributesTranslater;
    /**
     * Null until the first write, and replaced by every later write, so getVertexIndex only
     * answers for the most recently written graph.
     */
    private SFCGraphToCompactGraphMapping<Vertex, Edge, Group> graphMapping;

    /**
     * Creates a new instance with empty additional vertex attribute names selection.
     *
     * @see #SFCGraphModelWriter(Collection)
     */
    public SFCGraphModelWriter() {
        // With no names, no additional vertex attributes are copied or exported.
        this(Collections.<String> emptyList());
    }

    /**
     * Creates a new instance which exports the names and values of the given
     * vertices' additional attributes.
     *
     * @param additionalVertexAttributeNames The collection of names for
     *                                       exportable vertex atributes.
     */
    public SFCGraphModelWriter(Collection<String> additionalVertexAttributeNames) {
        // The same names go to the compact writer and to the copier, so the attributes copied into
        // the compact model are exactly the ones the writer exports.
        this.compactGraphWriter = new CompactSFCGraphModelWriter<Vertex, Edge, Group>(additionalVertexAttributeNames);
        this.additionalVertexAttributesTranslator =
            new DefaultSFCVertexAdditionalAttributesCopier<Vertex, Edge, Group>(additionalVertexAttributeNames);
        this.additionalGroupAttributesTranslater =
            new DefaultSFCGroupAdditionalAttributesTranslator<Vertex, Edge, Group>();
    }

    /**
     * Writes the given graph model into a list of strings via a compact
     * graph model. Using {@link SFCGraphModelReader}
     * class it is possible to reconstruct the graph model from that the returned
     * list was produced.
     *
     * @param graphToWrite The grpah model.
     * @return The list of strings.
     */
    public List<String> writeGraphModelToStrings(ISFCReadableGraphModel graphToWrite) {
        SerializableGraphModel compactModel = new SerializableGraphModel();
        ICompactSFCGraphModelTranslator graphModelTranslator =
            ObjectFactory.getInstance().getSingletonInstance(ICompactSFCGraphModelTranslator.class);
        // The mapping must be stored here, because getVertexIndex later needs it to find the
        // compact vertex for a large-model vertex.
        graphMapping = graphModelTranslator.translateLargeModelToCompactModel(graphToWrite, compactModel,
            additionalVertexAttributesTranslator, additionalGroupAttributesTranslater);

        // Writing after translation leaves the compact writer holding the indices of the vertices
        // just written.
        return compactGraphWriter.writeGraphModelToStrings(compactModel);
    }

    /**
     * Writes the given graph model to the file identified by the given filename.
     * The written file content is the list of strings created by
     * {@link #writeGraphModelToStrings(ISFCReadableGraphModel)}. Using {@link SFCGraphModelReader}
     * class it is possible to reconstruct the graph model from that the given file
     * was produced.
     *
     * @param graphToWrite The grpah model to persist onto given file. The write
     *                                operation is executed immediately.
     * @param marshaledGraphFilesPath The filename of the output file.
     * @return The list of strings that were written into that file.
     *
     * @throws IOException In case writing the output file fails.
     */
    public List<String> writeGraphModelToFile(ISFCReadableGraphModel graphToWrite, String marshaledGraphFilesPath)
            throws IOException {
        // The mapping and indices are updated before the file is written, so they reflect this
        // graph even if writing the file throws.
        List<String> compactGraphStrings = writeGraphModelToStrings(graphToWrite);
        CompactSFCGraphModelWriter.writeLinesToFile(compactGraphStrings, marshaledGraphFilesPath);
        return compactGraphStrings;
    }

    /**
     * Gets the index for a written vertex.
     *
     * @param vertex The vertex.
     * @return The index of the vertex in the range [0, <i>N</i>-1], where
     *         <i>N</i> is the amount of written vertices.
     *
     * @see #writeGraphModelToStrings(ISFCReadableGraphModel)
     * @see #writeGraphModelToFile(ISFCReadableGraphModel, String)
     */
    public int getVertexIndex(ISFCVertex vertex) {
    	// Throws NullPointerException if no write has happened yet. Vertices not in the last
    	// written graph have no compact counterpart.
    	Vertex compactVertex = graphMapping.getCompactVertexForSFCVertex(vertex);
        return compactGraphWriter.getVertexIndex(compactVertex);
    }

    /**
     * Writes the given lines into a file in a temporary directory using the given
     * file name prefix.
     *
     * @param lines The lines to write.
     * @param fileNamePrefix The file name prefix.
     * @return The path of the written file.
     *
     * @throws IOException If the operation of writing to file fails.
     */
    public static Path writeLinesToFileInTemporaryDirectory(List<String> lines, String fileNamePrefix)
            throws IOException {
        return CompactSFCGraphModelWriter.writeLinesToFileInTemporaryDirectory(lines, fileNamePrefix);
    }
}
