package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamWDBatchChecks0100 extends MESParamWDBatchChecks0100 {

	// @generated MF_PERSIST
	protected static final String ATDEFINITION_NAME = "RS_RtParWDBatchChecks0100";

	
	// @generated MF_PERSIST
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME; // @generated		
	}

	public MESRtParamWDBatchChecks0100(long lObjectID) {
		super(lObjectID);
	}

	public MESRtParamWDBatchChecks0100(MESParamWDBatchChecks0100 source) {
		super(source);
	}

	public MESRtParamWDBatchChecks0100(ATRow atRow) {
		super(atRow);
	}
	
    // @generated MF_MBO_COPY 
	public MESRtParamWDBatchChecks0100() {
		super();
	}

}
