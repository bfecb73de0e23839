package com.talvaria.mes.clientfw.grapheditor.impl.model.helper;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModelEditPreview;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayersSet;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.AttributeMapUtils;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ImmutableUtil;
import com.talvaria.mes.clientfw.grapheditor.impl.model.GraphModelBase;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Insets;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.undo.UndoableEdit;

import org.apache.commons.collections.CollectionUtils;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.ParentMap;

/**
 * Convenience class that records changes to a graph model without modifying it. Reading methods return the state of
 * the underlying graph model with the recorded changes applied. The recorded changes are committed to the underlying
 * graph model when the outermost endUpdate() is called, unless the update has been canceled.
 */
public class GraphModelEditPreview implements IGraphModelEditPreview {

    /**
     * Attribute keys kept for cells that are no longer contained when the changes are committed. A
     * recorded attribute map for such a cell is cut down to these keys, or dropped whole if it has
     * none of them.
     */
    private static final Collection<String> ATTRIBUTES_TO_KEEP_FOR_DELETED_CELLS = Collections.singleton("cascadeDelete");

    private final IEditableGraphModel graphModel;

    /**
     * The changes recorded so far that have not yet been applied to the graph model.
     */
    private final EditDescription editDescription;

    /**
     * Nesting level of beginUpdate() / endUpdate() calls.
     */
    private int updateNestingLevel = 0;
    private boolean updateCanceled;
    /**
     * Passed to the model's beginUpdate() when the changes are committed.
     */
    private boolean automaticUpdate;
    /**
     * Null while no task is queued. Emptied on commit and on cancel.
     */
    private List<Runnable> afterUpdateTasks;

    /**
     * Creates an instance of this graph model edit preview for the given graph model.
     *
     * @param graphModelIn    The graph model for which instance of this class should keep track of changes.
     * @param editDescription The edit description to use.
     */
    public GraphModelEditPreview(IEditableGraphModel graphModelIn, EditDescription editDescription) {
        graphModel = graphModelIn;
        this.editDescription = editDescription;
    }

    /**
     * Creates an instance of this graph model edit preview for the given graph model with an empty edit description.
     *
     * @param graphModelIn The graph model for which instance of this class should keep track of changes.
     */
    public GraphModelEditPreview(IEditableGraphModel graphModelIn) {
        this(graphModelIn, new EditDescription());
    }

    @Override
    public IEditableGraphModel getGraphModel() {
        return graphModel;
    }

    /**
     * Returns the object that keeps track of the changes recorded on the underlying graph model.
     *
     * @return The edit description.
     */
    public EditDescription getEditDescription() {
        return editDescription;
    }

    /**
     * Returns the changes recorded on the graph model underlying this change.
     *
     * @return The graph model changes.
     */
    public GraphModelEvent.GraphModelChange getCurrentChange() {
        // A new change object is built from the description on every call.
        return EditDescription.createGraphModelChange(getGraphModel(), getEditDescription());
    }

    /**
     * Returns whether the graph model underlying this change contains any changes.
     *
     * @return true if this graph model underlying this change contains changes.
     */
    public boolean containsChanges() {
        return !editDescription.isEmpty();
    }

    /**
     * Returns a list of name changes recorded for the graph model underlying this change.
     *
     * @return The name changes.
     */
    public List<GraphModelChangeUtil.NameChange> getNameChanges() {
        // Skips building the full change when no name change is recorded.
        if (!editDescription.containsNameChange()) {
            return Collections.emptyList();
        }

        return GraphModelChangeUtil.getNameChanges(getCurrentChange());
    }

    /**
     * Returns a list of name changes recorded for the graph model underlying this change.
     * Only name changes to cells that are an instance of cellType are returned.
     *
     * @param cellType The type of the cells to return.
     * @param <C>      The type of the cells to return.
     *
     * @return The name changes.
     */
    public <C> List<GraphModelChangeUtil.NameChange<C>> getNameChanges(Class<C> cellType) {
        if (!editDescription.containsNameChange()) {
            return Collections.<GraphModelChangeUtil.NameChange<C>>emptyList();
        }

        return GraphModelChangeUtil.getNameChanges(getCurrentChange(), cellType);
    }

