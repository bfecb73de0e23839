package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;

/**
 * Indicates assignment to property type attribute.
 */
public class PropertyTypeAttributeNotWriteableError extends AbstractSemanticRecognitionError {

	/**
	 * Creates a new instance for the given expression error.
	 * @param notWriteableReference A reference to a property type attribute which is NOT writable
	 */
	public PropertyTypeAttributeNotWriteableError(IAnnotatedSyntaxTree notWriteableReference) {
		super(notWriteableReference);
	}

	@Override
	public String getErrorMessage() {
		// The message takes no arguments, so the subtree given to the constructor is not used in
		// the text.
		return getLocalizedMessage("PropertyTypeAttributeNotWriteable_ErrorMsg");
	}

}
