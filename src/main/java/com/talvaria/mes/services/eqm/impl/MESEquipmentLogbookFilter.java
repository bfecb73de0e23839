/*
 * Filters equipment logbook queries on top of a generated filter base and adds sorting shortcuts.
 * Ordering by creation time is delegated to a shared sorting helper, and the deprecated shortcuts
 * add orderings on timestamp, creation time or key.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedEquipmentLogbookFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class MESEquipmentLogbookFilter extends MESGeneratedEquipmentLogbookFilter implements IMESEquipmentLogbookFilter {
    private static final long serialVersionUID = 1L;

    public MESEquipmentLogbookFilter(final Server server) {
        super(server);
    }

    public MESEquipmentLogbookFilter() {
        super();
    }

    @Deprecated
    public void sortByTimestampDescending() {
        addOrderBy("X_timestamp", (short) 7, (short) 2);
    }

    @Deprecated
    public void sortByCreationtimeDescending() {
        // Routes through the overridden addOrderByCreationTime, so it uses the same shared helper.
        addOrderByCreationTime((short) 2);
    }

    @Override
    public void addOrderByCreationTime(final short order) {
        // Passes this filter to the helper, which adds the ordering to it.
        FilterWithSortingHelper.addOrderByCreationTime(this, order);
    }

    @Deprecated
    public void sortByKeyDescending() {
        addOrderBy((short) 2, (short) 2);
    }

    public void forEquipmentEqualTo(final IMESS88Equipment s88Equipment) throws DatasweepException {
        throw new UnsupportedOperationException("Not implemented yet");
    }
}
