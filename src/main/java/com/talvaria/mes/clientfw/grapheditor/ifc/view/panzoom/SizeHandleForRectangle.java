/*
 * Defines eight resize handles around a rectangle: four corners and four edge midpoints, each with
 * a vertical position, a horizontal position and a resize cursor. Relative offsets of 0, 0.5 or 1
 * place a handle on any rectangle, and hit-test and drawing squares are built around that point.
 * Resizing turns a handle move into width and height deltas and can lock them to an aspect ratio.
 * With a ratio it builds a width-driven and a height-driven variant and returns the one nearer the
 * moved handle point. It then shifts the west, north or centred edges so the opposite side stays
 * anchored.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.view.panzoom;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingConstants;

public enum  SizeHandleForRectangle 
{
	/**
	 * Constructor order is vertical position first, then horizontal.
	 */
	NW(SwingConstants.NORTH, SwingConstants.WEST,   Cursor.NW_RESIZE_CURSOR),
	N (SwingConstants.NORTH, SwingConstants.CENTER, Cursor.N_RESIZE_CURSOR),
	NE(SwingConstants.NORTH, SwingConstants.EAST,   Cursor.NE_RESIZE_CURSOR),
	W (SwingConstants.CENTER, SwingConstants.WEST,  Cursor.W_RESIZE_CURSOR),
	E (SwingConstants.CENTER, SwingConstants.EAST,  Cursor.E_RESIZE_CURSOR),
	SW(SwingConstants.SOUTH, SwingConstants.WEST,   Cursor.SW_RESIZE_CURSOR),
	S (SwingConstants.SOUTH, SwingConstants.CENTER, Cursor.S_RESIZE_CURSOR),
	SE(SwingConstants.SOUTH, SwingConstants.EAST,   Cursor.SE_RESIZE_CURSOR);

	private static final double REL_OFFSET_CENTER = 0.5;

	private final int horizontalPosition;
	private final int verticalPosition;
	private final Cursor cursor;

	SizeHandleForRectangle(int verticalPos, int horizontalPos, int cursorType)
	{
		this.verticalPosition = verticalPos;
		this.horizontalPosition = horizontalPos;
		this.cursor = new Cursor(cursorType);
	}
	
	public Cursor getCursor()
	{
		return cursor;
	}
	
	public double getRelativeXPosition()
	{
		switch (horizontalPosition)
		{
		case SwingConstants.CENTER:
			return REL_OFFSET_CENTER;
		case SwingConstants.EAST:
			return 1;
		case SwingConstants.WEST:
			return 0;
		default:
			throw new RuntimeException("illegal horizontal position " + horizontalPosition);
		}
	}

	public double getRelativeYPosition()
	{
		switch (verticalPosition)
		{
		case SwingConstants.CENTER:
			return REL_OFFSET_CENTER;
		case SwingConstants.NORTH:
			return 0;
		case SwingConstants.SOUTH:
			return 1;
		default:
			throw new RuntimeException("illegal vertical position " + verticalPosition);
		}
	}

	/**
	 * Example: NE on (10,20,100,40) lies at (110,20), and S lies at (60,60).
	 */
	public Point2D getAbsolutePositionOnRectangle2D(Rectangle2D rectangleToResize)
	{
		final double x = rectangleToResize.getX() + getRelativeXPosition() * rectangleToResize.getWidth();
		final double y = rectangleToResize.getY() + getRelativeYPosition() * rectangleToResize.getHeight();
		return new Point2DImmutable(x, y);
	}

	public Point getAbsolutePositionOnRectangle(Rectangle rectangleToResize)
	{
		return Geom2DUtil.roundToIntCoordinates(getAbsolutePositionOnRectangle2D(rectangleToResize));
	}

	/**
	 * A square of side 2*handleSize centred on the handle point. Example: SE on (10,20,100,40)
	 * with size 3 gives (107,57,6,6). A null rectangle yields null.
	 */
	public Rectangle getHandleBounds(Rectangle rectangleToResize, int handleSize)
	{
		if (rectangleToResize == null)
		{
			return null;
		}
		
		final Point pos = getAbsolutePositionOnRectangle(rectangleToResize);
		return new Rectangle(pos.x - handleSize, pos.y - handleSize, 2 * handleSize, 2 * handleSize);
	}
	
	/**
	 * @return Returns true if position is on the West of the rectangle.
	 */
	public boolean isWest() 
	{
		return horizontalPosition == SwingConstants.WEST;
	}
	
	/**
	 * @return Returns true if position is on the East of the rectangle.
	 */
	public boolean isEast() 
	{
		return horizontalPosition == SwingConstants.EAST;
	}

	public boolean isCenterX() 
	{
		return horizontalPosition == SwingConstants.CENTER;
	}
	
	/**
	 * @return Returns true if position is on the North of the rectangle.
	 */
	public boolean isNorth() 
	{
		return verticalPosition == SwingConstants.NORTH;
	}
	
	/**
	 * @return Returns true if position is on the South of the rectangle.
	 */
	public boolean isSouth() 
	{
		return verticalPosition == SwingConstants.SOUTH;
	}

	public boolean isCenterY() 
	{
		return verticalPosition == SwingConstants.CENTER;
	}
	
	public Rectangle getResizedRectangleAfterHandleMove(Rectangle rectangleToResize, int moveX, int moveY, double aspectRatioWidthToHeight)
	{
		if (rectangleToResize == null)
		{
			return null;
		}
		
		final Point pos = getAbsolutePositionOnRectangle(rectangleToResize);
		pos.translate(moveX, moveY);
		
		// The width variant derives width from the height delta; the height variant does the
		// reverse.
		final Rectangle resizedRectangleAdjustingWidth = getResizedRectangleAfterHandleMove(rectangleToResize, moveX, moveY, aspectRatioWidthToHeight, true);
		final Rectangle resizedRectangleAdjustingHeight = getResizedRectangleAfterHandleMove(rectangleToResize, moveX, moveY, aspectRatioWidthToHeight, false);
		
		// take the variant that lies closer to the moved handle position
		if (Geom2DUtil.distance(resizedRectangleAdjustingWidth, pos)<Geom2DUtil.distance(resizedRectangleAdjustingHeight, pos))
		{
			return resizedRectangleAdjustingWidth;
		}
		else
		{
			return resizedRectangleAdjustingHeight;
		}
	}

	/**
	 * Example: E handle on (0,0,100,50), move 20, ratio 2. The height variant gets dHeight=10, so
	 * size becomes 120x60, and the centre y of 25 puts y at -5. The width variant gets dWidth=0*2,
	 * so nothing changes. Without a ratio (NaN) the raw deltas are used.
	 */
	private Rectangle getResizedRectangleAfterHandleMove(Rectangle rectangleToResize, int moveX, int moveY, double aspectRatioWidthToHeight, boolean adjustWidth)
	{
		if (rectangleToResize == null)
		{
			return null;
		}
		
		final Rectangle resizedRectangle = (Rectangle) rectangleToResize.clone();
		double dWidth = calculateDeltaWidth(moveX);
		double dHeight = calculateDeltaHeight(moveY);
		
		if (!Double.isNaN(aspectRatioWidthToHeight))
		{
			if (adjustWidth)
			{
				// keep height, adjust width:
				dWidth = dHeight * aspectRatioWidthToHeight;
			}
			else
			{
				// keep width, adjust height:
				dHeight = dWidth / aspectRatioWidthToHeight;
			}
		}
		
		// Centres come from the original rectangle, so edge-midpoint handles resize symmetrically
		// about the same axis.
		final double rectangleCenterX = Math.round(rectangleToResize.getCenterX());
		final double rectangleCenterY = Math.round(rectangleToResize.getCenterY());
		
		// set size first:
		resizedRectangle.width += dWidth;
		// Compound assignment to the int fields narrows the double sum, so fractional deltas such
		// as 3.5 are truncated.
		resizedRectangle.height += dHeight;
		
		// then change the corner:
		if (isWest())
		{
			// A west handle grows leftward, so x moves back by the width gain and the east edge
			// stays fixed; north works the same way vertically.
			resizedRectangle.x -= dWidth;
		}
		if (isCenterX())
		{
			resizedRectangle.x = (int) (rectangleCenterX - resizedRectangle.getWidth()/2);
		}
		if (isNorth())
		{
			resizedRectangle.y -= dHeight;
		}
		if (isCenterY())
		{
			resizedRectangle.y = (int) (rectangleCenterY - resizedRectangle.getHeight()/2);
		}
		
		return Geom2DUtil.normalize(resizedRectangle);
	}

	/**
	 * Dragging a west handle left (negative moveX) increases width; centre handles never change
	 * width directly.
	 */
	private int calculateDeltaWidth(int moveX)
	{
		if (isWest())
		{
			return -moveX;
		}

		if (isEast())
		{
			return moveX;
		}

		// when CENTER:
		return 0;
	}
	
	private int calculateDeltaHeight(int moveY)
	{
		if (isNorth())
		{
			return -moveY;
		}

		if (isSouth())
		{
			return moveY;
		}
		
		// when CENTER:
		return 0;
	}
	
	/**
	 * Handles are tested in declaration order, NW to SE, so where squares overlap on a small
	 * rectangle the earlier handle wins. Null is returned for a null rectangle or when no handle
	 * is hit.
	 */
	public static SizeHandleForRectangle getSizeHandleAtPosition(Point pos, Rectangle rectangleToResize, int handleSize)
	{
		for (SizeHandleForRectangle handle : SizeHandleForRectangle.values())
		{
			final Rectangle handleBounds = handle.getHandleBounds(rectangleToResize, handleSize);
			if (handleBounds != null && handleBounds.contains(pos))
			{
				return handle;
			}
		}
		return null;
	}

	public static SizeHandleForRectangle getSizeHandleForMovement(int dx, int dy)
	{
		// Zero counts as positive, so a drag with no movement yields SE.
		if (dx >= 0)
		{
			if (dy >= 0)
			{
				return SizeHandleForRectangle.SE;
			}
			else
			{
				return SizeHandleForRectangle.NE;
			}
		}
		else
		{
			if (dy >= 0)
			{
				return SizeHandleForRectangle.SW;
			}
			else
			{
				return SizeHandleForRectangle.NW;
			}
		}
	}

	public static void drawSizeHandlesOnMarkerRect(Graphics g, Rectangle rectangleToResize, int handleSize, Color handleColor) 
	{
		// The colour stays set on the passed Graphics after return.
		g.setColor(handleColor);
		final SizeHandleForRectangle[] handles = SizeHandleForRectangle.values();
		for (SizeHandleForRectangle handle : handles)
		{
			final Rectangle handleBounds = handle.getHandleBounds(rectangleToResize, handleSize);
			g.fill3DRect(handleBounds.x, handleBounds.y, handleBounds.width, handleBounds.height, true);
		}
	}
}
