package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Interface for containers of SFC elements.
 * 
 */
public interface ISFCElementContainer {
	
}
