package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.eqm.ifc.IMESATContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESATContainerEquipmentFilter;

import java.util.List;

/**
 * Diese Klasse ermoeglicht das Filtern und anschliessende Bearbeiten von Mengen von Objekten.
 *
 * @generated
 */
public interface IMESGeneratedATContainerEquipmentFilter extends IMESATObjectFilter {

    /**
     * Return a list with the objects from the result list of the filter, which can be altered in the business logic
     * application.
     * 
     * @generated
     * @return List with all objects from the result list of the filter preset.
     */
    List<IMESATContainerEquipment> getFilteredObjects();

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Containertype.
     *
     * @generated
     * @param containerType value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forContainerTypeEqualTo(Long containerType) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Containertype.
     *
     * @generated
     * @param containerType value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forContainerTypeGreaterThanOrEqualTo(Long containerType) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Containertype.
     *
     * @generated
     * @param containerType value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forContainerTypeLessThan(Long containerType) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Containertype.
     *
     * @generated
     * @param containerType value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forContainerTypeNotEqualTo(Long containerType) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Currentusecount.
     *
     * @generated
     * @param currentUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forCurrentUseCountEqualTo(Long currentUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Currentusecount.
     *
     * @generated
     * @param currentUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forCurrentUseCountGreaterThanOrEqualTo(Long currentUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Currentusecount.
     *
     * @generated
     * @param currentUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forCurrentUseCountLessThan(Long currentUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Currentusecount.
     *
     * @generated
     * @param currentUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forCurrentUseCountNotEqualTo(Long currentUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Equipment.
     *
     * @generated
     * @param equipment value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forEquipmentEqualTo(Equipment equipment) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Equipment.
     *
     * @generated
     * @param equipment value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forEquipmentNotEqualTo(Equipment equipment) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Maxusecount.
     *
     * @generated
     * @param maxUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forMaxUseCountEqualTo(Long maxUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Maxusecount.
     *
     * @generated
     * @param maxUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forMaxUseCountGreaterThanOrEqualTo(Long maxUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Maxusecount.
     *
     * @generated
     * @param maxUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forMaxUseCountLessThan(Long maxUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Maxusecount.
     *
     * @generated
     * @param maxUseCount value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forMaxUseCountNotEqualTo(Long maxUseCount) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Multipleuseallowed.
     *
     * @generated
     * @param multipleUseAllowed value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forMultipleUseAllowedEqualTo(Boolean multipleUseAllowed) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Multipleuseallowed.
     *
     * @generated
     * @param multipleUseAllowed value to compare with
     * @return IMESATContainerEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATContainerEquipmentFilter forMultipleUseAllowedNotEqualTo(Boolean multipleUseAllowed) throws DatasweepException;
}
