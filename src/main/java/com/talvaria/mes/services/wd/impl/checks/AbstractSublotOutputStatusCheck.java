package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

/**
 * Abstract implementation of a check, if the output status of this sublot matches
 * a given expected status. In addition, the sublot should have an output status.
 * 
 */
public abstract class AbstractSublotOutputStatusCheck extends AbstractWeighingBaseCheck {
    /**
     * Message ID for check an expected sublot output status.
     */
    protected static final String MESSAGE_ID_CHECK = "CheckSublotOutputStatus";
    
    /**
     * Abstract method for retrieving the expected sublot output status for this check.
     * 
     * @return SublotOutputStatus
     */
    protected abstract SublotOutputStatus getExpectedOutputStatus();
    
    /**
     * Checks the output status of the identified sublot against the expected output status.
     * 
     * @param parameterObject the check parameters
     */
    public void performCheck(final IExecuteCheckParameter parameterObject){
        
        // The cast assumes callers always pass an ExecuteCheckParameter; any other
        // IExecuteCheckParameter fails here with a ClassCastException.
        final Sublot myInputSublot = ((ExecuteCheckParameter) parameterObject).getSublot();
        
        // Without an identified sublot nothing is checked and no error is added, so a batch-only
        // identification passes this check.
        if (
            myInputSublot != null
        ) {
            // check sublot output status
            final Long mySublotOutputStatus = MESNamedUDASublot.getOutputStatus(myInputSublot);
            
            // A missing output status is reported as its own error (key suffix _1) rather than as
            // a mismatch, because there is no current status to name.
            if (
                mySublotOutputStatus != null
            ) {
                final SublotOutputStatus myExpectedOutputStatus = getExpectedOutputStatus();
                // The stored Long is narrowed to int to look up the enum constant.
                final SublotOutputStatus myCurrentOutputStatus = SublotOutputStatus.get(mySublotOutputStatus.intValue());
 
                if (
                    !myExpectedOutputStatus.equals(myCurrentOutputStatus)
                ) {
                    // WRONG OUTPUT STATUS: {0} = sublot name, {1} = current status name, {2} = expected status name  
                    final Object[] myArguments = new Object[] {myInputSublot.getName(), myCurrentOutputStatus.getLocalizedName(), myExpectedOutputStatus.getLocalizedName()};
                    // Message keys are "CheckSublotOutputStatus_0" for a mismatch and
                    // "CheckSublotOutputStatus_1" for a missing status.
                    getErrorList().add(getLocalizedMessage(MESSAGE_ID_CHECK + "_0", "Wrong output status {1} of sublot {0}, expected output status {2}.", myArguments));
                }
            } else {
                // NO OUTPUT STATUS: {0} = sublot name
                final Object[] myArguments = new Object[] {myInputSublot.getName()};
                getErrorList().add(getLocalizedMessage(MESSAGE_ID_CHECK + "_1", "Sublot {0} has no output status.", myArguments));
            }
        }
    }
}
