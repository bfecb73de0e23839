/*
 * Views an SFC group as a vertex whose handle forwards mouse events to its children and also keeps
 * the normal resize handle.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCGroup;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.CellHandleForwardingMouseEventsToChildren;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.CompoundCellHandle;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.VertexViewOnInfiniteScreen;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.GraphContext;

public class SFCGroupView extends VertexViewOnInfiniteScreen
{
	private static final long serialVersionUID = 1L;

    public SFCGroupView(SFCGroup group)
    {
    	super(group);
    }

	@Override
	public CellHandle getHandle(GraphContext context)
	{
		// The superclass handle is combined with the forwarding handle into one compound handle.
		CellHandle resizeHandle = super.getHandle(context);
		return CompoundCellHandle.createCompoundCellHandle(new CellHandleForwardingMouseEventsToChildren(this, context), resizeHandle);
	}
}
