/*
 * Checks a batch's retest date, read through the named batch attribute helper. It uses strict
 * mode, which puts the comparison date one day later than the expiry check does.
 */
package com.talvaria.mes.shared.phase.matident.check.identcheck;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;

public class CheckBatchRetestDateCustomized0610 extends AbstractCheckBatchAgainstDate0610 {

    @Override
    public Time getDateToCompare(Batch argBatch) {
        return MESNamedUDABatch.getRetestDate(argBatch);
    }

    @Override
    protected int getCompareMode() {
        return COMPARE_MODE_GREATER;
    }

}
