/*
 * Ties SFC elements to the cell type of the building model.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;

public interface ISFCElement extends ICell {

}
