package com.talvaria.mes.commons.base.ifc.expression.processing.error;

import java.util.List;

/**
 * The Interface IExpressionRecognitionErrorProvider.
 */
public interface IExpressionRecognitionErrorProvider {

    /**
     * Gets the errors.
     *
     * @return the errors
     */
    public List<? extends IExpressionRecognitionError> getErrors();

    /**
     * Checks for errors.
     *
     * @return true, if successful
     */
    public boolean hasErrors();
}
