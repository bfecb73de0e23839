package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Enumeration for the kind of reference of a Recipe Check message.
 */
public enum CheckMessageReferenceKind {

    /**
     * The message references an SFC element or a branching point in the recipe structure (a way to navigate down in the structure).
     * This is also the case for references to parameters at an SFC element, a branching point or a transition condition.
     */
    GRAPH(RDMessageReferenceKind.GRAPH),

    /**
     * The message references a transition condition.
     * This kind doesn't refer to one-well-defined structure element (for example because there are no source steps to select a
     * well-defined structure element), but it's still possible to reference a parameter or an MFC element, which themselves have
     * a context such that one can navigate to them.
     */
    TRANSITION_CONDITION(RDMessageReferenceKind.TRANSITION_ATTRIBUTE),

    /**
     * The message references a structure element or another kind of model element (for example a parameter, in which case the step
     * is null) but it also has to be possible to start the navigation at a top-level, component-based view.
     */
    ELEMENT(RDMessageReferenceKind.ELEMENT),

    /**
     * The message references a parameter but parameters at an SFC element, a branching point or a transition condition, such as those
     * can be referenced by using a {@link #GRAPH} reference already.
     */
    PARAMETER(RDMessageReferenceKind.PARAMETER),

    /**
     * The message references an MFC element in a component or component type.
     */
    MFC(RDMessageReferenceKind.MFC);

    private final RDMessageReferenceKind messageReferenceKind;

    /**
     * Each kind maps to the RDMessageReferenceKind of the generic messages layer.
     * TRANSITION_CONDITION maps to TRANSITION_ATTRIBUTE, and the others map to the constant of the
     * same name.
     */
    private CheckMessageReferenceKind(final RDMessageReferenceKind correspondingMessageReferenceKind) {
        messageReferenceKind = correspondingMessageReferenceKind;
    }

    public RDMessageReferenceKind getMessageReferenceKind() {
        return messageReferenceKind;
    }

    /**
     * Returns the name of the enum constant in camel case, i.e., as used in model of Recipe Check.
     * @return  the name of the enum constant in camel case, i.e., as used in model of Recipe Check
     */
    public String nameCamelCase() {
        // This yields the same spelling as CheckMessageLevel.nameCamelCase, so both enums share
        // the naming used in the Recipe Check model.
        return StringUtilsEx.toCamelCase(name());
    }

    /**
     * Determines if this kind of message reference is more important to retain when merging a message to the model
     * with an existing message, than another kind.
     * @param otherKind  a kind of message reference (not null)
     * @return true if and only if this kind of message reference is more important to retain when merging a message to the model
     *         with an existing message, than another kind
     */
    public boolean isMoreImportantThan(CheckMessageReferenceKind otherKind) {
        // Importance follows declaration order, lower ordinal first: GRAPH (0) is retained over
        // every other kind and MFC (4) over none. Moving a constant changes which reference
        // survives a merge.
        return ordinal() < otherKind.ordinal();
    }

}
