/*
 * Outcome of a force-transition request: success and failure flags plus an error message.
 */
package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

public interface IForceTransitionResult
{
    public boolean hasProcessingSucceeded();
    
    public boolean hasProcessingFailed();
    
    public String getErrorMessage();
}
