/*
 * Turns mouse gestures on the pan-and-zoom pane, and on any graph attached to it, into edits of
 * the marker rectangle, then pans or zooms the observed graph so that its viewport matches that
 * rectangle. A press picks a gesture mode and records the press point, the marker rectangle and
 * the observed viewport's aspect ratio. Drags and the release dispatch on that mode and read the
 * recorded values, and the release clears them. Events handled in a mode, and single left clicks,
 * are consumed so the graph editor underneath ignores them. Cursor and size-handle visibility are
 * refreshed on motion, on entry and after each press and release.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.view.panzoom;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

/**
 * Handles mouse events on both Panzoom component and the graph that it observes.
 * <p>
 * Mouse events that are handled here are consumed so that they are not handed
 * over to the graph editor.
 * <p>
 * This handler also takes care of updating the mouse cursor.
 */
class PanAndZoomMouseHandler extends MouseAdapter implements MouseListener, MouseMotionListener
{
	private final PanAndZoomComponentBase myPanAndZoomComponent;
	
	/**
	 * Null while no gesture is active; mouseDragged and mouseReleased do nothing in that state.
	 */
	private PanAndZoomMode mode;
	/**
	 * Press-time values; drag offsets are measured against these, not against the previous drag
	 * event.
	 */
	private Point startPosInViewCoords;
	/**
	 * Only set while resizing; it is the handle grabbed at press time.
	 */
	private SizeHandleForRectangle currentHandle;
	private Rectangle originalMarkerRectangle;
	/**
	 * Reset to NaN on release; a NaN ratio turns off aspect locking in SizeHandleForRectangle.
	 */
	private double aspectRatioOfObservedViewport;
	
	@SuppressWarnings("unused")
	private static enum PanAndZoomMode 
	{
		MARQUEE_MOVING, MARQUEE_RESIZING, NEW_MARQUEE_CREATION
	}
	
	public PanAndZoomMouseHandler(PanAndZoomComponentBase panAndZoomComponent)
	{
		myPanAndZoomComponent = panAndZoomComponent;
	}
	
	public PanAndZoomComponentBase getPanAndZoomComponent()
	{
		return myPanAndZoomComponent;
	}
	
	/**
	 * Registers this handler for both click and motion events on the graph's JGraph;
	 * detachFromGraph removes both registrations again.
	 */
	public void attachToGraph(IGraphBase graph)
	{
		graph.toJGraph().addMouseListener(this);
		graph.toJGraph().addMouseMotionListener(this);
	}

	public void detachFromGraph(IGraphBase graph)
	{
		graph.toJGraph().removeMouseListener(this);
		graph.toJGraph().removeMouseMotionListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e) 
	{	
		if (!getPanAndZoomComponent().isEnabled())
		{
			return;
		}

		// Cleared on every press, so a press that matches no gesture leaves later drags and the
		// release inert.
		mode = null;
		final IGraphBase observedGraph = getPanAndZoomComponent().getObservedGraph();
		if (observedGraph != null)
		{
			// Order matters: handle squares reach inside the rectangle's border, so testing for a
			// move first would turn a press on a handle into a move.
			if (isResizingMarqueeEvent(e))
			{
				mode = PanAndZoomMode.MARQUEE_RESIZING;
			} 
			else if (isMarqueeMovingEvent(e))
			{
				mode = PanAndZoomMode.MARQUEE_MOVING;
			}
			else if (isCreateNewMarqueeEvent(e))
			{
				mode = PanAndZoomMode.NEW_MARQUEE_CREATION;
			}

			if (mode != null)
			{
				startPosInViewCoords = e.getPoint();
				originalMarkerRectangle = getPanAndZoomPane().getMarkerRectangleInViewCoords();
				// Recorded once per gesture so that resizing and new marquees keep the observed
				// viewport's proportions.
				aspectRatioOfObservedViewport = Geom2DUtil.getAspectRatio(observedGraph.getViewPortRectangle());
				
				switch (mode) 
				{
				case MARQUEE_MOVING:
					startMarqueeMoving(e);
					break;
				case MARQUEE_RESIZING:
					startMarqueeResizing(e);
					break;
				case NEW_MARQUEE_CREATION:
					startNewMarqueeCreation(e);
					break;
				default:
					throw new RuntimeException("unknown mode " + mode);
				}

				// do not hand over Mouse Event to graph editor:
				e.consume();
				updateMouseCursor(e);
			}
		}
	}



