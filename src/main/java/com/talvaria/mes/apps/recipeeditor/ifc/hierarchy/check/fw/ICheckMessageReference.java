package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;

/**
 * Common interface of the reference for {@link ICheckMessage}.
 * Recipe Check messages may refer to the actual SFC element or branching point, to a transition condition or to a model element in the
 * recipe structure model, depending on their kind of message ({@link ICheckMessage#getReferenceKind()}). The purpose is to be able to figure
 * out where a message applies.
 */
public interface ICheckMessageReference extends IRDMessageReference<StepInRecipeStructure> {

}
