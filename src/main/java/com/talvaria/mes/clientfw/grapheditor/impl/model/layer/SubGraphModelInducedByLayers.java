package com.talvaria.mes.clientfw.grapheditor.impl.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModelEditPreview;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayeredGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayersSet;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.AbstractGraphModelChange;
import com.talvaria.mes.clientfw.grapheditor.impl.model.GraphModelBase;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate;

import java.awt.Insets;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEdit;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.ExecutableChange;
import org.jgraph.graph.ParentMap;

/**
 * A filter for the model of a layered graph which filters the cells
 * by the set of layers it belongs to. 
 * </p>
 * <p>
 * All modifications are delegated to the complete graph model. It is utilized
 * to display only a part of the whole graph, namely only those parts of the graph
 * which belong to a specified set of layers.
 */
public class SubGraphModelInducedByLayers implements ILayeredGraphModel {
	
	/**
	 * Provides the model with a complete layered graph model. Gets the layers of
	 * a cell from the whole graph model.
	 * 
	 * @param graphModel the delegate complete layered graph model which stores the
	 * set of layers of a cell
	 */
	public SubGraphModelInducedByLayers(final ILayeredGraphModel graphModel) {
		// Defaults to ALL, so every cell on at least one layer is shown. Cells assigned the empty
		// set stay hidden.
		this(graphModel, LayersSet.getAllSet());
	}

	/**
	 * Provides the model with the whole a complete layered graph model. Gets the layer of
	 * a cell from the whole graph model.
	 * 
	 * @param graphModel the delegate complete layered graph model which stores the
	 * set of layers of a cell
	 * @param theActiveLayers the set of layers by which a cell must be assigned to, in order to be displayed
	 */
	public SubGraphModelInducedByLayers(final ILayeredGraphModel graphModel, ILayersSet theActiveLayers) {
		super();
		if (graphModel == null) {
			throw new IllegalArgumentException("graphModel must not be null");
		}
		if (theActiveLayers == null) {
			throw new IllegalArgumentException("theActiveLayers must not be null");
		}
		// Cells, attributes and layers live only in the complete model. This object keeps just the
		// active filter and its own listener list.
		this.completeGraphModel = graphModel;
		this.activeLayers = theActiveLayers;
	}
	
	/**
	 * Provides the whole graph model which contains the set of layers of a cell.
	 * 
	 * @return the complete layered graph model
	 */
	protected ILayeredGraphModel getCompleteGraphModel() {
		return this.completeGraphModel;
	}
	
	/**
	 * A delegate complete graph model from which the cells belonging to this filter are derived
	 * and to which all modifications must be propagated.
	 */
	private final ILayeredGraphModel completeGraphModel;

	/**
	 * @return all cells in this filter
	 */
	public List getAllCells() {
		// Only roots are checked against the active layers. Descendants are resolved through
		// getChildCount and getChild, which delegate to the complete model without filtering.
		Object[] roots = IterationUtility.getAll(this.roots()).toArray();
		List cells = DefaultGraphModel.getDescendants(this, roots);
		return cells;
	}
	
	/**
	 * @return the set of layers by which a cell must be assigned to, in order to be displayed
	 */
	public ILayersSet getActiveLayers() {
		return activeLayers;
	}

	/**
	 * @param activeLayers the set of layers by which a cell must be assigned to, in order to be displayed
	 */
	public void setActiveLayers(ILayersSet activeLayers) {
		// The visible cells must be captured before activeLayers changes, because getAllCells
		// reads the field and would already reflect the new filter.
		List allCells0 = this.getAllCells();
		this.activeLayers = activeLayers;
		
		// find new cells
		List allCells1 = this.getAllCells();
		// Both sets are differences of the before and after lists. For example, before {a,b} and
		// after {b,c} give reappeared {c} and vanished {a}.
		final Set reappearedCells = new HashSet();
		reappearedCells.addAll(allCells1);
		reappearedCells.removeAll(allCells0);
		
		// find old cells
		final Set vanishedCells = new HashSet();
		vanishedCells.addAll(allCells0);
		vanishedCells.removeAll( allCells1);
		
		// Only listeners registered through this filter receive this event, because the complete
		// model itself did not change. It is fired even when both arrays are empty.
		this.fireGraphChanged(new AbstractGraphModelChange(this) {
			public Object[] getInserted() {
				return reappearedCells.toArray();
			}
			public Object[] getRemoved() {
				return vanishedCells.toArray();
			}
		});
	}
	
