package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;

/**
 * The view of an SFC graph.
 */
public interface ISFCGraphView extends IGraphView {

	/**
	 * @return the SFC graph model shown by this view.
	 */
	ISFCGraphModel getModel();

	/**
	 * @return the graph builder working on the model of this view.
	 */
	ISFCGraphBuilder getGraphBuilder();
}
