package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

/**
 * internal helper interface 
 *
 *
 * @param <T> Type of generic value holder
 */
public interface IValueMinMaxBeanWrapper<T> {

    /**
     * Returns the bean this wrapper delegates to.
     */
    IValueMinMaxBean<T> getWrappedObject();

}
