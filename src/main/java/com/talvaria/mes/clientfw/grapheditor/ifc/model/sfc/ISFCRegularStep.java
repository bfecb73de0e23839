package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Describes a regular step in a sequential functional chart (SFC). A regular step is not a 
 * terminal step.
 * 
 */
public interface ISFCRegularStep extends ISFCStep {

}
