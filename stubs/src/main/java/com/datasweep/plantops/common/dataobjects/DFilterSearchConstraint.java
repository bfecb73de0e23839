// Stand-in for com.datasweep.plantops.common.dataobjects.DFilterSearchConstraint (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DFilterSearchConstraint {
	private String attributeIdentifier;
	private short attribute;
	private short comparisonOperator;
	private String[] values;
	private DSubFilter subFilter;
	private DFilterSearchConstraint[] orSearchConstraints;

	public String getAttributeIdentifier() {
		return attributeIdentifier;
	}

	public short getAttribute() {
		return attribute;
	}

	public short getComparisonOperator() {
		return comparisonOperator;
	}

	public String[] getValues() {
		return values;
	}

	public DSubFilter getSubFilter() {
		return subFilter;
	}

	public DFilterSearchConstraint[] getOrSearchConstraints() {
		return orSearchConstraints;
	}
}
