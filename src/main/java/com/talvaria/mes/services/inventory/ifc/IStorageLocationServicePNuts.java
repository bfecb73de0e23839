/*
 * Offers the IStorageLocationService operations on the IMESServicePNuts base, each returning a
 * Response. None of them declares the checked creation or deletion exceptions.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Storage location service pnuts version.
 */
public interface IStorageLocationServicePNuts extends IMESServicePNuts {
    Response createStorageLocation(String id, Location storageArea);

    Response getStorageArea(Location storageLocation);

    Response loadStorageLocation(String id);

    Response createStorageLocationName();

    Response getStorageLocationsOfWorkCenter(WorkCenter wc);

    Response deleteStorageLocation(Location storageLocation);
}
