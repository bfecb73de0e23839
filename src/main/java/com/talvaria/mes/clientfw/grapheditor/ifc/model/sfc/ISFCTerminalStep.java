package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Describes a terminal SFC step. A Start or End step of an workflow actor is a
 * terminal SFC step.
 * 
 */
public interface ISFCTerminalStep extends ISFCStep {

	
}
