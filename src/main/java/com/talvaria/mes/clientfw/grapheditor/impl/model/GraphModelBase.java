/*
 * Extends the JGraph default model into the editor's graph model, where each attribute write
 * becomes an undoable edit built from a one-cell change map. Edits are assembled in createEdit: an
 * EditDescription is built, passed through two subclass hooks with cascade deletion and
 * dangling-edge removal in between, shown to any registered edit processors as a preview, and then
 * handed to the superclass. Nested beginUpdate/endUpdate calls share updateLevel, and a cancel
 * discards the outermost transaction. Tasks queued with addAfterUpdateTask run once no update is
 * left open. Renames are rewritten before attributes are applied so that undo restores old names,
 * and cloning remaps port references and makes attribute values immutable.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModelEditPreview;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.INamedObject;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.VetoableEditCheckResult;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.AttributeMapUtils;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ImmutableUtil;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.EditDescription;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.GraphModelEditPreview;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.ParentMapUtils;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.undo.UndoableEdit;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphCell;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.ParentMap;

/**
 * Contains the model internally represented by a JGraph. Operates on the
 * internal representation (GraphCells) directly.
 *
 */
public class GraphModelBase extends DefaultGraphModelFixed implements IGraphModel {
    private static final long serialVersionUID = 1L;

    /**
     * Recorded only by the outermost beginUpdate and reset to false once no update is in progress,
     * so nested begins cannot change it.
     */
    private boolean automaticUpdate;

    /**
     * Set by cancelUpdate at any nesting depth but only examined when the outermost endUpdate
     * runs, so canceling an inner update cancels the whole transaction.
     */
    private boolean updateCanceled;

    /**
     * Null while nothing is queued; created lazily by addAfterUpdateTask and dropped without
     * running when an update is canceled.
     */
    private List<Runnable> afterUpdateTasks;

    /**
     * Optional; while it is null every cell counts as changeable and every change is allowed.
     */
    private ICellChangeChecker cellChangeChecker;

    /**
     * Created lazily; the copy-on-write list lets processors be added or removed while createEdit
     * is iterating it, because iteration works on a snapshot.
     */
    private CopyOnWriteArrayList<IGraphModelEditPreview.IGraphModelEditProcessor> editProcessors;

    public GraphModelBase() {
        // default
    }

    public GraphModelBase(List roots, AttributeMap attributes,
            ConnectionSet cs) {
        super(roots, attributes, cs);
    }

    @Override
    public void setAttribute(Object cell, String key, Object value) {
        // A cell without an attribute map cannot carry attributes, so it fails loudly instead of
        // silently dropping the write.
        AttributeMap attributes = getAttributes(cell);
        if (attributes == null) {
            throw new MESRuntimeException("cannot set attribute"); //$NON-NLS-1$
        }
        // Equal values produce no edit at all, so setting an unchanged value creates no undoable
        // step; the value goes through ImmutableUtil.makeImmutable before it enters the change
        // map.
        if (!Objects.equals(value, attributes.get(key))) {
            edit(AttributeMapUtils.createCellChangesMap(cell, key, ImmutableUtil.makeImmutable(value)), //
                    null, null, null); // additional data
        }
    }

    @Override
    public Object getAttribute(Object cell, String key) {
        // The keys "value" and "valueName" are answered from the cell's user object rather than
        // from the attribute map, so the name is whatever getNameOfCellValue derives from the
        // current value.
        if ("value".equals(key)) {
            return getValue(cell);
        } else if ("valueName".equals(key)) {
            return getName(cell);
        }
        AttributeMap attributes = getAttributes(cell);
        if (attributes == null) {
            return null;
        }
        // Stored values also go through makeImmutable on the way out.
        return ImmutableUtil.makeImmutable(attributes.get(key));
    }

    @Override
    public List<Point2D> getControlPointsOfEdge(Object edge) {
        @SuppressWarnings("unchecked") List<Point2D> attribute = (List<Point2D>) //
                getAttribute(edge, "points");
        // Never returns null, so callers can iterate the result directly.
        return (attribute != null) ? attribute : Collections.emptyList();
    }

    @Override
    public void setControlPointsOfEdge(Object edge, List<Point2D> controlPoints) {
        // Both a null list and an empty list store null, so a later read of either returns the
        // empty list.
        if ((controlPoints != null) && (!controlPoints.isEmpty())) {
            setAttribute(edge, "points",
                    controlPoints);
        } else {
            setAttribute(edge, "points", null);
        }
    }

