/*
 * Null-object provider whose every lookup yields an empty collection, for callers that need an
 * IIntelliHintsRecipeElementProvider but have no recipe elements to offer;
 * IntelliHintsRecipeElementProviderFactory.createEmptyReferenceContext returns one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;
import java.util.Collections;

/**
 * An 'empty' intelli hints recipe element provider which does not offer any recipe elements.
 */
public class EmptyIntelliHintsRecipeElementProvider implements IIntelliHintsRecipeElementProvider {

    @Override
    public Collection<RecipeElementWithContextInfo> getAvailableRecipeElementsForStartingReferencePath(HierarchyLevel recipeElementType) {
        // Collections.emptyList is immutable, so callers must not add to any result of this class;
        // the argument is ignored, null included.
        return Collections.emptyList();
    }

    @Override
    public Collection<IRecipeElement> getAvailableRecipeElementsForContinuingReferencePath(IRecipeElement lastRecipeElementOnReferencePathSoFar) {
        return Collections.emptyList();
    }

    @Override
    public Collection<IRecipeElementOutput> getAvailableOutputs(IRecipeElement toRecipeElement) {
        return Collections.emptyList();
    }
}
