package com.talvaria.mes.parameter.equipmentobject;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Generated AT data object class for AT definition RS_ParamEqObject0100.
 * Contains all fields and methods of AT definition. It is based on the
 * @link BulkSaveableMESATObject class.
 */
public class MESGeneratedParamEqObject0100 extends BulkSaveableMESATObject
{
    /** The AT definition name. This constant must be static to avoid problems with
     * inheritance. Normally you will not need this constant.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamEqObject0100";  

    /**
     * This method is used to get the name of the ATDefinition. Needed because 
     * it is used in MESATObject. (For inheritance zo put this method into 
     * overridden class).
     */
    @Override
    public String getATDefinitionName()
    {
        // Returned as a literal rather than through ATDEFINITION_NAME. MESRtParamEqObject0100
        // overrides this method to bind the same fields to RS_RtParEqObject0100.
        return "RS_ParamEqObject0100";
    }

    /**
     * Constructor for RS_ParamEqObject0100.
     * @param key The key to the RS_ParamEqObject0100 object. (the AT row with this key 
     * must exist in DB). If key=0, a new RS_ParamEqObject0100 object is created.
     */
    public MESGeneratedParamEqObject0100(long key)  
    {
        super(key);

    }

    /**
     * Constructor, necessary for deep cloning
     * @param orig The object, which should be cloned.
     */
    public MESGeneratedParamEqObject0100(MESGeneratedParamEqObject0100 orig)
    {
        super((BulkSaveableMESATObject)orig);

        // The copy shares the cached equipment reference and the pending flag. A clone of an
        // object holding an unsaved equipment therefore still returns it and still writes it when
        // prepared for save.
        valEquipmentObject = orig.valEquipmentObject;
        isTransientEquipmentObjectSet = orig.isTransientEquipmentObjectSet;
    }

    /**
     * Create a RS_ParamEqObject0100 object from an existing AT row (this is used
     * from a query).
     * @param atrow The corresponding AT row to the new object.
     */
    public MESGeneratedParamEqObject0100(ATRow atrow)
    {
        super(atrow);

    }

    /**
     * Creates a new RS_ParamEqObject0100 object, which is not attached to any corresponding 
     * AT row.
     */
    public MESGeneratedParamEqObject0100()
    {
        super();

    }


    /**
     * Static method to create a @link MESParamEqObject0100Filter for this class.
     * @param server The server reference to create the filter for.
     * @return The @link MESParamEqObject0100Filter for this class and server.
     */
    public static MESParamEqObject0100Filter createFilter(Server server)
    {
        return new MESParamEqObject0100Filter(server);
    }

    /**
     * Static method to create a @link MESParamEqObject0100Filter for this class.
     * @return The @link MESParamEqObject0100Filter for this class.
     */
    public static MESParamEqObject0100Filter createFilter()
    {
        return new MESParamEqObject0100Filter();
    }

    /**
     * Static method to get all filtered MESParamEqObject0100 objects using the given filter 
     * @param filter The filter instance.
     * @return A list filled with all @link MESParamEqObject0100 objects as defined by the 
     *  @link MESParamEqObject0100Filter, empty list if nothing was found
     */
    public static java.util.List<MESParamEqObject0100> getFilteredObjects(MESParamEqObject0100Filter filter)
    {
        return MESATObject.getFilteredMESATObjectList(filter, MESParamEqObject0100.class);
    }

    /** This method re-reads the data of this MESATObject from the database. 
     * This is useful in situations where the data in the Database is changed
     * by another application and therefore, the cached data in this MESATObject
     * is no longer equal data in the AT table in the database.
     * @returns This method returns true if the refresh was successful.
     */
    public boolean refresh()
    {
        // If the base refresh fails, the cached equipment and any pending value are kept.
        if(super.refresh() == false)
        {
            return false;
        }

        // reset the equipment object cache field
        valEquipmentObject = null;
        // Clearing the flag discards any unsaved equipment set earlier. The next get reads the key
        // from the refreshed row.
        isTransientEquipmentObjectSet = false; 

        return true;
    }

    /** Private field to store the cached value for equipmentObject.
     */
    private IMESS88Equipment valEquipmentObject;

    /** True if a new (not yet saved) equipment object is cached but not yet written to the AT row.
     */
    private boolean isTransientEquipmentObjectSet;

