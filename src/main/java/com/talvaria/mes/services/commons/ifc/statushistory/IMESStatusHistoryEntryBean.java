package com.talvaria.mes.services.commons.ifc.statushistory;

import com.datasweep.compatibility.ui.Time;

/**
 * Defines API which must be implemented by all classes which should provide status history entry data.
 */
public interface IMESStatusHistoryEntryBean {
	
	/**
	 * Bean property name of getTimestamp, for code that refers to properties by string.
	 */
	public static final String PROPERTY_TIMESTAMP = "timestamp";
	
	Time getTimestamp(); // property name must be in consistence with the constant PROPERTY_TIMESTAMP
	String getAction();
	String getLocalizedNewStatus();
	String getSignature();
	String getComment();
}
