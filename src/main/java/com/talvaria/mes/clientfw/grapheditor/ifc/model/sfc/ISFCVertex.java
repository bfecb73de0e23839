package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertex;

/**
 * Each SFC vertex has one logical in port and one out port, each unique in the graph model; edges
 * must attach to them.
 */
public interface ISFCVertex extends ISFCVertexOrGroup, IVertex {

	/**
	 * Returns the port marking the logical in port of the sfc vertex. This port must be unique in the underlying
	 * graph model. All incoming edges must have this port.
	 * 
	 * @return The in port of the sfc vertex.
	 */
	public Object getInPort();
	
	/**
	 * Returns the port marking the logical out port of the sfc vertex. This port must be unique in the underlying
	 * graph model. All outgoing edges must have this port.
	 * 
	 * @return The out port of the sfc vertex.
	 */
	public Object getOutPort();

}
