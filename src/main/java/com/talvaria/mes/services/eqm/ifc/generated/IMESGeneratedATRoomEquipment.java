package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * All accessor methods for attributes of entities of type X_ATRoomEquipment.
 * 
 * @generated
 */
public interface IMESGeneratedATRoomEquipment extends IMESATObject {
    
    /**
     * Name command attributes of type X_ATRoomEquipment.
     * 
     * @generated
     */
    public static final String ATDEFINITION_NAME = "X_ATRoomEquipment";
    
    /**
     * Property name of the cleaningConfiguration attribute.
     * 
     * @generated
     */
    public static final String PROP_NAME_CLEANINGCONFIGURATION = "cleaningConfiguration";
    
    /**
     * The technical key of the cleaningConfiguration attribute.
     * 
     * @generated
     */
    public static final String SQL_COL_NAME_CLEANINGCONFIGURATION = "cleaningConfiguration_S";
    
    /**
     * Property name of the equipment attribute.
     * 
     * @generated
     */
    public static final String PROP_NAME_EQUIPMENT = "equipment";
    
    /**
     * The technical key of the equipment attribute.
     * 
     * @generated
     */
    public static final String SQL_COL_NAME_EQUIPMENT = "equipment_12";
    
    
    /**
     * Sets a value for the cleaningConfiguration.
     *
     * @param cleaningConfiguration the new cleaningConfiguration.
     * @generated
     */
    void setCleaningConfiguration(String cleaningConfiguration);
    
    /**
     * Returns the value of the cleaningConfiguration.
     * 
     * @generated
     */
    String getCleaningConfiguration();
    /**
     * Sets a value for the equipment.
     *
     * @param equipment the new equipment.
     * @generated
     */
    void setEquipment(Equipment equipment);
    
    /**
     * Returns the value of the equipment.
     * 
     * @generated
     */
    Equipment getEquipment();
    
    
}
