package com.talvaria.mes.commons.base.ifc.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;

/**
 * The Interface IExpressionRecognitionError.
 */
public interface IExpressionRecognitionError extends ILanguageRecognitionError {
}
