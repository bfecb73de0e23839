/*
 * Extends ITRXObject with accessors for creation and last-modified times, and names the two UTC
 * columns that hold those times.
 */
package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import com.datasweep.compatibility.ui.Time;

public interface ITRXTimeObject extends ITRXObject {

	public static final String COL_NAME_CREATION_TIME_UTC = "creation_time_u";
	public static final String COL_NAME_LAST_MODIFIED_TIME_UTC = "last_modified_time_u";
	
	/**
	 * Time here is the imported datasweep compatibility UI type, not a JDK time class.
	 */
	public Time getCreationTime();
	public void setCreationTime(Time creationTime);
	
	public Time getLastModifiedTime();
	public void setLastModifiedTime(Time lastModifiedTime);
	      
}
