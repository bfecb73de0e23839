/*
 * Checks a batch's expiration time in inclusive mode, so only the offset is taken off, with no
 * extra day.
 */
package com.talvaria.mes.shared.phase.matident.check.identcheck;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.ui.Time;

public class CheckBatchExpiryDateCustomized0610 extends AbstractCheckBatchAgainstDate0610 {
    
    
 
    @Override
    public Time getDateToCompare(Batch argBatch) {
        return argBatch.getExpirationTime();
    }


    @Override
    protected int getCompareMode() {
        return COMPARE_MODE_GREATER_EQ;
    }

}
