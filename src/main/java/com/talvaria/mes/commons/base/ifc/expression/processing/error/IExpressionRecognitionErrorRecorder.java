package com.talvaria.mes.commons.base.ifc.expression.processing.error;

/**
 * Common interface for recording errors of the expression recognition process.
 */
public interface IExpressionRecognitionErrorRecorder {

	/**
	 * Reports the error to be recorded.
	 *
	 * <p>
	 * The provider of the error must ensure that the error contains all of the required information
	 * by pointing to the specific place within the input object (see {@link IExpressionRecognitionError}).
	 * </p>
	 *
	 * @param error the error to be reported.
	 */
	public void reportError(IExpressionRecognitionError error);

}
