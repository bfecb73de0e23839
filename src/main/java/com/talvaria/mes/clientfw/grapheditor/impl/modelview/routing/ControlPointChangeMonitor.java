/*
 * Collects pending control point changes for one edge and keeps each change's index aligned with
 * the edge's current point list as points are inserted and removed. Repeated moves of the same
 * index merge into a single change. getControlPointChanges hands out a snapshot list, and
 * clearControlPointChanges resets it.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ControlPointChangeMonitor implements IControlPointChangeMonitor
{
	/**
	 * Holds at most one entry per index, because addControlPointChange merges duplicates.
	 */
	private List<ControlPointChange> changes = new ArrayList<ControlPointChange>();
	
	@Override
	public List<ControlPointChange> getControlPointChanges()
	{
		// The list is new, but the change objects are shared, so calling setIndex on them affects
		// this monitor.
		return new ArrayList<ControlPointChange>(changes);
	}

	public void observeControlPointChange(int idx, Point2D oldPoint, Point2D newPoint)
	{
		// Ignores moves that change nothing and moves without a known old point.
		if (!Objects.equals(oldPoint, newPoint) && oldPoint != null)
			addControlPointChange(new ControlPointChange(idx, oldPoint, newPoint));
	}
	
	public void observeControlPointAddition(int idx, Point2D newPoint)
	{
		// Shifts later changes up one place. Example: with changes at 2 and 4, an insert at 3
		// leaves them at 2 and 5 and adds 3.
		for (ControlPointChange change : changes)
			if (change.getIndex() >= idx)
				change.setIndex(change.getIndex() + 1);
		
		addControlPointChange(new ControlPointChange(idx, newPoint, newPoint));
	}
	
	/**
	 * Drops the change at the removed index and shifts every later one down one place.
	 */
	public void observeControlPointRemoval(int idx)
	{
		for (Iterator<ControlPointChange> iter = changes.iterator(); iter.hasNext();)
		{
			ControlPointChange change = iter.next();
			if (change.getIndex() == idx)
				iter.remove();
			else if (change.getIndex() > idx)
				change.setIndex(change.getIndex() -1);
		}
	}

	private void addControlPointChange(ControlPointChange change)
	{
		for (ControlPointChange existing : changes)
			if (existing.getIndex() == change.getIndex())
			{
				existing.merge(change);
				return;
			}

		changes.add(change);
	}
	
	public void clearControlPointChanges()
	{
		changes.clear();
	}

}
