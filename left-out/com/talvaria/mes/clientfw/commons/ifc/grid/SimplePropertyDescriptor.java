/*
 * Holds a property's name, type, kind and owning bean class, built either from an
 * ExtendedPropertyDescriptor (INNER_PROPERTY) or from explicit values without a descriptor
 * (AT_PROPERTY); dispose drops the descriptor and kind.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;

class SimplePropertyDescriptor
{
	private final String name;
	private final Class propertyType;
	private ExtendedJideBeanProperty.PropertyKind propertyKind;

	private final Class beanClass;

	private ExtendedPropertyDescriptor propertyDescriptor;

	public SimplePropertyDescriptor(ExtendedPropertyDescriptor epd)
	{
		propertyDescriptor = epd;
		name = epd.getName();
		propertyType = epd.getPropertyType();
		propertyKind = ExtendedJideBeanProperty.PropertyKind.INNER_PROPERTY;

		// Requires epd to expose bean info with a bean descriptor, or this chain fails.
		beanClass = epd.getBeanInfo().getBeanDescriptor().getBeanClass();
	}

	public SimplePropertyDescriptor(String theName, Class<?> thePropType, Class<?> theBeanClass)
	{
		propertyDescriptor = null;
		name = theName;
		propertyType = thePropType;
		propertyKind = ExtendedJideBeanProperty.PropertyKind.AT_PROPERTY;
		beanClass = theBeanClass;
	}

	public String getName()
	{
		return name;
	}

	public Class getPropertyType()
	{
		return propertyType;
	}

	public ExtendedJideBeanProperty.PropertyKind getPropertyKind()
	{
		return propertyKind;
	}

	/**
	 * Null for AT_PROPERTY instances and after dispose.
	 */
	public ExtendedPropertyDescriptor getPropertyDescriptor()
	{
		return propertyDescriptor;
	}

	public Class getBeanClass()
	{
		return beanClass;
	}

	@Override
	public String toString()
	{
		return name + " [" + propertyType + "] (" + propertyKind + ")";
	}

	/**
	 * For garbage collection
	 */
	public void dispose()
	{
		propertyDescriptor = null;
		propertyKind = null;
	}

	/**
	 * True only after dispose, since both constructors set a non-null kind.
	 */
	public boolean wasDisposed()
	{
		return propertyKind == null;
	}
}
