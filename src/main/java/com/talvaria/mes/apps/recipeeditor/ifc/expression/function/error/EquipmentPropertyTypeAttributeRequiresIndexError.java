package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;
import com.talvaria.mes.services.s88equipment.ifc.technical.EquipmentPropertyTypeAttributeDescriptor;

/**
 * Constant argument error indicating that an index is required when using certain attributes of a specific property
 * type.
 */
public class EquipmentPropertyTypeAttributeRequiresIndexError extends AbstractInvalidConstantArgumentError<String> {

	/** The descriptor of the attribute that was used without providing an index. */
	private EquipmentPropertyTypeAttributeDescriptor descriptorOfAttributeRequiringIndex;

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdx
	 *            Index of the function argument with the type problem this error describes, starting with zero.
	 * @param attributeDescriptor
	 *            The descriptor of the attribute that needs to be used with an index.
	 */
	public EquipmentPropertyTypeAttributeRequiresIndexError(final IAnnotatedSyntaxTree functionCallSubTree,
															final int argIdx,
															final EquipmentPropertyTypeAttributeDescriptor attributeDescriptor) {

		// attributeDescriptor must not be null. Its base identifier becomes the invalid-argument
		// value shown in the message.
		super(functionCallSubTree, argIdx, attributeDescriptor.getBaseIdentifier());

		// The descriptor is kept so the supported index bounds can be read when the message is
		// built.
		descriptorOfAttributeRequiringIndex = attributeDescriptor;
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {
		// Placeholder order is function name, attribute, minimum index, then maximum index.
		return getLocalizedMessage("EquipmentPropTypeAttrRequiresIndex_ErrMsg", getFunctionNameDisplayString(),
																					getValueOfInvalidArgument(),
																					descriptorOfAttributeRequiringIndex.getMinimumSupportedIndex(),
																					descriptorOfAttributeRequiringIndex.getMaximumSupportedIndex());
	}
}
