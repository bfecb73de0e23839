package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * A FastBeanRead query interface to access the search query
 */
public interface IFastBeanReaderQuery<T> extends IFastBeanReaderQueryCommons<T>
{
	/**
	 * Tells the first row to read data from (so the start index)
	 * 
	 * @return Start record index of the result set, zero-based
	 */
	int getFirstRow();
	
	/**
	 * Tells the maximum number of rows to read data from
	 * 
	 * @return The maximum number of rows to be returned or zero if any number of rows is allowed
	 */
	int getMaxRowCount();
}
