/*
 * Renders SFC ports as filled raised boxes colored with the graph view's port color, and uses the
 * JGraph port drawing only for previews.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.ICellViewRendererEx;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.PortRenderer;

//clone of PortRenderer adapted to allow using the IGraphView as color provider

public class SFCPortRenderer extends PortRenderer implements ICellViewRendererEx
{
	private static final long serialVersionUID = -8877070908990536024L;

	@Override
	public Component getRendererComponent(JGraph graph, CellView view, boolean sel, boolean focus, boolean preview)
	{
		// After the superclass setup, replaces the foreground with the view's port color when the
		// layout cache is an IGraphView. XOR drawing is switched off on every call.
		Component result = super.getRendererComponent(graph, view, sel, focus, preview);
		if (graph.getGraphLayoutCache() instanceof IGraphView)
			setForeground(((IGraphView)graph.getGraphLayoutCache()).getPortColor());
		xorEnabled = false;
		return result;
	}

	/* (non-Javadoc)
	 * @see org.jgraph.graph.CellViewRenderer#releaseRendererComponent()
	 */
	@Override
	public void releaseRendererComponent()
	{
		// Clears only the view reference, so the shared static renderer in SFCPortView does not
		// keep the last view alive.
		view = null;
	}
	

	@Override
	public void paint(Graphics g)
	{
		Dimension d = getSize();
		// Previews keep the standard port drawing, and everything else is drawn as a filled 3D
		// rectangle.
		if (this.preview) //cloned code in here :(
			super.paint(g);
		else
		{
			g.setColor(getForeground());
			g.fill3DRect(0, 0, d.width, d.height, true);
		}
	}
	
}
