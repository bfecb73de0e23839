/*
 * Marks an edge cell of the editor and exposes an integer id.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

public interface IEdge extends ICell {

    int getId();

}
