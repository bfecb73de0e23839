package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.LocationFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * This interface defines operations for handling Warehouse information.
 *
 */
public interface IWarehouseServicePNuts extends IMESServicePNuts {

    /**
     * With this method, you can create a warehouse.
     *
     * @param name
     *            The name of the Warehouse.
     * @return The created warehouse.
     */
    Response createWarehouse(String name);

    /**
     * Loads a warehouse from the database.
     *
     * @param warehouseName
     *            The name of the Warehouse.
     * @return The warehouse.
     */
    Response loadWarehouse(String warehouseName);

    /**
     * Returns a location filter but does not execute the query.
     *
     * @param hierarchy
     *            To determine the hierarchy level (warehouse, storage area or storage location where the parameter is
     *            considered).
     * @return The location filter which is not yet executed.
     */
    Response createFilter(Integer hierarchy);

    /**
     * Returns a filtered location list.
     *
     * @param filter
     *            The filter to be executed.
     * @param hierarchy
     *            To determine the hierarchy level (warehouse, storage area or storage location where the parameter is
     *            considered).
     * @return A filtered location list.
     */
    Response getFilteredLocations(LocationFilter filter, int hierarchy);

    /**
     * Removes a location.
     *
     * @param warehouse
     *            The warehouse to be deleted.
     */
    Response deleteWarehouse(Location warehouse);

    /**
     * Saves a location.
     */
    Response saveWarehouse(Location warehouse);

}
