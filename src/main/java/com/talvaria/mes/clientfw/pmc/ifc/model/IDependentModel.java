package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.Dependent;

/**
 * Interface to Adapter for IStatefulObjects with Dependents
 *  
 */
public interface IDependentModel {
    /**
     * 
     * @return dependent Object
     */
    public Dependent getDependent();

}
