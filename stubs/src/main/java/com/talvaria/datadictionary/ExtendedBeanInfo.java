// Stand-in for com.talvaria.datadictionary.ExtendedBeanInfo (platform client framework, not served): plain, only the members the project calls.
package com.talvaria.datadictionary;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

import com.datasweep.compatibility.client.DataDictionaryClass;

public class ExtendedBeanInfo extends SimpleBeanInfo {
    private final ExtendedBeanDescriptor beanDescriptor;
    private final ExtendedPropertyDescriptor[] propertyDescriptors = new ExtendedPropertyDescriptor[0];

    public ExtendedBeanInfo(Class<?> beanClass) {
        this.beanDescriptor = new ExtendedBeanDescriptor(beanClass);
    }

    public static Class getUdaClass(Class beanClass) {
        return null;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        return beanDescriptor;
    }

    public ExtendedBeanDescriptor getExtendedBeanDescriptor() {
        return beanDescriptor;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        return propertyDescriptors.clone();
    }

    public ExtendedPropertyDescriptor[] getExtendedPropertyDescriptors() {
        return propertyDescriptors.clone();
    }

    public ExtendedPropertyDescriptor getExtendedPropertyDescriptor(String propertyName) {
        for (ExtendedPropertyDescriptor descriptor : propertyDescriptors) {
            if (descriptor.getName().equals(propertyName)) {
                return descriptor;
            }
        }
        return null;
    }

    public DataDictionaryClass getDataDictionaryClass() {
        return null;
    }

    public String getMessageName() {
        return null;
    }

    public com.datasweep.compatibility.client.DsMessages getMessagePack() {
        return null;
    }

    public Object buildUdaBean(Object bean) {
        return null;
    }
}
