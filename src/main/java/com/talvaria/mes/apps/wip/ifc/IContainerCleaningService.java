/*
 * Declares the container-cleaning operations: resolving a container by name, identifying a
 * container in a room either from a scanned barcode or manually, undoing that identification, and
 * cleaning the container. The identification methods report success as a boolean, and cleaning
 * returns an IMESSignature. IContainerCleaningServicePNuts offers the same operations with
 * Response results.
 */
package com.talvaria.mes.apps.wip.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;

public interface IContainerCleaningService extends IMESService {

	String PROPERTY_CONTAINER = "container";

	/**
	 * A name that cannot be resolved is reported as MESInvalidBarcodeException, even though the
	 * argument is a name.
	 */
	IMESContainerEquipment getContainer(String containerName) throws MESInvalidBarcodeException;

	boolean performBarcodeContainerIdentification(String barcode, IMESRoomEquipment currentRoom);

	boolean performManualContainerIdentification(final String barcode, final IMESRoomEquipment currentRoom);
	
	void undoContainerIdentification(IMESContainerEquipment container, IMESRoomEquipment room) throws GxpContextSetVetoException;
	
	IMESSignature cleanContainer(IMESContainerEquipment container, boolean completeCleaning);

}
