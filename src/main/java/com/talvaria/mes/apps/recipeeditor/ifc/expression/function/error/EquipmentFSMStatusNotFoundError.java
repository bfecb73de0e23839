package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;

/**
 * Constant argument error indicating that an invalid status name was part of a <code>IFSMStatusState fsmStatus(equipment, property type, status)</code>
 * expressions.
 */
public class EquipmentFSMStatusNotFoundError extends AbstractInvalidConstantArgumentError<String> {

	/** The status identifiers that can be set as a result of a call to <code>fsmStatus()</code> expression function. */
	private final String stateIdentifiers;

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
	 * @param availableStateIdentifiers
	 *            The status names the tree walker was looking for as arguments for the <code>fsmStatus()</code> expression
	 *            function.
	 */
	public EquipmentFSMStatusNotFoundError(final IAnnotatedSyntaxTree functionCallSubTree,
											final int argIdx,
											final String invalidArg,
											final String availableStateIdentifiers) {

		// The status name that could not be found becomes the invalid-argument value that the
		// superclass reports.
		super(functionCallSubTree, argIdx, invalidArg);

		// The available identifiers arrive as one string and go into the message unchanged, so the
		// caller must format them for display.
		stateIdentifiers = availableStateIdentifiers;
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Placeholder order is function name, invalid status, then available identifiers. The
		// localized text for this key depends on that order.
		return getLocalizedMessage("EquipmentFSMStatusNotFound_ErrorMsg", getFunctionNameDisplayString(), getValueOfInvalidArgument(),
																			stateIdentifiers);
	}
}
