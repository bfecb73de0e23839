/*
 * Reuses the instruction's columns and text form unchanged but binds the object to the runtime
 * table RS_RtParInstruction0300 instead.
 */
package com.talvaria.mes.commons.parameter.instruction;

import com.datasweep.compatibility.client.ATRow;

@SuppressWarnings("serial")
public class MESRtParamInstruction0300 extends MESParamInstruction0300 {

	/**
	 * This hides the parent's field of the same name rather than replacing it, so only the
	 * override below makes the new value take effect.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParInstruction0300";

	@Override
	public String getATDefinitionName() {
		// The base class calls this to pick the table, so rows are read and saved against the
		// runtime table.
		return ATDEFINITION_NAME;
	}
	
	public MESRtParamInstruction0300(long id) {
		super(id);
	}

	public MESRtParamInstruction0300(MESParamInstruction0300 mesParamIns) {
		super(mesParamIns);
	}

	public MESRtParamInstruction0300(ATRow atRow) {
		super(atRow);
	}

	public MESRtParamInstruction0300() {
		super();
	}
	
}
