// Stand-in for com.datasweep.plantops.property.util.BeanInfoFactory (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

public class BeanInfoFactory {
	public static BeanInfo getBeanInfo(Class<?> beanClass) {
		try {
			return Introspector.getBeanInfo(beanClass);
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