    public Insets getSelectionBorder(Object vertex) {
        return (Insets) getAttribute(vertex, "selectionBorder");
    }

    public void setSelectionBorder(Object vertex, Insets selectionBorder) {
        setAttribute(vertex, "selectionBorder", selectionBorder);
    }

    public Float getSelectionBorderWidth(Object vertex) {
        return (Float) getAttribute(vertex, "selectionBorderWidth");
    }

    public void setSelectionBorderWidth(Object vertex, Float borderWidth) {
        setAttribute(vertex, "selectionBorderWidth", borderWidth);
    }

    @Override
    public boolean acceptsSource(Object edge, Object port, IReadableGraphModel graphModel) {
        if ((edge != null) && (graphModel.getSource(edge) == port)) {
            // Allow changed edges to move as non-connectable edges
            return true;
        }
        return isPortConnectable(port, graphModel);
    }

    /**
     * Returns true for a null port, so a loose edge end is accepted. A Boolean "connectable" on
     * the port itself wins; without one, the port's parent decides. For example, a port with no
     * flag on a vertex marked non-connectable is rejected.
     */
    private boolean isPortConnectable(Object port, IReadableGraphModel graphModel) {
        if (port != null) {
            Boolean attribute = (Boolean) graphModel.getAttribute(port, "connectable");
            if (attribute != null) {
                return attribute.booleanValue();
            }
            return GraphConstantsEx.isConnectable(graphModel, graphModel.getParent(port));
        }
        return true;
    }

    @Override
    public boolean acceptsTarget(Object edge, Object port, IReadableGraphModel graphModel) {
        if ((edge != null) && (graphModel.getTarget(edge) == port)) {
            // Allow changed edges to move as non-connectable edges
            return true;
        }
        return isPortConnectable(port, graphModel);
    }

    @Override
    public final boolean acceptsSource(Object edge, Object port) {
        // The two-argument forms check against this model; the three-argument forms let a caller
        // check against another readable model, such as an edit preview.
        return acceptsSource(edge, port, this);
    }

    @Override
    public final boolean acceptsTarget(Object edge, Object port) {
        return acceptsTarget(edge, port, this);
    }

    public Dimension getOriginalImageSize(Object vertex) {
        return (Dimension) getAttribute(vertex, "imageSize");
    }

    public void setOriginalImageSize(Object vertex, Dimension imageSize) {
        setAttribute(vertex, "imageSize", imageSize);
    }

    /**
     * Creates and ends the edit that removes the given cells, disconnecting them
     * and removing them from their parents.
     */
    protected DefaultGraphModel.GraphModelEdit createRemoveEdit(Object[] cells) {
        // The connection set disconnects the cells and the parent map detaches them, so both are
        // recorded in the same edit. A null edit is returned as-is without end being called.
        DefaultGraphModel.GraphModelEdit edit = //
                createEdit(null, cells, null, // additional parameters
                        ConnectionSet.create(this, cells, true), // disconnect from cells
                        ParentMapUtils.createForRemoval(this, cells), // remove from parent
                        null); // additional data
        if (edit != null) {
            edit.end();
        }
        return edit;
    }

    // JAVADOC:OFF
    @Override
    protected DefaultGraphModel.GraphModelEdit createEdit(Object[] insert, Object[] remove, Map attributes,
            ConnectionSet cs, ParentMap pm, UndoableEdit[] additional) {
        // The steps run in a fixed order. The structure hook comes first so that any removals it
        // adds are cascaded and stripped of dangling edges. The layout hook then sees the final
        // removal set, and the processors see the fully prepared edit last.
        EditDescription editDescription = new EditDescription(insert, remove, attributes, // basic changes
                cs, pm, additional); // connections, structure, layout changes

        preprocessEditBeforeExecutionStructure(editDescription);
        removeDescendantsOfRemovedCellsAndDanglingEdges(editDescription);
        preprocessEditBeforeExecutionLayout(editDescription);

        if (editProcessors != null) {
            for (IGraphModelEditPreview.IGraphModelEditProcessor editProcessor : editProcessors) {
                // Each processor gets a fresh preview over the same EditDescription, so changes
                // one processor makes are visible to the next.
                GraphModelEditPreview graphModelEditPreview = //
                        new GraphModelEditPreview(this, editDescription);
                editProcessor.processEditInPreview(graphModelEditPreview);
            }
        }

        // The superclass receives the possibly rewritten contents of editDescription, not the
        // original arguments.
        return super.createEdit( //
                editDescription.getInsertedCellsArray(), //
                editDescription.getRemovedCellsArray(), //
                editDescription.getChangedCellAttributes(), //
                editDescription.getChangedConnections(), //
                editDescription.getChangedParentRelations(), //
                editDescription.getAdditionalEditsArray());
    }
    // JAVADOC:ON

