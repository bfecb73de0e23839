/*
 * A tree node that wraps a workflow order (ProcessOrderItem) and is labelled with the order's
 * name.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.pev;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.MESAbstractTreeNode;

public class WorkflowTreeNode extends MESAbstractTreeNode<ProcessOrderItem>
{
    private static final long serialVersionUID = 1L;

    public WorkflowTreeNode(ProcessOrderItem workflowOrder)
    {
        super(workflowOrder);
    }

    @Override
    public final String toString()
    {
        ProcessOrderItem workflowOrder = getWrappedObject();
        return workflowOrder.getName();
    }
}
