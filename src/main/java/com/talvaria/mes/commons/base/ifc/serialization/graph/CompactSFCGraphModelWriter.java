package com.talvaria.mes.commons.base.ifc.serialization.graph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writer for a compact serialization of SFC models.
 * 
 * <p>
 * The format consists of a "Vertices" section (one line per vertex: index, vertex type, type specific attributes,
 * location as "[x;y]" and optional additional attributes in "{ ... }"), an "Edges" section (one line per edge: index
 * and "source -> target"), an optional "Groups" section (one line per group: index, name, vertex indices and edge
 * indices) and the end marker "---". Spaces and line breaks in attributes are replaced by "_", empty attributes are
 * written as "&lt;NONE&gt;".
 *
 * @param <V> vertex type
 * @param <E> edge type
 * @param <G> group type
 */
public class CompactSFCGraphModelWriter<V, E, G>
{
    private static final Log LOGGER = LogFactory.getLog(CompactSFCGraphModelWriter.class);

    static final String VERTICES_SECTION = "Vertices";

    static final String ATTRIBUTE_DELIMITER = " ";

    static final String ATTRIBUTE_DELIMITER_REPLACEMENT = "_";

    static final String ATTRIBUTE_EMPTY = "<NONE>";

    static final String ADDITIONAL_ATTRIBUTES_START = "{";

    static final String ADDITIONAL_ATTRIBUTES_END = "}";

    static final String ADDITIONAL_ATTRIBUTES_NAME_VALUE_DELIMITER = "=";

    static final String ATTRIBUTE_TYPE_VALUE_DELIMITER = ":";

    static final String ATTRIBUTE_TYPE_STRING = "S";

    static final String ATTRIBUTE_TYPE_BOOLEAN = "B";

    static final String EDGES_SECTION = "Edges";

    static final String GROUPS_SECTION = "Groups";

    static final String EDGE_SRC_TGT_DELIMITER = " -> ";

    static final String END_OF_GRAPH_MARKER = "---";

    private final Collection<String> additionalVertexAttributeNames;

    private ICompactSFCReadableGraphModel<V, E, G> compactSFCGraphModel;

    private List<String> result;

    private Map<V, Integer> indexOfVertex;

    private Map<E, Integer> indexOfEdge;

    private Map<G, Integer> indexOfGroup;

    /**
     * Create writer that will write only SFC vertex attributes with the specified names.
     * 
     * @param additionalAttributesToWrite names of additional SFC vertex attributes to write
     */
    public CompactSFCGraphModelWriter(Collection<String> additionalAttributesToWrite)
    {
        // The order of this list decides the order of attributes inside the braces.
        additionalVertexAttributeNames = CollectionUtility.createIndependentUnmodifiableList(additionalAttributesToWrite);
    }

    /**
     * Create writer that will <b>not</b> write any SFC vertex attributes.
     */
    public CompactSFCGraphModelWriter()
    {
        this(Collections.emptyList());
    }

    /**
     * Writes the <code>graphModel</code> to a list of Strings. The list contains one String per vertex, edge and group,
     * plus the "Vertices" and "Edges" section headers, the "Groups" section header (only if there are groups) and the
     * "---" end marker.
     * 
     * @param graphModel graph model
     * @return returns the graph as a list of strings, never <code>null</code>
     */
    public List<String> writeGraphModelToStrings(ICompactSFCReadableGraphModel<V, E, G> graphModel)
    {
        // State is per call. getVertexIndex refers to the model written last.
        compactSFCGraphModel = graphModel;
        result = new ArrayList<>();
        indexOfVertex = new HashMap<>();
        indexOfEdge = new HashMap<>();
        indexOfGroup = new HashMap<>();

        addVertices();
        addEdges();
        addGroups();
        addLine(END_OF_GRAPH_MARKER);

        return result;
    }

    private void addVertices()
    {
        addLine(VERTICES_SECTION);
        int index = 0;
        for (V vertex : compactSFCGraphModel.getVertices())
        {
            // Indices are 0-based in the order of getVertices(). They are assigned before
            // addVertex because it looks the index up.
            indexOfVertex.put(vertex, Integer.valueOf(index++));
            addVertex(vertex);
        }
    }

    private void addLine(String line)
    {
        result.add(line);
    }

