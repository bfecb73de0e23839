package com.talvaria.mes.commons.base.ifc.objects;

/**
 * Interface for checking an object.
 * 
 *
 */
public interface IConsistencyRule {
	/**
	 * Executes the rule. 
	 * @param object the object to check
	 * @return true, if rule succeeded, false if not
	 */
	boolean exec(Object object);
}