    /**
     * Template method to allow sub-classes to preprocess the edit before it is
     * executed. Allows the modification of any of the editDescription's entries.
     * <p>
     * This method is called very frequently, so the implementation should be fast.
     */
    protected void preprocessEditBeforeExecutionStructure(EditDescription editDescription) {
        // do nothing in default implementation
    }

    /**
     * Template method to allow sub-classes to preprocess the edit after its most
     * essential changes are prepared but before it is executed. Allows the
     * modification of any of the editDescription's entries.
     * <p>
     * This method is called very frequently, so the implementation should be fast.
     */
    protected void preprocessEditBeforeExecutionLayout(EditDescription editDescription) {
        // do nothing in default implementation
    }

    private void removeDescendantsOfRemovedCellsAndDanglingEdges(EditDescription editDescription) {
        // wrap editDescription in model preview for all convenience methods
        removeDescendantsOfRemovedCellsAndDanglingEdges(new GraphModelEditPreview(this, editDescription));
    }

    /**
     * Removes all dangling edges.
     * <p>
     * Also removes all descendants of the currently removed cells marked for
     * cascade deletion.
     */
    protected final void removeDescendantsOfRemovedCellsAndDanglingEdges(GraphModelEditPreview modelPreview) {
        // Cascading runs first so that edges attached to the cascaded descendants are also found
        // as dangling in the next step.
        cascadeDeletionWhereNecessary(modelPreview);
        removeDanglingEdges(modelPreview);
    }

    private void cascadeDeletionWhereNecessary(GraphModelEditPreview modelPreview) {
        Set removedCells = modelPreview.getEditDescription().getRemovedCells();
        // An empty removal set skips the stream; otherwise only removed cells flagged
        // cascade-delete in the preview are kept.
        List<Object> cascadeRemovedCells = (removedCells.isEmpty()) //
                ? Collections.emptyList()
                : (List<Object>) removedCells.stream() //
                        .filter(cell -> GraphConstantsEx.isCascadeDelete(modelPreview, cell))
                        .collect(Collectors.toList());
        if (!cascadeRemovedCells.isEmpty()) {
            // delete cells from editDescription
            List<Object> descendants = //
                    GraphUtil.getDescendants(modelPreview, cascadeRemovedCells, (e) -> !isPort(e));
            modelPreview.remove(descendants.toArray());
        }
    }

    private void removeDanglingEdges(GraphModelEditPreview modelPreview) {
        // The removal set is copied because getDanglingEdgesOfRemovedPort and modelPreview.remove
        // both modify it while this loop runs.
        List<Object> removed = new ArrayList<>(modelPreview.getEditDescription().getRemovedCells());
        List<Object> danglingEdges = new ArrayList<>();
        for (Object o : removed) {
            // A removed vertex contributes the edges of each of its ports; a removed port
            // contributes its own edges, and other cells contribute none.
            if (isVertex(o)) {
                // remove all edges of removed vertex's ports
                Iterator ports = modelPreview.ports(o);
                while (ports.hasNext()) {
                    Object port = ports.next();
                    List<Object> danglingEdgesOfRemovedPort = getDanglingEdgesOfRemovedPort(port, modelPreview);
                    danglingEdges.addAll(danglingEdgesOfRemovedPort);
                }
            } else if (isPort(o)) {
                Object port = o;
                List<Object> danglingEdgesOfRemovedPort = getDanglingEdgesOfRemovedPort(port, modelPreview);
                danglingEdges.addAll(danglingEdgesOfRemovedPort);
            }
        }
        if (!danglingEdges.isEmpty()) {
            // delete cells from editDescription
            List<Object> descendants = GraphUtil.getDescendants(modelPreview, danglingEdges, (e) -> !isPort(e));
            modelPreview.remove(descendants.toArray());
        }
    }

