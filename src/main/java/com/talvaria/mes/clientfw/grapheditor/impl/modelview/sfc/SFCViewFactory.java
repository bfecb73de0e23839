/*
 * Picks the view class for each SFC graph cell by checking its runtime type against a fixed
 * sequence of model classes and builds every port view as an SFCPortView. Cells matching none of
 * the SFC types are handed to the base factory.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCGroup;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCStep;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCTransition;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCVertex;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.CellViewFactoryBase;

import org.jgraph.graph.PortView;
import org.jgraph.graph.VertexView;

/**
 * <tt>SFCViewFactory</tt> is a factory for the mapping of the <tt>SFCGraph</tt>
 * nodes to their views.
 */
public class SFCViewFactory extends CellViewFactoryBase
{
    /** LINT. */
    private static final long serialVersionUID = -8544130560471856503L;

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected VertexView createVertexView(Object vertex)
    {
        // The checks run in a fixed order, so a cell that is an instance of several of these types
        // gets the view of the first check it passes.
        if (vertex instanceof SFCStep)
        {
            return new SFCStepView((SFCStep) vertex);
        }
        else if (vertex instanceof SFCBranchingPoint)
        {
            return new SFCBranchingPointView((SFCBranchingPoint) vertex);
        }
        else if (vertex instanceof SFCTransition)
        {
            return new SFCTransitionView((SFCTransition) vertex);
        }
        else if (vertex instanceof SFCVertex)
        {
            // Reached only for SFCVertex cells that failed the step, branching point and
            // transition checks.
            return new SFCVertexView((SFCVertex) vertex);
        }
        else if (vertex instanceof SFCGroup)
        {
            return new SFCGroupView((SFCGroup) vertex);

        }
        else
        {
            // Non-SFC cells get the base factory's default view.
            return super.createVertexView(vertex);
        }
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected PortView createPortView(Object port)
    {
        // Every port gets this view regardless of its model type.
        return new SFCPortView(port);
    }

}
