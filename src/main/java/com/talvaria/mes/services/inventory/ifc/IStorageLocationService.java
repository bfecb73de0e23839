/*
 * Storage locations are plain Location objects. They are created beneath a storage area Location
 * and found again by string id, through their parent area, or through a WorkCenter. Creation and
 * deletion declare checked exceptions that callers must catch or rethrow.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESStorageLocationDeletionException;

import java.util.List;

/**
 * Storage location service.
 */
public interface IStorageLocationService extends IMESService {
    Location createStorageLocation(final String id, final Location storageArea)
            throws MESLocationIdentifierNotUniqueException;

    Location loadStorageLocation(String id);

    void deleteStorageLocation(Location storageLocation) throws MESStorageLocationDeletionException;

    String createStorageLocationName();

    Location getStorageArea(final Location storageLocation);

    /**
     * Returns a raw List, so callers must cast its elements.
     */
    List getStorageLocationsOfWorkCenter(final WorkCenter wc);
}
