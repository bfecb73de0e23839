package com.talvaria.mes.commons.parameter.equipmentobject;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * The generated POJO class for 'RS_ParamEqObject0200'.
 * 
 * This class contains the helper methods for the equipment object relation
 * to keep objects of type MESParamEqObject0200 synchronized.
 * 
 */
public abstract class MESGeneratedParamEqObject0200		extends BulkSaveableMESATObject
{
	/**
	 * Subclasses hide this constant with their own, so code that needs the actual AT definition
	 * must call getATDefinitionName() and not read this field.
	 */
	protected static final String ATDEFINITION_NAME	= "RS_ParamEqObject0200";


	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
    }


	/*
	 * Enclosed caches for all AT-Lookup fields.
	 */
	private IMESS88Equipment valEquipmentObject;
	/*
	 * Indicates if the transient reference is set
	 */
	private boolean isTransientEquipmentObjectSet;


	/* 
	 * =============================================================== 
	 * Constructors and Factories 
	 * =============================================================
	 */

	/**
	 * Instantiates a MESParamEqObject0200 by a given primary key.
	 * 
	 * @param key DataSweep Primary-Key of the AT for the represented MESParamEqObject0200.
	 */
	public MESGeneratedParamEqObject0200( long key )
	{
		super( key );
	}

    /**
     * Copy-Constructor
     * @param mesParamEqObject0200 The MESParamEqObject0200 to copy from
     */
    public MESGeneratedParamEqObject0200( MESGeneratedParamEqObject0200 mesParamEqObject0200 )
    {
        super( mesParamEqObject0200 );
        // The copy shares the cached equipment and the pending flag, so an unsaved equipment set
        // on the source is still waiting to be written on the copy.
        this.valEquipmentObject = mesParamEqObject0200.valEquipmentObject;
        this.isTransientEquipmentObjectSet = mesParamEqObject0200.isTransientEquipmentObjectSet;
    }


	/**
	 * Instantiates a MESParamEqObject0200 by a given ATRow-Object.
	 * 
	 * @param atrow 	The ATRowProxy or ATRow which describes the parameter represented by MESParamEqObject0200.
	 */
	public MESGeneratedParamEqObject0200( ATRow atrow )
	{
		super( atrow );
	}


	/**
	 * Instantiates a MESParamEqObject0200 representing an new object 
	 * initially representing an new AT object with all needed settings.
	 */
	public MESGeneratedParamEqObject0200( )
	{
		super( );
	}

	
    /**
     * Return a Filter for the type MESParamEqObject0200Filter.
     * 
     * @param server 
     *          The DataSweep Server Implementation, which will be used to create the filter.<br/>
     *          Can be null.
     * 
     * @return 
     *          A filter for the MESParamEqObject0200Filter.
     */
    public static MESParamEqObject0200Filter createFilter(Server server) 
    { 
        return new MESParamEqObject0200Filter(server); 
    }
    
    /**
     * Return a Filter for the filterType MESParamEqObject0200Filter.
     * 
     * @return A filter for the MESParamEqObject0200Filter.
     */
    public static MESParamEqObject0200Filter createFilter()
    {
        return new MESParamEqObject0200Filter(); 
    }

    /**
     * The specialized getFilteredObjects method for the filter type MESParamEqObject0200Filter.
     * 
     * @param filterToUse 
     *          The MESParamEqObject0200Filter, which defines which mesParamEqObject0200 to select.
     *          
     * @return 
     *          Returns a MESParamEqObject0200 List which matches the filterToUse.
     */
    public static List<MESParamEqObject0200> getFilteredObjects( MESParamEqObject0200Filter filterToUse )
    {
        return MESATObject.getFilteredMESATObjectList( filterToUse, MESParamEqObject0200.class );
    }
        

	/*
	 * Synchronization methods:
	 */
	
	
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
	    super.synchronizeAfterATRowRefresh();
		// After a refresh the row is authoritative. Clearing the cache and the flag makes the next
		// get re-read RS_EquipmentObject and drops any equipment still waiting to be written.
		this.valEquipmentObject = null;
        this.isTransientEquipmentObjectSet = false;
	}


	/* 
	 * =============================================================== 
	 * Getter/Setter/Resetter-methods
	 * ===============================================================
	 */

	/**
	 * This getter method for the field representing the relation of
	 * "RS_ParamEqObject0200" to an IMESS88Equipment.
	 * Can return null if no IMESS88Equipment have been set so far.
     * 
	 * @return The IMESS88Equipment which is set for this MESParamEqObject0200,
	 * 			or null if none.
	 */
	public IMESS88Equipment getEquipmentObject()
	{
		// request the instance from DataSweep and create the related POJO on demand:
		if ( isTransientEquipmentObjectSet )
			return valEquipmentObject;

		// The column holds the equipment key as a Long. A new instance is built only when the key
		// differs from the cached one, so repeated calls return the same object.
		Long lookupValue = Long.class.cast( this.dgtATRow.getValue( "RS_EquipmentObject" ) );
		if ( lookupValue == null )
			this.valEquipmentObject = null;
		else if ( this.valEquipmentObject == null || this.valEquipmentObject.getKey() != lookupValue.longValue() )
			this.valEquipmentObject = (IMESS88Equipment)ReflectionUtility.createObject( "com.talvaria.mes.services.s88equipment.impl.MESS88Equipment",
                                                                                       new Class<?>[] { long.class },
                                                                                       new Object[] { lookupValue } );

		return valEquipmentObject;
	}


	/**
     * This setter method to set the field representing the relation of
     * "RS_ParamEqObject0200" to an IMESS88Equipment.
	 * equipmentObject null or a IMESS88Equipment with a valid key.<br/>
	 * 
	 * <b>IMPORTANT:</b>
	 * It is NOT storing the given IMESS88Equipment within DataSweep. Use the the save()-Method to save the 
	 * AT-Object to Datasweep.   
	 * 
	 * @param equipmentObject	
     *        	The IMESS88Equipment which should be set for this MESParamEqObject0200. Can be null.
	 */
	public void setEquipmentObject( IMESS88Equipment equipmentObject )
	{
        // If the row already points to this equipment's key, only the cached instance is swapped.
        // The row is not written and no property change is fired.
        if ( equipmentObject != null && !this.isTransientEquipmentObjectSet )
        {
            Long lookupValue = (Long) this.dgtATRow.getValue( "RS_EquipmentObject" );
            if ( lookupValue != null && lookupValue.longValue() == equipmentObject.getKey() )
            {
                this.valEquipmentObject = equipmentObject;
                return;
            }
        }

        // Read the old value before the cache is overwritten so the change event can carry it;
        // this call may load it from the row.
        IMESS88Equipment oldEquipmentObject = getEquipmentObject();
        this.valEquipmentObject = equipmentObject;
        // A new equipment has no key yet, so writing the row is postponed until
        // prepareATRowForSave.
        if( this.valEquipmentObject != null && this.valEquipmentObject.isNew() )
        {
            // Defer the setting in DataSweep, because the IT object isn't stored in DataSweep yet.
            this.isTransientEquipmentObjectSet = true;
        }
        else
        {
        // The DataSweep-row must reference the new POJO directly:
        storeCachedEquipmentObjectValueInATRow();
        }
        pcs.firePropertyChange( "equipmentObject", oldEquipmentObject, equipmentObject );
	}


	@SuppressWarnings("boxing")
    private void storeCachedEquipmentObjectValueInATRow( )
    {
        // The row gets the equipment's ATRow, not a raw key. A null equipment clears the column.
        this.dgtATRow.setValue( "RS_EquipmentObject", this.valEquipmentObject == null ? null : this.valEquipmentObject.getATRow() );
        this.isTransientEquipmentObjectSet = false;
	}

    @Override
	public Response prepareATRowForSave( boolean isBulkSave )
    {
        Response response = super.prepareATRowForSave( isBulkSave );
        // An equipment that is still unsaved at save time adds an error to the response and the
        // row is left untouched. Otherwise a pending value is written now that it has a key.
        if( this.isTransientEquipmentObjectSet && this.valEquipmentObject != null && this.valEquipmentObject.isNew() )
        {
            Exception unstoredException = new Exception( "Given RS_EquipmentObject (data type ApplicationTable) has no valid key." );
            response.addError( new com.datasweep.compatibility.client.Error( unstoredException, PCContext.getServerImpl() ) );            
        }
        else if( this.isTransientEquipmentObjectSet )
            storeCachedEquipmentObjectValueInATRow();
        return response;
    }


    @Override
    @SuppressFBWarnings( value = "NM_METHOD_NAMING_CONVENTION", justification = "super class" )
    public final void Save (Time txTime,
                            String description,
                            AccessPrivilege ap)
                            throws DatasweepException
    {
        // Declared final so subclasses cannot change the save path; it only delegates.
        super.Save (txTime, description, ap);
    }

}