	/**
	 * The set of the layer of the cell must intersect with this set in order to make it visible
	 * in the view. 
	 */
	private ILayersSet activeLayers;
	
	/**
	 * Tells whether the cell is assigned to the active layers of this filter.
	 * 
	 * @param cell the cell to check 
	 * @return {@code true} if the cell is assigned to the any of the active layers {@code activeLayers}
	 * ({@code getLayers ( cell )} intersects with {@code activeLayers}).
	 */
	public boolean isOnActiveLayer(Object cell) {
		// Layers are read from the complete model. A cell without a layers attribute counts as ALL
		// and is visible unless activeLayers is empty.
		return this.activeLayers.hasCommonElements(this.getLayers(cell));
	}
	
	
	// Methods redirected to completeGraphModel
	
	@Override
	public ILayersSet getLayers(Object cell) {
		return completeGraphModel.getLayers(cell);
	}
	
	@Override
	public void setLayers(Object cell, ILayersSet layers) {
		completeGraphModel.setLayers(cell, layers);
	}

	@Override
	public int getRootCount() {
		// Counting walks the filtered iterator. Indices used by getRootAt and getIndexOfRoot are
		// positions among visible roots, not among the complete model's roots.
		return IterationUtility.getCount(this.roots());
	}
	
	public Object getRootAt(int index) {
		return IterationUtility.getAt(this.roots(), index);
	}

	public int getIndexOfRoot(Object root) {
		return IterationUtility.getIndexOf(this.roots(), root);
	}
	
	@Override
	public Iterator roots() {
		// A new iterator is built on every call from the complete model's roots, keeping only
		// cells on an active layer.
		return new IteratorWithFilterPredicate(completeGraphModel.roots(), this::isOnActiveLayer);
	}

	/**
	 * Type queries are not filtered and answer for hidden cells too.
	 */
	@Override
	public boolean isGroup(Object node) {
		return completeGraphModel.isGroup(node);
	}

	@Override
	public boolean isVertex(Object cell) {
		return completeGraphModel.isVertex(cell);
	}

	@Override
	public Iterator vertices() {
		Iterator vertices = new IteratorWithFilterPredicate(completeGraphModel.vertices(), this::isOnActiveLayer);
		return vertices;
	}
	
	@Override
	public boolean contains(Object node) {
		// A cell counts as contained only if it exists in the complete model and is on an active
		// layer.
		return completeGraphModel.contains(node) && isOnActiveLayer(node);
	}
	
	@Override
	public AttributeMap getAttributes(Object node) {
		return completeGraphModel.getAttributes(node);
	}
	
	@Override
	public Object getAttribute(Object cell, String attributeKey) {
		return completeGraphModel.getAttribute(cell, attributeKey);
	}

	@Override
	public void setAttribute(Object cell, String attributeKey, Object attributeValue) {
		completeGraphModel.setAttribute(cell, attributeKey, attributeValue);
	}
	
	@Override
	public String getName(Object cell) {
		return completeGraphModel.getName(cell);
	}

	@Override
	public String getNameOfCellValue(Object cellValue) {
		return completeGraphModel.getNameOfCellValue(cellValue);
	}

	@Override
	public void setName(Object cell, String newName) {
		completeGraphModel.setName(cell, newName);
	}

	@Override
	public Object getValue(Object node) {
		return completeGraphModel.getValue(node);
	}

	@Override
	public void setValue(Object cell, Object userObject) {
		completeGraphModel.setValue(cell, userObject);
	}
	
	@Override
	public Object getSource(Object edge) {
		return completeGraphModel.getSource(edge);
	}
	
	@Override
	public Object getTarget(Object edge) {
		return completeGraphModel.getTarget(edge);
	}
	
	@Override
	public Object getSourceVertex(Object edge) {
		return completeGraphModel.getSourceVertex(edge);
	}

	@Override
	public Object getTargetVertex(Object edge) {
		return completeGraphModel.getTargetVertex(edge);
	}
	
	@Override
	public boolean acceptsSource(Object edge, Object port) {
		return completeGraphModel.acceptsSource(edge, port);
	}

	@Override
	public boolean acceptsTarget(Object edge, Object port) {
		return completeGraphModel.acceptsTarget(edge, port);
	}
	
	@Override
	public Iterator incidentEdges(Object vertex) {
		// Each edge is filtered by its own layers, whether or not the vertex at its other end is
		// visible.
		Iterator incidentEdges = new IteratorWithFilterPredicate(completeGraphModel.incidentEdges(vertex), this::isOnActiveLayer);
		return incidentEdges;
	}
	