    private static List getDanglingEdgesOfRemovedPort(Object port, GraphModelEditPreview modelPreview) {
        // The port is taken out of the removed set only while its edges are listed and is put back
        // straight after, so the set is unchanged on return.
        modelPreview.getEditDescription().getRemovedCells().remove(port);
        List edges = IterationUtility.getAll(modelPreview.edges(port, true));
        modelPreview.getEditDescription().getRemovedCells().add(port);

        return edges;
    }

    @Override
    public final Iterator roots() {
        return getRoots().iterator();
    }

    @Override
    public boolean isGroup(Object cell) {
        // A group is any cell that is neither vertex, edge nor port.
        return !isVertex(cell) && !isEdge(cell) && !isPort(cell);
    }

    @Override
    public boolean isVertex(Object cell) {
        return DefaultGraphModel.isVertex(this, cell);
    }

    @Override
    public Iterator vertices() {
        // Walks depth-first from each root and collects vertices at any depth, including vertices
        // nested inside groups, into a new list.
        List<Object> verticesList = new ArrayList<>();
        Iterator roots = roots();
        while (roots.hasNext()) {
            addDescendantVertices(roots.next(), verticesList);
        }
        return verticesList.iterator();
    }

    private void addDescendantVertices(Object cell, List<Object> verticesList) {
        if (isVertex(cell)) {
            verticesList.add(cell);
        }
        int childCount = getChildCount(cell);
        for (int i = 0; i < childCount; i++) {
            Object child = getChild(cell, i);
            addDescendantVertices(child, verticesList);
        }
    }

    /**
     * Gathers the edges of every port of the vertex in port order. An edge joining two ports of
     * the same vertex appears once for each of those ports.
     */
    public Iterator incidentEdges(Object vertex) {
        List<Object> edgesList = new ArrayList<>();
        Iterator ports = ports(vertex);
        while (ports.hasNext()) {
            Object port = ports.next();
            Iterator edges = edges(port);
            while (edges.hasNext()) {
                edgesList.add(edges.next());
            }
        }

        return edgesList.iterator();
    }

    public Object getSourceVertex(Object edge) {
        Object source = getSource(edge);
        // An edge with no source yields null instead of calling getVertex with null.
        return (source != null) ? getVertex(source) : null;
    }

    public Object getTargetVertex(Object edge) {
        Object target = getTarget(edge);
        return (target != null) ? getVertex(target) : null;
    }

    @Override
    public Iterator children(final Object cell) {
        return //
                new Iterator() {
                    // --- fields ---

                    private int i = 0;

                    // --- Iterator overrides ---

                    @Override
                    public boolean hasNext() {
                        // The child count is read again on every call rather than cached.
                        return i < getChildCount(cell);
                    }

                    @Override
                    public Object next() {
                        try {
                            // A failing getChild is turned into NoSuchElementException, as the
                            // Iterator contract expects for reading past the end.
                            return getChild(cell, i++);
                        } catch (final RuntimeException e) {
                            throw new NoSuchElementException(e.getMessage());
                        }
                    }

                    @Override
                    public void remove() {
                        // Removal through this iterator is not supported.
                        throw new IllegalStateException();
                    }
                };
    }

    @Override
    public Iterator ports(final Object vertex) {
        // Ports are the children of the vertex that pass isPort.
        return new IteratorWithFilterPredicate(children(vertex), this::isPort);
    }

    @Override
    public Object getVertex(Object port) {
        // A port's vertex is its direct parent in the model.
        return getParent(port);
    }

    @Override
    public Rectangle2D getBounds(Object cell) {
        // Vertices use their stored bounds, and groups and edges have theirs computed from their
        // contents by GraphUtil. Any other cell, such as a port, falls back to the stored
        // attribute.
        if (isVertex(cell)) {
            return (Rectangle2D) getAttribute(cell, "bounds");
        } else if (isGroup(cell)) {
            return GraphUtil.getGroupBounds(this, cell);
        } else if (isEdge(cell)) {
            return GraphUtil.getEdgeBounds(this, cell);
        }
        return (Rectangle2D) getAttribute(cell, "bounds");
    }

