// Stand-in for com.jidesoft.introspector.BeanIntrospector (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.introspector;

public class BeanIntrospector implements Introspector {

	private final Class<?> beanClass;
	private final String[] properties;

	public BeanIntrospector(Class<?> beanClass, String[] properties) {
		this.beanClass = beanClass;
		this.properties = properties;
	}
}
