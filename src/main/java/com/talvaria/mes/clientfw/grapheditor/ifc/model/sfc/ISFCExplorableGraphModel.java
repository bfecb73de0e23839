/*
 * Makes an explorable graph model usable as a container of SFC elements.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;

public interface ISFCExplorableGraphModel extends IExplorableGraphModel, ISFCElementContainer {

}
