package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import java.util.Collection;

/**
 * Dependent object configuration interface.
 */
public interface IDependentObjects
{
	/**
	 * Adds a dependent object to the object
	 * 
	 * @param aObject Object to add
	 */
	void addDependentObject(IKeyedFastBeanModel aObject);
	
	/**
	 * Removes a dependent object from the object
	 * 
	 * @param aObject Object to remove
	 * @return {@code true} if the object was previously contained in the set
	 */
	boolean removeDependentObject(IKeyedFastBeanModel aObject);
	
	/**
	 * Removes all dependent objects from the object
	 */
	void resetDependentObjects();
	
	/**
	 * @return Collection of dependent objects, as configured by {@link #addDependentObject(IKeyedFastBeanModel)} or
	 *         {@link #removeDependentObject(IKeyedFastBeanModel)}
	 */
	Collection<IKeyedFastBeanModel> getDependentObjects();
}
