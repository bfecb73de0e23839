package com.talvaria.mes.clientfw.grapheditor.ifc.view.panzoom;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.ViewportOnInfiniteScreen;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

/**
 * Displays a marker rectangle on top of a display graph that serves as delegate.
 * <br> 
 * <i> the PanAndZoom rectangle is drawn on the currently visible model
 * coordinates of the display graph (extended JGraph) </i>
 * <br>
 * the marker rectangle shows the area that is visible on the observed graph.
 * 
 * <br><br> PanAndZoomPane is dependent on an JGraph instance that serves as delegate
 */
public class PanAndZoomPane extends ViewportOnInfiniteScreen 
{
	private static final long serialVersionUID = -6297265622018434963L;
	
	private static final int HANDLE_SIZE = 3;
	private static final Color HANDLE_COLOR = Color.GRAY;

	/**
	 * The marker is stored in model coordinates and mapped through this graph on each use.
	 */
	private IGraphBase displayGraph;
	
	/** the rectangle marking the effective selection, drawn on the delegate graph */
	private Rectangle2D markerRectangleInModelCoords;
	private boolean showSizeHandles;

	/*
	 * SELECTION AREA STYLE
	 */
	private static final Color MARKER_RECT_COLOR 	= Color.RED;
	private static final float MITERLIMIT = 10;	
	private static final float DASH_PHASE = 0;
	private static final float DASH[]   = null; // solid, not dashed
	private static final float STROKE_WIDTH = 1.5f;
	private static final Stroke SELECTION_STROKE = new BasicStroke(STROKE_WIDTH, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, MITERLIMIT, DASH, DASH_PHASE);
	private static final int ROUND_SELECTIONRECT = 5;
	/*
	 * end SELECTION AREA STYLE
	 */
	
	/**
	 * @wbp.parser.constructor
	 * @param theDisplayGraph the graph that serves as delegate of this pane
	 */
	public PanAndZoomPane(IGraphBase theDisplayGraph)
	{
		this.displayGraph = theDisplayGraph;

		// initialize pane with delegate:
		this.setView(displayGraph.toJGraph());
	}
	
	public Rectangle2D getMarkerRectangleInModelCoords()
	{
		return Geom2DUtil.createMutableDoubleRectangle(markerRectangleInModelCoords);
	}
	
	/**
	 * Null removes the marker. Every setter repaints.
	 */
	public void setMarkerRectangleInModelCoords(Rectangle2D newMarkerRectangleInModelCoords)
	{
		markerRectangleInModelCoords = newMarkerRectangleInModelCoords;
		repaint();
	}
	
	public Rectangle getMarkerRectangleInViewCoords()
	{
		final Rectangle2D rect2D = getMarkerRectangleInModelCoords();
		if (rect2D == null)
		{
			return null;
		}

		// Mapped through the display graph on each call, so the view rectangle follows scrolling
		// and zooming of the display graph while the stored model rectangle stays unchanged.
		final Rectangle2D screenRect = displayGraph.toScreen(rect2D);
		
		// Rounded to whole pixels. The mouse handler does all its drag arithmetic on these int
		// rectangles.
		return Geom2DUtil.roundToIntCoordinates(screenRect);
	}
	
	public void setMarkerRectangleInViewCoords(Rectangle newMarkerRectangleInViewCoords)
	{
		final Rectangle2D modelRect;
		if (newMarkerRectangleInViewCoords != null)
		{
			final Rectangle2D screenRect = Geom2DUtil.createMutableDoubleRectangle(newMarkerRectangleInViewCoords);
			modelRect = displayGraph.fromScreen(screenRect);
		}
		else
		{
			modelRect = null;
		}

		// Only the model rectangle is stored; a null view rectangle clears the marker.
		setMarkerRectangleInModelCoords(modelRect);
	}
	
	public void setShowSizeHandles(boolean showSizeHandles)
	{
		this.showSizeHandles = showSizeHandles;
		repaint();
	}
	
	public SizeHandleForRectangle getSizeHandleOnMarkerRectangleAtPosition(Point posInViewCoords)
	{
		// Hit testing uses the same HANDLE_SIZE as drawing, so a handle is grabbed exactly where
		// it is painted.
		return SizeHandleForRectangle.getSizeHandleAtPosition(posInViewCoords, getMarkerRectangleInViewCoords(), HANDLE_SIZE);
	}

	@Override
	public void paint(Graphics g) 
	{
		super.paint(g);
		// Drawn after the delegate graph so that the marker stays on top.
		drawMarkerRectangleWithHandles(g);
	}

	protected void drawMarkerRectangleWithHandles(Graphics g) 
	{
		final Rectangle markerRect = getMarkerRectangleInViewCoords();
		if (markerRect != null)
		{
            final Graphics2D g2 = (Graphics2D) g;
            final Stroke originalStroke = g2.getStroke();
           
            g2.setStroke(SELECTION_STROKE);
            g.setColor(MARKER_RECT_COLOR);
            // drawRoundRect spans width + 1 by height + 1 pixels, so subtracting one keeps the
            // outline within the marker bounds.
            g.drawRoundRect(markerRect.x, markerRect.y, markerRect.width - 1, markerRect.height - 1, ROUND_SELECTIONRECT, ROUND_SELECTIONRECT);
           
            // Restored so that the handles and any later painting do not use the selection stroke.
            g2.setStroke(originalStroke);
            
			if (showSizeHandles)
			{
				SizeHandleForRectangle.drawSizeHandlesOnMarkerRect(g, markerRect, HANDLE_SIZE, HANDLE_COLOR);
			}
		}
	}
}
