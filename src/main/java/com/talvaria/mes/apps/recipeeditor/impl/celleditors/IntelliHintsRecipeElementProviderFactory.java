package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IIntelliHintsRecipeElementProviderFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.recipe.ProcessParameterAttributeReferenceTarget;

/**
 * Factory to create new intelli hints recipe element providers.
 *
 */
public class IntelliHintsRecipeElementProviderFactory implements IIntelliHintsRecipeElementProviderFactory {

    @Override
    public IIntelliHintsRecipeElementProvider createReferenceContext(IRecipeElement forRecipeElement, ProcessParameterAttributeReferenceTarget referenceTarget) {
        return createProvider(forRecipeElement, referenceTarget);
    }

    /**
     * A new provider is created on each call. It offers nothing, whatever the recipe element.
     */
    public IIntelliHintsRecipeElementProvider createEmptyReferenceContext() {
        return new EmptyIntelliHintsRecipeElementProvider();
    }

    /**
     * Creates a new intelli hints recipe element provider.
     *
     * @param forRecipeElement the recipe element for which recipe elements shall be provided
     * @param referenceTarget the reference target specifying which recipe elements shall be provided
     *
     * @return a new intelli hints recipe element provider
     */
    private IIntelliHintsRecipeElementProvider createProvider(IRecipeElement forRecipeElement, ProcessParameterAttributeReferenceTarget referenceTarget) {
        // Only UNIT_PROCEDURE_OR_OPERATION is supported. Any other target, including null, throws
        // MESRuntimeException, so adding a target means adding a branch here.
        if (referenceTarget == ProcessParameterAttributeReferenceTarget.UNIT_PROCEDURE_OR_OPERATION) {
            return new ReferenceContextForUnitProcedureOrOperation(forRecipeElement);
        }

        throw new MESRuntimeException("Reference target not supported!");
    }
}
