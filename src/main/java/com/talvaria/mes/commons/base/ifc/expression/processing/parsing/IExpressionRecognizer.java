package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorProvider;

/**
 * Interface for all ANTLR-based expression processing components
 */
public interface IExpressionRecognizer extends IExpressionRecognitionErrorProvider
{
	/**
	 * @return The expression grammar traits the recognizer has been configured with
	 */
	IExpressionGrammarTraits getGrammarTraits();
}
