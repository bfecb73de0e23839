// Stand-in for com.datasweep.plantops.common.utility.FilterAttributeMap (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class FilterAttributeMap {
	private final java.util.Map<Short, FilterAttributeMapEntry> attributeIdTodbColumnMap = new java.util.HashMap<>();

	public java.util.Map<Short, FilterAttributeMapEntry> getAttributeIdTodbColumnMap() {
		return attributeIdTodbColumnMap;
	}
}
