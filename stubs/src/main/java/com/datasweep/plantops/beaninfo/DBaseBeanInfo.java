// Stand-in for com.datasweep.plantops.beaninfo.DBaseBeanInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DBaseBeanInfo extends SimpleBeanInfo {

	public static BeanDescriptor createBeanDescriptor(Class<?> beanClass, Object[] attributes) {
		BeanDescriptor descriptor = new BeanDescriptor(beanClass);
		setAttributes(descriptor, attributes);
		return descriptor;
	}

	public static PropertyDescriptor createPropertyDescriptor(Class<?> beanClass, String propertyName, Object[] attributes) {
		try {
			PropertyDescriptor descriptor = new PropertyDescriptor(propertyName, beanClass);
			setAttributes(descriptor, attributes);
			if (descriptor.getValue("propertyEditorClass") instanceof Class) {
				descriptor.setPropertyEditorClass((Class<?>) descriptor.getValue("propertyEditorClass"));
			}
			return descriptor;
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static void setAttributes(FeatureDescriptor descriptor, Object[] attributes) {
		for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2) {
			String key = (String) attributes[i];
			Object value = attributes[i + 1];
			if ("displayName".equals(key)) {
				descriptor.setDisplayName((String) value);
			} else if ("shortDescription".equals(key)) {
				descriptor.setShortDescription((String) value);
			} else {
				descriptor.setValue(key, value);
			}
		}
	}
}
