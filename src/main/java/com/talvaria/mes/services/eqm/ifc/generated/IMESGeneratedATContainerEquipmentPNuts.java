package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * All accessor methods for attributes of entities of type X_ATContainerEquipment.
 * 
 * @generated
 */
public interface IMESGeneratedATContainerEquipmentPNuts extends IMESATObjectPNuts {

	/**
	 * Sets a value for the containerType.
	 *
	 * @param containerType the new containerType.
	 * @return {@link Response} ohne Wert.
	 * 
	 * @generated
	 */
	Response setContainerType(Long containerType);

	/**
	 * Returns the value of the containerType.
	 * 
	 * @return {@link Response} with the value
	 * 
	 * @generated
	 */
	Response getContainerType();

	/**
	 * Sets a value for the currentUseCount.
	 *
	 * @param currentUseCount the new currentUseCount.
	 * @return {@link Response} ohne Wert.
	 * 
	 * @generated
	 */
	Response setCurrentUseCount(Long currentUseCount);

	/**
	 * Returns the value of the currentUseCount.
	 * 
	 * @return {@link Response} with the value
	 * 
	 * @generated
	 */
	Response getCurrentUseCount();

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

	/**
	 * Sets a value for the maxUseCount.
	 *
	 * @param maxUseCount the new maxUseCount.
	 * @return {@link Response} ohne Wert.
	 * 
	 * @generated
	 */
	Response setMaxUseCount(Long maxUseCount);

	/**
	 * Returns the value of the maxUseCount.
	 * 
	 * @return {@link Response} with the value
	 * 
	 * @generated
	 */
	Response getMaxUseCount();

	/**
	 * Sets a value for the multipleUseAllowed.
	 *
	 * @param multipleUseAllowed the new multipleUseAllowed.
	 * @return {@link Response} ohne Wert.
	 * 
	 * @generated
	 */
	Response setMultipleUseAllowed(Boolean multipleUseAllowed);

	/**
	 * Returns the value of the multipleUseAllowed.
	 * 
	 * @return {@link Response} with the value
	 * 
	 * @generated
	 */
	Response getMultipleUseAllowed();
}
