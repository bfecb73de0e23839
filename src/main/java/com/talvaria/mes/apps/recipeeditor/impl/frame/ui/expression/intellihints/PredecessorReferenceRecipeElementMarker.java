/*
 * Marks a recipe-element hint as a warning when the element is parallel, a successor, optional or
 * event-triggered. Each applicable condition adds its localized hint text, in that fixed order,
 * and the combined text and warning flag go to the inherited initMarker.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;

class PredecessorReferenceRecipeElementMarker
		extends AbstractIntelliHintsRecipeElementMarker
{
	private static final String DANGEROUSUSAGE_PARALLEL_HINT = SFCEditorMessages.getCheckMessage("IntellihintsDangerousUsageWarning_Parallel_Hint",
			new Object[0]);
	private static final String DANGEROUSUSAGE_SUCCESSOR_HINT = SFCEditorMessages.getCheckMessage("IntellihintsDangerousUsageWarning_Successor_Hint",
			new Object[0]);
	private static final String DANGEROUSUSAGE_OPTIONAL_HINT = SFCEditorMessages.getCheckMessage("IntellihintsDangerousUsageWarning_Optional_Hint",
			new Object[0]);

	@Override
	public void initMarker(final RecipeElementIntelliHintDescriptor recipeElement)
	{
		final boolean isParallel = recipeElement.isParallel();
		final boolean isSuccessor = recipeElement.isSuccessor();
		final boolean isOptional = recipeElement.isOptional();

		final boolean isEventTriggered = isEventTriggered(recipeElement);

		// True exactly when at least one hint text is appended below; otherwise the warning text
		// stays empty.
		final boolean showWarning = isParallel || isSuccessor || isOptional || isEventTriggered;

		final StringBuilder warningHint = new StringBuilder();
		if (isParallel)
		{
			appendText(warningHint, DANGEROUSUSAGE_PARALLEL_HINT);
		}
		if (isSuccessor)
		{
			appendText(warningHint, DANGEROUSUSAGE_SUCCESSOR_HINT);
		}
		if (isOptional)
		{
			appendText(warningHint, DANGEROUSUSAGE_OPTIONAL_HINT);
		}
		if (isEventTriggered)
		{
			appendText(warningHint, DANGEROUSUSAGE_EVENTTRIGGERED_HINT);
		}

		// For example, a parallel and optional element gets the warning flag and text built from
		// the parallel hint followed by the optional hint.
		initMarker(recipeElement, showWarning, warningHint.toString());
	}
}
