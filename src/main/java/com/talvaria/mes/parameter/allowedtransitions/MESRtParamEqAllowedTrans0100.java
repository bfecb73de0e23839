/*
 * Runtime variant of the allowed-transitions parameter, stored under RS_RtParEqAllowedTrans0100
 * while inheriting the codec and column accessors.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamEqAllowedTrans0100 extends MESParamEqAllowedTrans0100 {
	
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	protected static final String ATDEFINITION_NAME = "RS_RtParEqAllowedTrans0100";

	public MESRtParamEqAllowedTrans0100(long rowID) {
		super(rowID);
	}

	public MESRtParamEqAllowedTrans0100(MESParamEqAllowedTrans0100 other) {
		super(other);
	}

	public MESRtParamEqAllowedTrans0100(ATRow atRow) {
		super(atRow);
	}

	public MESRtParamEqAllowedTrans0100() {
		super();
	}
}
