package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;

/**
 * Constant argument error indicating that a string argument of a function is too long.
 */
public class StringConstantSizeError extends AbstractInvalidConstantArgumentError<String> {

	/** Max. allowed length. */
	private final int maxLength;

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argMaxLength
	 *            Maximal length of the argument string.
	 * @param argIdx
	 *            Index of the function argument with the type problem this error describes, starting with zero.
	 * @param constantValue
	 *            Constant value of the argument.
	 */
	public StringConstantSizeError(final IAnnotatedSyntaxTree functionCallSubTree,
									final int argMaxLength,
									final int argIdx,
									final String constantValue) {

		// The maximum length comes before the argument index here, unlike the other errors. Both
		// are int, so swapped arguments still compile.
		super(functionCallSubTree, argIdx, constantValue);

		// The limit is used only for the message. The length check itself happens elsewhere.
		maxLength = argMaxLength;
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Only the limit is passed, for example 40, so the message names neither the function nor
		// the rejected text.
		return getLocalizedMessage("StringConstantSize_ErrorMsg", maxLength);
	}
}
