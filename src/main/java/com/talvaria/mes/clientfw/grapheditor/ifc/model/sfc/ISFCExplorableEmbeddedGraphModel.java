/*
 * Combines the embedded explorable graph model with the SFC explorable graph model.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;

public interface ISFCExplorableEmbeddedGraphModel extends IExplorableEmbeddedGraphModel, ISFCExplorableGraphModel {

}
