package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Describes a SFC transition.
 * 
 */
public interface ISFCTransition extends ISFCNonBranchingPoint {

}
