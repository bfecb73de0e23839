package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * All accessor methods for attributes of entities of type X_ATRoomEquipment.
 * 
 * @generated
 */
public interface IMESGeneratedATRoomEquipmentPNuts extends IMESATObjectPNuts {

	/**
	 * Sets a value for the cleaningConfiguration.
	 *
	 * @param cleaningConfiguration the new cleaningConfiguration.
	 * @return {@link Response} ohne Wert.
	 * 
	 * @generated
	 */
	Response setCleaningConfiguration(String cleaningConfiguration);

	/**
	 * Returns the value of the cleaningConfiguration.
	 * 
	 * @return {@link Response} with the value
	 * 
	 * @generated
	 */
	Response getCleaningConfiguration();

	/**
	 * Sets a value for the equipment.
	 *
	 * @param equipment the new equipment.
	 * @return {@link Response} ohne Wert.
	 * 
	 * @generated
	 */
	Response setEquipment(Equipment equipment);

	/**
	 * Returns the value of the equipment.
	 * 
	 * @return {@link Response} with the value
	 * 
	 * @generated
	 */
	Response getEquipment();
}