	/**
	 * Each continue step recomputes the rectangle from the press-time values, so dropped drag
	 * events lose no movement.
	 */
	@Override
	public void mouseDragged(MouseEvent e) 
	{
		if (mode == null)
		{
			return;
		}

		switch (mode) 
		{
		case MARQUEE_MOVING:
			continueMarqueeMoving(e);
			break;
		case MARQUEE_RESIZING:
			continueMarqueeResizing(e);
			break;
		case NEW_MARQUEE_CREATION:
			continueNewMarqueeCreation(e);
			break;
		default:
			throw new RuntimeException("unknown mode " + mode);
		}

		// do not hand over Mouse Event to graph editor:
		e.consume();
	}

	/**
	 * The finish step applies the final marker to the observed graph, and only then is the gesture
	 * state cleared.
	 */
	@Override
	public void mouseReleased(MouseEvent e) 
	{
		if (mode == null)
		{
			return;
		}

		switch (mode) 
		{
		case MARQUEE_MOVING:
			finishMarqueeMoving();
			break;
		case MARQUEE_RESIZING:
			finishMarqueeResizing();
			break;
		case NEW_MARQUEE_CREATION:
			finishNewMarqueeCreation();
			break;
		default:
			throw new RuntimeException("unknown mode " + mode);
		}

		// do not hand over Mouse Event to graph editor:
		e.consume();

		// reset state:
		mode = null;
		startPosInViewCoords = null;
		originalMarkerRectangle = null;
		aspectRatioOfObservedViewport = Double.NaN;

		// Called after the reset, so the cursor reflects hover state rather than the gesture that
		// just ended.
		updateMouseCursor(e);
	}

	@Override
	public void mouseMoved(MouseEvent e) 
	{
		updateMouseCursor(e);
		showSizeHandlesIfAppropriate(e);
	}

	@Override
	public void mouseEntered(MouseEvent e) 
	{
		updateMouseCursor(e);
		showSizeHandlesIfAppropriate(e);
	}
	
	/**
	 * Handles are hidden on exit; otherwise they would stay visible with no pointer near them.
	 */
	@Override
	public void mouseExited(MouseEvent e) 
	{
		getPanAndZoomPane().setShowSizeHandles(false);
	}
	
