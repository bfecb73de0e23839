/*
 * Creates a warehouse from the name entered in the base-class dialog, using the warehouse message
 * IDs. No parent Location is passed, and since isEnabled is not overridden, only the base
 * enablement rules apply.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IWarehouseService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;

public class CreateWarehouse extends CreateLocation {

	private static final long serialVersionUID = 6718560639379275459L;

	public CreateWarehouse() {
		super("enterLocationName_DialogTitle_Warehouse",
		  "warehouseIdentifierNotUnique_ErrorMsg");
	}
	
	@Override
	protected Location createNewLocation(String locationName) throws MESLocationIdentifierNotUniqueException {
		return ServiceFactory.getService(IWarehouseService.class).createWarehouse(locationName);
	}
}
