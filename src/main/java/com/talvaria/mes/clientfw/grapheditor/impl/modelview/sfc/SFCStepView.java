/*
 * SFC vertex view for steps, adding nothing beyond its superclass.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCVertex;

public class SFCStepView extends SFCVertexView
{
	private static final long serialVersionUID = -6202410919029972158L;

	public SFCStepView(SFCVertex vertex)
	{
		super(vertex);
	}
}
