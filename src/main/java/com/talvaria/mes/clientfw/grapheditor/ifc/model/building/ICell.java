package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

import java.io.Serializable;

/**
 * 
 * Interface of a cell (edge or vertex) in a graph editor.
 * 
 * @see IVertex
 * @see IEdge
 * 
 */
public interface ICell extends Serializable {

}
