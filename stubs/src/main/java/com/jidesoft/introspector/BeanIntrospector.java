// Stand-in for com.jidesoft.introspector.BeanIntrospector (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.introspector;

public class BeanIntrospector implements Introspector<BeanProperty> {

	private final Class<?> beanClass;
	private final String[] properties;

	/**
	 * The named properties are not created here, so the count stays zero until addProperty is
	 * called, unlike JIDE's.
	 */
	public BeanIntrospector(Class<?> beanClass, String[] properties) {
		this.beanClass = beanClass;
		this.properties = properties;
	}

	private final java.util.Map<String, BeanProperty> propertyMap = new java.util.LinkedHashMap<>();

	public void addProperty(BeanProperty property) {
		propertyMap.put(property.getName(), property);
	}

	public void removeProperty(String name) {
		propertyMap.remove(name);
	}

	public BeanProperty getProperty(String name) {
		return propertyMap.get(name);
	}

	public int getPropertyCount() {
		return propertyMap.size();
	}

	public String[] getPropertyNames() {
		return propertyMap.keySet().toArray(new String[0]);
	}
}
