package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Diese Klasse ermoeglicht das Filtern und anschliessende Bearbeiten von Mengen von Objekten.
 * 
 * @generated
 */
public interface IMESGeneratedATContainerEquipmentFilterPNuts extends IMESATObjectFilterPNuts {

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
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Containertype.
	 * 
	 * @param containerType value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forContainerTypeEqualTo(Long containerType);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Containertype.
	 * 
	 * @param containerType value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forContainerTypeGreaterThanOrEqualTo(Long containerType);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Containertype.
	 * 
	 * @param containerType value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forContainerTypeLessThan(Long containerType);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Containertype.
	 * 
	 * @param containerType value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forContainerTypeNotEqualTo(Long containerType);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Currentusecount.
	 * 
	 * @param currentUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCurrentUseCountEqualTo(Long currentUseCount);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Currentusecount.
	 * 
	 * @param currentUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCurrentUseCountGreaterThanOrEqualTo(Long currentUseCount);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Currentusecount.
	 * 
	 * @param currentUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCurrentUseCountLessThan(Long currentUseCount);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Currentusecount.
	 * 
	 * @param currentUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forCurrentUseCountNotEqualTo(Long currentUseCount);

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

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Maxusecount.
	 * 
	 * @param maxUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forMaxUseCountEqualTo(Long maxUseCount);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Maxusecount.
	 * 
	 * @param maxUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forMaxUseCountGreaterThanOrEqualTo(Long maxUseCount);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Maxusecount.
	 * 
	 * @param maxUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forMaxUseCountLessThan(Long maxUseCount);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Maxusecount.
	 * 
	 * @param maxUseCount value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forMaxUseCountNotEqualTo(Long maxUseCount);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Multipleuseallowed.
	 * 
	 * @param multipleUseAllowed value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forMultipleUseAllowedEqualTo(Boolean multipleUseAllowed);

	/**
	 * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
	 * Multipleuseallowed.
	 * 
	 * @param multipleUseAllowed value to compare with
	 * @return {@link Response} with the result
	 *
	 * @generated
	 */
	Response forMultipleUseAllowedNotEqualTo(Boolean multipleUseAllowed);
}
