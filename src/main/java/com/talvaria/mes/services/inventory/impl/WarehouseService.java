/*
 * Creates, loads, saves and deletes warehouse locations, and queries locations by hierarchy level.
 * The nested provider's labels show that levels 2, 1 and 0 stand for warehouse, storage area and
 * storage location. Each write goes through a Location Save or Delete call with the default access
 * privilege of PCContext. Failures become MESRuntimeException, or MESWarehouseDeletionException
 * for deletion, which carries the server's error text. createWarehouse relies on loadWarehouse to
 * reject a name already in use before it creates the location. Loading the class registers the
 * nested provider once, so a location's object-type name comes from its hierarchy level.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.LocationFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDALocation;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IObjectTypeLocalizationProvider;
import com.talvaria.mes.services.inventory.ifc.IWarehouseService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWarehouseDeletionException;

import java.util.List;

public class WarehouseService implements IWarehouseService {

	static {
		// registers a localization provider naming locations by hierarchy level: warehouse, storage area or storage location
		ExtendedBeanUtility.registerObjectLocalizationProvider(new LocationObjectLocalizationSupport());
	}
	
	public Location createWarehouse(String warehouse) throws MESLocationIdentifierNotUniqueException {
		if (null == warehouse) {
			// A null name is rejected with an unchecked exception, while a duplicate name throws
			// the checked MESLocationIdentifierNotUniqueException.
			throw new MESRuntimeException(this.getClass().getName() + ".createWarehouse(): name is missing");
		} else {
			final String ds4_warehouseName = warehouse;
			// Uniqueness is checked by looking the name up first; the lookup does not filter by
			// level, so a location of any level with that name blocks creation.
			if (null != loadWarehouse(ds4_warehouseName)) {
				throw new MESLocationIdentifierNotUniqueException(ds4_warehouseName);
			} else {
				Location ds4_warehouse = PCContext.getFunctions().createLocation(ds4_warehouseName);
				
				// store the hierarchy (2 = warehouse) in the location UDA
				MESNamedUDALocation.setHierarchy(ds4_warehouse, 2L);

				try {
					// One save after setting the hierarchy stores the new location and its level
					// together; if the save fails, the caller gets an exception instead of a
					// location.
					ds4_warehouse.Save(null, "", PCContext.getDefaultAccessPrivilege());
					return ds4_warehouse;
				} catch (DatasweepException ds4_ex) {
					throw new MESRuntimeException("PC call Location.Save() failed", ds4_ex);
				}
			}
		}
	}

	public Location loadWarehouse(String identifier) {
		return PCContext.getFunctions().getLocation(identifier);
	}

	public void deleteWarehouse(Location warehouse) throws MESWarehouseDeletionException {
		// Only a warehouse with no child locations can be deleted; any entry returned by
		// getLocations(false) blocks deletion with a localized message.
		if (warehouse.getLocations(false).size() > 0) {
			String errorMessage = ExtendedBeanUtility.getErrorMessage("WarehouseHasStorageAreas_ErrorMsg", warehouse);
			throw new MESWarehouseDeletionException(errorMessage);
		} else {
			try {
				warehouse.Delete(null, "", PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				Response response = e.getResponse();
				// Prefers the server's first error message and falls back to the exception's own
				// text when no response is attached.
				String errorMsg = null == response ? e.getLocalizedMessage() : response.getFirstErrorMessage();
				throw new MESWarehouseDeletionException(errorMsg);
			}
		}
	}
	
	@Override
	public void saveWarehouse(Location warehouse) {
		AccessPrivilege accessPrivilege = PCContext.getDefaultAccessPrivilege();
		try {
			// Unlike createWarehouse, no uniqueness check or hierarchy update happens here; the
			// location is saved as the caller left it.
			warehouse.Save(null, "", accessPrivilege);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(this.getClass().getName() + ".saveWarehouse(): PC call Location.save() failed", e);
		}
	}

	/**
	 * Creates a location filter, optionally restricted to a location level.
	 * 
	 * @param locationLevel
	 *            the hierarchy level to filter for, or null for no restriction
	 * @return the new location filter
	 */
	public LocationFilter createFilter(Integer locationLevel) {
		LocationFilter filter = new LocationFilter(PCContext.getServerImpl());
		// For example, createFilter(1) keeps only storage areas, while createFilter(null) leaves
		// every location in the result.
		if (locationLevel != null) {
			filter.forUdaEqualTo("X_hierarchy", locationLevel);
		}
		return filter;
	}

	/**
	 * Query locations filtered by location level
	 * 
	 * @param filter the filter to run
	 * @param hierarchyLevel the hierarchy level to filter for
	 * @return the matching locations
	 */
	public List<Location> getFilteredLocations(LocationFilter filter, int hierarchyLevel) {
		// Adds the level condition to the caller's filter in place, so the filter still carries it
		// afterwards; a filter made by createFilter with a level then has two hierarchy
		// conditions.
		filter.forUdaEqualTo("X_hierarchy", hierarchyLevel);
		return PCContext.getFunctions().getFilteredLocations(filter);
	}

	private static class LocationObjectLocalizationSupport implements IObjectTypeLocalizationProvider {

		public String getLocalizedObjectTypeName(Object bean) {
			// Returns null for any bean that is not a Location, so this provider gives it no
			// label.
			if (!(bean instanceof Location)) {
				return null;
			}
			
			// Levels outside 0 to 2 throw IllegalArgumentException instead of receiving a label.
			int hierarchy = MESNamedUDALocation.getHierarchy((Location) bean).intValue();
			String key;
			if (hierarchy == 2) {
				key = "warehouseType_Label";
			} else if (hierarchy == 1) {
				key = "storageAreaType_Label";
			} else if (hierarchy == 0) {
				key = "storageLocationType_Label";
			} else {
				throw new IllegalArgumentException("Illegal location level '" + hierarchy + "'.");
			}
			
			// Looks up the chosen key in the DataDictionary_Default_Location message group.
			return I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Location", key);
		}
	}
}
