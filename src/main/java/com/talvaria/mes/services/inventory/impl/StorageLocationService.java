package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Carrier;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDALocation;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.services.inventory.ifc.IStorageAreaService;
import com.talvaria.mes.services.inventory.ifc.IStorageLocationService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESStorageLocationDeletionException;

import java.util.Collections;
import java.util.List;

/**
 * This MES PC service implements the interface {@link IStorageLocationService}.
 * 
 */
public class StorageLocationService implements IStorageLocationService {
	
	/**
	 * The sequencer name for storage locations.
	 */
	private static final String SLOC_SEQUENCER_NAME = "SLOC_SEQUENCER";
	
	/**
	 * The length of the storage location identifier.
	 */
	private static final int SLOC_NAME_LENGTH = 12;
	
	/**
	 * The storage location identifier prefix.
	 */
	private static final String SLOC_NAME_PREFIX = "SLOC";

	/**
	 * The comment for intermediate bins.
	 */
	static final String INTERMEDIATE_BIN_COMMENT = "PharmaSuiteIntermediateBin";
	
	/**
	 * Message property file
	 */
	private static final String MSG_PACK_NAME = "srv_inventory";

	/**
	 * A null name gets a generated identifier, while a given name must not exist yet or
	 * MESLocationIdentifierNotUniqueException is thrown. A null storage area is rejected before
	 * anything is created.
	 */
	@Transactional
	public Location createStorageLocation(final String name, final Location storageArea) 
		throws MESLocationIdentifierNotUniqueException {
		if (null == storageArea) {
			throw new MESRuntimeException(this.getClass().getName() + ".createStorageLocation(): Storage area is missing");
		}
		String id = name;
		if (null == id) {
			id = createStorageLocationName();
			// Draws new sequence values until one is not taken by an existing location; there is
			// no limit on the number of attempts.
			while (null != this.loadStorageLocation(id)) {
				id = createStorageLocationName();
			}
		} else {
			if (null != this.loadStorageLocation(id)) {
				throw new MESLocationIdentifierNotUniqueException(id);
			}
		}
		
		Location sloc = PCContext.getFunctions().createLocation(id); 
		
		// Set default UDAs
		MESNamedUDALocation.setHierarchy(sloc, 0L);
		
		// The location is saved before it is attached to the area and saved again after the area
		// is saved. The refresh then reloads it before its bin is created.
		this.saveStorageLocation(sloc);
		try {
			// Reloads the area so the child is added to its current stored state.
			storageArea.refresh();
			storageArea.addLocation(sloc);
		} catch (Exception e) {
			throw new MESRuntimeException(this.getClass().getName() + ".createStorageLocation(): PC call Location.addLocation() failed", e);
		}
		this.getStorageAreaService().saveStorageArea(storageArea);
		this.saveStorageLocation(sloc);
		try {
			sloc.refresh();
		} catch (DatasweepException e) {
			throw new MESRuntimeException(this.getClass().getName() + ".createStorageLocation(): PC call Location.refresh() failed", e);
		}
		
		// Every storage location gets one intermediate bin, and deleteStorageLocation removes that
		// bin before anything else.
		this.createBinForStorageLocation(sloc);
		
		return sloc;
	}

	/**
	 * The bin name comes from IM_BIN_SEQUENCER with length 12 and prefix IBIN. The bin is saved as
	 * a bin before it is moved into the location, and saved again after the comment is set. An
	 * error response from changeLocation is thrown as a runtime exception carrying its first
	 * message.
	 */
	private void createBinForStorageLocation(final Location sloc) {
		Sequence sequencer = new Sequence.Builder("IM_BIN_SEQUENCER", 12).prefix("IBIN").build();
		String binName = sequencer.getNextValue();
		// get the carrier instance that needs to be created
		Carrier bin = PCContext.getFunctions().createCarrier(binName);
		// set the type to bin
		bin.setTypeBin();
		// do a preliminary save
		this.saveBin(bin);
		// change location to sloc
		Response response = bin.changeLocation(sloc);
		// fail if location could not be changed
		if (response.isError()) {
			// fail
			throw new MESRuntimeException(response.getFirstErrorMessage());
		}
		// assign a special comment to this bin to avoid that this bin gets confused with a regular bin
		bin.setComment(INTERMEDIATE_BIN_COMMENT);
		// and finally save the bin.
		this.saveBin(bin);
	}
	