    /**
     * Returns true if an insertion, a removal or a change has been made that changes the combinatorial structure of the
     * underlying graph model. This includes insertions, removals and connection changes.
     *
     * @return Whether the combinatorial structure has changed.
     */
    public boolean containsCombinatorialChanges() {
        // Attribute-only changes do not count as combinatorial.
        return editDescription.containsInsertionsOrRemovals() ||
                !editDescription.getChangedConnections().isEmpty();
    }

    // >> Reading from underlying graph model and updated changes

    @Override
    public Iterator roots() {
        if (!editDescription.containsInsertionsOrRemovals() && !editDescription.containsParentChildRelationChanges()) {
            return graphModel.roots();
        }

        // Underlying roots stay only if their effective parent is still null. Cells that the
        // recorded parent map moves to a null parent are added next.
        List roots = IterationUtility.getAllMatching(graphModel.roots(),
                cell -> getParent(cell) == null);
        ParentMapUtils.addChildrenWithParent(editDescription.getChangedParentRelations(), null, roots);

        // Inserted cells without a parent are roots as well.
        for (Object cell : editDescription.getInsertedCells()) {
            if (getParent(cell) == null) {
                roots.add(cell);
            }
        }

        // Removed cells are no longer roots.
        roots.removeAll(editDescription.getRemovedCells());

        return roots.iterator();
    }

    @Override
    public Object getParent(Object cell) {
        return ParentMapUtils.getParent(editDescription.getChangedParentRelations(), cell, graphModel);
    }

    @Override
    public Iterator children(Object cell) {
        return ParentMapUtils.getChildren(editDescription.getChangedParentRelations(), cell, graphModel);
    }

    @Override
    public Iterator vertices() {
        // Only insertions and removals change the vertex set. Parent changes do not, so this fast
        // path ignores them.
        if (!editDescription.containsInsertionsOrRemovals()) {
            return graphModel.vertices();
        }

        List vertices = IterationUtility.getAll(graphModel.vertices());

        for (Object addition : editDescription.getInsertedCells()) {
            if (graphModel.isVertex(addition)) {
                vertices.add(addition);
            }
        }

        for (Object removal : editDescription.getRemovedCells()) {
            if (graphModel.isVertex(removal)) {
                // List.remove(Object) drops one occurrence of the cell.
                vertices.remove(removal);
            }
        }

        return vertices.iterator();
    }

    /**
     * Ports come from the underlying model. An edge whose both ends lie on ports of this vertex is
     * listed once per end.
     */
    public Iterator incidentEdges(Object vertex) {
        Collection allEdges = new ArrayList();
        Iterator it = ports(vertex);
        while (it.hasNext()) {
            Iterator edgesOfPort = edges(it.next());
            while (edgesOfPort.hasNext()) {
                allEdges.add(edgesOfPort.next());
            }
        }
        return allEdges.iterator();
    }

    @Override
    public Iterator ports(Object vertex) {
        return graphModel.ports(vertex);
    }

    @Override
    public Iterator edges(Object port) {
        return edges(port, false);
    }

    /**
     * Returns an iterator over the edges connected to the given port, taking the recorded changes into account.
     *
     * @param port                 The port cell.
     * @param ignoreDisconnections Passed on when looking up the changed connection of an edge.
     *
     * @return An iterator where each element is an edge.
     */
    public Iterator edges(Object port, boolean ignoreDisconnections) {
        // Shortcut only when nothing at all is recorded. Removals or connection changes alone
        // already alter the result.
        if (editDescription.isEmpty()) {
            return graphModel.edges(port);
        }

        // A set, so an edge reached by several routes is listed once.
        Collection edges = IterationUtility.getAllAsSet(graphModel.edges(port));
        edges.removeAll(editDescription.getRemovedCells());

        ConnectionSet changedConnections = editDescription.getChangedConnections();
        if (changedConnections.size() > 0) {
            // Drop edges that have been reconnected to another port.
            Iterator edgeNewConnectionsIterator = edges.iterator();
            while (edgeNewConnectionsIterator.hasNext()) {
                Object edge = edgeNewConnectionsIterator.next();

                // Which end of the edge to look up is taken from the underlying model's source,
                // not from a recorded one. A recorded connection for that end whose port is not
                // this one takes the edge off this port.
                ConnectionSet.Connection connection = ConnectionSetUtils.findMatchingConnection(
                        changedConnections, edge, port == graphModel.getSource(edge), ignoreDisconnections);

                if (connection != null && connection.getPort() != port) {
                    edgeNewConnectionsIterator.remove();
                }
            }

            // Add edges that have been newly connected to this port.
            for (ConnectionSet.Connection connection : (Set<ConnectionSet.Connection>) changedConnections.getConnections()) {
                if (connection.getPort() == port) {
                    Object edge = connection.getEdge();
                    if (!edges.contains(edge)) {
                        edges.add(edge);
                    }
                }
            }
        }

        return edges.iterator();
    }

