/*
 * Factory for MES editor contexts that wrap a JIDE EditorContext and carry an
 * IIntelliHintsRecipeElementProvider, so that cell editors built on the context can offer hints
 * about recipe elements.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

public interface IEditorContextWithIntelliHintsRecipeElementProviderFactory extends ObjectFactory.ISingleton {

	/**
	 * Looks up the singleton implementation through ObjectFactory on every call rather than
	 * caching it here.
	 */
	public static IEditorContextWithIntelliHintsRecipeElementProviderFactory getInstance() {
		return ObjectFactory.getInstance().getSingletonInstance(IEditorContextWithIntelliHintsRecipeElementProviderFactory.class);
	}

	MESEditorContext createEditorContextWithIntelliHintsRecipeElementProvider(EditorContext delegate, IIntelliHintsRecipeElementProvider recipeElementProvider);

}
