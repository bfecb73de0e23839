package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * This interface describes objects, which are dependent on an IMESS88StatusGraph.
 */
public interface IMESS88StatusGraphDependent extends IMESATObject {
    /** The name of the identifier property. */
    public static final String PROPERTY_NAME_IDENTIFIER = "identifier";
        
    /**
     * Get the identifier name of the related status graph object.
     * 
     * @return identifier of the status graph object.
     */
    public String getIdentifier();
    
    /**
     * Returns the state machine, to which the object belongs to. 
     */
    public IMESS88StatusGraph getStatusGraph();
}
