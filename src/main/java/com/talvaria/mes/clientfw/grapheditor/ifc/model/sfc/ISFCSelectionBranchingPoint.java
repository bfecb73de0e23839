/*
 * Branching point subtype for selection branching; it declares no further members.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

public interface ISFCSelectionBranchingPoint extends ISFCBranchingPoint {

}
