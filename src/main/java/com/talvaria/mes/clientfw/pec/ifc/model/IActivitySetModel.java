package com.talvaria.mes.clientfw.pec.ifc.model;

/**
 * This interface defines a basic model for a shown activity set. It is mainly 
 * used for tables which want to access some properties of an activity set.
 *
 */
public interface IActivitySetModel {
	/**
	 * @return the unique key of the activity set 
	 */
	public abstract long getKey();

	/**
	 * @return the name of the shown activity set 
	 */
	public abstract String getName();

	/**
	 * Returns the access privilege of the shown activity set; the interface sets no rule on format
	 * or null.
	 */
	public abstract String getAccessPrivilege();

}
