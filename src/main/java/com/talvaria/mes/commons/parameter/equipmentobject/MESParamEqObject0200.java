package com.talvaria.mes.commons.parameter.equipmentobject;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * The POJO class for 'RS_ParamEqObject0200'.
 * 
 * This class may be extended and modified, if needed.
 * 
 */
public class MESParamEqObject0200
            extends MESGeneratedParamEqObject0200
            implements IMESProcessParameterData
{
	/* 
	 * =============================================================== 
	 * Constructors 
	 * ===============================================================
	 */

	/**
	 * Instantiates a MESParamEqObject0200 by a given primary key.
	 * 
	 * @param key DataSweep Primary-Key of the AT for the represented MESParamEqObject0200.
	 */
	public MESParamEqObject0200( long key )
	{
		super( key );
	}

    /**
     * Copy-Constructor
     * @param mesParamEqObject0200 The MESParamEqObject0200 to copy from
     */
    public MESParamEqObject0200( MESParamEqObject0200 mesParamEqObject0200 )
    {
        super( mesParamEqObject0200 );
    }
    

	/**
	 * Instantiates a MESParamEqObject0200 by a given ATRow-Object.
	 * 
	 * @param atrow 	The ATRowProxy or ATRow which describes the parameter represented by MESParamEqObject0200.
	 */
	public MESParamEqObject0200( ATRow atrow )
	{
		super( atrow );
	}


	/**
	 * Instantiates a MESParamEqObject0200 representing an new object 
	 * initially representing an new AT object with all needed settings.
	 */
	public MESParamEqObject0200( )
	{
		super( );
	}

	
    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDataAsString()
     */
	@Override
	public String getDataAsString()
	{
	    // "<identifier> / <description>" of the equipment, or an empty string if none is set
	    String                  equipmentDescription = "";
        // The first call may create the equipment object by reflection from the stored key.
        IMESS88Equipment    	equipment = getEquipmentObject();
        if (equipment != null)
			equipmentDescription = equipment.getIdentifier()+" / "+equipment.getDescription();

		// Identifier "E1" and description "Mixer" give "E1 / Mixer". A null description is
		// concatenated as "null", and no equipment gives "".
		return equipmentDescription;
	}
	
}
