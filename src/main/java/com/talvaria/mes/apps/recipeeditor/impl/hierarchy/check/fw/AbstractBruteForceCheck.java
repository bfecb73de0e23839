/*
 * Reacts to a change in any container by rerunning the full check of the whole model, so
 * subclasses only implement the complete check and need no incremental logic.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;

@SuppressWarnings("serial")
public abstract class AbstractBruteForceCheck extends AbstractRecipeStructureCheck {
	@Override
	protected void somethingChanged(IRecipeElementContainer recipeElementContainer) {
		// The changed container is ignored; the whole model is checked every time.
		checkRecipeStructureModelCompletely();
	}
}
