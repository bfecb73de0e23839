package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.impl.factory.MemoryReleaser;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCVertex;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.ICellViewRendererEx;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator.DecoratedVertexView;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;

/**
 * <tt>SFCVertexView</tt> is the root for special views to draw the nodes in an <tt>SFCGraph</tt>.
 *
 * Additionally it redirects all borderline connection points to the horizontal center of the
 * nearest top or bottom border of the vertex.
 */
public class SFCVertexView extends DecoratedVertexView
{
    /** LINT. */
    private static final long serialVersionUID = 1L;

    /** all instances of this class use just *one* SFCVertexRenderer. */
    private static final ICellViewRendererEx RENDERER = new SFCVertexRenderer();

    static {
        // Runs once at class load, because all instances share this one renderer.
        MemoryReleaser.registerCellRendererToRelease(RENDERER);
    }

    /**
     * Constructs an SFCVertexView for the specified element.
     *
     * @param userObject
     *            the vertex that is represented by this view.
     */
    public SFCVertexView(SFCVertex userObject)
    {
        super(userObject);
    }

    /**
     * Returns the renderer of this object.
     */
    @Override
    public CellViewRenderer getRenderer()
    {
        // Every view returns the same renderer, so per-cell state must be installed on it before
        // each paint.
        return SFCVertexView.RENDERER;
    }

    /*
     * (non-Javadoc)
     * @see org.jgraph.graph.VertexView#getPerimeterPoint(org.jgraph.
     *      graph.EdgeView, java.awt.geom.Point2D, java.awt.geom.Point2D)
     */
    @Override
    public Point2D getPerimeterPoint(EdgeView edge, Point2D source,
            Point2D p)
    {
        // The edge and source are ignored. Every connection lands at the horizontal centre, on the
        // top or bottom border only.
        Rectangle2D b = getBounds();
        double y = nearestYBorder(b, p);
        return new Point2D.Double(b.getCenterX(), y);
    }

    /**
     * Calculates the y coordinate of the nearest horizontal border.
     *
     * @return Returns the y coordinate of the nearest horizontal border.
     */
    public static double nearestYBorder(Rectangle2D bounds,
            Point2D p)
    {
        // Only a point at or above the top border maps to the top. Every other point, including
        // one inside the vertex, maps to the bottom. Example: for bounds with y from 10 to 50, p.y
        // = 10 gives 10 and p.y = 11 gives 49.
        if (p.getY() <= bounds.getMinY())
        {
            return bounds.getMinY();
        }
        else
        {
            // Minus one keeps the point on the last pixel row inside the bounds, not on the row
            // below it.
            return bounds.getMaxY() - 1;
        }
    }
}
