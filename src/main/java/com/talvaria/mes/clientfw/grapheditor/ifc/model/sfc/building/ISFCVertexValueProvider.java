/*
 * Decides the initial value of a new SFC step, chosen by its StepType, or of a new transition,
 * given the model being edited.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;

public interface ISFCVertexValueProvider {

    Object getValueForNewSFCStep(IReadableGraphModel graphModel, StepType stepType);

    Object getValueForNewSFCTransition(IReadableGraphModel graphModel);
}
