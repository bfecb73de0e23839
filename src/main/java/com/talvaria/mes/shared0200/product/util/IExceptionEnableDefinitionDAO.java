package com.talvaria.mes.shared0200.product.util;

/**
 * An interface generically implemented by exceptions
 * to get properties related to enabling exceptions.
 *
 */
public interface IExceptionEnableDefinitionDAO {

    /**
     * @return
     *         a Boolean describing exception is shown in execution phase
     */
    public Boolean getShowInExecution();

    /**
     * returns a Boolean describing whether the exception can be executed.
     *
     * @return
     *         a Boolean describing whether the exception is enabled.
     */
    public Boolean getEnabled();

    /**
     * Returns the message to show in field 1.
     *
     * @return
     *         the message to show in field 1.
     */
    public String getMessage();

    /**
     * Returns the risk level of the exception.
     *
     * @return
     *         the list element ID of the risk assessment.
     */
    public Long getRiskAssessment();
}