    private void addVertex(V vertex)
    {
        StringBuilder vertexAsString = new StringBuilder();

        CompactSFCVertexType vertexType = compactSFCGraphModel.getVertexType(vertex);

        // Example line: "4 TRANSITION T1 <NONE> <NONE> [10.0;20.0]".
        appendAttribute(vertexAsString, indexOfVertex.get(vertex).toString());
        appendAttribute(vertexAsString, vertexType.name());
        switch (vertexType)
        {
            case STEP:
                convertStep(vertex, vertexAsString);
                break;
            case TRANSITION:
                convertTransition(vertex, vertexAsString);
                break;
            case BRANCHING_POINT:
                convertBranchingPoint(vertex, vertexAsString);
                break;
            default:
                throw new MESRuntimeException("Unknown SFC vertex type " + vertexType);
        }
        Point2D location = compactSFCGraphModel.getLocation(vertex);
        // No trailing delimiter. The additional attributes add their own leading one.
        vertexAsString.append("[" + location.getX() + ";" + location.getY() + "]");
        appendAdditionalVertexAttributes(vertex, vertexAsString);

        addLine(vertexAsString.toString());
    }

    private void convertStep(V step, StringBuilder vertexAsString)
    {
        appendAttribute(vertexAsString, compactSFCGraphModel.getStepType(step).name());
        appendAttribute(vertexAsString, compactSFCGraphModel.getName(step));
    }

    private static void appendAttribute(StringBuilder attributes, String attribute)
    {
        // Both null and "" are written as "<NONE>" and read back as "".
        if (StringUtils.isEmpty(attribute))
        {
            attributes.append(ATTRIBUTE_EMPTY);
        }
        else
        {
            // A space, \n or \r would break the line into tokens or lines, so each becomes "_".
            // "Fill tank" is written as "Fill_tank".
            attributes.append(attribute.replace(ATTRIBUTE_DELIMITER, ATTRIBUTE_DELIMITER_REPLACEMENT)
                    .replace("\n", ATTRIBUTE_DELIMITER_REPLACEMENT).replace("\r", ATTRIBUTE_DELIMITER_REPLACEMENT));
        }
        attributes.append(ATTRIBUTE_DELIMITER);
    }

    private void convertTransition(V transition, StringBuilder vertexAsString)
    {
        appendAttribute(vertexAsString, compactSFCGraphModel.getName(transition));
        appendAttribute(vertexAsString, compactSFCGraphModel.getDescription(transition));
        appendAttribute(vertexAsString, compactSFCGraphModel.getTransitionCondition(transition));
    }

    private void convertBranchingPoint(V branchingPoint, StringBuilder vertexAsString)
    {
        appendAttribute(vertexAsString, compactSFCGraphModel.getBranchingPointType(branchingPoint).name());
        appendAttribute(vertexAsString, compactSFCGraphModel.getBranchingPointKind(branchingPoint).name());
    }

    private void appendAdditionalVertexAttributes(V vertex, StringBuilder vertexAsString)
    {
        boolean additionalVertexAttributesPresent = false;
        // Braces are written only if at least one listed attribute is non-null. The reader treats
        // a line without further tokens as having no additional attributes.
        for (String attributeName : additionalVertexAttributeNames)
        {
            if (compactSFCGraphModel.getAdditionalAttribute(vertex, attributeName) != null)
            {
                additionalVertexAttributesPresent = true;
                break;
            }
        }
        if (!additionalVertexAttributesPresent)
        {
            return;
        }

        vertexAsString.append(ATTRIBUTE_DELIMITER).append(ADDITIONAL_ATTRIBUTES_START).append(ATTRIBUTE_DELIMITER);
        for (String attributeName : additionalVertexAttributeNames)
        {
            Serializable attributeValue = compactSFCGraphModel.getAdditionalAttribute(vertex, attributeName);
            if (attributeValue == null)
            {
                continue;
            }

            // Names are not escaped, so a name containing a space or '=' would not read back.
            // Entry example: "{ Visible=B:true }".
            vertexAsString.append(attributeName).append(ADDITIONAL_ATTRIBUTES_NAME_VALUE_DELIMITER);

            appendSerializableAttribute(attributeValue, vertexAsString);
        }
        vertexAsString.append(ADDITIONAL_ATTRIBUTES_END);
    }

    private static void appendSerializableAttribute(Serializable attributeValue, StringBuilder attributes)
    {
        if (attributeValue instanceof String)
        {
            attributes.append(ATTRIBUTE_TYPE_STRING).append(ATTRIBUTE_TYPE_VALUE_DELIMITER);
            appendAttribute(attributes, (String) attributeValue);
        }
        else if (attributeValue instanceof Boolean)
        {
            attributes.append(ATTRIBUTE_TYPE_BOOLEAN).append(ATTRIBUTE_TYPE_VALUE_DELIMITER);
            appendAttribute(attributes, attributeValue.toString());
        }
        else
        {
            // Thrown mid-write, which leaves result holding only the lines added so far.
            throw new MESRuntimeException("Unsupported attribute value " + attributeValue);
        }
    }

