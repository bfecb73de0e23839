package com.talvaria.mes.commons.base.ifc.serialization.graph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.collections.IteratorUtils;

/**
 * Reader for a compact serialization of SFC models.
 * 
 * <p>
 * For the format documentation, see {@link CompactSFCGraphModelWriter}.
 *
 * @param <V> vertex type
 * @param <E> edge type
 * @param <G> group type
 */
public class CompactSFCGraphModelReader<V, E, G>
{
    private static final String VERTICES_SECTION = "Vertices";

    private static final String ATTRIBUTE_DELIMITER = " ";

    private static final String ATTRIBUTE_DELIMITER_REPLACEMENT = "_";

    private static final String ATTRIBUTE_EMPTY = "<NONE>";

    private static final String ADDITIONAL_ATTRIBUTES_START = "{";

    private static final String ADDITIONAL_ATTRIBUTES_END = "}";

    private static final String ADDITIONAL_ATTRIBUTES_NAME_VALUE_DELIMITER = "=";

    private static final String ATTRIBUTE_TYPE_VALUE_DELIMITER = ":";

    private static final String ATTRIBUTE_TYPE_STRING = "S";

    private static final String ATTRIBUTE_TYPE_BOOLEAN = "B";

    private static final String EDGES_SECTION = "Edges";

    private static final String GROUPS_SECTION = "Groups";

    private static final String EDGE_SRC_TGT_DELIMITER = " -> ";

    private static final String END_OF_GRAPH_MARKER = "---";

    private ICompactSFCEditableGraphModel<V, E, G> compactSFCGraphModel;

    private Map<Integer, V> vertexOfIndex;

    private Map<V, Integer> indexOfVertex;

    private Map<Integer, E> edgeOfIndex;

    private Map<E, Integer> indexOfEdge;

    private Map<Integer, G> groupOfIndex;

    private Map<G, Integer> indexOfGroup;

    private String lastLine;

    private Set<String> additionalVertexAttributeNamesFound;

    /**
     * Reads a SFC graph model from a list of Strings.
     * 
     * <p>
     * The model contained in <code>graphModel</code> is cleared before adding the new graph described by
     * <code>lines</code>.
     * 
     * @param graphModel result graph model
     * @param lines lines describing a SFC graph
     * @return lines remaining after the graph has been read, never <code>null</code>
     */
    public List<String> readGraphModelFromStrings(ICompactSFCEditableGraphModel<V, E, G> graphModel, Iterable<String> lines)
    {
        // All state is reset on each call, so the getters describe only the most recent read.
        compactSFCGraphModel = graphModel;
        vertexOfIndex = new HashMap<>();
        indexOfVertex = new HashMap<>();
        edgeOfIndex = new HashMap<>();
        indexOfEdge = new HashMap<>();
        groupOfIndex = new HashMap<>();
        indexOfGroup = new HashMap<>();
        lastLine = "";
        additionalVertexAttributeNamesFound = new HashSet<>();

        // The model is emptied before any line is parsed, even if parsing later fails.
        compactSFCGraphModel.clear();

        Iterator<String> linesIterator = lines.iterator();
        readVertices(linesIterator);
        readEdges(linesIterator);
        readGroups(linesIterator);

        // Lines after the end marker are returned unparsed, so a caller can continue reading from
        // them.
        return IteratorUtils.toList(linesIterator);
    }

    /**
     * Lines before "Vertices" are skipped. If "Vertices" never appears, every line is consumed and
     * nothing is read.
     */
    private void readVertices(Iterator<String> linesIterator)
    {
        // skip potential header/heading
        while (linesIterator.hasNext())
        {
            String line = linesIterator.next();
            if (line.equals(VERTICES_SECTION))
            {
                break;
            }
        }

        while (linesIterator.hasNext())
        {
            String line = linesIterator.next();
            // Without an "Edges" line, all remaining lines are parsed as vertices.
            if (line.equals(EDGES_SECTION))
            {
                break;
            }
            readVertex(line);
        }
    }

