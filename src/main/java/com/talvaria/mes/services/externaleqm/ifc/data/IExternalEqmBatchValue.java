package com.talvaria.mes.services.externaleqm.ifc.data;

/**
 *
 * Interface that represents a simple database value. It must be extended
 * for low level data types.
 *
 *
 */
public interface IExternalEqmBatchValue<T> {

    /**
     * Used raw by the change and show property types, so T goes unchecked there.
     */
    T getValue();
    
}
