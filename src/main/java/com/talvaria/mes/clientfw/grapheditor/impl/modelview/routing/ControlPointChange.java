/*
 * Records that the control point at one index of an edge's point list moved from an old position
 * to a new one. The monitor renumbers these records and merges them, and the routing code reads
 * them.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing;

import java.awt.geom.Point2D;

public class ControlPointChange
{
	/**
	 * Mutable because the monitor shifts it when points are inserted or removed in front of it.
	 */
	private int index;
	private Point2D oldPoint;
	private Point2D newPoint;
	
	public ControlPointChange(int idx, Point2D theOldPoint, Point2D theNewPoint)
	{
		this.index = idx;
		this.oldPoint = theOldPoint;
		this.newPoint = theNewPoint;
	}

	public int getIndex()
	{
		return index;
	}
	
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	public Point2D getOldPoint()
	{
		return oldPoint;
	}
	
	public Point2D getNewPoint()
	{
		return newPoint;
	}
	
	/**
	 * A missing point on either side counts as a change. Example: (5,3) to (5,8) gives false here
	 * and true for the Y check.
	 */
	public boolean hasXCoordinateChanged()
	{
		if (oldPoint == null || newPoint == null)
			return true;
		else
			return oldPoint.getX() != newPoint.getX();
	}

	public boolean hasYCoordinateChanged()
	{
		if (oldPoint == null || newPoint == null)
			return true;
		else
			return oldPoint.getY() != newPoint.getY();
	}

	/**
	 * Keeps this change's old point and takes the later change's new point. So A to B followed by
	 * B to C becomes A to C.
	 */
	void merge(ControlPointChange laterChange)
	{
		if (getIndex() != laterChange.getIndex())
			throw new IllegalArgumentException("can only merge changes for same idx");
		
		newPoint = laterChange.getNewPoint();
	}
	
	/**
	 * Prints as {index,(x,y),(x,y)}, with null standing in for a missing point.
	 */
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		result.append("{");
		result.append(getIndex());
		result.append(",(");
		if (getOldPoint() != null)
		{
			result.append(getOldPoint().getX());
			result.append(",");
			result.append(getOldPoint().getY());
		}
		else
			result.append("null");
		result.append("),(");
		if (getNewPoint() != null)
		{
			result.append(getNewPoint().getX());
			result.append(",");
			result.append(getNewPoint().getY());
		}
		else
			result.append("null");
		result.append(")}");
		return result.toString();
	}
}
