/*
 * Fails a batch identification check when a batch date, moved back by a configurable number of
 * days, is reported expired by the time service. Subclasses choose which batch date to use and
 * whether the comparison is inclusive or strict. performCheck records a failure by adding a fixed
 * message to the inherited exception list.
 */
package com.talvaria.mes.shared.phase.matident.check.identcheck;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.AbstractIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

public abstract class AbstractCheckBatchAgainstDate0610 extends AbstractIdentificationCheck {
    
    private static final String NOT_USED_MESSAGE = "Not used message";
    
    /**
     * Offset in days taken off the batch date; it stays 0 unless the phase wrapper sets it from
     * its first parameter.
     */
    private long days = 0;
    
    protected static final int COMPARE_MODE_GREATER_EQ = 0;
    
    protected static final int COMPARE_MODE_GREATER = 1;
    
    public long getOffsetDays() {
        return days;
    }
    
    public void setOffsetDays(long argDays) {
        days = argDays;
    }
    
    public abstract Time getDateToCompare(Batch argBatch);

    protected abstract int getCompareMode();
    
    
    public void performCheck(IExecuteCheckParameter parameterObject) {
        
        Time dateToCompare = getDateToCompare(((ExecuteCheckParameter)parameterObject).getBatch());
        
        // A batch without this date fails the check instead of passing.
        if (dateToCompare == null) {
            getExceptionList().add(NOT_USED_MESSAGE);
            return;
        }

        Time time;
        
        // the strict mode moves the reference date one day later than the inclusive mode
        switch (getCompareMode()) {
            // Example: with offset 30 and date D, the inclusive case checks D minus 30 days and
            // the strict case checks D minus 29.
            case COMPARE_MODE_GREATER_EQ: time = dateToCompare.addDays(-getOffsetDays()); break;
            case COMPARE_MODE_GREATER: time = dateToCompare.addDays(-getOffsetDays() + 1); break;
            // Any mode other than the two constants is rejected outright.
            default: throw new MESRuntimeException("unsupported compareMode");
        } 
        
        if (ServiceFactory.getService(ITimeService.class).isExpired(time, 1, true)) {
            getExceptionList().add(NOT_USED_MESSAGE);
        }
    }



}
