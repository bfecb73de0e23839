/*
 * Creates a storage area under the Location the action was invoked on. The name comes from the
 * base-class dialog, which uses the storage-area message IDs.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IStorageAreaService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;

public class CreateStorageArea extends CreateLocation {

	private static final long serialVersionUID = 5532998730613464082L;

	public CreateStorageArea() {
		super("enterLocationName_DialogTitle_StorageArea",
		  "storageAreaIdentifierNotUnique_ErrorMsg");
	}

	@Override
	protected Location createNewLocation(String locationName) throws MESLocationIdentifierNotUniqueException {
		// The affected Location is passed as the parent. A duplicate name throws, which makes the
		// base class ask for a name again.
		Location parentStorageLocation = getAffectedObject(Location.class);
		return ServiceFactory.getService(IStorageAreaService.class)
				.createStorageArea(locationName, parentStorageLocation);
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
