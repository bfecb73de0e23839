/*
 * Joins the editable SFC graph model with layer support for its elements.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayeredGraphModel;

public interface ISFCGraphModel extends ISFCEditableGraphModel, ILayeredGraphModel {

}
