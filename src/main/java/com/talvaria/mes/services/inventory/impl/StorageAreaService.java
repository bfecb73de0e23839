/*
 * Manages storage areas as locations placed under a warehouse location. Creation takes a given
 * name or draws sequence names until an unused one turns up, marks the location with hierarchy
 * level 1, links it to the warehouse and saves both. Deletion unlinks it, deletes it and links it
 * back when the delete fails. Warehouse saves go through the warehouse service.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.client.WorkCenterFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDALocation;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.services.inventory.ifc.IStorageAreaService;
import com.talvaria.mes.services.inventory.ifc.IWarehouseService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESStorageAreaDeletionException;

import java.util.Vector;

public class StorageAreaService implements IStorageAreaService {

	private static final String SAREA_SEQUENCER_NAME = "SAREA_SEQUENCER";

	private static final int SAREA_NAME_LENGTH = 10;

	private static final String SAREA_NAME_PREFIX = "SA";

	@Transactional
	public Location createStorageArea(final String storageAreaName, final Location warehouse)
			throws MESLocationIdentifierNotUniqueException {

		String sareaName = null;

		if (warehouse == null) {
			throw new MESRuntimeException(StorageAreaService.this.getClass().getName()
					+ ".createStorageArea(): Warehouse is missing");
		}

		if (storageAreaName == null) {
			boolean creationOfNameSuccessful = false;
			// generate names until an unused one is found
			while (!creationOfNameSuccessful) {
				sareaName = createStorageAreaName();
				Location sa = loadStorageArea(sareaName);
				if (sa == null) {
					creationOfNameSuccessful = true;
				}
			}
		} else {
			// A given name that already belongs to a location is refused, not reused.
			Location sa = loadStorageArea(storageAreaName);
			if (sa != null) {
				throw new MESLocationIdentifierNotUniqueException(storageAreaName);
			}
			sareaName = storageAreaName;
		}
		Location storageArea = PCContext.getFunctions().createLocation(sareaName);

		MESNamedUDALocation.setHierarchy(storageArea, 1L);

		// The area is saved before it is added to the warehouse and again after the warehouse is
		// saved with the new child.
		saveStorageArea(storageArea);

		try {
			warehouse.refresh();
			warehouse.addLocation(storageArea);
		} catch (final Exception e) {
			throw new MESRuntimeException(StorageAreaService.this.getClass().getName()
					+ ".createStorageArea(): PC call Location.addLocation() failed", e);
		}

		getWarehouseService().saveWarehouse(warehouse);

		saveStorageArea(storageArea);

		try {
			// The refresh makes the returned location reflect the stored state after both saves.
			storageArea.refresh();
		} catch (final DatasweepException e) {
			throw new MESRuntimeException(StorageAreaService.this.getClass().getName()
					+ ".createStorageArea(): PC call Location.refresh() failed", e);
		}

		return storageArea;
	}

	public Location loadStorageArea(String sareaName) {
		return PCContext.getFunctions().getLocation(sareaName);
	}

	@Transactional
	public void deleteStorageArea(final Location storageArea) throws MESStorageAreaDeletionException {
		// Only an area without child locations can be deleted; the error text comes from the
		// resource key.
		if (storageArea.getLocations(false).size() > 0) {
			String errorMessage = ExtendedBeanUtility.getErrorMessage("StorageAreaHasStorageLocations_ErrorMsg", storageArea);
			throw new MESStorageAreaDeletionException(errorMessage);
		}

		Location warehouse = getWarehouse(storageArea);

		// The area is unlinked and the warehouse saved before the delete, and the area refreshed
		// so the delete works on its current state.
		warehouse.removeLocation(storageArea);
		getWarehouseService().saveWarehouse(warehouse);

		try {
			storageArea.refresh();
		} catch (DatasweepException e1) {
			throw new MESRuntimeException("PC call Location.refresh() failed", e1);
		}

		try {
			storageArea.Delete(null, "", PCContext.getDefaultAccessPrivilege());
		} catch (final DatasweepException e) {
			try {
				// On a failed delete the area is relinked and the warehouse saved, then the
				// response's first error, or the exception's own message when there is no
				// response, is rethrown.
				warehouse.addLocation(storageArea);
			} catch (final Exception e1) {
				throw new MESRuntimeException("PC call Location.addLocation() failed", e1);
			}

			getWarehouseService().saveWarehouse(warehouse);
			Response response = e.getResponse();
			final String errorMsg = null == response ? e.getLocalizedMessage() : response.getFirstErrorMessage();
			throw new MESStorageAreaDeletionException(errorMsg);
		}
	}

	public String createStorageAreaName() {
		// Each call takes the next value of the named sequence, built with length 10, the SA
		// prefix and leading zeros.
		Sequence sequence = new Sequence.Builder(SAREA_SEQUENCER_NAME, SAREA_NAME_LENGTH).prefix(SAREA_NAME_PREFIX)
				.leadingZeroes(true).build();
		return sequence.getNextValue();
	}

	public void setStorageAreaStatus(final Location storageArea, final int areaStatus) {
		MESNamedUDALocation.setAccessStatus(storageArea, (long) areaStatus);
	}

	public int getStorageAreaStatus(final Location storageArea) {
		int areaStatus = -1;

		areaStatus = MESNamedUDALocation.getAccessStatus(storageArea).intValue();

		return areaStatus;
	}

	public Location getWarehouse(final Location storageArea) {
		return storageArea.getParentLocation();
	}

	@Override
	public void saveStorageArea(final Location storageArea) {
		String ip = "";
		AccessPrivilege ap = PCContext.getDefaultAccessPrivilege();
		try {
			storageArea.Save(null, ip, ap);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(StorageAreaService.this.getClass().getName()
					+ ".saveStorageArea(): PC call Location.save() failed", e);
		}
	}

	public WorkCenter getWorkCenter(final Location storageArea) {
		if (storageArea == null) {
			throw new IllegalArgumentException("storageArea must not be null");
		}
		WorkCenterFilter workCenterFilter = PCContext.getFunctions().createWorkCenterFilter();
		workCenterFilter.forLocationEqualTo(storageArea.getName());

		try {
			// When several work centers use this location name, the first returned is used; none
			// yields null.
			Vector<?> workCenterVector = workCenterFilter.exec();
			if( workCenterVector.isEmpty()){
				return null;
			}
			return (WorkCenter) workCenterVector.firstElement();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("could not exec workCenterFilter", e);
		}
	}

	private IWarehouseService getWarehouseService() {
		return (IWarehouseService) ServiceFactory.getInstance().getService(IWarehouseService.class, "WarehouseService");
	}

}
