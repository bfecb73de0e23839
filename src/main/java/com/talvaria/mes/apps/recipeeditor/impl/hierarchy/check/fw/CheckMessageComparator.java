/*
 * Orders check messages by a chain of keys and returns the first nonzero result. The keys in order
 * are the position of the primary step in the recipe (per RecipeElementComparator), the level, the
 * reference kind, the type string, the referenced parameter type and finally the localized text.
 * Being a single-constant enum, it has no state and one shared instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeElementComparator;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.Comparator;

/**
 * Comparator for recipe structure check messages. <br/>
 * Ordering is based on:<br/>
 * <ol>
 * <li>{@link StepInRecipeStructure}, see
 * {@link RecipeElementComparator#compareStepsInRecipe(StepInRecipeStructure, StepInRecipeStructure)}
 * <li>{@link CheckMessageLevel}
 * <li>{@link CheckMessageReferenceKind}
 * <li>type
 * <li>{@link ParameterType}
 * <li>localized text
 * </ol>
 */
public enum CheckMessageComparator implements Comparator<ICheckMessage> {

	INSTANCE;

	@Override
	public int compare(final ICheckMessage msg1, final ICheckMessage msg2) {

		final IRDMessageReference reference1 = msg1.getReference();
		final IRDMessageReference reference2 = msg2.getReference();

		final int stepOrdering =
				RecipeElementComparator.compareStepsInRecipe(msg1.getPrimaryReference(), msg2.getPrimaryReference());
		if (stepOrdering != 0) {
			return stepOrdering;
		}

		// Enum compareTo follows the declaration order of the level constants, and the same
		// applies to the reference kind below.
		final int levelOrdering = msg1.getLevel().compareTo(msg2.getLevel());
		if (levelOrdering != 0) {
			return levelOrdering;
		}

		final int referenceKindOrdering = msg1.getReferenceKind().compareTo(msg2.getReferenceKind());
		if (referenceKindOrdering != 0) {
			return referenceKindOrdering;
		}

		// Plain String.compareTo, so a null type on msg1 throws NullPointerException, unlike the
		// keys below.
		final int typeOrdering = msg1.getType().compareTo(msg2.getType());
		if (typeOrdering != 0) {
			return typeOrdering;
		}

		// The parameter type is null for most non-parameter messages, so ObjectUtilsEx.compare is
		// used here instead of compareTo.
		final int parameterTypeOrdering =
				ObjectUtilsEx.compare(reference1.getReferencedParameterType(), reference2.getReferencedParameterType());
		if (parameterTypeOrdering != 0) {
			return parameterTypeOrdering;
		}

		return ObjectUtilsEx.compare(msg1.getLocalizedText(), msg2.getLocalizedText());
	}

}
