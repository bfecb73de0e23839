package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import java.util.List;

/**
 * A FastBeanRead query interface to access the search query that applies both to an entry level query and to a sub-query
 */
public interface IFastBeanReaderQueryCommons<T>
{
	/**
	 * Tells this queries bean class
	 * 
	 * @return Bean class for which data shall be retrieved
	 */
	Class<T> getBeanClass();
	
	/**
	 * Specifies if the result set of this query shall be distinct (so only non-duplicate entries shall be retrieved)
	 * 
	 * @return {@code true} if the result shall be distinct
	 */
	boolean isDistinct();
	
	/**
	 * Tells the conditions to be used by this query.
	 * 
	 * @return List of conditions that can be combined to multiple operands forms
	 */
	List<? extends IFastBeanReaderBasicCondition> getConditions();
	
	/**
	 * Tells the ordering to be applied to the query.
	 * 
	 * @return List of ordering constraints that shall be applied in the order they are provided by the list
	 */
	List<FastBeanReaderOrderConstraint> getOrderingConstraints();
}
