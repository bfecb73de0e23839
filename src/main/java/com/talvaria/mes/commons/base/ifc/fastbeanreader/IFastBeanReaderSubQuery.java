package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * A subquery providing auxiliary meta data
 */
public interface IFastBeanReaderSubQuery<T> extends IFastBeanReaderQueryCommons<T>
{
	/**
	 * Tells the properties to read from the bean as needed for the FastBeanReadService
	 * 
	 * @return The array of property names
	 */
	public String[] getPropertyNames();
}
