/*
 * Views an SFC branching point as a vertex that all instances render through one shared renderer.
 * Edges attach to its top or bottom border.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.impl.factory.MemoryReleaser;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCBranchingPoint;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;

public class SFCBranchingPointView extends SFCVertexView
{
	private static final long serialVersionUID = 7121381582509189386L;
	
	/**
	 * The renderer is created once for the class and registered with MemoryReleaser when the class
	 * loads.
	 */
	private static final SFCBranchingPointRenderer RENDERER = new SFCBranchingPointRenderer();
    static
    {
        MemoryReleaser.registerCellRendererToRelease(RENDERER);
    }

    
	public SFCBranchingPointView(SFCBranchingPoint vertex)
	{
		super(vertex);
	}

	public SFCBranchingPoint getBranchingPoint()
	{
		return (SFCBranchingPoint)getCell();
	}
	
	public BranchingPointType getType()
	{
		return getBranchingPoint().getType();
	}
	
	@Override
	public CellViewRenderer getRenderer()
	{
		return RENDERER;
	}

	@Override
	public Point2D getPerimeterPoint(EdgeView edge, Point2D source, Point2D p)
	{
		Rectangle2D r = getBounds();

		// Clamps x to the bounds. Example: with bounds spanning 0 to 100 and p.x at 130, x becomes
		// 100. y is taken from the nearer horizontal border.
		double x = Math.min(Math.max(p.getX(), r.getMinX()), r.getMaxX());
		double y = SFCVertexView.nearestYBorder(r, p);

		return new Point2D.Double(x, y);
	}

}
