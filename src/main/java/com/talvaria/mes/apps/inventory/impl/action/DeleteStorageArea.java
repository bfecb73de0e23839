/*
 * Deletes the affected Location through the storage area service. The action is enabled only when
 * LocationUtility accepts the affected node. Both caught failures are reported through
 * handleException and then rethrown as ActionFailedException carrying the identifier it returns.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IStorageAreaService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESStorageAreaDeletionException;

public class DeleteStorageArea extends BasicAction {

	private static final long serialVersionUID = -304176762533781618L;
	
	@Override
	public boolean isEnabled() {
	    if (!super.isEnabled()) {
	        return false;
	    }

	    // The base rules are checked first, so the lock walk runs only for actions that are
	    // otherwise enabled.
	    return LocationUtility.areParentLocationsLocked(getAffectedDataNode());
	}

	private IStorageAreaService getStorageAreaService() {
		return ServiceFactory.getService(IStorageAreaService.class);
	}

	public void perform() throws ActionFailedException {
		Location affectedObject = getAffectedObject(Location.class);
		IStorageAreaService storageAreaService = getStorageAreaService();
		try {
			storageAreaService.deleteStorageArea(affectedObject);
		} catch (MESStorageAreaDeletionException mesE) {
			// A deletion exception is reported by its localized message, whereas a runtime
			// exception is passed whole. Both use the same message ID, and any other exception
			// propagates unchanged.
			String identifier = handleException(mesE.getLocalizedMessage(), affectedObject, "StorageAreaDelete_ErrorMsg");
			throw new ActionFailedException("Error when deleting storage area " + identifier, mesE);
		} catch (MESRuntimeException runE) {
			String identifier = handleException(runE, affectedObject, "StorageAreaDelete_ErrorMsg");
			throw new ActionFailedException("Error when deleting storage area " + identifier, runE);
		}
	}

	public Object executeAction() throws ActionFailedException {
		perform();
		// Reached only when the deletion did not throw.
		return BasicAction.NO_NEW_OBJECT;
	}
}
