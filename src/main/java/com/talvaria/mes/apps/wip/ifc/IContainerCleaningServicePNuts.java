/*
 * Mirrors IContainerCleaningService method for method, but each call returns a Response in place
 * of a value. None of these methods declares the checked exceptions of the plain interface, such
 * as MESInvalidBarcodeException from getContainer or GxpContextSetVetoException from the undo.
 */
package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;

public interface IContainerCleaningServicePNuts extends IMESServicePNuts {
	
	Response performBarcodeContainerIdentification(String barcode, IMESRoomEquipment currentRoom);

	Response performManualContainerIdentification(final String barcode, final IMESRoomEquipment currentRoom);
	
	Response cleanContainer(IMESContainerEquipment container, boolean completeCleaning);

	Response getContainer(String containerName);
	
	Response undoContainerIdentification(IMESContainerEquipment container, IMESRoomEquipment room);

	
}
