package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;

/**
 * Indicates assignment of expiry date to regular property type attribute.
 */
public class ExpiryDateNotReadableError extends AbstractSemanticRecognitionError {

	/**
	 * The mode the current expression references.
	 */
	private final IStatusGraphExpressionLanguageBase.Mode expressionMode;

	/**
	 * Creates a new instance for the given assignment tree.
	 * @param notWriteableReference A reference to a property type attribute which is NOT writable
	 * @param mode The mode the current expression references.
	 */
	public ExpiryDateNotReadableError(IAnnotatedSyntaxTree notWriteableReference,
			IStatusGraphExpressionLanguageBase.Mode mode) {
		super(notWriteableReference);
		// The mode is not checked here. A null mode fails only later, when getErrorMessage calls
		// nameCamelCase on it.
		expressionMode = mode;
	}

	@Override
	public String getErrorMessage() {
		// The resource key is built from the mode, so every mode needs its own entry, for example
		// "ExpiryDateNotReadable_" + camel-case mode name + "_ErrorMsg". Adding a mode therefore
		// means adding a key.
		return getLocalizedMessage(
				"ExpiryDateNotReadable_" + expressionMode.nameCamelCase() + "_ErrorMsg");
	}

}
