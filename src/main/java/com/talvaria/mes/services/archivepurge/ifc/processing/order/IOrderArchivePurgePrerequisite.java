package com.talvaria.mes.services.archivepurge.ifc.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * A check run on an order item before archive or purge. Returning normally means the prerequisite
 * holds, and failure is reported only by throwing.
 */
public interface IOrderArchivePurgePrerequisite {
    /**
     * Call to assert the prerequisite.
     * 
     * @param orderItem
     *            the order item to check.
     * @throws MESException
     *             if the prerequisite is not fulfilled.
     */
    public void assertPrerequisiteFor(final ProcessOrderItem orderItem) throws MESException;
}
