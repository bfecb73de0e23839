package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import java.util.Collection;

/**
 * Interface for subcollecting conditions in tree-like structure with the usual binary logic nodes.
 */
public interface IFastBeanReaderConditionCollection extends IFastBeanReaderBasicCondition
{
	/**
	 * @return Logical operator, either {@code and} or {@code or}
	 */
	public String getOperator();
	
	/**
	 * @return The list of conditions contained in this node
	 */
	public Collection<? extends IFastBeanReaderBasicCondition> getConditions();
}
