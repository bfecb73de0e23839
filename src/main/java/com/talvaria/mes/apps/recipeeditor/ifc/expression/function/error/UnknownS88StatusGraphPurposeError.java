package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;

/**
 * Constant argument error indicating that a string argument was to be converted to {@link ES88EquipmentStateMachinePurposeState}, but
 * no such state exists.
 */
public class UnknownS88StatusGraphPurposeError extends AbstractInvalidConstantArgumentError<String> {

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdx
	 *            Index of the function argument with the type problem this error describes, starting with zero.
	 * @param purposeAsMeaning
	 *            The meaning text that was not found for name of a purpose value.
	 */
	public UnknownS88StatusGraphPurposeError(final IAnnotatedSyntaxTree functionCallSubTree,
												final int argIdx,
												final String purposeAsMeaning) {

		// The meaning text that matched no purpose is stored as the invalid-argument value; no
		// list of valid purposes is kept.
		super(functionCallSubTree, argIdx, purposeAsMeaning);
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Placeholder order is function name, then the unmatched purpose text.
		return getLocalizedMessage("UnknownS88StatusGraphPurpose_ErrorMsg", getFunctionNameDisplayString(), getValueOfInvalidArgument());
	}
}
