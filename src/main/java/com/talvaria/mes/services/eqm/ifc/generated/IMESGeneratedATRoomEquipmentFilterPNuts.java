package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Diese Klasse ermoeglicht das Filtern und anschliessende Bearbeiten von Mengen von Objekten.
 * 
 * @generated
 */
public interface IMESGeneratedATRoomEquipmentFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * Return a list with the objects from the result list of the filter, which can be altered in the business logic
	 * application.
	 * 
	 * @return {@link Response} with all objects from the result list of the filter preset.
	 * 
	 * @generated
	 */
	Response getFilteredObjects();

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
	 * Cleaningconfiguration.
	 * 
	 * @param cleaningConfiguration String to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCleaningConfigurationContaining(String cleaningConfiguration);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
	 * Cleaningconfiguration.
	 * 
	 * @param cleaningConfiguration String to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCleaningConfigurationEqualTo(String cleaningConfiguration);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
	 * Cleaningconfiguration.
	 * 
	 * @param cleaningConfiguration String to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCleaningConfigurationNotEqualTo(String cleaningConfiguration);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
	 * Cleaningconfiguration.
	 * 
	 * @param cleaningConfiguration String to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCleaningConfigurationStartingWith(String cleaningConfiguration);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Equipment.
	 * 
	 * @param equipment value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forEquipmentEqualTo(Equipment equipment);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Equipment.
	 * 
	 * @param equipment value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forEquipmentNotEqualTo(Equipment equipment);
}
