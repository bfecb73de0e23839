package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignmentFilter;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphAssignmentFilter;

/**
 * Filter for accessing status graph assignment business objects.
 * 
 */
public class MESS88StatusGraphAssignmentFilter
         extends MESGeneratedS88StatusGraphAssignmentFilter           //Attribute Tuner filter base
         implements IMESS88StatusGraphAssignmentFilter                //Business Object filter interface
{
    
    /** serial UID */
    private static final long serialVersionUID = 1;

    /**
     * Constructor for filter.
     * 
     * @param server
     *            server to use
     */
    public MESS88StatusGraphAssignmentFilter(Server server)
    {
        super(server);
    }

    /**
     * Constructor for filter.
     */
    public MESS88StatusGraphAssignmentFilter()
    {
        super();
    }

    /**
     * Creates a filter for the business object.
     * 
     * @return filter for business object
     */
    public static IMESS88StatusGraphAssignmentFilter createFilter()
    {
        // The returned filter is built with the no-argument constructor, so no server is given
        // here.
        return new MESS88StatusGraphAssignmentFilter();
    }

    /** {@inheritDoc} */
	public IMESS88StatusGraphAssignmentFilter forEquipmentEntityEqualTo(IS88EquipmentEntityBase entity)
			throws DatasweepException 
	{
		// The filter compares the X_equipmentEntity column with the entity's key as a Long. A null
		// entity passes null as the value.
		return (IMESS88StatusGraphAssignmentFilter)super.forColumnNameEqualTo("X_equipmentEntity", entity == null ? null : Long.valueOf(entity.getKey()));
	}  
}