    @Override
    public Object getVertex(Object port) {
        return graphModel.getVertex(port);
    }

    // >> Reading and updating edit description

    @Override
    public Object getSource(Object edge) {
        // A recorded connection for the source end takes precedence over the underlying model.
        ConnectionSet.Connection connection = ConnectionSetUtils.findMatchingConnection(
                editDescription.getChangedConnections(), edge, true, false);
        if (connection != null) {
            return connection.getPort();
        }
        return graphModel.getSource(edge);
    }

    public Object getSourceVertex(Object edge) {
        Object sourcePort = getSource(edge);
        // A null source port gives a null vertex without asking the model.
        return sourcePort != null ? getVertex(sourcePort) : null;
    }

    @Override
    public Object getTarget(Object edge) {
        ConnectionSet.Connection connection = ConnectionSetUtils.findMatchingConnection(
                editDescription.getChangedConnections(), edge, false, false);
        if (connection != null) {
            return connection.getPort();
        }
        return graphModel.getTarget(edge);
    }

    public Object getTargetVertex(Object edge) {
        Object targetPort = getTarget(edge);
        return targetPort != null ? getVertex(targetPort) : null;
    }

    /**
     * Increments the update nesting level. When a new outermost update begins, the canceled flag is reset and the
     * given automatic flag is remembered for committing the changes.
     */
    @Override
    public void beginUpdate(boolean automatic) {
        updateNestingLevel++;

        // Only the outermost beginUpdate() resets the canceled flag and captures the automatic
        // flag. The flag passed to nested calls is ignored.
        if (updateNestingLevel == 1) {
            // Beginning a new update.
            this.updateCanceled = false;
            this.automaticUpdate = automatic;
        }
    }

    /**
     * Cancels the current update. The recorded changes are discarded when the outermost update ends.
     */
    public void cancelUpdate() {
        // A cancel at any nesting level discards every change of the whole outermost update.
        // Nothing resets the flag until the next outermost beginUpdate().
        updateCanceled = true;
    }

    @Override
    public void endUpdate() {
        endUpdate(false);
    }

    /**
     * Decrements the update nesting level. When the outermost update ends, the recorded changes are committed to the
     * underlying graph model, or discarded if the update has been canceled. If the given
     * <code>cancelUpdateIfNoChanges</code> flag is true and there are no changes, the update is canceled.
     *
     * @param cancelUpdateIfNoChanges Whether to cancel update when there are no changes.
     */
    public void endUpdate(boolean cancelUpdateIfNoChanges) {
        updateNestingLevel--;

        // Changes are committed or discarded only when the level drops back to zero.
        if (updateNestingLevel == 0) {
            // About to end an update.
            if (cancelUpdateIfNoChanges && !containsChanges()) {
                cancelUpdate();
            }

            if (isUpdateCanceled()) {
                cancelChanges();
            } else {
                commitChanges();
            }
        }

    }

    public final boolean isUpdateInProgress() {
        return updateNestingLevel > 0;
    }

    /**
     * Whether or not the current update has been canceled.
     *
     * @return True, if the update has been cancelled, false otherwise.
     */
    public final boolean isUpdateCanceled() {
        return updateCanceled;
    }

