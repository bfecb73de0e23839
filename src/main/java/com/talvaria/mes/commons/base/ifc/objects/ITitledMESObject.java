package com.talvaria.mes.commons.base.ifc.objects;

/**
 * Single getter for a human-readable title.
 */
public interface ITitledMESObject {
	/**
	 * 
	 * @return Localized or human readable title for this object
	 */
	String getTitle();
}