    @Override
    public void setBounds(Object cell, Rectangle2D bounds) {
        // Always stores the attribute, even for groups and edges, whose getBounds ignores it.
        setAttribute(cell, "bounds", bounds);
    }

    @Override
    public void beginUpdate(boolean automatic) {
        // Only the outermost begin records the automatic flag and clears an earlier cancel.
        if (updateLevel == 0) {
            automaticUpdate = automatic;
            updateCanceled = false;
        }
        super.beginUpdate();
    }

    @Override
    public void cancelUpdate() {
        updateCanceled = true;
    }

    @Override
    public void endUpdate() {
        // Trace: begin, begin, cancel, end, end. The first end finds level 2 and commits through
        // the superclass, leaving level 1. The second end sees level 1 with the cancel flag, so it
        // drops the level and the transaction itself and discards queued tasks.
        if ((updateLevel == 1) && (updateCanceled)) {
            updateLevel--;
            clearUpdateTransaction();
            afterUpdateTasks = null;
        } else {
            super.endUpdate();
        }
        // Runs whenever the level reaches zero, including after a cancel, when no tasks are left
        // to run.
        if (!isUpdateInProgress()) {
            executeAfterUpdateTasks();
            automaticUpdate = false;
        }
    }

    private void executeAfterUpdateTasks() {
        if (afterUpdateTasks != null) {
            // The list is detached first, so a task that queues further work during its run adds
            // it to a fresh list rather than the one being iterated.
            List<Runnable> tasks = afterUpdateTasks;
            afterUpdateTasks = null;
            for (Runnable afterUpdateTask : tasks) {
                afterUpdateTask.run();
            }
        }
    }

    @Override
    public void addAfterUpdateTask(Runnable afterUpdateTask) {
        // During an update, tasks are queued and later run in the order they were added.
        if (isUpdateInProgress()) {
            if (afterUpdateTasks == null) {
                afterUpdateTasks = new ArrayList<>();
            }
            afterUpdateTasks.add(afterUpdateTask);
        } else {
            // if there is no update in progress just execute the task
            afterUpdateTask.run();
        }
    }

    public final boolean isUpdateInProgress() {
        return (updateLevel > 0);
    }

    public boolean isAutomaticUpdate() {
        return automaticUpdate;
    }

    @Override
    public void clear() {
        // Removes all vertices and edges found by GraphUtil through the model's remove.
        clearGraphModel(this);
    }

    @Override
    public final String getName(Object cell) {
        Object value = getValue(cell);
        return getNameOfCellValue(value);
    }

    /**
     * The name of an object inside the graph cell is defined to be (in
     * that order):
     * <ul>
     * <li> If the object implements the interface {@link INamedObject} get the name
     * using {@link INamedObject#getObjectName()}.
     * <li> If the value is <code>null</code> then the empty string is returned.
     * <li> Otherwise return the objects string representation given by
     * <code>.toString()</code>
     * </ul>
     *
     * @return the name of the object inside the graph cell, see above for
     *         details.
     */
    @Override
    public String getNameOfCellValue(Object value) {
        if (value instanceof INamedObject) {
            return ((INamedObject) value).getObjectName();
        }
        return (value != null) ? value.toString() : ""; //$NON-NLS-1$
    }

    public void setName(Object cell, String newName) {
        // The rename is applied as a "valueName" attribute change and rewritten in
        // handleAttributes.
        setAttribute(cell, "valueName", newName);
    }

    @Override
    public void setValue(Object cell, Object userObject) {
        setAttribute(cell, "value", userObject);
    }

    public boolean canCellBeChanged(Object cell) {
        if (cellChangeChecker != null) {
            return cellChangeChecker.canCellBeChanged(cell);
        }
        return true;
    }

    /**
     * Without a checker every change gets VetoableEditCheckResult.OK.
     */
    public ICellChangeChecker.ICheckResult isCellChangeAllowed(Object cell, Object newValue) {
        if (cellChangeChecker != null) {
            return cellChangeChecker.isCellChangeAllowed(cell, newValue);
        }
        return VetoableEditCheckResult.OK;
    }

    public void observeCellChange(Object cell) {
        // The change event is built now but fired only after the current update ends, or at once
        // if no update is open.
        final GraphModelEvent.GraphModelChange change = GraphModelChangeUtil.createEmptyChange(this, cell);
        this.addAfterUpdateTask(new Runnable() {
            @Override
            public void run() {
                fireGraphChanged(this, change);
            }
        });
    }

