package com.talvaria.mes.services.batchreport.ifc.performance;

/**
 * IFastBeanPropertyAccessor
 * 
 * @param <T> the concrete POJO class.
 * 
 */
public interface IFastBeanPropertyAccessor<T> {

    /**
     * The Fast Bean Property Accessor implementations will map from a JRField to the matching
     * bean member property.<br>
     * To avoid the time consuming reflection mechanism these implementations will use the concrete POJO&#39;s getter
     * methods directly.
     * 
     * @param bean the bean to read the property from.
     * @return the value of the property for the given bean.
     */
    public Object getPropertyValue(T bean);

    /**
     * @return the BeanUtils property access string e.g. myGetX.myGetY.
     */
    public String getAccessPath();
}
