/*
 * Static helpers for reading graph models: bounds of cells, groups and edges, tests for edges that
 * close a cycle while pointing upward, lookups of ports and vertices by type and name, walks up
 * the parent chain and down through children, and debug strings for vertices and edges. Bounds
 * helpers merge each cell's model bounds by rectangle union, and group bounds add an inset. Loop
 * detection pairs a geometric test with a reachability test, using a depth-first search per edge
 * or one strongly-connected-components run for the whole model. The class holds no state beyond
 * its logger and cannot be instantiated.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.routing.IRoutingAlgorithmForEmbeddedGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.ExplorableGraphUtil;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.StronglyConnectedComponents;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.graph.Edge;

public class GraphUtil extends ExplorableGraphUtil {
    /**
     * Used only to warn about an edge routing that getEdgeBounds cannot evaluate.
     */
    private static final Log LOGGER = LogFactory.getLog(GraphUtil.class);

    /**
     * Union of all non-null bounds of the passed cells, null if none of the cells has a bounds
     */
    public static Rectangle2D getBounds(IExplorableEmbeddedGraphModel model, Collection<?> cells) {
        return getBounds(model, cells.iterator());
    }

    /**
     * Null bounds are skipped: while the result is still null, each null simply keeps it null, and
     * the first non-null rectangle becomes the seed. An empty iterator or one with only null
     * bounds gives null. Example: (0,0,10,10) and (20,5,5,5) give (0,0,25,10).
     */
    private static Rectangle2D getBounds(IExplorableEmbeddedGraphModel model, Iterator<?> cells) {
        Rectangle2D bounds = null;
        while (cells.hasNext()) {
            Rectangle2D b = model.getBounds(cells.next());
            if (bounds == null) {
                bounds = b;
            } else {
                if (b != null) {
                    // Rectangle2D.createUnion returns a new rectangle, so the rectangle returned
                    // by the model is not altered.
                    bounds = bounds.createUnion(b);
                }
            }
        }
        return bounds;
    }

    /**
     * Bounds of all direct child cells of the passed group cell, grown by the group's inset, null if the group does not have any children.
     * Note this is not recursive.
     */
    public static Rectangle2D getGroupBounds(IReadableGraphModel model, Object cell) {
        // The children iterator is passed straight to the private overload, which returns null for
        // a childless group, so growBoundsByInset then returns null too.
        return growBoundsByInset(getBounds(model, model.children(cell)), model, cell);
    }

    private static Rectangle2D growBoundsByInset(Rectangle2D rect, IReadableGraphModel graphModel, Object cell) {
        if (rect == null) {
            return null;
        }

        int inset = 0;
        {
            // The inset attribute must be an Integer or absent; a missing one falls back to
            // GraphConstantsEx.DEFAULTINSET.
            Integer ii = (Integer) graphModel.getAttribute(cell, "inset");
            inset = ii == null ? GraphConstantsEx.DEFAULTINSET : ii.intValue();
        }

        // The rectangle grows by the inset on every side. Example: inset 5 turns (10,20,30,40)
        // into (5,15,40,50). A zero inset returns the input rectangle itself, and a negative inset
        // shrinks it.
        if (inset != 0) {
            return new Rectangle2DImmutable(rect.getX() - inset, rect.getY() - inset, rect.getWidth() + 2 * inset, rect.getHeight() + 2 * inset);
        }

        return rect;

    }

    /**
     * Bounding rectangle of the edge, either calculated from assigned intermediate points (as specified by the "points" attribute) or
     * using the edge's assigned routing, or null if the edge does not have a routing. Intermediate points given by the routing are
     * <em>not</em> assigned.
     */
    public static Rectangle2D getEdgeBounds(IReadableGraphModel model, Object cell) {
        List<?> points = (List<?>) model.getAttribute(cell, "points");
        // A point list with two or fewer entries counts as absent, so the routing decides the
        // bounds.
        if (points != null && points.size()<=2) {
            points = null;
        }

        if (points==null) {
            Edge.Routing routing = (Edge.Routing) model.getAttribute(cell, "routing");
            // Only a routing of this type can compute points from the model. The routed points
            // feed the bounds and are not written back to the edge. Any other non-null routing
            // logs a warning and the method returns null.
            if (routing instanceof IRoutingAlgorithmForEmbeddedGraphModel) {
                IRoutingAlgorithmForEmbeddedGraphModel iRouteing = (IRoutingAlgorithmForEmbeddedGraphModel) routing;
                points = iRouteing.route(model, cell);
            } else if (routing != null) {
                LOGGER.warn("Cannot handle routing algorithm " + routing.getClass());
            }
        }

        if (points==null) {
            return null;
        }

        // Raw cast, because the list element type is not known at compile time.
        return Point2DImmutable.getBounds((Collection) points);
    }

    /**
     * The edge source to target lies on a cycle exactly when the source can be reached from the
     * target, so one depth-first search starts at the target. Every call runs a full search over
     * the part of the graph reachable from there.
     */
    public static boolean isEdgeOnCycle(IExplorableGraphModel model, Object source, Object target) {
        DepthFirstSearch dfs = new DepthFirstSearch();
        dfs.run(model, target);

        return dfs.getReachedVertices().contains(source);
    }

    public static boolean isUpwardEdge(IExplorableEmbeddedGraphModel model, Object source, Object target) {
        Rectangle2D sourceRec = model.getBounds(source);
        Rectangle2D targetRec = model.getBounds(target);

        // Upward means the target lies wholly at smaller y than the source, with no vertical
        // overlap. Example: target maxY 80 and source minY 100 is upward; touching edges, with
        // target maxY 100 and source minY 100, are not.
        return targetRec.getMaxY() < sourceRec.getMinY();
    }

    public static boolean isUpwardEdge(IExplorableEmbeddedGraphModel model, Object edge) {
        // getSourceVertex and getTargetVertex come from ExplorableGraphUtil.
        return isUpwardEdge(model, getSourceVertex(model, edge), getTargetVertex(model, edge));
    }

    public static boolean isLoopEdge(IExplorableEmbeddedGraphModel model, Object source, Object target) {
        // An edge from a cell to itself counts as a loop without any geometry or search.
        if (ObjectUtilsEx.isSame(source, target)) {
            return true;
        }

        boolean isUpward = isUpwardEdge(model, source, target);
        boolean isOnCycle = isEdgeOnCycle(model, source, target);

        // Both the upward test and the cycle search run before their results are combined.
        return isUpward && isOnCycle;
    }

    public static boolean isLoopEdge(IExplorableEmbeddedGraphModel model, Object edge) {
        return isLoopEdge(model, getSourceVertex(model, edge), getTargetVertex(model, edge));
    }

    public static List getLoopEdges(IExplorableEmbeddedGraphModel model) {
        // One run of strongly connected components serves every edge. Source and target in the
        // same component is the same as reachability both ways, which is what isEdgeOnCycle checks
        // per edge.
        StronglyConnectedComponents scc = new StronglyConnectedComponents();
        scc.run(model);

        // The list from getEdges is pruned in place with iterator.remove and then returned. A
        // self-loop stays in the list only if its vertex passes the upward test against its own
        // bounds.
        List edges = getEdges(model);
        for (Iterator iterator = edges.iterator(); iterator.hasNext();) {
            Object edge = iterator.next();
            Object source = getSourceVertex(model, edge);
            Object target = getTargetVertex(model, edge);

            boolean isOnCycle = scc.inSameSCC(source, target);
            boolean isUpward = isUpwardEdge(model, source, target);
            boolean isLoop = isOnCycle && isUpward;

            if (!isLoop)
                iterator.remove();
        }
        return edges;
    }

    /**
     * Get All ports defined in model
     */
    public static List getPorts(IReadableGraphModel model) {
        // Ports are collected vertex by vertex in the order of model.vertices().
        List ports = new ArrayList();
        Iterator vertices = model.vertices();
        while (vertices.hasNext()) {
            Iterator vertexPorts = model.ports(vertices.next());
            while (vertexPorts.hasNext()) {
                ports.add(vertexPorts.next());
            }
        }
        return ports;

    }

    public static <T> T getVertexByName(IReadableGraphModel graphModel, Class<T> vertexType, String name) {
        Iterator<Object> it = graphModel.vertices();
        while (it.hasNext()) {
            Object vertex = it.next();
            // Returns the first vertex of the requested type whose name matches; gives null when
            // none does.
            if (vertexType.isInstance(vertex) && ObjectUtilsEx.areEqual(graphModel.getName(vertex), name))
                return (T) vertex;
        }
        return null;
    }

    public static <T> List<T> getNamedVertices(IReadableGraphModel graphModel, Class<T> vertexType) {
        List<T> vertices = getVertices(graphModel, vertexType);
        for (Iterator<T> iterator = vertices.iterator(); iterator.hasNext();) {
            T vertex = iterator.next();
            // StringUtils.isEmpty treats both null and "" as unnamed, so a name made only of
            // spaces counts as named. getUnnamedVertices keeps exactly the vertices this method
            // removes.
            if (StringUtils.isEmpty(graphModel.getName(vertex)))
                iterator.remove();
        }
        return vertices;
    }

    public static <T> List<T> getUnnamedVertices(IReadableGraphModel graphModel, Class<T> vertexType) {
        List<T> vertices = getVertices(graphModel, vertexType);
        for (Iterator<T> iterator = vertices.iterator(); iterator.hasNext();) {
            T vertex = iterator.next();
            if (StringUtils.isNotEmpty(graphModel.getName(vertex)))
                iterator.remove();
        }
        return vertices;
    }

    public static Object getRoot(IReadableGraphModel model, Object cell) {
        Object ancestor = cell;
        Object parent = null;
        // Climbs until getParent returns null; a cell without a parent is its own root.
        while ((parent = model.getParent(ancestor)) != null) {
            ancestor = parent;
        }
        return ancestor;
    }

    public static <R> List<R> getRoots(IReadableGraphModel model, Class<R> rootCellClass) {
        return IterationUtility.getAll(model.roots(), rootCellClass);
    }

    public static int getGroupingDepth(IReadableGraphModel model, Object cell) {
        // Starting at -1 makes a top-level cell depth 0 and a direct child depth 1; a null cell
        // gives -1.
        int ret = -1;
        while (cell != null) {
            ret++;
            cell = model.getParent(cell);
        }
        return ret;
    }

    /**
     * Get the ancestor of the passed cell whose direct parent is the passed ancestorParent
     */
    public static Object getAncestorWithParent(IReadableGraphModel model, Object cell, Object ancestorParent) {
        Object ret = null;
        Object parent = null;
        while (cell != null) {
            parent = model.getParent(cell);
            // Each step tests the current cell's parent, so the result is the cell itself when its
            // own parent already matches. If the chain ends without a match, the method returns
            // null.
            if (ObjectUtilsEx.isSame(parent, ancestorParent)) {
                ret = cell;
                break;
            }
            cell = parent;
        }
        return ret;
    }

    /**
     * Get all descendants of type <code>descendantClass</code> of any of the passed parentCells
     */
    public static <T> List<T> getDescendants(IReadableGraphModel model, Collection<? extends Object> parentCells, final Class<T> descendantClasses) {
        // The unchecked cast holds because only instances of descendantClasses pass the predicate.
        return (List<T>) getDescendants(model, parentCells, currentCell -> descendantClasses.isInstance(currentCell));
    }

    /**
     * Get all descendants of the passed parentCells which are accepted by the predicate
     */
    public static List<Object> getDescendants(IReadableGraphModel model, Collection<? extends Object> parentCells,
            Predicate<Object> predicate) {
        Deque<Object> considered = new ArrayDeque<>();
        // ArrayDeque rejects null elements, so parentCells must not contain null. The passed cells
        // are tested too, so a matching parent appears in the result.
        considered.addAll(parentCells);

        List<Object> descendants = new ArrayList<>();

        while (!considered.isEmpty()) {
            // pop takes from the head and add appends at the tail, so cells are visited
            // breadth-first. A cell passed in together with one of its ancestors is visited, and
            // can be added, twice.
            Object current = considered.pop();
            if (predicate.test(current))
                descendants.add(current);
            Iterator<Object> children = model.children(current);
            while (children.hasNext()) {
                considered.add(children.next());
            }
        }

        return descendants;
    }

    /**
     * Provide human readable information for debugging of input {@link IVertex}
     */
    public static String debugToString(IVertex pe) {
        if (pe == null) {
            return "<null>";
        } else {
            // Format is SimpleClassName[id]#text, where text is toString(). Example: a vertex with
            // id 42 and text "A" gives Name[42]#A. The #text part is dropped when toString() is
            // blank.
            StringBuilder sb = new StringBuilder();
            sb.append(pe.getClass().getSimpleName());
            sb.append("[").append(pe.getId()).append("]");
            String peStr = pe.toString();
            if (!StringUtils.isBlank(peStr)) {
                sb.append("#").append(peStr);
            }
            return sb.toString();
        }
    }

    /**
     * Provide human readable information for debugging of input {@link IEdge}
     */
    public static String debugToString(IEdge edge) {
        if (edge == null) {
            return "<null>";
        } else {
            // Same format as the vertex variant: SimpleClassName[id]#text, with #text dropped when
            // toString() is blank.
            StringBuilder sb = new StringBuilder();
            sb.append(edge.getClass().getSimpleName());
            sb.append("[").append(edge.getId()).append("]");
            String edgeStr = edge.toString();
            if (!StringUtils.isBlank(edgeStr)) {
                sb.append("#").append(edgeStr);
            }
            return sb.toString();
        }
    }

    /**
     * Prevents instantiation, since every member is static.
     */
    private GraphUtil(){}

}
