package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.impl.factory.MemoryReleaser;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.PortView;

public class SFCPortView extends PortView
{
	private static final long serialVersionUID = 1L;

	
	/**
	 * One renderer shared by all port views, registered once with MemoryReleaser.
	 */
	private static final SFCPortRenderer RENDERER = new SFCPortRenderer();
    static
    {
        MemoryReleaser.registerCellRendererToRelease(RENDERER);
    }
    
	
	/**
	 * Constructor for SFCPortView.
	 * @param port Object
	 */
	public SFCPortView(Object port)
	{
		super(port);
	}
	
	/**
	 * Returns the renderer for this port.
	 * @return CellViewRenderer
	 */
	public CellViewRenderer getRenderer()
	{
		return RENDERER;
	}

}
