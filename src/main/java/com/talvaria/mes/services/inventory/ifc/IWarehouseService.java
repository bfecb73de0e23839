package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.LocationFilter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWarehouseDeletionException;

import java.util.List;

/**
 * This interface defines operations for handling Warehouse information.
 *
 */
public interface IWarehouseService extends IMESService {

    /**
     * Hierarchy levels passed as the hierarchy argument of createFilter and getFilteredLocations.
     * The values rise from the lowest level, a storage location (0), to the highest, a warehouse
     * (2).
     */
    public static final int HIERARCHY_STORAGELOCATION = 0;

    /**
     * Middle level, 1: a storage area sits between a storage location and a warehouse.
     */
    public static final int HIERARCHY_STORAGEAREA = 1;

    /**
     * Top level, 2: the warehouse itself.
     */
    public static final int HIERARCHY_WAREHOUSE = 2;

    /**
     * With this method, you can create a warehouse.
     *
     * @param name
     *            The name of the Warehouse.
     * @return The created warehouse.
     * @throws MESLocationIdentifierNotUniqueException
     *             On case a location with the specified name already exists.
     */
    Location createWarehouse(final String name) throws MESLocationIdentifierNotUniqueException;

    /**
     * Returns a warehouse with the specified name.
     *
     * @param warehouseName
     *            The name of the Warehouse.
     * @return The warehouse.
     */
    Location loadWarehouse(String warehouseName);

    /**
     * Removes a location.
     *
     * @param warehouse
     *            The warehouse to be deleted.
     */
    void deleteWarehouse(Location warehouse) throws MESWarehouseDeletionException;

    /**
     * Saves a location.
     *
     * @param warehouse
     *            The warehouse to be saved.
     */
    void saveWarehouse(Location warehouse);

    /**
     * Returns a location filter but does not execute the query.
     *
     * @param hierarchy
     *            To determine the hierarchy level (warehouse, storage area or storage location where the parameter is
     *            considered).
     * @return The location filter which is not yet executed.
     */
    LocationFilter createFilter(Integer hierarchy);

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
    List<Location> getFilteredLocations(LocationFilter filter, int hierarchy);

}
