package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.ExplorableEmbeddedGraphModelWithSortedIteration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableEmbeddedGraphModel;

/**
 * Decorates an SFC embedded graph model to iterate over its elements in sorted order.
 *
 * @param <M> the type of the decorated model
 */
public class SFCExplorableEmbeddedGraphModelWithSortedIteration<M extends ISFCExplorableEmbeddedGraphModel> extends ExplorableEmbeddedGraphModelWithSortedIteration<M> implements ISFCExplorableEmbeddedGraphModel {

	/**
	 * Adds no behaviour. It lets the sorted-iteration decorator be passed where an
	 * ISFCExplorableEmbeddedGraphModel is required.
	 */
	public SFCExplorableEmbeddedGraphModelWithSortedIteration(M explorableModel) {
		super(explorableModel);
	}

}
