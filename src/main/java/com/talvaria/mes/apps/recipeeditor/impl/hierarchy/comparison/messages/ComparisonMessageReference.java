/*
 * Reference type for comparison messages: an RDMessageReference whose primary reference is a
 * non-branching point in a recipe structure, also exposed as IComparisonMessageReference.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.messages.RDMessageReference;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

public final class ComparisonMessageReference extends RDMessageReference<ISFCNonBranchingPointInRecipeStructure>
        implements IComparisonMessageReference {

    // @formatter:off
    public ComparisonMessageReference(RDMessageReferenceKind refKind,
            ISFCNonBranchingPointInRecipeStructure refNonBranchingPointInStructure, Collection<? extends ISFCElement> refSFCElements,
            String refAttributeName, ParameterType paramType, Collection<? extends IParameter> refParameters,
            Collection<? extends IParameterChild> refParameterChildren, Collection<? extends IMFCElement> refMFCNodes) {
        // Passes every argument unchanged to RDMessageReference, which holds all the state. This
        // class adds no fields or behavior, and being final it cannot be subclassed.
        super(refKind, refNonBranchingPointInStructure, refSFCElements, refAttributeName, paramType, refParameters, refParameterChildren,
                refMFCNodes);
    }
    // @formatter:on
}
