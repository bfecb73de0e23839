/*
 * Orders status graph assignments for display, first by UI tab position in ascending order. Ties
 * are broken by the status graph's display string and then by its identifier.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.Comparator;

public enum StatusGraphAssignmentUiPositionComparator implements
        Comparator<IMESS88StatusGraphAssignment> {
    INSTANCE;

    @Override
    public int compare(final IMESS88StatusGraphAssignment sga1,
            final IMESS88StatusGraphAssignment sga2) {

        // Integer.compare avoids the overflow that subtracting two positions could cause.
        int cmp = Integer
                .compare(sga1.getUiTabPosition(), sga2.getUiTabPosition());

        if (cmp != 0) {
            return cmp;
        }

        cmp = ObjectUtilsEx.compare(sga1.getStatusGraph().getDisplayString(),
                sga2.getStatusGraph().getDisplayString());
        if (cmp != 0) {
            return cmp;
        }

        return ObjectUtilsEx.compare(sga1.getStatusGraph().getIdentifier(),
                sga2.getStatusGraph().getIdentifier());
    }
}
