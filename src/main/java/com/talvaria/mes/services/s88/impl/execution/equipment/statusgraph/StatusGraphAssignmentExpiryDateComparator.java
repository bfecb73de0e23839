/*
 * Orders status graph assignments first by whether their current state can expire, then by expiry
 * date, and then by UI position as the final tie-break.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.Comparator;

public enum StatusGraphAssignmentExpiryDateComparator implements
        Comparator<IMESS88StatusGraphAssignment> {
    INSTANCE;

    @Override
    public int compare(IMESS88StatusGraphAssignment sga1,
            IMESS88StatusGraphAssignment sga2) {

        // Boolean.compare puts false first, so assignments whose current state cannot expire sort
        // ahead of those that can.
        int cmp = Boolean.compare(sga1.getCurrentState().getCanExpire(), sga2
                .getCurrentState().getCanExpire());

        if (cmp != 0) {
            return cmp;
        }

        cmp = Time.compare(sga1.getExpiryDate(), sga2.getExpiryDate());

        if (cmp != 0) {
            return cmp;
        }

        return StatusGraphAssignmentUiPositionComparator.INSTANCE.compare(sga1, sga2);
    }
}
