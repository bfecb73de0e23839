/*
 * Response-returning counterpart of IContainerToBeCleanedService with the same four operations.
 * Each method yields a Response in place of the container or boolean that the plain interface
 * returns.
 */
package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;

public interface IContainerToBeCleanedServicePNuts extends IMESServicePNuts {

	Response performTransitionToBeCleaned(IMESContainerEquipment container);

	Response identifyContainerByBarcode(String barcode);

	Response identifyContainerManually(String containerName);

	Response undoIdentifyContainer(IMESContainerEquipment container);
	
	
}
