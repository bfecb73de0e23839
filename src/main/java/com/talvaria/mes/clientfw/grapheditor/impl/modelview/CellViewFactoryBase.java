/*
 * Gives vertex cells a VertexViewBase and edge cells an EdgeViewBase; all other cells keep the
 * default JGraph views.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexView;

public class CellViewFactoryBase extends DefaultCellViewFactory {

	// --- class constants ---------------------------------------------------

	private static final long serialVersionUID = -7064426477624229904L;

	// ---  method(s)  -------------------------------------------------------

	@Override
	protected VertexView createVertexView(Object v) {

		return new VertexViewBase(v);
	}

	@Override
	protected EdgeView createEdgeView(Object e) {

		// EdgeViewBase brings a shared EdgeRendererBase and a handle that applies routing
		// constraints to control points.
		return new EdgeViewBase(e);
	}
}
