package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidChoiceInConstantArgumentError;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;

/**
 * Constant argument error indicating that an invalid attribute is used for selecting the information on the status the step is actually in.
 *
 */
public class InvalidFSMStatusAttributeSelectorError extends AbstractInvalidChoiceInConstantArgumentError<String> {

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdxInvalidAttribute
	 *            Index of the function argument with the type problem this error describes, starting with zero.
	 * @param invalidAttributeSelector
	 *            The invalid attribute selector used in the expression.
	 * @param availableAttributeSelectors
	 *            The available attributes that could be used for selecting status information from the status the step
	 *            is actually in.
	 */
	public InvalidFSMStatusAttributeSelectorError(final IAnnotatedSyntaxTree functionCallSubTree,
													final int argIdxInvalidAttribute,
													final String invalidAttributeSelector,
													final List<String> availableAttributeSelectors) {
		// The invalid selector and the available selectors are held by the choice base class.
		super(functionCallSubTree, argIdxInvalidAttribute, invalidAttributeSelector, availableAttributeSelectors);
	}


	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// This shares the message key with InvalidS88GraphStatusAttributeSelectorError, so
		// changing that text changes both errors. Placeholders are function name, invalid
		// selector, then choices.
		return getLocalizedMessage("InvalidGraphStatusAttributeSelector_ErrorMsg", getFunctionNameDisplayString(), getActualInvalidChoice(),
																						StringUtilsEx.buildCommaSeparatedListForUI(getAvailableValidChoices()));
	}
}