	@Override
	public Iterator edges(Object port) {
		Iterator edges = new IteratorWithFilterPredicate(completeGraphModel.edges(port), this::isOnActiveLayer);
		return edges;
	}

	@Override
	public boolean isEdge(Object cell) {
		return completeGraphModel.isEdge(cell);
	}
	
	@Override
	public Iterator ports(Object vertex) {
		// Ports are filtered by their own layers, separately from the vertex they belong to.
		Iterator ports = new IteratorWithFilterPredicate(completeGraphModel.ports(vertex), this::isOnActiveLayer);
		return ports;
	}

	@Override
	public boolean isPort(Object cell) {
		return completeGraphModel.isPort(cell);
	}
	
	@Override
	public Object getVertex(Object port) {
		return completeGraphModel.getVertex(port);
	}
	
	@Override
	public Object getParent(Object child) {
		return completeGraphModel.getParent(child);
	}
	
	@Override
	public Iterator children(final Object cell) {
		// Walks children by index through getChildCount and getChild, which delegate without
		// filtering, so hidden children are returned too.
		return new Iterator() {
			private int i = 0;

			@Override
			public boolean hasNext() {
				return i < SubGraphModelInducedByLayers.this.getChildCount(cell);
			}

			@Override
			public Object next() {
				try {
					Object child = SubGraphModelInducedByLayers.this.getChild(cell, i++);
					return child;
				} catch (RuntimeException exception) {
					// Any failure in getChild is reported as NoSuchElementException, matching what
					// callers of Iterator.next expect.
					throw new NoSuchElementException(exception.getMessage());
				}
			}

			@Override
			public void remove() {
				throw new IllegalStateException();
			}
		};
	}

	@Override
	public int getChildCount(Object parent) {
		return completeGraphModel.getChildCount(parent);
	}

	@Override
	public Object getChild(Object parent, int index) {
		return completeGraphModel.getChild(parent, index);
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return completeGraphModel.getIndexOfChild(parent, child);
	}
    
	@Override
	public boolean isLeaf(Object node) {
		return completeGraphModel.isLeaf(node);
	}

	@Override
	public Rectangle2D getBounds(Object cell) {
		return completeGraphModel.getBounds(cell);
	}
	
	@Override
	public void setBounds(Object cell, Rectangle2D bounds) {
		completeGraphModel.setBounds(cell, bounds);
	}
	
	@Override
	public List<Point2D> getControlPointsOfEdge(Object edge) {
		return completeGraphModel.getControlPointsOfEdge(edge);
	}

	@Override
	public void setControlPointsOfEdge(Object edge, List<Point2D> controlPoints) {
		completeGraphModel.setControlPointsOfEdge(edge, controlPoints);
	}

	@Override
	public Insets getSelectionBorder(Object vertex) {
		return completeGraphModel.getSelectionBorder(vertex);
	}

	@Override
	public void setSelectionBorder(Object vertex, Insets selectionBorder) {
		completeGraphModel.setSelectionBorder(vertex, selectionBorder);
	}
	
	@Override
	public Float getSelectionBorderWidth(Object vertex) {
		return completeGraphModel.getSelectionBorderWidth(vertex);
	}

	@Override
	public void setSelectionBorderWidth(Object vertex, Float borderWidth) {
		completeGraphModel.setSelectionBorderWidth(vertex, borderWidth);
	}

	@Override
	public boolean acceptsSource(Object edge, Object port, IReadableGraphModel graphModel) {
		return completeGraphModel.acceptsSource(edge, port, graphModel);
	}

	@Override
	public boolean acceptsTarget(Object edge, Object port, IReadableGraphModel graphModel) {
		return completeGraphModel.acceptsTarget(edge, port, graphModel);
	}
	
	@Override
	public void insert(Object[] roots, Map attributes, ConnectionSet cs, ParentMap pm, UndoableEdit[] e) {
		// New cells go into the complete model and appear here only if their layers intersect
		// activeLayers.
		completeGraphModel.insert(roots, attributes, cs, pm, e);
	}
	
	@Override
	public void remove(Object[] roots) {
		completeGraphModel.remove(roots);
	}
	
	@Override
	public void edit(Map attributes, ConnectionSet cs, ParentMap pm, UndoableEdit[] e) {
		completeGraphModel.edit(attributes, cs, pm, e);
	}
	