    @SuppressWarnings("incomplete-switch")
    private void readVertex(String line)
    {
        try
        {
            StringTokenizer tokenizer = new StringTokenizer(line, ATTRIBUTE_DELIMITER);
            // Only a missing token is wrapped in an MESRuntimeException. A bad number or unknown
            // enum name propagates as thrown by valueOf.
            Integer vertexIndex = Integer.valueOf(tokenizer.nextToken());
            CompactSFCVertexType vertexType = CompactSFCVertexType.valueOf(tokenizer.nextToken());
            V vertex;
            switch (vertexType)
            {
                case STEP:
                    vertex = readStep(tokenizer);
                    break;
                case TRANSITION:
                    vertex = readTransition(tokenizer);
                    break;
                case BRANCHING_POINT:
                    vertex = readBranchingPoint(tokenizer);
                    break;
                default:
                    throw new MESRuntimeException();
            }
            readAdditionalVertexAttributes(vertex, tokenizer);

            // On a duplicate index the later vertex replaces the earlier one here, while the
            // earlier one stays in indexOfVertex.
            vertexOfIndex.put(vertexIndex, vertex);
            indexOfVertex.put(vertex, vertexIndex);
        }
        catch (NoSuchElementException e)
        {
            throw new MESRuntimeException("Could not tokenize '" + line + "'", e);
        }
    }

    private V readStep(StringTokenizer vertexTokenizer)
    {
        CompactStepType stepType = CompactStepType.valueOf(vertexTokenizer.nextToken());
        String stepName = readNextAttribute(vertexTokenizer);
        Point2D stepLocation = readLocation(vertexTokenizer);

        return compactSFCGraphModel.createStep(stepType, stepLocation, stepName);
    }

    /**
     * Reverses the writer's escaping. "<NONE>" becomes "", and every "_" becomes a space, so
     * "Fill_Tank" reads as "Fill Tank". Original underscores and line breaks therefore also come
     * back as spaces.
     */
    private static String readNextAttribute(StringTokenizer tokenizer)
    {
        String nextToken = tokenizer.nextToken();
        if (nextToken.equals(ATTRIBUTE_EMPTY))
        {
            return "";
        }
        else
        {
            return nextToken.replaceAll(ATTRIBUTE_DELIMITER_REPLACEMENT, ATTRIBUTE_DELIMITER);
        }
    }

    private static Point2D readLocation(StringTokenizer tokenizer)
    {
        String locationString = readNextAttribute(tokenizer);
        // "[12.0;34.5]" loses its brackets and is split at the first ';', giving x=12.0 and
        // y=34.5.
        String coordinatesString = locationString.substring(1, locationString.length() - 1);
        int i = coordinatesString.indexOf(';');
        double x = Double.parseDouble(coordinatesString.substring(0, i));
        double y = Double.parseDouble(coordinatesString.substring(i + 1));
        return new Point2D.Double(x, y);
    }

    private V readTransition(StringTokenizer vertexTokenizer)
    {
        String transitionName = readNextAttribute(vertexTokenizer);
        // Field order must match the writer's convertTransition: name, description, condition.
        String transitionDescription = readNextAttribute(vertexTokenizer);
        String transitionCondition = readNextAttribute(vertexTokenizer);
        Point2D transitionLocation = readLocation(vertexTokenizer);

        return compactSFCGraphModel.createTransition(transitionLocation, transitionName, transitionCondition, transitionDescription);
    }

    private V readBranchingPoint(StringTokenizer vertexTokenizer)
    {
        CompactBranchingPointType branchingPointType = CompactBranchingPointType.valueOf(vertexTokenizer.nextToken());
        CompactBranchingPointKind branchingPointKind = CompactBranchingPointKind.valueOf(vertexTokenizer.nextToken());
        Point2D stepLocation = readLocation(vertexTokenizer);

        return compactSFCGraphModel.createBranchingPoint(stepLocation, branchingPointType, branchingPointKind);
    }

