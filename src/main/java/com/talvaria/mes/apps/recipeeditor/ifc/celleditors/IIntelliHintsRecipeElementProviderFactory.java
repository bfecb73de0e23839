/*
 * Factory for IIntelliHintsRecipeElementProvider instances: one is built from a recipe element
 * holding a process parameter attribute reference together with that reference's target, the other
 * is an empty provider for cases with no such element.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.recipe.ProcessParameterAttributeReferenceTarget;

public interface IIntelliHintsRecipeElementProviderFactory extends ObjectFactory.ISingleton {

	/**
	 * Lookup goes through ObjectFactory on every call, as in the other singleton factories of this
	 * package.
	 */
	public static IIntelliHintsRecipeElementProviderFactory getInstance() {
		return ObjectFactory.getInstance().getSingletonInstance(IIntelliHintsRecipeElementProviderFactory.class);
	}

	IIntelliHintsRecipeElementProvider createReferenceContext(IRecipeElement recipeElementHoldingTargetReference, ProcessParameterAttributeReferenceTarget referenceTarget);

	IIntelliHintsRecipeElementProvider createEmptyReferenceContext();

}
