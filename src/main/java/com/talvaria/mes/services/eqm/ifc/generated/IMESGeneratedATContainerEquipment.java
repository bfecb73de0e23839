package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * All accessor methods for attributes of entities of type X_ATContainerEquipment.
 * 
 * @generated
 */
public interface IMESGeneratedATContainerEquipment extends IMESATObject {
    
    /**
     * Name command attributes of type X_ATContainerEquipment.
     * 
     * @generated
     */
    public static final String ATDEFINITION_NAME = "X_ATContainerEquipment";
    
    /**
     * Property name of the containerType attribute.
     * 
     * @generated
     */
    public static final String PROP_NAME_CONTAINERTYPE = "containerType";
    
    /**
     * The technical key of the containerType attribute.
     * 
     * @generated
     */
    public static final String SQL_COL_NAME_CONTAINERTYPE = "containerType_I";
    
    /**
     * Property name of the currentUseCount attribute.
     * 
     * @generated
     */
    public static final String PROP_NAME_CURRENTUSECOUNT = "currentUseCount";
    
    /**
     * The technical key of the currentUseCount attribute.
     * 
     * @generated
     */
    public static final String SQL_COL_NAME_CURRENTUSECOUNT = "currentUseCount_I";
    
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
     * Property name of the maxUseCount attribute.
     * 
     * @generated
     */
    public static final String PROP_NAME_MAXUSECOUNT = "maxUseCount";
    
    /**
     * The technical key of the maxUseCount attribute.
     * 
     * @generated
     */
    public static final String SQL_COL_NAME_MAXUSECOUNT = "maxUseCount_I";
    
    /**
     * Property name of the multipleUseAllowed attribute.
     * 
     * @generated
     */
    public static final String PROP_NAME_MULTIPLEUSEALLOWED = "multipleUseAllowed";
    
    /**
     * The technical key of the multipleUseAllowed attribute.
     * 
     * @generated
     */
    public static final String SQL_COL_NAME_MULTIPLEUSEALLOWED = "multipleUseAllowed_Y";
    
    
    /**
     * Sets a value for the containerType.
     *
     * @param containerType the new containerType.
     * @generated
     */
    void setContainerType(Long containerType);
    
    /**
     * Returns the value of the containerType.
     * 
     * @generated
     */
    Long getContainerType();
    /**
     * Sets a value for the currentUseCount.
     *
     * @param currentUseCount the new currentUseCount.
     * @generated
     */
    void setCurrentUseCount(Long currentUseCount);
    
    /**
     * Returns the value of the currentUseCount.
     * 
     * @generated
     */
    Long getCurrentUseCount();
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
    /**
     * Sets a value for the maxUseCount.
     *
     * @param maxUseCount the new maxUseCount.
     * @generated
     */
    void setMaxUseCount(Long maxUseCount);
    
    /**
     * Returns the value of the maxUseCount.
     * 
     * @generated
     */
    Long getMaxUseCount();
    /**
     * Sets a value for the multipleUseAllowed.
     *
     * @param multipleUseAllowed the new multipleUseAllowed.
     * @generated
     */
    void setMultipleUseAllowed(Boolean multipleUseAllowed);
    
    /**
     * Returns the value of the multipleUseAllowed.
     * 
     * @generated
     */
    Boolean getMultipleUseAllowed();
    
    
}