	/**
	 * A single left click centres the observed graph on the model point under the pointer in the
	 * display graph.
	 */
	@Override
	public void mouseClicked(final MouseEvent e) 
	{		
		if (!getPanAndZoomComponent().isEnabled())
		{
			return;
		}

		if (e.getClickCount() == 1 && SwingUtilities.isLeftMouseButton(e))
		{
			// do not hand over Mouse Event to graph editor:
			e.consume();
			
			// pan plot to position clicked with the mouse:
			if (e.getSource() instanceof IGraphBase)
			{
				panObservedGraphToPositionInDisplayGraph((IGraphBase) e.getSource(), e.getPoint());
				
				// now the size handles of the marker rectangle may be at the wrong position
				// but that is ok as they are updated in the following operation that is
				// bound to pass the MouseQueue after the graph moves:
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						updateMouseCursor(e);
						showSizeHandlesIfAppropriate(e);
					}
				});
			}
		}
	}
	
	private boolean isMarqueeMovingEvent(MouseEvent e) 
	{
		// Shift is excluded because shift with the left button starts a new marquee, even inside
		// the rectangle.
		return SwingUtilities.isLeftMouseButton(e) && !e.isShiftDown() && isInMarkerRectangle(e);
	}
	
	/**
	 * Returns false when no marker rectangle exists yet.
	 */
	private boolean isInMarkerRectangle(MouseEvent e)
	{
		final Rectangle markerRectangleInViewCoords = getPanAndZoomPane().getMarkerRectangleInViewCoords();
		if (markerRectangleInViewCoords != null && markerRectangleInViewCoords.contains(e.getPoint()))
		{
			return true;
		}
		return false;
	}
	

	private PanAndZoomPane getPanAndZoomPane() 
	{
		return getPanAndZoomComponent().getPanAndZoomPane();
	}

	private void startMarqueeMoving(MouseEvent e) 
	{
		@SuppressWarnings("unused")
		boolean ignore = e.equals(e);
	}

	/**
	 * Example: press at (10,10), pointer now at (25,4), original rectangle (50,50,40,30) gives
	 * (65,44,40,30). The clone keeps the press-time rectangle intact for the next drag.
	 */
	private void continueMarqueeMoving(MouseEvent e) 
	{
		Point pos = e.getPoint();
		int dx = pos.x - startPosInViewCoords.x;
		int dy = pos.y - startPosInViewCoords.y;
		
		Rectangle rect = (Rectangle) originalMarkerRectangle.clone();
		rect.translate(dx, dy);
		
		getPanAndZoomPane().setMarkerRectangleInViewCoords(rect);
		// When moving, the observed graph follows on every drag; when resizing or creating, it
		// only changes on release.
		panAndZoomObservedGraphToMatchCurrentMarkerRect();
	}

	private void finishMarqueeMoving() 
	{
		panAndZoomObservedGraphToMatchCurrentMarkerRect();
	}
	
	private void panAndZoomObservedGraphToMatchCurrentMarkerRect()
	{
		final IGraphBase observedGraph = getPanAndZoomComponent().getObservedGraph();
		if (observedGraph != null)
		{
			final Rectangle2D markerRect = getPanAndZoomPane().getMarkerRectangleInModelCoords();
			// Fits the marker's model area into the observed viewport with no margin.
			observedGraph.fitAreaInModelToViewPort(markerRect, Double.MAX_VALUE, 0 /* no margin */);
		}
	}

	private boolean isResizingMarqueeEvent(MouseEvent e) 
	{
		return SwingUtilities.isLeftMouseButton(e) && !e.isShiftDown() && isAboveResizeHandle(e);
	}

	private boolean isAboveResizeHandle(MouseEvent e) 
	{
		return getPanAndZoomPane().getSizeHandleOnMarkerRectangleAtPosition(e.getPoint()) != null;
	}

	private void startMarqueeResizing(MouseEvent e) 
	{
		currentHandle = getPanAndZoomPane().getSizeHandleOnMarkerRectangleAtPosition(e.getPoint());
	}
	
	/**
	 * Only the marker changes here; the observed graph is updated once, in finishMarqueeResizing.
	 */
	private void continueMarqueeResizing(MouseEvent e)
	{
		final Point pos = e.getPoint();
		final int dx = pos.x - startPosInViewCoords.x;
		final int dy = pos.y - startPosInViewCoords.y;
		
		final Rectangle rect = currentHandle.getResizedRectangleAfterHandleMove(originalMarkerRectangle, dx, dy, aspectRatioOfObservedViewport);
		getPanAndZoomPane().setMarkerRectangleInViewCoords(rect);
	}
	
	private void finishMarqueeResizing() 
	{
		panAndZoomObservedGraphToMatchCurrentMarkerRect();
		currentHandle = null;
	}
	
	private boolean isCreateNewMarqueeEvent(MouseEvent e) 
	{
		return SwingUtilities.isLeftMouseButton(e) && e.isShiftDown();
	}

	private void startNewMarqueeCreation(MouseEvent e) 
	{
		// Handles are hidden while a new rectangle is drawn, since it will replace the current
		// one.
		getPanAndZoomPane().setShowSizeHandles(false);
		updateNewMarqueeRectangle(e);
	}
	
	private void continueNewMarqueeCreation(MouseEvent e) 
	{
		updateNewMarqueeRectangle(e);
	}
	
	/**
	 * Ctrl gives a free rectangle spanned by the press point and the pointer. Otherwise a corner
	 * handle is chosen from the drag direction and the zero-size rectangle at the press point is
	 * grown with the viewport's aspect ratio. Example: dx=20, dy=-10 picks NE.
	 */
	private void updateNewMarqueeRectangle(MouseEvent e)
	{
		final Point pos = e.getPoint();
		
		// Zero width and height at the press point.
		Rectangle rect = new Rectangle(startPosInViewCoords);
		if (e.isControlDown())
		{
			// free rectangle spanned by start and current position:
			rect.add(pos);
		}
		else
		{	
			// keep start corner and aspect ratio of the observed viewport:
			final int dx = pos.x - startPosInViewCoords.x;
			final int dy = pos.y - startPosInViewCoords.y;
			rect = SizeHandleForRectangle.getSizeHandleForMovement(dx, dy).getResizedRectangleAfterHandleMove(rect, dx, dy, aspectRatioOfObservedViewport);
		}
		
		getPanAndZoomPane().setMarkerRectangleInViewCoords(rect);
	}

	private void finishNewMarqueeCreation() 
	{
		panAndZoomObservedGraphToMatchCurrentMarkerRect();
	}

	/**
	 * Precedence without a gesture: size handle cursor, then panning-possible inside the
	 * rectangle, then default.
	 */
	private void updateMouseCursor(MouseEvent e) 
	{
		// first check if PanAndZoom component is disabled:
		if (!getPanAndZoomComponent().isEnabled())
		{
			GraphEditorCursors.setCursor(getPanAndZoomPane(), GraphEditorCursors.getDefaultCursor());
			return;
		}
		
		if (mode != null) 
		{
			switch (mode) 
			{
			case MARQUEE_MOVING:
				GraphEditorCursors.setCursor(getPanAndZoomPane(), GraphEditorCursors.getPanAndZoomPanningInProgressCursor());
				break;
			case MARQUEE_RESIZING:
				// done by anchor handle
				break;
			case NEW_MARQUEE_CREATION:
				GraphEditorCursors.setCursor(getPanAndZoomPane(), GraphEditorCursors.getSelectionMarqueeCursor());
				break;
			default:
				throw new RuntimeException("unknown mode " + mode);
			}
		}
		else
		{
			// check if it is a size handle:
			final SizeHandleForRectangle sizeHandle = getPanAndZoomPane().getSizeHandleOnMarkerRectangleAtPosition(e.getPoint());
			if (sizeHandle != null)
			{
				GraphEditorCursors.setCursor(getPanAndZoomPane(), sizeHandle.getCursor());
			}
			else if (isInMarkerRectangle(e)) 
			{
				GraphEditorCursors.setCursor(getPanAndZoomPane(), GraphEditorCursors.getPanAndZoomPanningPossibleCursor());
			}
			else 
			{
				GraphEditorCursors.setCursor(getPanAndZoomPane(), GraphEditorCursors.getDefaultCursor());
			}
		}
	}

	private void showSizeHandlesIfAppropriate(MouseEvent e)
	{
		// check if PanAndZoom component is disabled:
		if (!getPanAndZoomComponent().isEnabled())
		{
			getPanAndZoomPane().setShowSizeHandles(false);
			return;
		}

		boolean showHandles = false;
		
		final Rectangle markerRectangleInViewCoords = getPanAndZoomPane().getMarkerRectangleInViewCoords();
		if (markerRectangleInViewCoords != null)
		{
			final double distanceToMarkerRectangle = Geom2DUtil.distance(markerRectangleInViewCoords, e.getPoint());
			// Handles show while the pointer is within 5 view pixels of the marker rectangle, by
			// Geom2DUtil.distance.
			if (distanceToMarkerRectangle < 5.0)
			{
				showHandles = true;
			}
		}
		
		getPanAndZoomPane().setShowSizeHandles(showHandles);
	}
	
	private void panObservedGraphToPositionInDisplayGraph(final IGraphBase displayGraph, final Point posInDisplayGraphInViewCoors)
	{
		final IGraphBase observedGraph = getPanAndZoomComponent().getObservedGraph();
		if (observedGraph != null)
		{
			// The click point is converted to model coordinates of the display graph, and that
			// model point is passed unchanged to the observed graph.
			final Point2D posInModel = displayGraph.fromScreen(Geom2DUtil.createMutableDoublePoint(posInDisplayGraphInViewCoors));
			observedGraph.scrollPointInModelToCenterOfScreen(posInModel);
		}
	}
}
