package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESStorageAreaDeletionException;

/**
 * Storage area service.
 */
public interface IStorageAreaService extends IMESService {
    /**
     * These are the status values used by setStorageAreaStatus and getStorageAreaStatus. Because
     * the status is a plain int, the signatures do not keep other values out.
     */
    int SA_STATUS_RELEASED = 0;

    int SA_STATUS_BLOCKED = 1;

    /**
     * Callers must handle MESLocationIdentifierNotUniqueException for the given id.
     */
    Location createStorageArea(final String id, final Location warehouse)
            throws MESLocationIdentifierNotUniqueException;

    Location loadStorageArea(String id);

    void deleteStorageArea(Location storageArea) throws MESStorageAreaDeletionException;

    String createStorageAreaName();

    /**
     * The only status values this interface declares for newStatus are SA_STATUS_RELEASED (0) and
     * SA_STATUS_BLOCKED (1).
     */
    void setStorageAreaStatus(final Location sa, final int newStatus);

    /**
     * Returns the status of the storage area.
     * 
     * @param sa
     *            storage area
     * @return the status of the storage area
     * 
     * @see #setStorageAreaStatus(Location, int)
     */
    int getStorageAreaStatus(final Location sa);

    /**
     * Returns the warehouse of the storage area.
     * 
     * @param sa
     *            storage area
     * @return the warehouse of this storage area
     */
    Location getWarehouse(final Location sa);

    void saveStorageArea(final Location storageArea);

    WorkCenter getWorkCenter(final Location storageArea);
}
