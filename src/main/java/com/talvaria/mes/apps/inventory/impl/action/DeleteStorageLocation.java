/*
 * Deletes the affected Location through the storage location service. The action is enabled only
 * when LocationUtility accepts the affected node. Both caught failures are reported through
 * handleException and then rethrown as ActionFailedException with the identifier it returns.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IStorageLocationService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESStorageLocationDeletionException;

public class DeleteStorageLocation extends BasicAction {

	private static final long serialVersionUID = -1649833401363913404L;

	@Override
	public boolean isEnabled() {
	    if (!super.isEnabled()) {
	        return false;
	    }

	    // The base rules are checked first, so the lock walk runs only for actions that are
	    // otherwise enabled.
	    return LocationUtility.areParentLocationsLocked(getAffectedDataNode());
	}

	private IStorageLocationService getStorageLocationService() {
		return ServiceFactory.getService(IStorageLocationService.class);
	}

	public void perform() throws ActionFailedException {
		Location affectedObject = getAffectedObject(Location.class);
		IStorageLocationService storageLocationService = getStorageLocationService();
		try {
			storageLocationService.deleteStorageLocation(affectedObject);
		} catch (MESStorageLocationDeletionException mesE) {
			// A deletion exception is reported by its localized message, whereas a runtime
			// exception is passed whole. Both use the same message ID, and any other exception
			// propagates unchanged.
			String identifier = handleException(mesE.getLocalizedMessage(), affectedObject, "StorageLocationDelete_ErrorMsg");
			throw new ActionFailedException("Error when deleting storage location " + identifier, mesE);
		} catch (MESRuntimeException runE) {
			String identifier = handleException(runE, affectedObject, "StorageLocationDelete_ErrorMsg");
			throw new ActionFailedException("Error when deleting storage location " + identifier, runE);
		}
	}

	public Object executeAction() throws ActionFailedException {
		perform();
		// Reached only when the deletion did not throw.
		return BasicAction.NO_NEW_OBJECT;
	}
}
