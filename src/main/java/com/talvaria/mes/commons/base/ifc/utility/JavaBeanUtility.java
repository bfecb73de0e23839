/*
 * Reads, writes and copies JavaBean properties of IMESBasePropertyChangeSupport objects by
 * reflection, using BeanInfo from BeanInfoFactory. A property name is resolved to a
 * PropertyDescriptor and its read or write Method is taken. The private invoke wrappers turn
 * reflection failures into MESRuntimeException, with the method, bean and class names in the
 * message. An unknown name raises IllegalArgumentException, and a property without the needed
 * getter or setter raises MESRuntimeException.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.plantops.property.util.BeanInfoFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class JavaBeanUtility
{
    /**
     * Do not use constructor, static methods only
     */
    private JavaBeanUtility()
    {
    }

    /**
     * Lenient lookup: returns null for an unknown name instead of throwing.
     */
    public static PropertyDescriptor getPropertyDescriptor (IMESBasePropertyChangeSupport bean, String propertyName)
    {
        return getPropertyDescriptor(bean, propertyName, false);
    }

    public static PropertyDescriptor getPropertyDescriptor (IMESBasePropertyChangeSupport bean, String propertyName, boolean mustExist)
    {
        return getPropertyDescriptor(BeanInfoFactory.getBeanInfo(bean.getClass()), propertyName, mustExist);
    }

    /**
     * Linear search over all descriptors, returning the first whose name equals propertyName
     * exactly, case included. With mustExist false, an unknown name gives null.
     */
    public static PropertyDescriptor getPropertyDescriptor (BeanInfo beanInfo, String propertyName, boolean mustExist)
    {
        PropertyDescriptor[] propDescriptors = beanInfo.getPropertyDescriptors();
        for (PropertyDescriptor pd : propDescriptors)
        {
            if (pd.getName().equals(propertyName))
                return pd;
        }
        if (mustExist)
            throw new IllegalArgumentException("Property with name '" + propertyName + "' does not exist in class '" + beanInfo.getBeanDescriptor().getName() + "'");

        return null;
    }

    /**
     * Looks up with mustExist true, so a misspelled name fails with IllegalArgumentException
     * before any reflection call.
     */
    public static Object getPropertyValue(IMESBasePropertyChangeSupport bean, String propertyName)
    {
        return getPropertyValue(bean, getPropertyDescriptor(bean, propertyName, true));
    }

    public static void setPropertyValue(IMESBasePropertyChangeSupport bean, String propertyName, Object propertyValue)
    {
        setPropertyValue(bean, getPropertyDescriptor(bean, propertyName, true), propertyValue);
    }

    /**
     * A write-only property has no read method and fails here with MESRuntimeException rather than
     * returning null.
     */
    public static Object getPropertyValue(IMESBasePropertyChangeSupport bean, PropertyDescriptor propDesc)
    {
		Method getter = propDesc.getReadMethod();
		if (getter == null)
		{
			Class beanClass = bean.getClass();
			throw new MESRuntimeException("Getter for property '" + propDesc.getName() + "' not found  in class '" + beanClass.getSimpleName() + "'");
		}
		return getPropertyValue(getter, bean);
    }

    /**
     * A read-only property fails here with MESRuntimeException. The value is passed to the setter
     * unconverted.
     */
    public static void setPropertyValue(IMESBasePropertyChangeSupport bean, PropertyDescriptor propDesc, Object propertyValue)
    {
		Method setter = propDesc.getWriteMethod();
		if (setter == null)
		{
			Class beanClass = bean.getClass();
			throw new MESRuntimeException("Setter for property '" + propDesc.getName() + "' not found  in class '" + beanClass.getSimpleName() + "'");
		}
		setPropertyValue(setter, bean, propertyValue);
    }

    /**
     * InvocationTargetException means the getter itself threw; it is kept as the cause so the
     * original error stays visible.
     */
    private static Object getPropertyValue(Method getter, IMESBasePropertyChangeSupport bean)
	{
		try
		{
			return getter.invoke(bean);
		}
		catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
		{
			String message = "Could not get value by '" + getter.getName() + "' of bean '" + bean.toString()
				+ "' of class '"+ getter.getDeclaringClass().getSimpleName() + "'.";
			throw new MESRuntimeException(message, e);
		}
	}

	/**
	 * A value of the wrong type makes invoke throw IllegalArgumentException, which is wrapped as
	 * MESRuntimeException. The message includes the value through string concatenation.
	 */
	private static void setPropertyValue(Method setter, IMESBasePropertyChangeSupport bean, Object propertyValue)
	{
		try
		{
			setter.invoke(bean, propertyValue);
		}
		catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
		{
			String message = "Could not set value by '" + setter.getName() + "' of bean '" + bean.toString()
				+ "' of class '"+ setter.getDeclaringClass().getSimpleName() + "' to '" + propertyValue + "'.";
			throw new MESRuntimeException(message, e);
		}
	}

	/**
	 * Uses the default exclude list supplied by GenericCopyUtility.
	 */
	public static void copyPropertiesWithSameName(IMESBasePropertyChangeSupport objectOriginal, IMESBasePropertyChangeSupport objectCopy)
	{
		copyPropertiesWithSameName(objectOriginal, objectCopy, GenericCopyUtility.getDefaultExcludeListForCopyPropertiesWithSameName());
	}

	/**
	 * Source properties drive the loop. A name is copied only if it is not excluded, the source
	 * has a getter, and the target has a property of the same name with a setter; otherwise it is
	 * skipped silently. The two objects may be of different classes. The getter's result goes
	 * straight to the setter. A type mismatch raises MESRuntimeException part-way through, leaving
	 * earlier properties already copied.
	 */
	public static void copyPropertiesWithSameName(IMESBasePropertyChangeSupport objectOriginal, IMESBasePropertyChangeSupport objectToCopyTo, List<String> excludeList)
	{
		BeanInfo beanInfo = BeanInfoFactory.getBeanInfo(objectOriginal.getClass());
		BeanInfo beanInfoToCopyTo = BeanInfoFactory.getBeanInfo(objectToCopyTo.getClass());

		PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();
		for (PropertyDescriptor descriptor : descriptors)
		{
			String name = descriptor.getName();
			if (!excludeList.contains(name))
			{
				Method getter = descriptor.getReadMethod();
				if (getter != null)
				{
					PropertyDescriptor propertyDescriptor = getPropertyDescriptor(beanInfoToCopyTo, name, false);
					if (propertyDescriptor != null)
					{
						Method setter = propertyDescriptor.getWriteMethod();
						if (setter != null)
						{
							setPropertyValue(setter, objectToCopyTo, getPropertyValue(getter, objectOriginal));
						}
					}
				}
			}
		}
	}

}
