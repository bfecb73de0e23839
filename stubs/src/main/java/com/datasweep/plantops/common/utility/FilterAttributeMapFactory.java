// Stand-in for com.datasweep.plantops.common.utility.FilterAttributeMapFactory (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class FilterAttributeMapFactory {
	public static FilterAttributeMap getFilterAttributeMap(short objectType) {
		return new FilterAttributeMap();
	}

	public static short getDataType(short objectType, short attributeType) {
		return 0;
	}
}
