// Stand-in for com.talvaria.datadictionary.ExtendedPropertyDescriptor (platform client framework, not served): plain, only the members the project calls.
package com.talvaria.datadictionary;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import com.datasweep.compatibility.client.DataDictionaryElement;

public class ExtendedPropertyDescriptor extends PropertyDescriptor {
    private final ExtendedBeanInfo beanInfo;

    public ExtendedPropertyDescriptor(ExtendedBeanInfo beanInfo, String propertyName, Method readMethod, Method writeMethod) throws IntrospectionException {
        super(propertyName, readMethod, writeMethod);
        this.beanInfo = beanInfo;
    }

    public ExtendedPropertyDescriptor(PropertyDescriptor basicPropertyDescriptor, ExtendedBeanInfo beanInfo) throws IntrospectionException {
        super(basicPropertyDescriptor.getName(), basicPropertyDescriptor.getReadMethod(), basicPropertyDescriptor.getWriteMethod());
        this.beanInfo = beanInfo;
    }

    public DataDictionaryElement getDataDictionaryElement() {
        return null;
    }

    public ExtendedBeanInfo getBeanInfo() {
        return beanInfo;
    }

    public PropertyDescriptor getBasicPropertyDescriptor() {
        return this;
    }

    public String getDefaultValue() {
        return null;
    }

    public Class getValidatorClass() {
        return null;
    }

    public boolean isMandatory() {
        return false;
    }

    public boolean isEditable() {
        return getWriteMethod() != null;
    }

    private String shortLabel;

    public String getShortLabel() {
        return shortLabel;
    }

    public int getLength() {
        return 0;
    }

    private String shortLabelMessageId;
    private String displayMessageId;

    public String getShortLabelMessageId() {
        return shortLabelMessageId;
    }

    public String getDisplayMessageId() {
        return displayMessageId;
    }

    private String validationConfiguration;
    private String validationErrorMessage;

    public String getValidationConfiguration() {
        return validationConfiguration;
    }

    public String getValidationErrorMessage() {
        return validationErrorMessage;
    }
}
