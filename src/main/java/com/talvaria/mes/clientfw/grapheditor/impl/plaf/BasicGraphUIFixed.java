/*
 * Extends the JGraph basic UI delegate to change how the graph is painted, moved, edited and
 * selected. drawGraph runs a fixed sequence: high-quality rendering on, prepare hook, background,
 * scaled cells and scaled ports, restored transform, unscaled ports, then handle and marquee;
 * paintCells and prepareGraphicsForGraphDrawing are exposed as overridable steps. Drag contexts
 * swap non-moveable grouped cells for moveable ancestors, and the factory methods return nested
 * handle, mouse and selection listeners in place of the base ones. Keyboard bindings from the base
 * class are cut down to cancel, and the preferred size honours minimum size, background image and
 * insets.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.plaf;

import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.InputMapUIResource;

import org.jgraph.JGraph;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.CellHandle;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphCellEditor;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphContext;
import org.jgraph.plaf.basic.BasicGraphUI;

/* we fix bugs from JGraph and add new functionality */
public class BasicGraphUIFixed extends BasicGraphUI {

	private static final long serialVersionUID = -386958561196326843L;

	/**
	 * Used as a pair in drawGraph, enableHQRendering at the start and restoreDefaultRendering at
	 * the end; the restore call takes no Graphics, so the helper keeps what it needs between the
	 * two.
	 */
	private final RenderingQualityHelper renderingQualityHelper = new RenderingQualityHelper();

	@Override
	public void drawGraph(Graphics g, Rectangle2D dirty) {
		g.setClip(dirty);
		Graphics2D g2 = (Graphics2D) g;
		renderingQualityHelper.enableHQRendering(g2);
		// The transform is saved before the prepare hook and the scale, so one setTransform below
		// undoes both and lets view-coordinate ports, the handle and the marquee paint unscaled.
		AffineTransform previousTransform = g2.getTransform();
		prepareGraphicsForGraphDrawing(g);
		paintBackground(g);
		// The background is painted before scaling; only cells and scaled ports are painted at
		// graph scale.
		double sx = graph.getScale();
		g2.scale(sx, sx);
		paintCells(g, dirty);
		paintForeground(g);
		g2.setTransform(previousTransform);
		paintForegroundViewCoords(g);
		if (handle != null)
			handle.paint(g);
		if (marquee != null)
			marquee.paint(graph, g);
		// Clears the components left in the renderer pane after painting.
		if (rendererPane != null)
			rendererPane.removeAll();
		renderingQualityHelper.restoreDefaultRendering();
	}

	// allows hook into drawGraph to add extra graphics transformations, etc.
	protected void prepareGraphicsForGraphDrawing(Graphics g) {
		// do nothing
	}

	/**
	 * paintForeground and paintForegroundViewCoords split port painting on isPortsScaled, so with
	 * either setting ports are painted once, inside or outside the scaled transform.
	 */
	@Override
	protected void paintForeground(Graphics g) {
		if (graph.isPortsScaled()) {
			paintPorts(g);
		}
	}

	// allows hook into drawGraph to switch off scaled ports stuff ...
	protected void paintForegroundViewCoords(Graphics g) {
		if (!graph.isPortsScaled()) {
			paintPorts(g);
		}
	}

	// ... and provide access to the base class method
	protected final void paintPorts(Graphics g) {
		// Calls the base implementation directly, since paintForeground itself is overridden here
		// to be conditional.
		super.paintForeground(g);
	}

	// just to create a level of indirection below drawGraph, in other words, just to be able to override this method
	protected void paintCells(Graphics g, Rectangle2D realClipBounds) {
		// The roots are walked twice, opaque views first and non-opaque ones second, so non-opaque
		// cells are drawn over opaque ones whatever their order in the array.
		CellView[] roots = graphLayoutCache.getRoots();
		paintCellViews(g, realClipBounds, roots, true);
		paintCellViews(g, realClipBounds, roots, false);
	}

