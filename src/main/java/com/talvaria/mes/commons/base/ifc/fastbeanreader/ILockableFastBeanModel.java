package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * Interface for DSAT objects that can be technically locked.
 *
 */
public interface ILockableFastBeanModel extends IKeyedFastBeanModel
{
	/**
	 * Identifier of the ObjectType an object belongs to.
	 * 
	 * @return objectName of the ObjectType
	 */
	public String getObjectTypeName();
	
}
