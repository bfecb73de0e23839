package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * Provides mappings between a bean class and table properties
 *
 */
public interface IDBSpec
{
	/**
	 * Returns the bean class for this specification
	 * 
	 * @return The bean class
	 */
	Class<?> getBeanClass();
	
	/**
	 * Returns a column descriptor for a property as usable by the FastBeanRead service
	 * 
	 * @param inProperty - the name of the property as configured in the interface
	 * @return The corresponding column descriptor, or null if not supported (property not found for the interface)
	 */
	IDBColumnDescriptor getColumnDescriptorByPropertyName(String inProperty);
}