    /**
     * Commits all the changes recorded on this change to the underlying graph model using model's beginUpdate() and
     * endUpdate().
     */
    private void commitChanges() {
        // The order matters. The purge runs first because contains() still sees the recorded
        // removals. Removal goes in before insertion. The description is cleared before the
        // model's endUpdate, so reads through this preview from then on see only the underlying
        // model.
        graphModel.beginUpdate(this.automaticUpdate);

        // Remove attribute changes for cells that are no longer contained.
        purgeAttributeChangesToRemovedCells();

        graphModel.remove(editDescription.getRemovedCellsArray());

        graphModel.insert(editDescription.getInsertedCellsArray(), editDescription.getChangedCellAttributes(),
                editDescription.getChangedConnections(), editDescription.getChangedParentRelations(), editDescription.getAdditionalEditsArray());

        editDescription.clear();

        // The held tasks are handed to the model inside its own update, so they follow the model's
        // after-update handling.
        if (afterUpdateTasks != null) {
            for (Runnable afterUpdateTask : afterUpdateTasks) {
                graphModel.addAfterUpdateTask(afterUpdateTask);
            }

            afterUpdateTasks = null;
        }

        graphModel.endUpdate();
    }

    private void cancelChanges() {
        editDescription.clear();
        afterUpdateTasks = null;
    }

