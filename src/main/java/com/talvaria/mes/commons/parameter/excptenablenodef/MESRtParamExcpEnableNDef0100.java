package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.ATRow;

/**
 * Class for the ATDefinition RS_RtParExcpEnableNDef0100.
 */
public class MESRtParamExcpEnableNDef0100 extends MESParamExcpEnableNDef0100 {

	/**
	 * Runtime variant of the parameter class that reports RS_RtParExcpEnableNDef0100 as its
	 * definition name and otherwise inherits everything, including the null defaults each parent
	 * constructor sets.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParExcpEnableNDef0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}	
	
	public MESRtParamExcpEnableNDef0100(long objectID) {
		super(objectID);
	}

	public MESRtParamExcpEnableNDef0100(MESParamExcpEnableNDef0100 other) {
		super(other);
	}

	public MESRtParamExcpEnableNDef0100(ATRow atRow) {
		super(atRow);
	}

	public MESRtParamExcpEnableNDef0100() {
		super();
	}
}
