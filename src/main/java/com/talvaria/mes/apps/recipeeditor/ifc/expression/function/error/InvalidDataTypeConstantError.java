package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidChoiceInConstantArgumentError;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;

/**
 * Constant argument error indicating that an invalid dataType was provided.
 */
public class InvalidDataTypeConstantError extends AbstractInvalidChoiceInConstantArgumentError<String> {

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdxInvalidType
	 *            The index of the argument that contains the invalid data type.
	 * @param invalidArgument
	 *            The invalid data type as an argument.
	 * @param availableDataTypes
	 *            The possible data type choices.
	 */
	public InvalidDataTypeConstantError(final IAnnotatedSyntaxTree functionCallSubTree,
										final int argIdxInvalidType,
										final String invalidArgument,
										final List<String> availableDataTypes) {
		// The valid data types go to the choice base class, which keeps them for the message.
		super(functionCallSubTree, argIdxInvalidType, invalidArgument, availableDataTypes);
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Choices are formatted with StringUtilsEx.buildCommaSeparatedListForUI, not the base
		// class helper that EquipmentPropertyTypeAttributeNotFoundError uses.
		return getLocalizedMessage("InvalidDataTypeConstant_ErrorMsg", getFunctionNameDisplayString(), getActualInvalidChoice(),
																		StringUtilsEx.buildCommaSeparatedListForUI(getAvailableValidChoices()));
	}
}
