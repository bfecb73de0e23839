// Stand-in for com.talvaria.datadictionary.ExtendedBeanDescriptor (platform client framework, not served): plain, only the members the project calls.
package com.talvaria.datadictionary;

import java.beans.BeanDescriptor;

public class ExtendedBeanDescriptor extends BeanDescriptor {
    public ExtendedBeanDescriptor(Class<?> beanClass) {
        super(beanClass);
    }
}
