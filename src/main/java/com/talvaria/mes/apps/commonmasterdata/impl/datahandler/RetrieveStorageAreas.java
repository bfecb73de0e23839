package com.talvaria.mes.apps.commonmasterdata.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.LocationFilter;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IWarehouseService;

/**
 * Loads storage-area locations, restricted by the parent node's user filter when one is set.
 */
public class RetrieveStorageAreas extends FilterDataHandler {

	
	@Override
	public Object executeHandler() {
		// Get the filter first, if any
        IMESUFUserFilter dFilter = (IMESUFUserFilter) this.getDataNode().getParent().getData();
        IWarehouseService wos = ServiceFactory.getService(IWarehouseService.class);
		
        // Translate to a serverside filter, if none, we need to get an empty one 
        // to work with the generation of the filter corresponding to the type
        LocationFilter filter;
        try {
        	// Without a user filter, an unrestricted server-side filter is created so the location
        	// type can still be applied.
        	if (dFilter == null) {
        		filter = wos.createFilter(null);
        	}
        	else {
                // Assumes the PC filter built from this user filter is a LocationFilter; any other
                // type fails the cast.
                filter = (LocationFilter) getFilterService().createPCFilter(dFilter);
        	}
        	
            // 1 = storage area locations
            return wos.getFilteredLocations(filter, 1);
        }
        catch (DatasweepException e) {
        	String errorMsg = I18nMessageUtility.getLocalizedMessage("ui_MasterData", "StorageAreaFilterForWC_ErrorMsg");
        	getExceptionHandler().handleError(errorMsg, null, null, -1, e);
        	// On failure the error is reported and null is returned, unlike the handlers that
        	// return an empty list, so callers must handle null.
        	return null;
        }
	}
}
