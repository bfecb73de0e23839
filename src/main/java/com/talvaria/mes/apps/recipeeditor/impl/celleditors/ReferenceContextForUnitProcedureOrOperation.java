/*
 * Supplies intelli-hints reference choices for one recipe element. Start and continuation lookups
 * go to a ReferenceQuerySupportForUnitProcedureOrOperation built from that element, and their
 * lists are returned read-only. Outputs are never offered. Selection is also allowed when exactly
 * one reference part is complete and a second part has begun but is still empty; in every other
 * case the interface default decides.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.ReferenceQuerySupportForUnitProcedureOrOperation;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintsInputContextForReferences;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

/**
 * Context for {@link RecipeElementWithContextInfo}s that are referenceable from the given recipe elements.
 * The reference providing context depends on the {@link IRecipeElement#getHierarchyLevel() hierarchy level} of the recipe element.
 */
public class ReferenceContextForUnitProcedureOrOperation implements IIntelliHintsRecipeElementProvider {
	
	private final ReferenceQuerySupportForUnitProcedureOrOperation referenceQuerySupport;
	
	/**
	 * Constructor
	 *
	 * @param forRecipeElement - given recipe element
	 */
	public ReferenceContextForUnitProcedureOrOperation(IRecipeElement forRecipeElement) {
		// Built once per provider; every lookup and toString go through this same query support
		// for the element.
		referenceQuerySupport = new ReferenceQuerySupportForUnitProcedureOrOperation(forRecipeElement);
	}
	
	@Override
	public java.util.Collection<RecipeElementWithContextInfo> getAvailableRecipeElementsForStartingReferencePath(HierarchyLevel level) {
		// The read-only wrapper keeps callers from changing the list the query support returned.
		return Collections.unmodifiableList(referenceQuerySupport.getAvailableRecipeElementsForStartingReferencePath(level));
	}
	
	@Override
	public java.util.Collection<IRecipeElement> getAvailableRecipeElementsForContinuingReferencePath(IRecipeElement lastElementOnPath) {
		return Collections.unmodifiableList(referenceQuerySupport.getPossibleRecipeElementsForContinuingReferencePath(lastElementOnPath));
	}

	
	@SuppressWarnings("static-method")
	@Override
	public java.util.Collection<IRecipeElementOutput> getAvailableOutputs(IRecipeElement recipeElement) {
		// No outputs are ever offered, whatever element is passed in.
		return Collections.emptyList();
	}
	
	/**
	 * Customizes the default implementation in {@link IIntelliHintsRecipeElementProvider#canCurrentInputBeSelected(IIntelliHintsContext)} by allowing selection if the second reference part is still empty.
	 */
	@Override
	public boolean canCurrentInputBeSelected(IIntelliHintsContext contextObject) {
		if (contextObject instanceof AbstractIntelliHintsInputContextForReferences) {
			AbstractIntelliHintsInputContextForReferences referenceInputContext = (AbstractIntelliHintsInputContextForReferences) contextObject;
			// For example, a first part that is complete followed by a started second part gives a
			// complete count of 1 and a part count of 2.
			if (referenceInputContext.getCompleteReferencePartCount() == 1 &&
					referenceInputContext.getReferencePartCount() == 2) {
				AbstractIntelliHintsInputContextForReferences.IntelliHintsInputContextReferencePart lastReferencePart = referenceInputContext.getLastReferencePart();
				// Both the parsed and the raw content must be empty, and StringUtils.isEmpty
				// counts null as empty. Any typed character in the second part sends the decision
				// to the default.
				if (!lastReferencePart.isComplete() && StringUtils.isEmpty(lastReferencePart.getContent()) && StringUtils.isEmpty(lastReferencePart.getRawContent())) {
					return true;
				}
			}
		}
		
		return IIntelliHintsRecipeElementProvider.super.canCurrentInputBeSelected(contextObject);
	}

	@Override
	public String toString() {
		return referenceQuerySupport.toString();
	}
}
