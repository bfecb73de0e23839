package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;

/**
 * Constant argument error indicating that an unknown equipment class is used as an argument for an equipment binding function
 * such as stepIsExecutedOnEquipmentClass.
 */
public class UnknownS88EquipmentClassError extends AbstractInvalidConstantArgumentError<String> {

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdx
	 *            Index of the function argument with the type problem this error describes, starting with zero.
	 * @param equipmentClassName
	 *            The name argument of the equipment class that was not found.
	 */
	public UnknownS88EquipmentClassError(final IAnnotatedSyntaxTree functionCallSubTree,
											final int argIdx,
											final String equipmentClassName) {

		// The class name that was not found is the only extra data, and it is kept as the
		// invalid-argument value.
		super(functionCallSubTree, argIdx, equipmentClassName);
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Placeholder order is function name, then the unknown equipment class name.
		return getLocalizedMessage("UnknownS88EquipmentClass_ErrorMsg", getFunctionNameDisplayString(), getValueOfInvalidArgument());
	}
}
