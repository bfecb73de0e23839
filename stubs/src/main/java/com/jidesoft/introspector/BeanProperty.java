// Stand-in for com.jidesoft.introspector.BeanProperty (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.introspector;

public class BeanProperty extends com.jidesoft.grid.Property {

	protected java.beans.PropertyDescriptor _propertyDescriptor;

	public BeanProperty(java.beans.PropertyDescriptor descriptor) {
		super(descriptor.getName(), descriptor.getDisplayName(), descriptor.getPropertyType());
		this._propertyDescriptor = descriptor;
	}

	/**
	 * The bean class and the method names are ignored, so no accessors exist here, unlike JIDE's.
	 */
	public BeanProperty(String name, Class<?> beanClass, String readMethodName, String writeMethodName, String category) {
		super(name, name, null);
		setCategory(category);
	}

	public BeanProperty(String name, Class<?> type) {
		super(name, name, type);
	}

	private Object instance;

	public void setInstance(Object instance) {
		this.instance = instance;
	}

	public Object getInstance() {
		return instance;
	}
}
