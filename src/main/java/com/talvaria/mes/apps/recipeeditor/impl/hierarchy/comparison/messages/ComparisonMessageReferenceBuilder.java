/*
 * Specializes the generic message reference builder so that it produces ComparisonMessageReference
 * objects whose primary reference is a non-branching point in a recipe structure. The base builder
 * gathers the reference data and calls createMessageReference to create the result. This class
 * supplies that factory and a way to pass a plain recipe element as the primary reference.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.messages.RDMessageReferenceBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

public class ComparisonMessageReferenceBuilder extends
        RDMessageReferenceBuilder<ISFCNonBranchingPointInRecipeStructure, IComparisonMessageReference, ComparisonMessageReferenceBuilder> {

    /**
     * Wraps the recipe element in a new StepInRecipeStructure. It then passes the wrapper, cast to
     * the non-branching point type, to the primaryReference overload for that type, so the stored
     * reference is the step position in the structure.
     */
    @Override
    public ComparisonMessageReferenceBuilder primaryReference(IRecipeElement primaryRef) {
        return primaryReference((ISFCNonBranchingPointInRecipeStructure) new StepInRecipeStructure(primaryRef));
    }

    @Override
    protected IComparisonMessageReference createMessageReference(ISFCNonBranchingPointInRecipeStructure primaryRef,
            RDMessageReferenceKind refKind, Collection<? extends ISFCElement> refSFCElements, String refAttributeName, ParameterType paramType,
            Collection<? extends IParameter> refParameters, Collection<? extends IParameterChild> refParameterChildren,
            Collection<? extends IMFCElement> refMFCNodes) {
        // The constructor takes the reference kind first, while this hook receives the primary
        // reference first, so the first two arguments swap places here.
        return new ComparisonMessageReference(refKind, primaryRef, refSFCElements, refAttributeName, paramType, refParameters,
                refParameterChildren, refMFCNodes);
    }

}
