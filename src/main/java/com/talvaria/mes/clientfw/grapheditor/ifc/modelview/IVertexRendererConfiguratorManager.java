package com.talvaria.mes.clientfw.grapheditor.ifc.modelview;

import java.util.List;

/**
 * Provides methods for managing vertex renderer configurators in graphs.
 */
public interface IVertexRendererConfiguratorManager {
	/**
	 * Adds a vertex renderers configurator to enhance rendering of
	 * vertices of the graph.
	 * 
	 * @param configurator The configurator.
	 * @param cellType The class object identifying the type of
	 *            vertices for which to use the configurator to
	 *            configure the vertex renderer.
	 * 
	 * @see #getVertexRendererConfigurators(Class)
	 */
	void addVertexRendererConfigurator(IVertexRendererConfigurator configurator, Class<?> cellType);

	/**
	 * Gets the current list of vertex renderer configurators that are
	 * associated with the given cell type (see
	 * {@link #addVertexRendererConfigurator(IVertexRendererConfigurator, Class)}).
	 * 
	 * @param cellType The type of the vertex to inspect.
	 * @return The current list of vertex configurators.
	 * 
	 * @see #addVertexRendererConfigurator(IVertexRendererConfigurator, Class)
	 */
	List<IVertexRendererConfigurator> getVertexRendererConfigurators(
		Class<?> cellType);
}
