package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.eqm.ifc.IMESATRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESATRoomEquipmentFilter;

import java.util.List;

/**
 * Diese Klasse ermoeglicht das Filtern und anschliessende Bearbeiten von Mengen von Objekten.
 *
 * @generated
 */
public interface IMESGeneratedATRoomEquipmentFilter extends IMESATObjectFilter {

    /**
     * Return a list with the objects from the result list of the filter, which can be altered in the business logic
     * application.
     * 
     * @generated
     * @return List with all objects from the result list of the filter preset.
     */
    List<IMESATRoomEquipment> getFilteredObjects();

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
     * Cleaningconfiguration.
     *
     * @generated
     * @param cleaningConfiguration String to compare with
     * @return IMESATRoomEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATRoomEquipmentFilter forCleaningConfigurationContaining(String cleaningConfiguration) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
     * Cleaningconfiguration.
     *
     * @generated
     * @param cleaningConfiguration String to compare with
     * @return IMESATRoomEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATRoomEquipmentFilter forCleaningConfigurationEqualTo(String cleaningConfiguration) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
     * Cleaningconfiguration.
     *
     * @generated
     * @param cleaningConfiguration String to compare with
     * @return IMESATRoomEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATRoomEquipmentFilter forCleaningConfigurationNotEqualTo(String cleaningConfiguration) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the String Attribute
     * Cleaningconfiguration.
     *
     * @generated
     * @param cleaningConfiguration String to compare with
     * @return IMESATRoomEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATRoomEquipmentFilter forCleaningConfigurationStartingWith(String cleaningConfiguration) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Equipment.
     *
     * @generated
     * @param equipment value to compare with
     * @return IMESATRoomEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATRoomEquipmentFilter forEquipmentEqualTo(Equipment equipment) throws DatasweepException;

    /**
     * Class for setting a comparison filter for <code>getAllObjects()</code> and other queries for the attribute
     * Equipment.
     *
     * @generated
     * @param equipment value to compare with
     * @return IMESATRoomEquipmentFilter for chaining
     * @throws DatasweepException if this filter is already prepared for processing
     */
    IMESATRoomEquipmentFilter forEquipmentNotEqualTo(Equipment equipment) throws DatasweepException;
}
