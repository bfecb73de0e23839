// Stand-in for com.talvaria.datadictionary.UdaPropertyDescriptor (platform client framework, not served): plain, only the members the project calls.
package com.talvaria.datadictionary;

import java.beans.IntrospectionException;
import java.lang.reflect.Method;

public class UdaPropertyDescriptor extends ExtendedPropertyDescriptor {
    private final String udaName;

    public UdaPropertyDescriptor(ExtendedBeanInfo beanInfo, String udaName, Method readMethod, Method writeMethod) throws IntrospectionException {
        super(beanInfo, udaName, readMethod, writeMethod);
        this.udaName = udaName;
    }

    public String getUdaName() {
        return udaName;
    }
}
