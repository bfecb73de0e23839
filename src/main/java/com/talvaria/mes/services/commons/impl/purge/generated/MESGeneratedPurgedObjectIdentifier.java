package com.talvaria.mes.services.commons.impl.purge.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.commons.ifc.purge.generated.IMESGeneratedPurgedObjectIdentifier;

/**
 * This class implements the "live" object wrapper class for the ATDefinition X_PurgedObjectIdentifier.
 */
public abstract class MESGeneratedPurgedObjectIdentifier extends MESATObject implements IMESGeneratedPurgedObjectIdentifier {
    /**
     * Method is called during constructor or by explicit refresh call on this object.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        // Adds nothing to the base refresh; subclasses can override this and should call super.
        super.synchronizeAfterATRowRefresh();
     }

    
    /**
     * Returns the name of the ATDefinition this class is associated with.
     * 
     * @return the ATDefinition name "X_PurgedObjectIdentifier"
     */
    public String getATDefinitionName() {
        // Must equal ATDEFINITION_NAME in the generated filter, or objects and filters would
        // address different definitions.
        return "X_PurgedObjectIdentifier";
    }
    
    
    /**
     * This constructor creates an object for the passed key.
     * 
     * @param key is the key of the object.
     */
    public MESGeneratedPurgedObjectIdentifier(long key) {
        super(key);
    }
    
    /**
     * This constructor creates a new object by copying the passed object.
     * 
     * @param source is the DataSweep Object that must be of the type matching the ATDefinition.
     * 
     */
    public MESGeneratedPurgedObjectIdentifier(MESGeneratedPurgedObjectIdentifier source) {
        super(source);
    }

    /**
     * This constructor creates a new object with the passed ATRow.
     * 
     * @param baseATRow contains the data of the ATRow that must be of the type matching the ATDefinition.
     * 
     */
    public MESGeneratedPurgedObjectIdentifier(ATRow baseATRow) {
        super(baseATRow);
    }
    
    /**
     * This constructor creates a new "empty" object based on the ATDefinition this class is associated with.
     * Note that the ATDefinition must exist inside Datasweep
     */
    public MESGeneratedPurgedObjectIdentifier() {
        super();
    }
            
