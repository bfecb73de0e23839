/*
 * Shared helpers for recipe element markers: a subclass decides whether a hinted recipe element is
 * marked special and with which tooltip. It uses isEventTriggered to inspect the element's
 * capability parameters and appendText to collect several messages before handing them to the
 * three-argument initMarker.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @see {@link IIntelliHintsRecipeElementMarker}
 *
 */
abstract class AbstractIntelliHintsRecipeElementMarker implements IIntelliHintsRecipeElementMarker {

	/**
	 * The message is looked up once when the class loads and shared by every marker subclass.
	 */
	protected static final String DANGEROUSUSAGE_EVENTTRIGGERED_HINT = SFCEditorMessages
			.getCheckMessage("IntellihintsDangerousUsageWarning_EventTriggered_Hint");

	/**
	 * Messages are joined with the multiline tooltip separator, placed only between messages, so
	 * an empty builder gets no leading separator.
	 */
	protected static void appendText(final StringBuilder stringBuilder, final String message) {
		if (stringBuilder.length() > 0) {
			stringBuilder.append(MESHtmlUtils.LINE_SEPERATOR_MULTILINE_TOOLTIP);
		}
		stringBuilder.append(message);
	}

	
	/**
	 * An empty or null built tooltip is stored as null rather than as an empty string, so the
	 * descriptor then carries no tooltip at all.
	 */
	protected void initMarker(
			final RecipeElementIntelliHintDescriptor recipeElement,final boolean isMarkedSpecial, final String markedSpecialTooltipText) {
		recipeElement.setMarkedSpecial(isMarkedSpecial);
		final String tooltip = MESHtmlUtils.buildMultilineToolTip(markedSpecialTooltipText);
		if (!StringUtils.isEmpty(tooltip)) {
			recipeElement.setMarkedSpecialTooltipText(tooltip);
		} else {
			recipeElement.setMarkedSpecialTooltipText(null);
		}
	}

	protected final boolean isEventTriggered(final RecipeElementIntelliHintDescriptor recipeElementDescriptor) {
		return isEventTriggered(recipeElementDescriptor.getRecipeElement());
	}

	protected final boolean isEventTriggered(final IRecipeElement recipeElement) {
		// Each parameter is cast to ICapabilityParameter. The first one that has the
		// event-triggered capability ends the scan with true, and an element without capability
		// parameters yields false.
		final List<?> parameters = recipeElement.getParameters(ParameterType.CAPABILITY);
		if (parameters.isEmpty()) {
			return false;
		}
		for (final Object parameter : parameters) {
			final ICapabilityParameter capParam = (ICapabilityParameter) parameter;
			if (capParam.hasCapability(CapabilityID.EVENT_TRIGGERED)) {
				return true;
			}
		}
		return false;
	}

}
