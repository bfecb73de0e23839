/*
 * Supplies reference-path candidates for intelli-hints on one recipe element by delegating to a
 * TriggerPhaseQuerySupport created for that element. Candidates for starting a path at a hierarchy
 * level, and for continuing one from its last element, come back as unmodifiable views of the
 * lists the query support computes. No outputs are offered for any element, and toString delegates
 * to the query support.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.TriggerPhaseQuerySupport;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;
import java.util.Collections;

public class TriggerPhaseReferenceContextForRecipeElement implements IIntelliHintsRecipeElementProvider {

	private final TriggerPhaseQuerySupport triggerPhaseQuerySupport;

	public TriggerPhaseReferenceContextForRecipeElement(IRecipeElement forRecipeElement) {
		triggerPhaseQuerySupport = new TriggerPhaseQuerySupport(forRecipeElement);
	}

	@Override
	public Collection<RecipeElementWithContextInfo> getAvailableRecipeElementsForStartingReferencePath(HierarchyLevel startingLevel) {
		// The unmodifiable view stops callers from changing the query support's list through the
		// returned collection.
		return Collections.unmodifiableList(triggerPhaseQuerySupport.getPossibleTriggerPhaseRecipeElements(startingLevel));
	}

	@Override
	public Collection<IRecipeElement> getAvailableRecipeElementsForContinuingReferencePath(IRecipeElement lastElementOnPath) {
		return Collections.unmodifiableList(triggerPhaseQuerySupport.getPossibleRecipeElementsForContinuingReferencePath(lastElementOnPath));
	}


	@Override
	public Collection<IRecipeElementOutput> getAvailableOutputs(IRecipeElement recipeElement) {
		// Always empty, so no output of any recipe element is offered through this provider.
		return Collections.emptyList();
	}

	@Override
	public String toString() {
		return triggerPhaseQuerySupport.toString();
	}
}
