// Stand-in for com.datasweep.plantops.common.utility.FilterAttributeMapEntry (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class FilterAttributeMapEntry {
	private String columnName;

	public String getColumnName() {
		return columnName;
	}
}