    private void addEdges()
    {
        addLine(EDGES_SECTION);
        int index = 0;
        for (E edge : compactSFCGraphModel.getEdges())
        {
            // Indexed before addEdge because it looks the index up.
            indexOfEdge.put(edge, Integer.valueOf(index++));
            addEdge(edge);
        }
    }

    private void addEdge(E edge)
    {
        StringBuilder edgeAsString = new StringBuilder();
        appendAttribute(edgeAsString, indexOfEdge.get(edge).toString());

        V source = compactSFCGraphModel.getSource(edge);
        V target = compactSFCGraphModel.getTarget(edge);
        Integer sourceIndex = indexOfVertex.get(source);
        Integer targetIndex = indexOfVertex.get(target);
        // A source or target not returned by getVertices() has no index and is written as "null".
        edgeAsString.append(sourceIndex).append(EDGE_SRC_TGT_DELIMITER).append(targetIndex);

        // Bends are dropped. The reader creates every edge without them.
        if (!compactSFCGraphModel.getBends(edge).isEmpty())
        {
            LOGGER.warn("bends ignored");
        }

        addLine(edgeAsString.toString());
    }

    private void addGroups()
    {
        List<G> groups = compactSFCGraphModel.getGroups();
        // With no groups the "Groups" header is omitted, so "---" directly follows the edges.
        if (groups.isEmpty())
        {
            return;
        }

        addLine(GROUPS_SECTION);
        int index = 0;
        for (G group : groups)
        {
            indexOfGroup.put(group, Integer.valueOf(index++));
            addGroup(group);
        }
    }

    private void addGroup(G group)
    {
        StringBuilder groupAsString = new StringBuilder();
        appendAttribute(groupAsString, indexOfGroup.get(group).toString());

        String groupname = compactSFCGraphModel.getGroupName(group);
        appendAttribute(groupAsString, groupname);

        // Example: "0 G1 Vertices 0 1 Edges 2 ", with a trailing space.
        groupAsString.append(VERTICES_SECTION).append(ATTRIBUTE_DELIMITER);
        compactSFCGraphModel.getVerticesInGroup(group).forEach(vertex -> groupAsString.append(indexOfVertex.get(vertex)).append(ATTRIBUTE_DELIMITER));
        groupAsString.append(EDGES_SECTION).append(ATTRIBUTE_DELIMITER);
        compactSFCGraphModel.getEdgesInGroup(group).forEach(edge -> groupAsString.append(indexOfEdge.get(edge)).append(ATTRIBUTE_DELIMITER));
        addLine(groupAsString.toString());
    }

    /**
     * Returns the index of <code>vertex</code> in the current model that was written last with
     * {@link #writeGraphModelToStrings(ICompactSFCReadableGraphModel)}
     * 
     * @param vertex vertex
     * @return index
     */
    public int getVertexIndex(V vertex)
    {
        return indexOfVertex.get(vertex);
    }

    /**
     * Utility method for writing list of lines to file. Writes to the default file system using the default character set. If the file already exists it
     * will be overwritten.
     * 
     * @param lines lines to write to file
     * @param filePath path to the file in the default file system
     * @throws IOException If there is I/O error
     */
    public static void writeLinesToFile(List<String> lines, String filePath) throws IOException
    {
        // CREATE with TRUNCATE_EXISTING creates a new file or overwrites an existing one.
        Files.write(FileSystems.getDefault().getPath(filePath), lines, Charset.defaultCharset(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
    }

    /**
     * Utility method for writing list of lines to a file in a temporary directory. Writes using the default character set.
     * 
     * @param lines lines to write to file
     * @param fileNamePrefix prefix used for the name of the temporary file
     * @return path to file
     * @throws IOException If there is I/O error
     */
    public static Path writeLinesToFileInTemporaryDirectory(List<String> lines, String fileNamePrefix) throws IOException
    {
        Path path = Files.createTempFile(fileNamePrefix, ".sfc");
        // createTempFile has already created the file, so TRUNCATE_EXISTING works without CREATE.
        Files.write(path, lines, Charset.defaultCharset(), StandardOpenOption.TRUNCATE_EXISTING);
        return path;
    }

}
