package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * A marker interface for a vertex or a group of vertices in the SFC.
 * 
 */
public interface ISFCVertexOrGroup extends ISFCElement {

}
