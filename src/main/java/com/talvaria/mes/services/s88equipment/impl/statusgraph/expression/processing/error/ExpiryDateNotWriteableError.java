package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;

/**
 * Indicates write access to expiry date in guard mode.
 */
public class ExpiryDateNotWriteableError extends AbstractSemanticRecognitionError {

	/**
	 * The mode the current expression references.
	 */
	private final IStatusGraphExpressionLanguageBase.Mode expressionMode;

	/**
	 * Creates a new instance for the given assignment tree.
	 * @param notWriteableReference A reference to a property type attribute which is NOT writable
	 * @param mode The mode the current expression references.
	 */
	public ExpiryDateNotWriteableError(IAnnotatedSyntaxTree notWriteableReference,
			IStatusGraphExpressionLanguageBase.Mode mode) {
		super(notWriteableReference);
		// The mode is not checked here. A null mode only fails in getErrorMessage, when the key is
		// built.
		expressionMode = mode;
	}

	@Override
	public String getErrorMessage() {
		// Each mode needs its own resource key: "ExpiryDateNotWriteable_" + camel-case mode name +
		// "_ErrorMsg". A new mode requires a matching entry.
		return getLocalizedMessage(
				"ExpiryDateNotWriteable_" + expressionMode.nameCamelCase() + "_ErrorMsg");
	}

}