    /** Loads the specified key or creates a new IMESS88Equipment clone/copy of corresponding MES4 AT field 
     * <code>RS_EquipmentObject</code> . This method returns null, if the ATRow stores no equipmentObject.
     * (data type ApplicationTable)
     * @return Returns a copy/clone of the ApplicationTable object.
     */
    public IMESS88Equipment getEquipmentObject()
    {
        
        // While a new equipment is pending, the row still holds the previous key, so the cached
        // object must take precedence.
        if(isTransientEquipmentObjectSet == true)
        {
        	return valEquipmentObject;
        }

        Long fieldValue = (Long) dgtATRow.getValue("RS_EquipmentObject");
        if(fieldValue == null)
        {
        	valEquipmentObject = null;
        }
        else
        {
            // The object is only recreated when the row key differs from the cached object's key.
            // Repeated gets then return the same instance.
            if((valEquipmentObject == null || valEquipmentObject.getKey() != fieldValue.longValue()))
            {
                // Loaded by class name through its long-key constructor.
                valEquipmentObject = (IMESS88Equipment) ReflectionUtility.createObject("com.talvaria.mes.services.s88equipment.impl.MESS88Equipment", new Class[] { long.class }, new Object[] { fieldValue });
            }
        }

        return valEquipmentObject;
    }

    /** Stores the given value for MES4 AT field <code>equipmentObject</code> .
     * In AT db table, the column equipmentObject has the property physical technical name:
     * <code>RS_EquipmentObject</code>.
	 * This object will only change the local AT data object. To persist these changes,
	 * you have to call the @link #save() Method. Note, that a new (not yet saved) object
     * will only be forwarded to the AT data row when the current AT data object is
     * prepared for save; until then @link #getEquipmentObject() returns the cached object.
	 * @param equipmentObjectValue Field value to set.
     */
    public void setEquipmentObject(IMESS88Equipment equipmentObjectValue)
    {  
        // When nothing is pending and the given object carries the key already in the row, only
        // the cache is replaced. No row write happens and no property change is fired.
        if(equipmentObjectValue != null && isTransientEquipmentObjectSet == false)
        {
            // Check, whether valEquipmentObject is the cached referenced object of the current row
            Long currKey = (Long) dgtATRow.getValue("RS_EquipmentObject");
            if(currKey != null && currKey .longValue() == equipmentObjectValue.getKey())
            {
                valEquipmentObject = equipmentObjectValue;
                return;
            }
        }

        // Read before overwriting the cache so the event gets the previous value. This call may
        // itself load the equipment from the row.
        IMESS88Equipment oldValue = getEquipmentObject();
        valEquipmentObject = equipmentObjectValue;
        
        // A new equipment has no key yet, so it cannot go into the row. It is held until
        // prepareATRowForSave.
        if (valEquipmentObject != null && valEquipmentObject.isNew()) 
        {
        	isTransientEquipmentObjectSet = true;
        } else 
        {
        	storeCachedEquipmentObjectValueInATRow();
		}
        pcs.firePropertyChange("equipmentObject", oldValue, equipmentObjectValue);
    }

    private void storeCachedEquipmentObjectValueInATRow() {
    	// A null cache clears the column. Writing the row always ends the pending state.
    	dgtATRow.setValue("RS_EquipmentObject", valEquipmentObject == null ? null : valEquipmentObject.getATRow());
    	isTransientEquipmentObjectSet = false;
	}
    
    /** Prepare the given transient ATRow to be saved in the database. The AT data row
     * from db will be synchronized with the corresponding data object values.
     * @param isBulkSave true if the object is saved as part of a bulk save
     * @return The Response of the operation.
     */
    public Response prepareATRowForSave(boolean isBulkSave)
    {
        // The base preparation runs first, and equipment errors are appended to its response.
        Response response = super.prepareATRowForSave(isBulkSave);
        
        // If the equipment is still new at save time, it was not saved beforehand. This is
        // reported as an error on the response, not thrown, and the flag stays set so a later save
        // can write it.
        if(isTransientEquipmentObjectSet == true && valEquipmentObject != null && valEquipmentObject.isNew()) {
        	
        	Exception objWithoutKeyErr = new Exception("Given RS_EquipmentObject (data type ApplicationTable) has no valid key.");
        	response.addError(new com.datasweep.compatibility.client.Error(objWithoutKeyErr, PCContext.getServerImpl()));
        } else if (isTransientEquipmentObjectSet == true){
        	storeCachedEquipmentObjectValueInATRow();
        } 
        
        return response;
    }
}
