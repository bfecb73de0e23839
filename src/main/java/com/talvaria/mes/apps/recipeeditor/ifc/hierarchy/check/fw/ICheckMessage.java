package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

/**
 * Common interface of all Recipe Check messages.
 * In the Model of Recipe Check these messages appear as children of IRecipeClassElements (ISFCSteps, branching points or IMFCElements)
 * or IRecipeComponentElements, or also XRecipeTransitions. But here, due to some convenience support, all messages have a new common interface
 * and are considered as being added to the IRecipeClassElementContainment (the containment of IRecipeClassElements) of a
 * IRecipeStructureModel (also when the corresponding IRecipeClassElement is actually a branching point).
 */
public interface ICheckMessage extends IRDMessage<StepInRecipeStructure>, IImmutable {

    /**
     * Returns the message text.
     * @return  the message text
     */
    String getLocalizedText();

    /**
     * Returns the type of this message.
     * @return  the type of this message
     */
    String getType();

    /**
     * Returns the level of this message.
     * @return  the level of this message
     */
    CheckMessageLevel getLevel();

    /**
     * Returns the check of which this message is a result.
     * @return  the check of which this message is a result
     */
    IRecipeStructureCheck getCheck();

    /**
     * Returns the primary reference of this message.
     * @return  the primary reference of this message
     */
    @Override
    StepInRecipeStructure getPrimaryReference();

    /**
     * Returns the reference kind of this message.
     * @return  the reference kind of this message
     */
    CheckMessageReferenceKind getReferenceKind();

    /**
     * Returns the reference of this message.
     * @return  the reference of this message
     */
    ICheckMessageReference getReference();

    /**
     * Returns the associated recipe structure model.
     * @return  the associated recipe structure model
     */
    IRecipeStructureModel getRecipeStructureModel();

    /**
     * Equal messages must return equal hash codes. Because messages are immutable, the hash code
     * stays stable while a message is held in hashed collections.
     */
    @Override
    int hashCode();

    /**
     * Lookups such as contains, indexOf and remove on the messages model take a message argument,
     * so equality must agree with hashCode.
     */
    @Override
    boolean equals(Object object);

}
