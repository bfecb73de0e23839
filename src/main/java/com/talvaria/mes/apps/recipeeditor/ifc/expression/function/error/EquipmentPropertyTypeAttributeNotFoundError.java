package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidChoiceInConstantArgumentError;

import java.util.List;

/**
 * Constant argument error indicating that a attribute name is invalid because it does not exist for a certain equipment property type.
 */
public class EquipmentPropertyTypeAttributeNotFoundError extends AbstractInvalidChoiceInConstantArgumentError<String> {

	/** The equipment property type identifier that does not hold any attribute with the invalid attribute name. */
	private final String propertyTypeIdentifier;

	/**
	 * <code>true</code> if an invalid attribute name is used as the index parameter in the property type expression;
	 * <code>false</code> if the property is provided directly as the attribute name parameter (regardless of such
	 * parameter having or not an index associated with).
	 */
	private final boolean isAttributeSupposedToBeIndexed;

	/**
	 * Creates a new instance for cases where the invalid part of the attribute expression is the attribute name itself.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdxInvalidAttribute
	 *            The index of the argument that contains the invalid attribute.
	 * @param propertyType
	 *            The property type identifier the attribute should belong to.
	 * @param invalidAttribute
	 *            The invalid attribute that was to be found for a property type.
	 * @param availableAttributes
	 *            The list of other attributes that represent valid choices the user could have chosen from.
	 */
	public EquipmentPropertyTypeAttributeNotFoundError(final IAnnotatedSyntaxTree functionCallSubTree,
														final int argIdxInvalidAttribute,
														final String propertyType,
														final String invalidAttribute,
														final List<String> availableAttributes) {
		// Defaults to the non-indexed case, so the mark and the message treat the invalid value as
		// the attribute name argument itself.
		this(functionCallSubTree, argIdxInvalidAttribute, propertyType, invalidAttribute, availableAttributes, false);
	}

	/**
	 * Creates a new instance for cases where the invalid part of the attribute expression is the index of the property
	 * type.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdxInvalidAttribute
	 *            The index of the argument that contains the invalid attribute.
	 * @param propertyType
	 *            The property type identifier the attribute should belong to.
	 * @param invalidAttribute
	 *            The invalid attribute that was to be found for a property type.
	 * @param availableAttributes
	 *            The list of other attributes that represent valid choices the user could have chosen from.
	 * @param isAttributeSupposedToBeIndexed
	 *            <code>true</code> if an invalid attribute name is used as the index parameter in the property type
	 *            expression; <code>false</code> if the property is provided directly as the attribute name parameter
	 *            (regardless of such parameter having or not an index associated with)
	 */
	public EquipmentPropertyTypeAttributeNotFoundError(final IAnnotatedSyntaxTree functionCallSubTree,
														final int argIdxInvalidAttribute,
														final String propertyType,
														final String invalidAttribute,
														final List<String> availableAttributes,
														final boolean isAttributeSupposedToBeIndexed) {

		// The invalid attribute and the valid choices live in the superclass.
		// areValidChoicesAvailable() then picks both the mark width and the message variant.
		super(functionCallSubTree, argIdxInvalidAttribute, invalidAttribute, availableAttributes);

		propertyTypeIdentifier = propertyType;
		this.isAttributeSupposedToBeIndexed = isAttributeSupposedToBeIndexed;
	}

	/** {@inheritDoc}
	 */
	@Override
	protected void calculateExtendToMark() {

		// without valid choices, the mark also covers the argument before the invalid one
		if (areValidChoicesAvailable()) {
			super.calculateExtendToMark();
		} else {
			// Example: invalid argument 2 marks arguments 1 to 2 in the plain case, and 1 to 3
			// when the attribute is supposed to be indexed.
			int indexOfInvalidArgument = getIndexOfInvalidArgument();
			final int indexOfPreviousArgument = indexOfInvalidArgument - 1;

			if (!isAttributeSupposedToBeIndexed) {
				// The argument before the invalid one is included, because the message then names
				// the property type rather than the attribute.
				includeRangeOfArgumentsInExtendToMark(indexOfPreviousArgument, indexOfInvalidArgument);
			} else {
				// One extra argument past the invalid one is covered, so the indexed form is
				// marked as a whole.
				includeRangeOfArgumentsInExtendToMark(indexOfPreviousArgument, indexOfInvalidArgument + 1);
			}
		}
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {

		// The indexed flag picks the message family. Available choices decide whether the invalid
		// name and the alternatives are listed, or only the property type.
		if (!isAttributeSupposedToBeIndexed) {

			if (areValidChoicesAvailable()) {
				return getLocalizedMessage("EquipmentPropertyAttributeNotFound_ErrorMsg", getFunctionNameDisplayString(),
																							getActualInvalidChoice(),
																							getAvailableValidChoicesAsCommaSeparatedListForErrorMessage());
			} else {
				// The same key is used by EquipmentPropertyTypeAttributeRequiredError when it has
				// no attributes, so editing that text affects both errors.
				return getLocalizedMessage("EquipmentNoPropertyAttributes_ErrorMsg", getFunctionNameDisplayString(),
																						propertyTypeIdentifier);
			}
		} else {

			if (areValidChoicesAvailable()) {
				return getLocalizedMessage("EquipmentPropAttributeNotIndexable_ErrMsg", getFunctionNameDisplayString(),
																						getActualInvalidChoice(),
																						getAvailableValidChoicesAsCommaSeparatedListForErrorMessage());
			} else {
				// The indexed variant also falls back to naming only the property type when there
				// are no choices to list.
				return getLocalizedMessage("EquipmentNoIndexablePropAttrs_ErrMsg", getFunctionNameDisplayString(),
																					propertyTypeIdentifier);
			}
		}
	}
}
