package com.talvaria.mes.services.archivepurge.ifc.purge;

/**
 * Collecting happens as a side effect, because nothing is returned to the caller.
 */
public interface IPurgeItemsCollector {

    /**
     * Call to collect the items to purge.
     * 
     */
    public void collect();
}