    private void readAdditionalVertexAttributes(V vertex, StringTokenizer vertexTokenizer)
    {
        if (!vertexTokenizer.hasMoreTokens())
        {
            return;
        }

        // Any further token must open with "{". Otherwise an MESRuntimeException without a message
        // is thrown.
        if (!ADDITIONAL_ATTRIBUTES_START.equals(readNextAttribute(vertexTokenizer)))
        {
            throw new MESRuntimeException();
        }

        // Ends only at "}". A line missing it runs out of tokens, and readVertex wraps that.
        while (true)
        {
            String attributeString = readNextAttribute(vertexTokenizer);
            if (attributeString.equals(ADDITIONAL_ATTRIBUTES_END))
            {
                return;
            }

            // "Visible=B:true" gives the name "Visible" and Boolean.TRUE. A name or value
            // containing '=' or ':' is cut at that character.
            StringTokenizer attributeTokenizer = new StringTokenizer(attributeString, ADDITIONAL_ATTRIBUTES_NAME_VALUE_DELIMITER);

            String attributeName = attributeTokenizer.nextToken();
            Serializable attributeValue = determineAttributeValue(attributeTokenizer.nextToken());
            compactSFCGraphModel.setAdditionalAttribute(vertex, attributeName, attributeValue);

            additionalVertexAttributeNamesFound.add(attributeName);
        }
    }

    private static Serializable determineAttributeValue(String typeAndValue)
    {
        StringTokenizer typeAndValueTokenizer = new StringTokenizer(typeAndValue, ATTRIBUTE_TYPE_VALUE_DELIMITER);

        String type = typeAndValueTokenizer.nextToken();
        // Only the first token after the type is used.
        String value = typeAndValueTokenizer.nextToken();

        switch (type)
        {
            case ATTRIBUTE_TYPE_BOOLEAN:
                // Anything other than "true" (case-insensitive) becomes false.
                return Boolean.valueOf(value);
            case ATTRIBUTE_TYPE_STRING:
                return value;
            default:
                throw new MESRuntimeException("unknown type " + type);
        }
    }

    private void readEdges(Iterator<String> linesIterator)
    {
        while (linesIterator.hasNext())
        {
            String line = linesIterator.next();
            // The edges section ends at either marker. lastLine tells readGroups which one it was.
            if (line.equals(GROUPS_SECTION) || line.equals(END_OF_GRAPH_MARKER))
            {
                // last line of GROUPS content is END_OF_GRAPH_MARKER, so we must remember if we have already read that
                lastLine = line;
                break;
            }
            readEdge(line);
        }
    }

    private void readEdge(String line)
    {
        StringTokenizer tokenizer = new StringTokenizer(line, ATTRIBUTE_DELIMITER);
        Integer edgeIndex = Integer.valueOf(tokenizer.nextToken());
        // Passing a delimiter string switches the tokenizer to the character set ' ', '-', '>',
        // which stays in effect for the next call. "3 0 -> 1" gives edge 3 from vertex 0 to vertex
        // 1.
        Integer sourceIndex = Integer.valueOf(tokenizer.nextToken(EDGE_SRC_TGT_DELIMITER));
        Integer targetIndex = Integer.valueOf(tokenizer.nextToken());

        V source = vertexOfIndex.get(sourceIndex);
        // Edges can only refer to vertices read earlier, because the vertex section precedes them.
        if (source == null)
        {
            throw new MESRuntimeException("No source vertex with index " + sourceIndex + " for edge " + edgeIndex);
        }
        V target = vertexOfIndex.get(targetIndex);
        if (target == null)
        {
            throw new MESRuntimeException("No target vertex with index " + targetIndex + " for edge " + edgeIndex);
        }

        // The format carries no bends, so every edge is created without them.
        List<Point2D> emptyList = Collections.emptyList();
        E edge = compactSFCGraphModel.createEdge(source, target, emptyList);

        edgeOfIndex.put(edgeIndex, edge);
        indexOfEdge.put(edge, edgeIndex);
    }

    private void readGroups(Iterator<String> linesIterator)
    {
        // A "Groups" section is read only if the edges section ended at its header. If it ended at
        // "---", the marker has already been consumed.
        if (!GROUPS_SECTION.equals(lastLine))
        {
            return;
        }

        while (linesIterator.hasNext())
        {
            String line = linesIterator.next();
            if (line.equals(END_OF_GRAPH_MARKER))
            {
                break;
            }
            readGroup(line);
        }
    }

