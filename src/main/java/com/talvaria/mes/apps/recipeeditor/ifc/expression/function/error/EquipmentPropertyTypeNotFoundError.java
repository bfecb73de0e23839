package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;

/**
 * Constant argument error indicating that a property type identifier inside a expression function could not be found from the possible property
 * type identifiers.
 */
public class EquipmentPropertyTypeNotFoundError extends AbstractInvalidConstantArgumentError<String> {

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdx
	 *            Index of the function argument with the invalid property type identifier, starting with zero.
	 * @param propertyTypeIdentifier
	 *            The invalid property type identifier that could not be found.
	 */
	public EquipmentPropertyTypeNotFoundError(final IAnnotatedSyntaxTree functionCallSubTree,
												final int argIdx,
												final String propertyTypeIdentifier) {

		// Only the unknown identifier is stored. With no list of valid property types, the message
		// cannot suggest alternatives.
		super(functionCallSubTree, argIdx, propertyTypeIdentifier);
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Placeholder order is function name, then the identifier that was not found.
		return getLocalizedMessage("EquipmentPropertyTypeNotFound_ErrorMsg", getFunctionNameDisplayString(), getValueOfInvalidArgument());
	}
}
