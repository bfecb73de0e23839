/*
 * Run-time file location that reuses the accessors and getDataAsString of MESParamFileLocation0100
 * but reports its own attribute template name.
 */
package com.talvaria.mes.parameter.filelocation;

import com.datasweep.compatibility.client.ATRow;

/**
 * File Location for Run-Time Parameter Files (Values of Parameters).
 */
@SuppressWarnings("serial")
public class MESRtParamFileLocation0100 extends MESParamFileLocation0100 {

	/**
	 * Hides the parent constant, since static fields are not overridden; getATDefinitionName below
	 * returns this run-time name.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParFileLocation0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	public MESRtParamFileLocation0100(long objectId) {
		super(objectId);
	}

	public MESRtParamFileLocation0100(MESParamFileLocation0100 otherObject) {
		super(otherObject);
	}

	public MESRtParamFileLocation0100(ATRow atRow) {
		super(atRow);
	}

	public MESRtParamFileLocation0100() {
		super();
	}
}
