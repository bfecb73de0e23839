package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;

/**
 * Constant argument error indicating that a string argument was to be matched to an existant FSM type, but no
 * FSM is declared for any equipment class.
 */

public class NoFSMPropertyTypeError extends AbstractInvalidConstantArgumentError<String> {

	/** The available FSM property types. */
	private final String fsmPropertyTypes;

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdx
	 *            Index of the function argument with the type problem this error describes, starting with zero.
	 * @param invalidArg
	 *            The expression representing the function argument presenting the type issue.
	 * @param availableFSMPropertyTypes
	 *            Available FSM property types.
	 */
	public NoFSMPropertyTypeError(final IAnnotatedSyntaxTree functionCallSubTree,
									final int argIdx,
									final String invalidArg,
									final String availableFSMPropertyTypes) {

		// The string that matched no FSM property type becomes the invalid-argument value.
		super(functionCallSubTree, argIdx, invalidArg);

		// The available types arrive already joined into one string and are passed to the message
		// unchanged, so the caller owns their formatting.
		fsmPropertyTypes = availableFSMPropertyTypes;
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Placeholder order is function name, rejected value, then the available FSM property
		// types.
		return getLocalizedMessage("NoFSMPropertyType_ErrorMsg", getFunctionNameDisplayString(), getValueOfInvalidArgument(),
																			fsmPropertyTypes);
	}
}
