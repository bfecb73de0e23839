package com.talvaria.mes.services.archivepurge.ifc.purge;

/**
 * Declares no checked exception, so failures can surface only as unchecked ones.
 */
public interface IPurgeCleaner {
    /**
     * Call to clean up the purge items.
     * 
     */
    public void clean();
}