    public void observeCellRename(Object cell, String oldName, String newName) {
        // The rename event carries both names and is deferred the same way as observeCellChange.
        final GraphModelEvent.GraphModelChange change = GraphModelChangeUtil.createNameChange(this, cell, oldName,
                newName);

        this.addAfterUpdateTask(new Runnable() {
            @Override
            public void run() {
                fireGraphChanged(this, change);
            }
        });
    }

    public ICellChangeChecker getCellChangeChecker() {
        return cellChangeChecker;
    }

    public void setCellChangeChecker(ICellChangeChecker newChecker) {
        cellChangeChecker = newChecker;
    }

    /**
     * Handle renames correctly
     */
    @Override
    protected Map handleAttributes(Map attribs) {

        // Expects each entry to map a cell to its map of attribute changes.
        return handleAttributesWithSpecialTreatmentForRenames((Map<Object, Map<String, Object>>) attribs);
    }

    /**
     * This method will set the name correctly.
     * <ul>
     * <li>It will call {@link INamedObject#setObjectName(String)} instead of
     * setting the value if the value is an object implementing
     * {@link INamedObject} and a "valueName" attribute is contained in the
     * changes.
     * <li>In the contrary case, the name set will be set as value of the cell.
     * <li>If an {@link INamedObject} is renamed, its old name is put into the
     * returned changes, so undo and redo restore the name.
     * </ul>
     *
     * @return handled
     */
    private Map<Object, Map<String, Object>> handleAttributesWithSpecialTreatmentForRenames(Map<Object, Map<String, Object>> changesByCell) {
        // There are two passes. First, each cell's changes are rewritten, and named values are
        // renamed in place while their old names are kept here. Then the superclass result for
        // each such cell gets "valueName" set to the old name. For example, a value named "A" with
        // the change valueName "B" is renamed to "B", and the result for that cell then holds
        // valueName "A".
        Map<Object, String> oldNameOfRenamedCells = new HashMap<Object, String>();
        for (Map.Entry<Object, Map<String, Object>> changesOfCell : changesByCell.entrySet()) {
            preProcessAttributeChangesForCellForRename(changesOfCell.getKey(), changesOfCell.getValue(),
                    oldNameOfRenamedCells);
        }

        Map<?, ?> result = super.handleAttributes(changesByCell);
        // post process attributes, i.e. set old name
        for (Map.Entry<Object, String> oldNameOfCell : oldNameOfRenamedCells.entrySet()) {
            Object cell = oldNameOfCell.getKey();
            String oldName = oldNameOfCell.getValue();
            AttributeMapUtils.putValue((Map) result.get(cell), "valueName", oldName);
        }
        return (Map<Object, Map<String, Object>>) result;
    }

    private void preProcessAttributeChangesForCellForRename(Object cell, Map<String, Object> attributeChangesOfCell,
            Map<Object, String> oldNameOfRenamedCells) {
        // Changes without "valueName" are left untouched.
        if (!AttributeMapUtils.containsAttribute(attributeChangesOfCell, "valueName")) {
            // no rename - no further actions required
            return;
        }

        final String newName = (String) AttributeMapUtils.getValue(attributeChangesOfCell,
                "valueName");

        Object cellValue = this.getValue(cell);

        if (AttributeMapUtils.containsAttribute(attributeChangesOfCell, "value")) {
            // value to set is set explicitly
            final Object newCellValue = AttributeMapUtils.getValue(attributeChangesOfCell, "value");
            // When the change also sets a different value, the name is applied to the new value,
            // or replaces the value if it cannot be renamed. The name entry is dropped and no old
            // name is kept for this case.
            if (!ObjectUtilsEx.isSame(cellValue, newCellValue)) {
                // value to set is set explicitly
                boolean renamed = renameCellValue(newCellValue, newName);
                if (!renamed) {
                    AttributeMapUtils.putValue(attributeChangesOfCell, "value", newName);
                }

                // remove name from attributes
                AttributeMapUtils.removeAttribute(attributeChangesOfCell, "valueName");
                return;
            }
        }

        // The old name is read before renameCellValue changes the value in place.
        final String nameOfCellValue = this.getNameOfCellValue(cellValue);
        final boolean cellValueRenamed = renameCellValue(cellValue, newName);
        if (cellValueRenamed) {
            // now insert old name, since inserting the cell value will set the name
            // and we need to do this after we called set value
            oldNameOfRenamedCells.put(cell, nameOfCellValue);
        } else {
            // cellValue cannot be renamed - therefore set as value
            AttributeMapUtils.removeAttribute(attributeChangesOfCell, "valueName");
            AttributeMapUtils.putValue(attributeChangesOfCell, "value", newName);
        }
    }

