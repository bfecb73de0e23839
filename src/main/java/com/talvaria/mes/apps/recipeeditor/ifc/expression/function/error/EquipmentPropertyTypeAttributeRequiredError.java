package com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidChoiceInConstantArgumentError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidConstantArgumentError;

import java.util.List;

/**
 * Constant argument error indicating that a required attribute name is missing when using certain expression function.
 */
public class EquipmentPropertyTypeAttributeRequiredError extends AbstractInvalidConstantArgumentError<String> {

	/** The equipment property type identifier that does not hold any attribute for the current function described. */
	private final String propertyTypeIdentifier;

	/** The list of property type attributes a user could choose from in order to avoid this error. */
	private final List<String> availableAttributeIdentifiers;

	/**
	 * Creates a new instance.
	 *
	 * @param functionCallSubTree
	 *            {@link IAnnotatedSyntaxTree} representing the function call sub tree this
	 *            {@link IExpressionTypeInferenceError} is attached to.
	 * @param argIdx
	 *            Index of the function argument with the type problem this error describes, starting with zero.
	 * @param propertyType
	 *            The property type identifier the attribute that is missing should belong to.
	 * @param availableAttributes
	 *            The list of available attribute choices that are valid for the mentioned property type.
	 */
	public EquipmentPropertyTypeAttributeRequiredError(final IAnnotatedSyntaxTree functionCallSubTree,
														final int argIdx,
														final String propertyType,
														final List<String> availableAttributes) {

		// The property type is passed as the invalid value because the attribute itself is absent,
		// so there is no attribute text to report.
		super(functionCallSubTree, argIdx, propertyType);

		propertyTypeIdentifier = propertyType;
		// The list reference is stored as given. It must not be null, because getErrorMessage
		// calls isEmpty on it.
		availableAttributeIdentifiers = availableAttributes;
	}

	/** {@inheritDoc}
	 */
	@Override
	public String getErrorMessage() {

		// An empty list yields the "no attributes" message instead of a request to choose from
		// nothing.
		if (availableAttributeIdentifiers.isEmpty()) {
			return getLocalizedMessage("EquipmentNoPropertyAttributes_ErrorMsg", getFunctionNameDisplayString(),
																					propertyTypeIdentifier);
		} else {
			// This class does not extend the choice error base, so its static comma-list helper is
			// called directly to keep the formatting the same.
			return getLocalizedMessage("EquipmentPropertyAttributeRequired_ErrorMsg", getFunctionNameDisplayString(),
																						propertyTypeIdentifier,
																						AbstractInvalidChoiceInConstantArgumentError.buildCommaSeparatedListForErrorMessage(availableAttributeIdentifiers));
		}
	}
}
