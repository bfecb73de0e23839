package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLogFilter;

/**
 * MESPurgeLog filter interface.
 */
public interface IMESPurgeLogFilter extends IMESGeneratedPurgeLogFilter {

    /**
     * Adds an order by Sequence in ascending order.
     */
    void addOrderBySequenceNumberAsc();
}
