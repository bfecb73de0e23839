/*
 * Exposes an ExtendedJideBeanProperty through the IMESBeanPropertyDescriptor interface by passing
 * each getter on to the wrapped property, with no state beyond that reference. The protected
 * constructor limits creation to this package and subclasses.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESBeanPropertyDescriptor;

public class MESBeanPropertyDescriptor implements IMESBeanPropertyDescriptor
{
    private ExtendedJideBeanProperty beanProperty;

    protected MESBeanPropertyDescriptor(final ExtendedJideBeanProperty beanProp)
    {
        beanProperty = beanProp;
    }

    @Override
    public DataDictionaryElement getDataDictionaryElement()
    {
        return beanProperty.getDataDictionaryElement();
    }

    @Override
    public ExtendedPropertyDescriptor getPropertyDescriptor()
    {
        return beanProperty.getExtendedPropertyDescriptor();
    }

    @Override
    public Class<?> getPropertyType()
    {
        return beanProperty.getType();
    }

    @Override
    public Class<?> getBeanClass()
    {
        return beanProperty.getBeanClass();
    }

    @Override
    public String toString()
    {
        // Builds a label such as Order.quantity from the bean class's simple name and the extended
        // descriptor's name.
        return beanProperty.getBeanClass().getSimpleName() + "." + getPropertyDescriptor().getName();
    }
}