	public Location loadStorageLocation(String name) {
		return PCContext.getFunctions().getLocation(name);
	}

	/**
	 * Order matters: the bin is removed first, which fails while it holds sublots. Then the
	 * location is detached from its area, the area is saved, and the location is refreshed and
	 * deleted.
	 */
	@Transactional
	public void deleteStorageLocation(Location storageLocation) throws MESStorageLocationDeletionException {
		
		// Remove bin and check precondition.
		this.removeBinOfStorageLocation(storageLocation);
		
		Location storageArea = this.getStorageArea(storageLocation);
		storageArea.removeLocation(storageLocation);
		this.getStorageAreaService().saveStorageArea(storageArea);
		
		try {
			storageLocation.refresh();
		} catch (DatasweepException e) {
			throw new MESRuntimeException(this.getClass().getName() + ".createStorageLocation(): PC call Location.refresh() failed", e);
		}
		
		try {
			storageLocation.Delete(null, "", PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException ex) {
			Response res = ex.getResponse();
			// Uses the exception's own message when the failure carries no Response.
			String errorMsg = null == res ? ex.getLocalizedMessage() : res.getFirstErrorMessage();
			throw new MESStorageLocationDeletionException(errorMsg);
		}
	}
	
	/**
	 * Refuses with locationHasSublots_Msg and the location name if the bin holds even one sublot.
	 */
	private void removeBinOfStorageLocation(Location storageLocation) throws MESStorageLocationDeletionException {
		// get bin
		Carrier bin = StorageLocationHelper.getBinOfStorageLocation(storageLocation);
		
		boolean containsSublots = bin.getContainedSublots().size() > 0;
		if (containsSublots) {
			throw new MESStorageLocationDeletionException(MSG_PACK_NAME, "locationHasSublots_Msg", new Object[] {storageLocation.getName()});
		}
		
		try {
			// Delete bin
			bin.Delete(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESStorageLocationDeletionException("PC call Carrier.Delete() failed:" + e.getMessage());
		}
	}

	/**
	 * Overridable hook that delegates to the standard sequencing by default.
	 */
	public String createStorageLocationName() {
		return this.createStorageLocationNameInternally();
	}

	/**
	 * Creates the location identifier internally without considering customizations. In case of overwriting createStorageLocationName
	 * use this method to fall back to the standard sequencing.
	 * @return the internally created identifier.
	 */
	protected String createStorageLocationNameInternally() {
		Sequence sequencer = new Sequence.Builder(SLOC_SEQUENCER_NAME, SLOC_NAME_LENGTH).prefix(SLOC_NAME_PREFIX).leadingZeroes(true).build();
		return sequencer.getNextValue();
	}

	/**
	 * Get the parent (= storage area) of a storageLocation.
	 * 
	 * @param storageLocation
	 *            the storage location
	 * @return the storage area
	 */
	public Location getStorageArea(final Location storageLocation) {
		return storageLocation.getParentLocation();
	}

	/**
	 * Saves the storage location to DB.
	 * 
	 * @param storageLocation
	 *            the storage location
	 */
	public void saveStorageLocation(final Location storageLocation) {
		// Saves with an empty action string and the default privilege. Any failure becomes a
		// MESRuntimeException.
		String action = "";
		AccessPrivilege priv = PCContext.getDefaultAccessPrivilege();
		try {
			storageLocation.Save(null, action, priv);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(this.getClass().getName() + ".saveStorageLocation(): PC call Location.save() failed", e);
		}
	}

	/**
	 * A null work center throws IllegalArgumentException. A work center without a location, or a
	 * location without children, yields the immutable Collections.EMPTY_LIST, so callers must not
	 * add to the result.
	 */
	public List getStorageLocationsOfWorkCenter(final WorkCenter workCenter) {
		if (workCenter == null) {
			throw new IllegalArgumentException("workCenter must not be null");
		}
		List locations;
		Location workCenterLocation = workCenter.getLocation();
		if (workCenterLocation == null) {
			locations = Collections.EMPTY_LIST;
		} else {
			locations = workCenterLocation.getLocations();
			if (locations == null) {
				locations = Collections.EMPTY_LIST;
			}
		}
		return locations;
	}
	
	private void saveBin(final Carrier bin) {
		try {
			bin.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Carrier.Save() call failed", e );
		}
	}
	
	
	private IStorageAreaService getStorageAreaService() {
		return ServiceFactory.getService(IStorageAreaService.class);
	}
}
