/*
 * Creates a storage location under the affected Location. The name comes from the base-class
 * dialog, which uses the storage-location message IDs.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IStorageLocationService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;

public class CreateStorageLocation extends CreateLocation {

	private static final long serialVersionUID = 5363119250451198314L;

	public CreateStorageLocation() {
		super("enterLocationName_DialogTitle_StorageLocation",
		   "storageLocationIdentifierNotUnique_ErrorMsg");
	}

	@Override
	protected Location createNewLocation(String locationName) throws MESLocationIdentifierNotUniqueException {
		// The affected Location becomes the parent. A name that is not unique throws, and the base
		// class then asks again.
		Location parentStorageArea = getAffectedObject(Location.class);
		return ServiceFactory.getService(IStorageLocationService.class)
				.createStorageLocation(locationName, parentStorageArea);
	}
	
	@Override
	public boolean isEnabled() {
	    if (!super.isEnabled()) {
	        return false;
	    }

	    // The action is enabled only when the base rules hold and LocationUtility accepts the
	    // affected node and its Location ancestors.
	    return LocationUtility.areParentLocationsLocked(getAffectedDataNode());
	}
}
