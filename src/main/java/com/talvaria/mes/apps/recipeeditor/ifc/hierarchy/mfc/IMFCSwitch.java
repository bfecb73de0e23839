/*
 * Marks switch nodes without adding members to single-material nodes.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

/**
 * Sub-type is IN or OUT, as NodeType.SWITCH allows.
 */
public interface IMFCSwitch extends IMFCSingleMaterialNode {

}
