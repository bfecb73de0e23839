package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;

/**
 * Interface for a wrapper object of {@link PropertyDescriptor} and
 * {@link DataDictionaryElement} instances.
 *
 */
public interface IMESBeanPropertyDescriptor {

    /**
     * @return the related data dictionary element
     */
    public DataDictionaryElement getDataDictionaryElement();

    /**
     * @return the wrapped {@link PropertyDescriptor} object
     */
    public ExtendedPropertyDescriptor getPropertyDescriptor();

    /**
     * @return the class type of the wrapped {@link PropertyDescriptor} instance
     */
    public Class<?> getPropertyType();

    /**
     * @return the class of the underlying bean
     */
    public Class<?> getBeanClass();
}
