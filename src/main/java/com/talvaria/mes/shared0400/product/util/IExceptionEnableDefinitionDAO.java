package com.talvaria.mes.shared0400.product.util;

/**
 * All getters return boxed types, so callers must check for null before unboxing a result.
 */
public interface IExceptionEnableDefinitionDAO {
    /**
     * The function returns True, if the exception enabled.
     *
     */
    Boolean getEnabled();

    /**
     * The function returns a message.
     *
     */
    String getMessage();

    /**
     * The function returns Show in execution.
     *
     */
    Boolean getShowInExecution();

    /**
     * The function returns Risk Assessment.
     *
     */
    Long getRiskAssessment();

}