    private boolean renameCellValue(Object cellValue, final String newName) {
        if (cellValue instanceof INamedObject) {
            ((INamedObject) cellValue).setObjectName(newName);
            return true;
        }
        return false;
    }

    public void addGraphModelEditProcessor(IGraphModelEditPreview.IGraphModelEditProcessor graphModelEditPostprocessor) {
        if (editProcessors == null) {
            editProcessors = new CopyOnWriteArrayList<>();
        }
        // Adding the same processor twice keeps a single registration.
        editProcessors.addIfAbsent(graphModelEditPostprocessor);
    }

    public void removeGraphModelEditProcessor(IGraphModelEditPreview.IGraphModelEditProcessor graphModelEditPostprocessor) {
        if (editProcessors != null) {
            editProcessors.remove(graphModelEditPostprocessor);
        }
    }

    @Override
    public Map cloneCells(Object[] cells) {
        // clone all cells
        Map clonedCells = super.cloneCells(cells);

        // correct references to cloned cells
        correctReferencesToClonedCellsAfterCloning(clonedCells);
        return clonedCells;
    }

    private void correctReferencesToClonedCellsAfterCloning(Map<Object, Object> clonedCells) {
        for (Object clonedCellAsObject : clonedCells.values()) {
            // Only VertexBase clones hold port fields that must be pointed at the cloned ports.
            if (clonedCellAsObject instanceof VertexBase) {
                VertexBase clonedVertex = (VertexBase) clonedCellAsObject;
                clonedVertex.correctReferencesToClonedCellsAfterCloning(clonedCells);
            }
        }
    }

    @Override
    protected Object cloneCell(Object cell) {
        Object clonedCell = super.cloneCell(cell);

        // The values in a cloned cell's attribute map are replaced in place by their immutable
        // forms.
        if (clonedCell instanceof GraphCell) {
            GraphCell clonedCellAsGraphCell = (GraphCell) clonedCell;
            AttributeMap attributes = clonedCellAsGraphCell.getAttributes();

            postProcessClonedAttributeMap(attributes);
        }
        return clonedCell;
    }

    /**
     * Make the values of the cloned attribute map immutable.
     */
    private static void postProcessClonedAttributeMap(AttributeMap attributes) {
        for (Map.Entry entry : ((Map<?, ?>) attributes).entrySet()) {
            entry.setValue(ImmutableUtil.makeImmutable(entry.getValue()));
        }
    }

    public ConnectionSet cloneConnections(Map<Object, Object> cells) {
        return cloneConnections(this, cells);
    }

    /**
     * @return Creates connections for the cloned cells.
     */
    public static ConnectionSet cloneConnections(GraphModel clonedGraphModel, Map<Object, Object> cells) {
        // Each cloned edge is connected only to ends that were cloned too. For example, with an
        // edge e from p1 to p2 where only p1 is in the map, the clone of e gets the clone of p1 as
        // source and no target.
        ConnectionSet cs = new ConnectionSet();

        for (Map.Entry<Object, Object> entryForKey : cells.entrySet()) {
            final Object key = entryForKey.getKey();
            if (clonedGraphModel.isEdge(key)) {
                Object value = entryForKey.getValue();
                Object source = clonedGraphModel.getSource(key);
                if (cells.containsKey(source)) {
                    cs.connect(value, cells.get(source), true);
                }
                Object target = clonedGraphModel.getTarget(key);
                if (cells.containsKey(target)) {
                    cs.connect(value, cells.get(target), false);
                }
            }
        }
        return cs;
    }

    public static void clearGraphModel(IEditableGraphModel model) {
        // Vertices and edges are removed in one call, so the edit pipeline above also applies to
        // clearing.
        model.remove(GraphUtil.getVerticesAndEdges(model).toArray());
    }
}
