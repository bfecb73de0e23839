/*
 * Declares how a container is marked to be cleaned: identify it by barcode or by name, undo that
 * identification, or perform the transition, which reports success as a boolean.
 */
package com.talvaria.mes.apps.wip.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;

public interface IContainerToBeCleanedService extends IMESService {

	IMESContainerEquipment identifyContainerByBarcode(String barcode);
	
	IMESContainerEquipment identifyContainerManually(String containerName);
	
	void undoIdentifyContainer(IMESContainerEquipment container);
	
	boolean performTransitionToBeCleaned(IMESContainerEquipment container);

}
