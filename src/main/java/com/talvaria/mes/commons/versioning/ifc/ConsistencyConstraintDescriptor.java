package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.Subroutine;

/**
 * Pairs the class of related objects with the subroutine that checks their consistency. Both
 * values are set once in the constructor and never changed.
 */
public class ConsistencyConstraintDescriptor {
    private Class<?> objectType;
    private Subroutine consistencyCheck;
    
    /**
     * Constructor
     * @param oType - the class of related object
     * @param cc - consistency check
     */
    public ConsistencyConstraintDescriptor(Class<?> oType, Subroutine cc) {
        objectType = oType;
        consistencyCheck = cc;
    }

    /**
     * @return the objectType
     */
    public Class<?> getObjectType() {
        return objectType;
    }

    /**
     * @return the consistencyCheck
     */
    public Subroutine getConsistencyCheck() {
        return consistencyCheck;
    }
}