    /**
     * This method returns the X_objectDisplayType column as a MESChoiceElement instance.
     * 
     * @return as X_objectDisplayType column value
     */
    public IMESChoiceElement getObjectDisplayType()
    {
        // Only the numeric value is stored in the row; the element is looked up again in the
        // "ArchivePurgeDisplayObjectType" choice list on every call.
        return ((IMESChoiceElement)(MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", (Long)dgtATRow.getValue("X_objectDisplayType"))));
    }
    
    /**
     * This method returns the X_objectDisplayType column as its text representation.
     * 
     * @return as X_objectDisplayType X_objectDisplayType column as its text representation
     */
    public final String getObjectDisplayTypeAsMeaning()
    {
        // Calls getObjectDisplayType twice, so the choice list lookup runs twice; a null element
        // gives a null meaning.
        return null == getObjectDisplayType() ? null : getObjectDisplayType().getMeaning();
    }
    
    
    /**
     * This method returns the X_objectDisplayType column as its numeric representation.
     * 
     * @return as X_objectDisplayType
     */
    public final Long getObjectDisplayTypeAsValue()
    {
        // A null element gives a null value, never a default number.
        return null == getObjectDisplayType() ? null : getObjectDisplayType().getValue();
    }

    /**
     * This method sets the X_objectDisplayType column as a MESChoiceElement instance.
     * 
     * @param newValue is the new value to set X_objectDisplayType.
     */
    public void setObjectDisplayType(IMESChoiceElement newValue)
    {
        // The old element is read before the row changes, so listeners get the real previous
        // value.
        IMESChoiceElement oldValue = getObjectDisplayType();
                
        String oldValue_1 = null != oldValue ? oldValue.getMeaning() : null; 
        String newValue_1 = null != newValue ? newValue.getMeaning() : null; 
    
        Long oldValue_2 = null != oldValue ? oldValue.getValue() : null;
        Long newValue_2 = null != newValue ? newValue.getValue() : null;
            
    
        // Only the numeric value is written; the meaning is not stored and is derived from the
        // choice list when read.
        dgtATRow.setValue("X_objectDisplayType", newValue_2);
        
        // The element, its meaning and its value are separate bean properties, so each gets its
        // own change event, sent after the row is updated.
        firePropertyChange("objectDisplayType", oldValue, newValue);
        
        firePropertyChange("objectDisplayTypeAsMeaning", oldValue_1, newValue_1);
        firePropertyChange("objectDisplayTypeAsValue", oldValue_2, newValue_2);
    }
    
    /**
     * Setter method for the property "ObjectDisplayTypeAsMeaning"
     * 
     * @param newValue is the new value to set.
     */
    public final void setObjectDisplayTypeAsMeaning(String newValue)
    {
        // A null meaning clears the column; any other meaning is resolved in the same choice list
        // the getter uses.
        setObjectDisplayType(null == newValue ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", newValue));
    }
    
    /**
     * Setter method for the property "ObjectDisplayTypeAsValue"
     * 
     * @param newValue is the new value to set.
     */
    public final void setObjectDisplayTypeAsValue(Long newValue)
    {
        // A null value clears the column; any other value is resolved in the same choice list the
        // getter uses.
        setObjectDisplayType(null == newValue ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", newValue));
    }
    
            
    /**
     * This method returns the X_objectIdentifier column as String.
     * 
     * @return as X_objectIdentifier
     */
    public String getObjectIdentifier()
    {
        return ((String)(dgtATRow.getValue("X_objectIdentifier")));
    }
    
                
    /**
     * This method sets the X_objectIdentifier column as String.
     * 
     * @param newValue is the new value to set X_objectIdentifier.
     */
    public void setObjectIdentifier(String newValue)
    {
        String oldValue = getObjectIdentifier();
        
        // The row is written before the event fires, so listeners that read the object see the new
        // value.
        dgtATRow.setValue("X_objectIdentifier", newValue);
        firePropertyChange("objectIdentifier", oldValue, newValue);
    }
    
            
    /**
     * This method returns the X_objectKey column as Long.
     * 
     * @return as X_objectKey
     */
    public Long getObjectKey()
    {
        // Can be null, since the setter accepts null; unboxing a null result to long throws.
        return ((Long)(dgtATRow.getValue("X_objectKey")));
    }
    
                
    /**
     * This method sets the X_objectKey column as Long.
     * 
     * @param newValue is the new value to set X_objectKey.
     */
    public void setObjectKey(Long newValue)
    {
        Long oldValue = getObjectKey();
        
        // Null is passed through to the row as it is, with no check.
        dgtATRow.setValue("X_objectKey", newValue);
        firePropertyChange("objectKey", oldValue, newValue);
    }
    
            
    /**
     * This method returns the X_objectRevision column as String.
     * 
     * @return as X_objectRevision
     */
    public String getObjectRevision()
    {
        return ((String)(dgtATRow.getValue("X_objectRevision")));
    }
    
                
    /**
     * This method sets the X_objectRevision column as String.
     * 
     * @param newValue is the new value to set X_objectRevision.
     */
    public void setObjectRevision(String newValue)
    {
        String oldValue = getObjectRevision();
        
        dgtATRow.setValue("X_objectRevision", newValue);
        firePropertyChange("objectRevision", oldValue, newValue);
    }
    
            
    /**
     * This method returns the X_objectStatus column as String.
     * 
     * @return as X_objectStatus
     */
    public String getObjectStatus()
    {
        return ((String)(dgtATRow.getValue("X_objectStatus")));
    }
    
                
    /**
     * This method sets the X_objectStatus column as String.
     * 
     * @param newValue is the new value to set X_objectStatus.
     */
    public void setObjectStatus(String newValue)
    {
        String oldValue = getObjectStatus();
        
        dgtATRow.setValue("X_objectStatus", newValue);
        firePropertyChange("objectStatus", oldValue, newValue);
    }
    
            
    /**
     * This method returns the X_objectSubtype column as String.
     * 
     * @return as X_objectSubtype
     */
    public String getObjectSubtype()
    {
        return ((String)(dgtATRow.getValue("X_objectSubtype")));
    }
    
                
    /**
     * This method sets the X_objectSubtype column as String.
     * 
     * @param newValue is the new value to set X_objectSubtype.
     */
    public void setObjectSubtype(String newValue)
    {
        String oldValue = getObjectSubtype();
        
        dgtATRow.setValue("X_objectSubtype", newValue);
        firePropertyChange("objectSubtype", oldValue, newValue);
    }
    
            
    /**
     * This method returns the X_objectType column as String.
     * 
     * @return as X_objectType
     */
    public String getObjectType()
    {
        return ((String)(dgtATRow.getValue("X_objectType")));
    }
    
                
    /**
     * This method sets the X_objectType column as String.
     * 
     * @param newValue is the new value to set X_objectType.
     */
    public void setObjectType(String newValue)
    {
        String oldValue = getObjectType();
        
        dgtATRow.setValue("X_objectType", newValue);
        firePropertyChange("objectType", oldValue, newValue);
    }

    
    /**
     * The method prepares to save ATRow member <code>dgtATRow</code> onto DB.
     * This method can be overwritten by subclass in order to customize the ATRow before save.
     * 
     *
     * @return the response of the preparation
     */
    @Override
    protected Response prepareATRowForSave(){
        // No changes before save; subclasses override this to adjust the row and should return the
        // base response.
        return super.prepareATRowForSave();
    }
}
