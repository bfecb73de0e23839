package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Interface for all MES converter
 *
 */
public interface IMESObjectToStringConverter extends ObjectFactory.ISingleton
{
	/**
	 * Convert the given value to a {@link String}.
	 *
	 *
	 * @param inputValue
	 *            the value to convert
	 * @param descriptor
	 *            the descriptor to access the ddElement for more information
	 * @return converted value
	 */
	String toString(Object inputValue, IMESExtendedPropertyDescriptor descriptor);

}
