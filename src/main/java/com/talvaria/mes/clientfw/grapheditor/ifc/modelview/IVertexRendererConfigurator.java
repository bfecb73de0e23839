package com.talvaria.mes.clientfw.grapheditor.ifc.modelview;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.VertexRenderer;

/**
 * Configures a {@link VertexRenderer} for a suitable display in some GraphChart.
 * <p>
 * <b>Note:</b> Instances of this classes are suppossed to add to the corresponding
 * <i>Graph</i> instances (see {@link IGraphView#addVertexRendererConfigurator(IVertexRendererConfigurator, Class)})
 * and configure vertex renderer with globaly valid properties.
 */
public interface IVertexRendererConfigurator {
	/**
	 * Configures a <i>VertexRenderer</i>.
	 * 
	 * @param renderer The renderer to configure.
	 * @param graph The graph to show.
	 * @param cellView The cell view of a vertex to show.
	 * @param selected Whether the vertex is selected.
	 * @param focus Whether the vertex has the focus.
	 * @param preview Whether the vertex is drawn as a preview.
	 */
	void configure(VertexRenderer renderer, JGraph graph, CellView cellView, 
			boolean selected, boolean focus, boolean preview);
}