    private void readGroup(String line)
    {
        StringTokenizer tokenizer = new StringTokenizer(line, ATTRIBUTE_DELIMITER);
        Integer groupIndex = Integer.valueOf(tokenizer.nextToken());
        // Taken raw, without readNextAttribute, so "_" and "<NONE>" stay as written.
        String groupName = tokenizer.nextToken();
        List<V> vertexInGroup = new ArrayList<>();
        List<E> edgesInGroup = new ArrayList<>();

        String section = null;
        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            // These keywords switch which list the following indices go to. Indices before either
            // keyword are ignored.
            if ("Edges".equals(token) || ("Vertices".equals(token)))
            {
                section = token;
                continue;
            }
            if ("Edges".equals(section))
            {
                // An unknown index adds null to the list.
                edgesInGroup.add(edgeOfIndex.get(Integer.valueOf(token)));
            }
            else if ("Vertices".equals(section))
            {
                vertexInGroup.add(vertexOfIndex.get(Integer.valueOf(token)));
            }
        }

        G group = compactSFCGraphModel.createGroup(groupName, vertexInGroup, edgesInGroup);

        groupOfIndex.put(groupIndex, group);
        indexOfGroup.put(group, groupIndex);
    }

    /**
     * Returns the vertex associated with index.
     * 
     * @param index index of the vertex
     * 
     * @return vertex
     */
    public V getVertex(int index)
    {
        return vertexOfIndex.get(index);
    }

    /**
     * Returns the index of the vertex.
     * 
     * @param vertex vertex
     * 
     * @return index
     */
    public int getVertexIndex(V vertex)
    {
        // Unboxing fails with NullPointerException for an object not read in the last call. The
        // same applies to edges and groups.
        return indexOfVertex.get(vertex);
    }

    /**
     * Returns the number of vertices.
     * 
     * @return number of vertices
     */
    public int getVertexCount()
    {
        return vertexOfIndex.size();
    }

    /**
     * Returns edge associated with index.
     * 
     * @param index index of the edge
     * 
     * @return edge
     */
    public E getEdge(int index)
    {
        return edgeOfIndex.get(index);
    }

    /**
     * Returns the index of the edge.
     * 
     * @param edge edge
     * 
     * @return index
     */
    public int getEdgeIndex(E edge)
    {
        return indexOfEdge.get(edge);
    }

    /**
     * Returns the number of edges.
     *
     * @return number of edges
     */
    public int getEdgeCount()
    {
        return edgeOfIndex.size();
    }

    /**
     * Returns the group associated with index.
     * 
     * @param index index of the group
     * 
     * @return group
     */
    public G getGroup(int index)
    {
        return groupOfIndex.get(index);
    }

    /**
     * Returns the index of the group.
     * 
     * @param group group
     * 
     * @return index
     */
    public int getGroupIndex(G group)
    {
        return indexOfGroup.get(group);
    }

    /**
     * Returns the number of groups.
     *
     * @return number of groups
     */
    public int getGroupCount()
    {
        return groupOfIndex.size();
    }

    /**
     * Returns the names of the additional attributes found. Should be called only after {@link #readGraphModelFromStrings(ICompactSFCEditableGraphModel, Iterable)} as
     * it is reset by that method.
     * 
     * @return names of the additional attributes found
     */
    public Set<String> getNamesOfAdditionalVertexAttributes()
    {
        // Before the first read the set is null and this call fails. A view returned earlier keeps
        // the names of its own read.
        return Collections.unmodifiableSet(additionalVertexAttributeNamesFound);
    }

    /**
     * Utility method for reading lines from file. Reads from the default file system using the default character set.
     * 
     * @param filePath path to the file in the default file system
     * @return lines from file, never <code>null</code>
     * @throws IOException If there is I/O error
     */
    public static List<String> readLinesFromFile(String filePath) throws IOException
    {
        return Files.readAllLines(FileSystems.getDefault().getPath(filePath), Charset.defaultCharset());
    }

}
