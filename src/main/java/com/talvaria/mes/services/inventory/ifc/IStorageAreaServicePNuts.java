/*
 * Storage area operations of IStorageAreaService, each returning a Response in place of its
 * Location, int, String or void result. No method here declares the identifier-uniqueness or
 * deletion exceptions of that interface.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Storage area service pnuts version.
 */
public interface IStorageAreaServicePNuts extends IMESServicePNuts {

    Response createStorageArea(String id, Location warehouse);

    Response getWarehouse(Location sa);

    Response loadStorageArea(String id);

    Response getWorkCenter(Location storageArea);

    Response getStorageAreaStatus(Location sa);

    Response createStorageAreaName();

    Response deleteStorageArea(Location storageArea);

    Response saveStorageArea(Location storageArea);

    Response setStorageAreaStatus(Location sa, int newStatus);
}
