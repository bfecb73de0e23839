package com.talvaria.mes.commons.base.ifc.expression.processing.error;

/**
 * Common interface for objects that both record and provide errors of the expression recognition process.
 */
public interface IExpressionRecognitionErrorLogger extends IExpressionRecognitionErrorProvider, IExpressionRecognitionErrorRecorder {

}
