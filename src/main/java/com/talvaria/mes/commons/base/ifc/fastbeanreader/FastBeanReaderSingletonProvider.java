package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Utility class for providing the FastBeanRead service to clients without the need to know the concrete implementation
 */
public final class FastBeanReaderSingletonProvider
{
	/**
	 * @return The singleton instance of the FastBeanRead service
	 */
	public static IFastBeanReader getFastBeanReader()
	{
		// Each call asks ObjectFactory again; this class keeps no instance of its own.
		return ObjectFactory.getInstance().getSingletonInstance(IFastBeanReader.class);
	}
}
