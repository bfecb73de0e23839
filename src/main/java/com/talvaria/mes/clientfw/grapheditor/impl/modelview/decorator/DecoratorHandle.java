/*
 * Forwards mouse presses, moves, drags and releases on a graph cell to the decorators drawn on
 * that cell. Each event's point is converted from screen coordinates to the cell's own
 * coordinates. The decorator manager is taken from the graph's layout cache, and each decorator
 * whose bounds contain the point receives its own decorator mouse event. The handle draws nothing
 * itself, since paint and overlay are empty.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.GraphViewBase;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.CellHandle;
import org.jgraph.graph.GraphContext;
import org.jgraph.graph.GraphLayoutCache;

public class DecoratorHandle implements CellHandle
{
    /**
     * Cell view whose bounds give both the origin for hit testing and the size used to place
     * decorators.
     */
    private final AbstractCellView cellView;
    private final GraphContext graphContext;

    public DecoratorHandle(AbstractCellView cellView, GraphContext graphContext)
    {
        this.cellView = cellView;
        this.graphContext = graphContext;
    }

    @Override
    public void mousePressed(MouseEvent event)
    {
        fireDecoratorMouseEventForAffectedDecorators(event);
    }

    @Override
    public void mouseMoved(MouseEvent event)
    {
        fireDecoratorMouseEventForAffectedDecorators(event);
    }

    @Override
    public void mouseDragged(MouseEvent event)
    {
        fireDecoratorMouseEventForAffectedDecorators(event);
    }

    @Override
    public void mouseReleased(MouseEvent event)
    {
        fireDecoratorMouseEventForAffectedDecorators(event);
    }

    private void fireDecoratorMouseEventForAffectedDecorators(MouseEvent mouseEvent)
    {
        // The event source must be an IGraphBase; this cast runs before the manager check, so any
        // other source throws even when no manager is available.
        IGraphBase graphBase = (IGraphBase) mouseEvent.getSource();
        IDecoratorManager decoratorManager = getDecoratorManager();
        // Without a GraphViewBase layout cache there are no decorators to hit, so the event is
        // dropped silently.
        if (decoratorManager == null)
        {
            return;
        }
        Point2D location = translateScreenCoordsToCellViewCoords(mouseEvent.getPoint());
        Object userObject = cellView.getCell();
        // getBounds rounds outward to whole pixels, so a cell at x 0.5 with width 10 is treated as
        // 11 wide.
        Dimension graphCellSize = cellView.getBounds().getBounds().getSize();
        // Decorators are looked up by the cell object's runtime class and come back in ascending
        // z-order, which is the order in which their events are fired.
        List<IDecorator> decorators = decoratorManager.getDecoratorsAt(location, userObject.getClass(), graphCellSize);
        for (IDecorator decorator : decorators)
        {
            DecoratorMouseEvent decoratorMouseEvent = new DecoratorMouseEvent(mouseEvent, decorator, graphBase, userObject);
            decoratorManager.fireDecoratorMouseEvent(decoratorMouseEvent);
        }
    }

    private Point2D translateScreenCoordsToCellViewCoords(Point pointOnScreen)
    {
        // transform into model coordinates
        Point2D p = new Point2D.Double(pointOnScreen.getX(), pointOnScreen.getY());
        // fromScreen converts the point in place from screen to model coordinates, so hit testing
        // does not depend on the graph's zoom.
        graphContext.getGraph().fromScreen(p);

        // translate so that the coordinates are relative to the cell view's origin
        Rectangle2D bounds = cellView.getBounds();
        // Example: model point (130, 60) in a cell at (100, 50) becomes (30, 10), the frame in
        // which decorator positions are given.
        p.setLocation(p.getX() - bounds.getX(), p.getY() - bounds.getY());

        return p;
    }

    private IDecoratorManager getDecoratorManager()
    {
        GraphLayoutCache graphLayoutCache = graphContext.getGraph().getGraphLayoutCache();
        // The layout cache serves as decorator manager only when it is a GraphViewBase; any other
        // cache yields null.
        return (graphLayoutCache instanceof GraphViewBase) ? (GraphViewBase) graphLayoutCache : null;
    }

    @Override
    public void paint(Graphics g)
    {
    }

    @Override
    public void overlay(Graphics g)
    {
    }
}