    /**
     * contains() is judged on the recorded state, so this covers cells removed in this preview as
     * well as cells that exist nowhere. The kept attribute maps are trimmed in place.
     */
    private void purgeAttributeChangesToRemovedCells() {
        Iterator it = editDescription.getChangedCellAttributes().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!contains(entry.getKey())) {
                // remove all attributes besides those included in ATTRIBUTES_TO_KEEP_FOR_DELETED_CELLS
                Map attributes = (Map) entry.getValue();
                if (!CollectionUtils.containsAny(attributes.keySet(), ATTRIBUTES_TO_KEEP_FOR_DELETED_CELLS)) {
                    it.remove();
                } else {
                    attributes.keySet().retainAll(ATTRIBUTES_TO_KEEP_FOR_DELETED_CELLS);
                }
            }
        }
    }

    @Override
    public void addAfterUpdateTask(Runnable afterUpdateTask) {
        // Outside an update the task goes straight to the model. Inside one it is held until
        // commit and is lost if the update is canceled.
        if (isUpdateInProgress()) {
            if (afterUpdateTasks == null) {
                afterUpdateTasks = new ArrayList<>();
            }
            afterUpdateTasks.add(afterUpdateTask);
        } else {
            graphModel.addAfterUpdateTask(afterUpdateTask);
        }
    }

    /**
     * Records an insertion. The changes are merged into the edit description.
     *
     * @param cells                     The cells to add.
     * @param attributeChangesForCells  The attributes the underlying graph model should have.
     * @param edgeConnectionChanges     The new port and edge assignments.
     * @param parentChildRelationChanges The new parent-child relations.
     * @param edits                     The undoable edits that are to be executed as well.
     */
    @Override
    public void insert(Object[] cells, Map attributeChangesForCells, ConnectionSet edgeConnectionChanges,
                       ParentMap parentChildRelationChanges, UndoableEdit[] edits) {
        // Insertions record no removed cells. The merge lets these changes combine with earlier
        // ones.
        EditDescription newChanges = new EditDescription(cells, null,
                attributeChangesForCells, edgeConnectionChanges, parentChildRelationChanges, edits
        );
        editDescription.merge(newChanges);
    }

    /**
     * Records an edit without inserted cells. The changes are merged into the edit description.
     *
     * @param attributeChangesForCells  The attributes the underlying graph model should have.
     * @param edgeConnectionChanges     The new port and edge assignments.
     * @param parentChildRelationChanges The new parent-child relations.
     * @param edits                     The undoable edits that are to be executed as well.
     */
    public void edit(Map attributeChangesForCells, ConnectionSet edgeConnectionChanges,
                     ParentMap parentChildRelationChanges, UndoableEdit[] edits) {
        EditDescription newChanges = new EditDescription((Object[]) null, (Object[]) null,
                attributeChangesForCells, edgeConnectionChanges, parentChildRelationChanges, edits
        );
        editDescription.merge(newChanges);
    }

    /**
     * Records the removal of the given cells, together with the disconnection of their edges and the parent changes
     * needed for the removal.
     *
     * @param cells The cells to remove. Duplicates are ignored.
     */
    @Override
    public void remove(Object[] cells) {
        cells = removeDuplicates(cells);

        // The disconnections and the parent map are worked out against this preview, not the
        // underlying model, so earlier recorded changes are taken into account.
        ConnectionSet disconnections = ConnectionSetUtils.createDisconnectionSet(this, cells);
        ParentMap childrenNewParent = ParentMapUtils.createForRemoval(this, cells);

        EditDescription newChanges = new EditDescription(null, cells,
                null, disconnections, childrenNewParent, null);

        editDescription.merge(newChanges);
    }

    /**
     * For documentation see the {@link #remove(Object[])} overloaded method.
     *
     * @param cells The cells to remove.
     */
    public void remove(Collection<Object> cells) {
        remove(cells.toArray());
    }

    /**
     * If the array is already unique it is returned unchanged. Otherwise a new array is built from
     * a HashSet, and the original order is not kept.
     */
    private Object[] removeDuplicates(Object[] cells) {
        Set<Object> uniqueCellSet = new HashSet<>();
        Collections.addAll(uniqueCellSet, cells);

        // if set and array sizes are equal, all elements are unique, so just return cells array
        if (uniqueCellSet.size() == cells.length) {
            return cells;
        }

        return uniqueCellSet.toArray();
    }

    /**
     * Clears the graph model.
     */
    public void clear() {
        GraphModelBase.clearGraphModel(this);
    }


    // >> Visual attribute methods:

    @Override
    public Object getAttribute(Object cell, String attributeName) {
        // A recorded attribute wins over the underlying model. "valueName" is never stored by the
        // model path here; it is derived from a recorded "value" through the model's naming.
        Map changes = (Map) editDescription.getChangedCellAttributes().get(cell);
        if (changes != null) {
            if (AttributeMapUtils.containsAttribute(changes, attributeName)) {
                return AttributeMapUtils.getValue(changes, attributeName);
            }

            // Support fake attribute valueName.
            if ("valueName".equals(attributeName) && AttributeMapUtils.containsAttribute(changes, "value")) {
                return getNameOfCellValue(AttributeMapUtils.getValue(changes, "value"));
            }
        }

        return graphModel.getAttribute(cell, attributeName);
    }

    public void setAttribute(Object cell, String attributeName, Object attributeValue) {
        // Setting the current effective value records nothing, so containsChanges() stays false
        // for no-op edits.
        if (Objects.equals(getAttribute(cell, attributeName), attributeValue)) {
            // Attribute already has this value.
            return;
        }

        Map changes = (Map) editDescription.getChangedCellAttributes().get(cell);
        if (changes == null) {
            changes = new Hashtable();
            editDescription.getChangedCellAttributes().put(cell, changes);
        }

        AttributeMapUtils.putValue(changes, attributeName, ImmutableUtil.makeImmutable(attributeValue));

        // Remove fake attribute valueName, since it no longer matches the new value.
        if ("value".equals(attributeName)) {
            // A recorded "valueName" would hide the name derived from the new value, so it is
            // dropped.
            AttributeMapUtils.removeAttribute(changes, "valueName");
        }
    }

    /**
     * Checks whether the given cell and the given attribute has been edited.
     *
     * @param cell          The cell to check.
     * @param attributeName The attribute to check.
     *
     * @return <code>true</code> if the given cell and the given attribute has been edited,
     * otherwise <code>false</code>
     */
    public boolean hasAttributeBeenEdited(Object cell, String attributeName) {
        return this.editDescription.hasAttributeBeenEdited(cell, attributeName);
    }

    @Override
    public Rectangle2D getBounds(Object cell) {
        // Group bounds are worked out through this preview, so recorded child moves are included.
        if (isGroup(cell)) {
            // Group bounds are computed from their children.
            return GraphUtil.getGroupBounds(this, cell);
        } else if (isEdge(cell)) {
            return GraphUtil.getEdgeBounds(this, cell);
        } else {
            return (Rectangle2D) getAttribute(cell, "bounds");
        }
    }

    public void setBounds(Object cell, Rectangle2D bounds) {
        setAttribute(cell, "bounds", bounds);
    }

    /**
     * Describes if the bounds of a given cell have been edited.
     *
     * @param cell The cell to check.
     *
     * @return <code>true</code> if the bounds of the cell have been modified, otherwise <code>false</code>
     */
    public boolean haveBoundsBeenEdited(Object cell) {
        return this.editDescription.hasAttributeBeenEdited(cell, "bounds");
    }

    @Override
    public List<Point2D> getControlPointsOfEdge(Object cell) {
        // A missing "points" attribute reads as an empty, unmodifiable list.
        List result = (List) getAttribute(cell, "points");
        return result != null ? result : Collections.<Point2D>emptyList();
    }

    @Override
    public void setControlPointsOfEdge(Object edge, List<Point2D> controlPoints) {
        // An empty list is recorded as null. getControlPointsOfEdge() then returns an empty list
        // either way.
        if (controlPoints != null && !controlPoints.isEmpty()) {
            setAttribute(edge, "points", controlPoints);
        } else {
            setAttribute(edge, "points", null);
        }
    }

    public Insets getSelectionBorder(Object cell) {
        return (Insets) getAttribute(cell, "selectionBorder");
    }

    public Float getSelectionBorderWidth(Object cell) {
        return (Float) getAttribute(cell, "selectionBorderWidth");
    }

    public void setSelectionBorder(Object cell, Insets insets) {
        setAttribute(cell, "selectionBorder", insets);
    }

    public void setSelectionBorderWidth(Object cell, Float width) {
        setAttribute(cell, "selectionBorderWidth", width);
    }

    /**
     * Forwards call to the underlying graph model.
     */
    @Override
    public boolean acceptsSource(Object edge, Object port, IReadableGraphModel model) {
        return graphModel.acceptsSource(edge, port, model);
    }

    /**
     * Forwards call to the underlying graph model.
     */
    @Override
    public boolean acceptsTarget(Object edge, Object port, IReadableGraphModel model) {
        return graphModel.acceptsTarget(edge, port, model);
    }

    public final String getName(Object cell) {
        return (String) getAttribute(cell, "valueName");
    }

    @Override
    public String getNameOfCellValue(Object cellValue) {
        return graphModel.getNameOfCellValue(cellValue);
    }

    public void setName(Object cell, String name) {
        setAttribute(cell, "valueName", name);
    }

    public Object getValue(Object cell) {
        return getAttribute(cell, "value");
    }

    public void setValue(Object cell, Object value) {
        setAttribute(cell, "value", value);
    }

    @Override
    public boolean isGroup(Object cell) {
        return graphModel.isGroup(cell);
    }

    @Override
    public boolean isVertex(Object cell) {
        return graphModel.isVertex(cell);
    }

    @Override
    public boolean isEdge(Object cell) {
        return graphModel.isEdge(cell);
    }

    @Override
    public boolean isPort(Object cell) {
        return graphModel.isPort(cell);
    }

    @Override
    public boolean contains(Object cell) {
        // Containment is decided by the cell's root in the preview's parent structure, so a child
        // of a removed root counts as not contained.
        cell = GraphUtil.getRoot(this, cell);

        if (editDescription.getRemovedCells().contains(cell)) {
            return false;
        }

        if (graphModel.contains(cell) || editDescription.getInsertedCells().contains(cell)) {
            return true;
        }

        return false;
    }

    public ILayersSet getLayers(Object cellRoot) {
        return (ILayersSet) getAttribute(cellRoot, "layers");
    }

    public void setLayers(Object cellRoot, ILayersSet layers) {
        setAttribute(cellRoot, "layers", layers);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Nesting level: ").append(updateNestingLevel).append(StringConstants.LINE_BREAK);

        sb.append("Edit description:").append(StringConstants.LINE_BREAK);
        sb.append(editDescription);

        return sb.toString();
    }
}