	public void clear() {
		GraphModelBase.clearGraphModel(this);
	}
	
	// Transactional Edit support
	@Override
	public void beginUpdate() {
		// Transactions belong to the complete model, so an update begun here also covers edits
		// made directly on that model.
		completeGraphModel.beginUpdate();
	}
	
	@Override
	public void beginUpdate(boolean isAutomatic) {
		completeGraphModel.beginUpdate(isAutomatic);
	}
 
	@Override
	public void cancelUpdate() {
		completeGraphModel.cancelUpdate();
	}
	
	@Override
	public void endUpdate() {
		completeGraphModel.endUpdate();
	}
	
	@Override
	public void addAfterUpdateTask(Runnable afterUpdateTask) {
		completeGraphModel.addAfterUpdateTask(afterUpdateTask);
	}
	
	@Override
	public void execute(ExecutableChange change) {
		completeGraphModel.execute(change);
	}
	

	@Override
	public Map cloneCells(Object[] cells) {
		return completeGraphModel.cloneCells(cells);
	}
	
	
	/**
	 * Clones the connections of the given cells by means of the complete graph model,
	 * using the mapping from the original cells to their clones.
	 */
	@Override
	public ConnectionSet cloneConnections(Map<Object, Object> cellToClonedCellMap) {
		return completeGraphModel.cloneConnections(cellToClonedCellMap);
	}

	@Override
	public Object valueForCellChanged(Object cell, Object value) {
		return completeGraphModel.valueForCellChanged(cell, value);
	}
	
	@Override
	public void toFront(Object[] cells) {
		completeGraphModel.toFront(cells);
	}
	
	@Override
	public void toBack(Object[] cells) {
		completeGraphModel.toBack(cells);
	}
	
	/**
	 * Holds listeners added through this filter so that setActiveLayers can notify them of
	 * visibility changes.
	 */
	private List<GraphModelListener> graphModelListeners = new ArrayList<>();
	
	@Override
	public void addGraphModelListener(GraphModelListener l) {
		// The listener is registered in both places: the complete model reports edits to cells,
		// and this list reports filter changes. Removal likewise has to happen in both places.
		completeGraphModel.addGraphModelListener(l);
		graphModelListeners.add(l);
	}

	@Override
	public void removeGraphModelListener(GraphModelListener l) {
		completeGraphModel.removeGraphModelListener(l);
		graphModelListeners.remove(l);
	}
	
	protected void fireGraphChanged(GraphModelEvent.GraphModelChange change) {
		// The event source is this filter, not the complete model.
		GraphModelEvent event = new GraphModelEvent(this, change);
		// Listeners are called synchronously on the calling thread, in the order they were added.
		for (GraphModelListener l : graphModelListeners) {
			l.graphChanged(event);
		}
	}

	@Override
	public void addUndoableEditListener(UndoableEditListener listener) {
		completeGraphModel.addUndoableEditListener(listener);
	}

	@Override
	public void removeUndoableEditListener(UndoableEditListener listener) {
		completeGraphModel.removeUndoableEditListener(listener);
	}
	
	@Override
	public void observeCellChange(Object cell) {
		completeGraphModel.observeCellChange(cell);
	}

	@Override
	public void observeCellRename(Object cell, String oldName, String newName) {
		completeGraphModel.observeCellRename(cell, oldName, newName);
	}
	
	@Override
	public boolean canCellBeChanged(Object cell) {
		return completeGraphModel.canCellBeChanged(cell);
	}

	@Override
	public ICellChangeChecker.ICheckResult isCellChangeAllowed(Object cell, Object newValue) {
		return completeGraphModel.isCellChangeAllowed(cell, newValue);
	}
	
	@Override
	public ICellChangeChecker getCellChangeChecker() {
		return completeGraphModel.getCellChangeChecker();
	}

	@Override
	public void setCellChangeChecker(ICellChangeChecker newChecker) {
		completeGraphModel.setCellChangeChecker(newChecker);
	}
	
	@Override
	public void addGraphModelEditProcessor(IGraphModelEditPreview.IGraphModelEditProcessor graphModelEditPreprocessor) {
		completeGraphModel.addGraphModelEditProcessor(graphModelEditPreprocessor);
	}

	@Override
	public void removeGraphModelEditProcessor(IGraphModelEditPreview.IGraphModelEditProcessor graphModelEditPreprocessor) {
		completeGraphModel.removeGraphModelEditProcessor(graphModelEditPreprocessor);
	}
}
