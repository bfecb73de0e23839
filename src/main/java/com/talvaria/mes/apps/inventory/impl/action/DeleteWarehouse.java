/*
 * Deletes the affected Location through the warehouse service. Deletion and runtime failures are
 * reported via handleException and rethrown as ActionFailedException with the identifier it
 * returns. Since isEnabled is not overridden, no lock check gates this action.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IWarehouseService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWarehouseDeletionException;

public class DeleteWarehouse extends BasicAction {
	
	private static final long serialVersionUID = -3811482370744646545L;

	private IWarehouseService getWarehouseService() {
	    return ServiceFactory.getService(IWarehouseService.class);
	}

	public void perform() throws ActionFailedException {
	    final Location affectedObject = getAffectedObject(Location.class);
	    IWarehouseService warehouseService = getWarehouseService();
	    try {
	        warehouseService.deleteWarehouse(affectedObject);
	    }  catch (MESWarehouseDeletionException mesE) {
	        // Only the deletion exception's localized message is passed here. The runtime branch
	        // below hands over the whole exception under the same message ID.
	        final String identifier = handleException(mesE.getLocalizedMessage(), affectedObject, "WarehouseDelete_ErrorMsg");
	        throw new ActionFailedException("Error when deleting warehouse " + identifier, mesE);
	    } catch (MESRuntimeException runE) {
	        final String identifier = handleException(runE, affectedObject, "WarehouseDelete_ErrorMsg");
	        throw new ActionFailedException("Error when deleting warehouse " + identifier, runE);
	    }
	}
	
	@Override
	public Object executeAction() throws ActionFailedException {
		perform();
		// Reached only when perform did not throw.
		return null;
	}
}
