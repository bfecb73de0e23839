/*
 * Marks an SFC edge as both an SFC element and a building edge.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;

public interface ISFCEdge extends ISFCElement, IEdge {

}
