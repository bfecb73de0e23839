package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.inference.StatusGraphExpressionTypeInferencer;

/**
 * Indicates invalid reference to expiry date.
 */
public class InvalidExpiryDateReferenceError extends AbstractSemanticRecognitionError {

	/**
	 * Creates a new instance for the given assignment tree.
	 * @param notWriteableReference A reference to a property type attribute which is NOT writable
	 */
	public InvalidExpiryDateReferenceError(IAnnotatedSyntaxTree notWriteableReference) {
		super(notWriteableReference);
	}

	@Override
	public String getErrorMessage() {
		// The subtree must have at least two children. The text of child 1 goes through
		// stripCurlies before it appears in the message.
		String refText = StatusGraphExpressionTypeInferencer.stripCurlies(getInvalidSubTree().getChild(1).getText());
		return getLocalizedMessage(
				"InvalidExpiryDateReference_ErrorMsg", refText);
	}

}
