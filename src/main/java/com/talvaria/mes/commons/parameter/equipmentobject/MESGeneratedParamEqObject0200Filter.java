package com.talvaria.mes.commons.parameter.equipmentobject;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 * The filter for use with MESParamEqObject0200.
 * 
 */
public abstract class MESGeneratedParamEqObject0200Filter 	extends MESATObjectFilter
{
    private static final long serialVersionUID  = 1L;

    /**
     * The runtime filter subclass supplies its own name through the protected constructor.
     */
    private static final String ATDEFINITION_NAME    = "RS_ParamEqObject0200";

    /**
     * Constructor which takes the server.
     * @param server The server to use
     */
    public MESGeneratedParamEqObject0200Filter( Server server )
    {
        super( server, ATDEFINITION_NAME );
    }

    /**
     * Constructor which takes the current PCContext's server.
     */
    public MESGeneratedParamEqObject0200Filter()
    {
        // The server is taken from PCContext once, when the filter is constructed.
        super( PCContext.getServerImpl(), ATDEFINITION_NAME );
    }
    
    /**
     * Must be used by subclasses which also want to filter for POJOs which are not exactly
     * an instance of this class, but only share the same AT Definition Name.
     * @param dgtServer
     *        The Server to use
     * @param atDefinitionName
     *        The AT Definition Name to use
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#MESATObjectFilter(Server, String)
     */
    protected MESGeneratedParamEqObject0200Filter( Server dgtServer,
                                           String atDefinitionName )
    {
        super( dgtServer, atDefinitionName );  
    }
    

    /** 
     * Returns the MESParamEqObject0200 objects which match this filter.
     * 
     * @return The list of matching MESParamEqObject0200 objects.
     */
    public List<MESParamEqObject0200> getFilteredObjects()
    {
        // The element class is MESParamEqObject0200; the runtime filter overrides this to build
        // MESRtParamEqObject0200.
        return MESATObject.getFilteredMESATObjectList( this, MESParamEqObject0200.class );
    }

    
	/**
	 * The method to specify, that the Instances, which should be returned with the getFilteredObjects() method,
	 * must have an equipmentObject defined, which is equal to the given equipmentObject.  
	 * @param equipmentObject
	 *          The {@link IMESS88Equipment}, which will be used for filtering. Can be null.
	 *          
	 * @return	The same filter Object, with added filter settings.
	 */
	public MESGeneratedParamEqObject0200Filter forEquipmentObjectEqualTo( IMESS88Equipment equipmentObject )
    throws DatasweepException
	{
		// Matches on RS_EquipmentObject, the same column the POJO getter reads. A null equipment
		// is accepted.
		return (MESGeneratedParamEqObject0200Filter) forColumnNameEqualTo( "RS_EquipmentObject", equipmentObject );
	}


	/**
	 * The method to specify, that the Instances, which should be returned with the getFilteredObjects() method,
	 * must have an equipmentObject defined, which is not equal to the given equipmentObject.  
	 * @param equipmentObject
	 *          The {@link IMESS88Equipment}, which will be used for filtering. Can be null.
	 *          
	 * @return	The same filter Object, with added filter settings.
	 */
	public MESGeneratedParamEqObject0200Filter forEquipmentObjectNotEqualTo( IMESS88Equipment equipmentObject )
	throws DatasweepException
	{
		// The same column as forEquipmentObjectEqualTo, with the condition negated.
		return (MESGeneratedParamEqObject0200Filter) forColumnNameNotEqualTo( "RS_EquipmentObject", equipmentObject );
	}


}
