// Stand-in for com.datasweep.plantops.common.dataobjects.DSubFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DSubFilter {
	private short objectType;
	private String objectIdentifier;
	private DFilterSearchConstraint[] searchConstraints;

	public short getObjectType() {
		return objectType;
	}

	public String getObjectIdentifier() {
		return objectIdentifier;
	}

	public DFilterSearchConstraint[] getSearchConstraints() {
		return searchConstraints;
	}
}