	// paints only the views whose opaque attribute matches the given flag
	private void paintCellViews(Graphics g, Rectangle2D realClipBounds, CellView[] views, boolean opaque) {
		for (int i = 0; i < views.length; i++)
			if (GraphConstants.isOpaque(views[i].getAllAttributes()) == opaque) {
				Rectangle2D bounds = views[i].getBounds();
				// paint when there is no clip or the cell intersects the clip
				if (bounds != null && (realClipBounds == null || bounds.intersects(realClipBounds))) {
					paintCell(g, views[i], bounds, false);
				}
			}
	}

	@Override
	protected void installKeyboardActions() {
		super.installKeyboardActions();
		// Runs after the base class has installed its maps, so both focus conditions end up
		// holding only their cancel bindings.
		cleanupInputMap(JComponent.WHEN_FOCUSED);
		cleanupInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	private void cleanupInputMap(int condition) {
		InputMap uiInputMap = SwingUtilities.getUIInputMap(graph, condition);
		KeyStroke[] keys = uiInputMap != null ? uiInputMap.keys() : null;
		if (keys == null) {
			return;
		}
		// A fresh map is built instead of editing the old one; when there is no UI map for the
		// condition, nothing is replaced.
		InputMapUIResource newInputMap = new InputMapUIResource();
		for (KeyStroke key : keys) {
			Object actionName = uiInputMap.get(key);
			// remove the existing keyboard actions from JGraph but keep "cancel"
			if ("cancel".equals(actionName)) {
				newInputMap.put(key, actionName);
			}
		}
		SwingUtilities.replaceUIInputMap(graph, condition, newInputMap);
	}

	@Override
	protected MouseListener createMouseListener() {
		return new MouseHandlerFixed();
	}

	@Override
	protected GraphContext createContext(JGraph graph, Object[] cells) {
		// The cell array is rebuilt only if some grouped cell is non-moveable; otherwise the base
		// context gets the cells unchanged.
		if (containsNonMoveableCellInGroup(cells))
			return super.createContext(graph, replaceNonMoveableChildrenByMoveableAncestors(cells));
		return super.createContext(graph, cells);
	}

	private boolean containsNonMoveableCellInGroup(Object[] cells) {
		// Ports and cells without a parent are ignored; any other cell whose attributes are not
		// moveable triggers the replacement.
		for (Object cell : cells)
			if (!graphModel.isPort(cell) && graphModel.getParent(cell) != null)
				if (!GraphConstants.isMoveable(graphModel.getAttributes(cell)))
					return true;
		return false;
	}

	private Object[] replaceNonMoveableChildrenByMoveableAncestors(Object[] cells) {
		// The set collapses duplicates, e.g. two non-moveable children of one moveable group
		// become a single entry for that group; the returned array does not keep the input order.
		Set cellsWithReplacements = new HashSet(Arrays.asList(cells));
		for (Object cell : cells)
			if (!graphModel.isPort(cell) && graphModel.getParent(cell) != null)
				if (!GraphConstants.isMoveable(graphModel.getAttributes(cell))) {
					Object moveableAncestor = cell;
					// Climbs the parents until a moveable one is found; a cell with no moveable
					// ancestor stays in the set as it is.
					do {
						moveableAncestor = graphModel.getParent(moveableAncestor);
					} while (moveableAncestor != null && !GraphConstants.isMoveable(graphModel.getAttributes(moveableAncestor)));
					if (moveableAncestor != null) {
						cellsWithReplacements.remove(cell);
						cellsWithReplacements.add(moveableAncestor);
					}
				}
		return cellsWithReplacements.toArray();
	}

	public CellHandle createHandle(GraphContext context) {
		// No handle is made for a null or empty context or a disabled graph; a HeadlessException
		// while building the handle also yields null, and other runtime exceptions propagate.
		if (context == null || context.isEmpty() || !graph.isEnabled()) {
			return null;
		}
		try {
			return new RootHandleFixed(context);
		} catch (HeadlessException e) {
			return null;
		} catch (RuntimeException e) {
			throw e;
		}
	}

	protected GraphSelectionListener createGraphSelectionListener() {
		return new GraphSelectionHandlerFixed();
	}

	// respects the minimum size of the graph
	@Override
	protected void updateCachedPreferredSize() {
		// Get Damage
		Rectangle2D size = AbstractCellView.getBounds(graphLayoutCache.getRoots());
		// Adding the origin makes the size span from (0,0): roots at (50,50,100,100) become
		// (0,0,150,150), that is 300x300 at scale 2, raised to 400x300 by a 400x200 minimum size,
		// and 410x310 with insets of 5 on every side.
		if (size == null)
			size = new Rectangle2D.Double();
		else
			size.add(Point2DImmutable.getOrigin()); // Add X,Y
		// Scale from Model to Screen
		Rectangle2D adjustedSize = graph.toScreen(size);
		// Translate
		int w = (int) adjustedSize.getWidth();
		int h = (int) adjustedSize.getHeight();
		Dimension minimumSize = graph.getMinimumSize();
		if (minimumSize != null) {
			w = Math.max(minimumSize.width, w);
			h = Math.max(minimumSize.height, h);
		}
		// Max with Background Size
		ImageIcon image = graph.getBackgroundImage();
		if (image != null) {
			int iw = image.getIconWidth();
			int ih = image.getIconHeight();
			Rectangle r = new Rectangle(0, 0, iw, ih);
			Rectangle2D rect = graph.toScreen(r);
			// The background image size is converted to screen scale before the comparison.
			w = (int) Math.max(w, rect.getWidth());
			h = (int) Math.max(h, rect.getHeight());
		}
		// Max with Insets
		Insets insets = graph.getInsets();
		if (insets != null) {
			w += insets.left + insets.right;
			h += insets.top + insets.bottom;
		}
		preferredSize = new Dimension(w, h);
		validCachedPreferredSize = true;
	}

	// repaints the edited cell after a cancelled in-place edit
	@Override
	protected void completeEditing(boolean messageStop, boolean messageCancel, boolean messageGraph) {
		// The cell is captured before doCompleteEditing clears editingCell, and only for a cancel
		// while an editor component is showing.
		Object editingCell = null;
		if (stopEditingInCompleteEditing && editingComponent != null && messageCancel) {
			editingCell = this.editingCell;
		}
		doCompleteEditing(messageStop, messageCancel, messageGraph);
		// The cell's bounds are marked dirty and the graph repainted so the cell is drawn again
		// once the editor is gone.
		if (editingCell != null) {
			Rectangle2D editedCellRect = graph.getCellBounds(editingCell);
			graph.addOffscreenDirty(editedCellRect);
			graph.repaint();
		}
	}

	// to be overridable by subclasses
	protected void doCompleteEditing(boolean messageStop, boolean messageCancel, boolean messageGraph) {
		if (stopEditingInCompleteEditing && editingComponent != null) {
			Component oldComponent = editingComponent;
			Object oldCell = editingCell;
			GraphCellEditor oldEditor = cellEditor;
			// Focus goes back to the graph afterwards if the editor component holds the focus
			// owner or the graph itself has focus.
			boolean shouldRequestFocus = javax.swing.SwingUtilities.findFocusOwner(editingComponent) != null;
			shouldRequestFocus = graph.hasFocus() || shouldRequestFocus;
			// The editing fields are cleared before the editor is told to stop or cancel;
			// messageStop wins when both flags are set.
			editingCell = null;
			editingComponent = null;
			if (messageStop)
				oldEditor.stopCellEditing();
			else if (messageCancel)
				oldEditor.cancelCellEditing();
			graph.remove(oldComponent);
			if (shouldRequestFocus)
				graph.requestFocus();
			if (messageGraph)
				informGraphLayoutCacheAboutCellEdit(oldCell, oldEditor.getCellEditorValue());
			updateSize();
			if (oldEditor != null && cellEditorListener != null)
				oldEditor.removeCellEditorListener(cellEditorListener);
			cellEditor = null;
		}
	}

	/**
	 * Overridable hook; by default the new value goes straight to the layout cache.
	 */
	protected void informGraphLayoutCacheAboutCellEdit(Object editingCell, Object currentValue) {
		graphLayoutCache.valueForCellChanged(editingCell, currentValue);
	}

	public class GraphSelectionHandlerFixed implements GraphSelectionListener, Serializable {

		private static final long serialVersionUID = 2553989585887800496L;

		@Override
		public void valueChanged(GraphSelectionEvent e) {
			updateHandle();
			Object[] cells = e.getCells();
			// For up to MAXCLIPCELLS changed cells, only the union of their bounds with the focus
			// and last-focus views is repainted; a null array or more cells marks the whole
			// visible area dirty.
			if (cells != null && cells.length <= BasicGraphUI.MAXCLIPCELLS) {
				Rectangle2D r = graph.getCellBounds(cells);
				if (focus != null) {
					if (r != null) {
						// union writes its result into r, growing it in place.
						Rectangle2D.union(r, focus.getBounds(), r);
					} else {
						r = focus.getBounds();
					}
				}
				if (lastFocus != null) {
					if (r != null)
						Rectangle2D.union(r, lastFocus.getBounds(), r);
					else
						r = lastFocus.getBounds();
				}
				if (r != null) {
					graph.addOffscreenDirty(r);
					// The screen conversion is done on a clone, so r stays in graph coordinates
					// after being added as the offscreen dirty region.
					Rectangle2D d = graph.toScreen((Rectangle2D) r.clone());
					updateHandle();
					Rectangle s = Geom2DUtil.castToIntCoordinates(d);
					// The repaint area is widened by handle size plus one pixel on every side so
					// handles drawn beyond the cell bounds are refreshed too.
					int handlesize = graph.getHandleSize() + 1;
					s.grow(handlesize, handlesize);
					graph.repaint(s);
				}
			} else {
				Rectangle r = new Rectangle(graph.getSize());
				Rectangle2D rect = graph.fromScreen(r);
				graph.addOffscreenDirty(rect);
				graph.repaint();
			}
		}
	}

	public class RootHandleFixed extends BasicGraphUI.RootHandle {

		private static final long serialVersionUID = -9185973658264365202L;

		public RootHandleFixed(GraphContext ctx) {
			super(ctx);
		}

		// on a non-moveable graph, the press is only passed on to the handles
		@Override
		public void mousePressed(MouseEvent event) {
			// On a non-moveable graph an unconsumed press skips the base handling and is offered
			// to the handles from last to first; the first one that consumes it becomes
			// activeHandle and the rest are not asked.
			if (!event.isConsumed() && !graph.isMoveable()) {
				if (handles != null) {
					for (int i = handles.length - 1; i >= 0; i--) {
						if (handles[i] != null) {
							handles[i].mousePressed(event);
							if (event.isConsumed()) {
								activeHandle = handles[i];
								break;
							}
						}
					}
				}
			} else {
				super.mousePressed(event);
			}

		}
	}

	public class MouseHandlerFixed extends BasicGraphUI.MouseHandler {

		private static final long serialVersionUID = 7957208134171165061L;

		public MouseHandlerFixed() {
			super();
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (graph.isEnabled()) {
				// An active marquee gets the drag directly.
				if (handler != null && handler == marquee) {
					marquee.mouseDragged(e);
				} else if (handler == null && !isEditing(graph) && focus != null) {
					// Initialize the handle so that the graph handles ports etc.
					if (!graph.isCellSelected(focus.getCell())) {
						// An unselected focus cell is selected before the drag continues, and the
						// cell field is reset to null.
						selectCellForEvent(focus.getCell(), e);
						cell = null;
					}
					// Process within handle
					if (handle != null)
						handle.mousePressed(e);
					// From here on the handle receives the drag events; if it is null, the check
					// below skips them.
					handler = handle;
				}
				// Mouse Drag Events for HandleCell
				if (handle != null && handler == handle) {
					handle.mouseDragged(e);
				}
			}
		}
	}
}
