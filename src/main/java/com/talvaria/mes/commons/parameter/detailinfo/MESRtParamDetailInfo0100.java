/*
 * Runtime variant of the parameter detail object: it keeps the RS_Value accessors and save path of
 * its parents but reports RS_RtParDetailInfo0100 as its definition name.
 */
package com.talvaria.mes.commons.parameter.detailinfo;

import com.datasweep.compatibility.client.ATRow;

/**
 * Business object to hold parameter detail information of a runtime parameter.
 */
public class MESRtParamDetailInfo0100 extends MESParamDetailInfo0100 {

	protected static final String ATDEFINITION_NAME = "RS_RtParDetailInfo0100";

	/**
	 * Overriding is required: the parent's getATDefinitionName reads its own static field, which
	 * the field above only hides.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}	
	
	public MESRtParamDetailInfo0100(long rowATRowKey) {
		super(rowATRowKey);
	}

	public MESRtParamDetailInfo0100(MESParamDetailInfo0100 object) {
		super(object);
	}

	public MESRtParamDetailInfo0100(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESRtParamDetailInfo0100() {
		super();
	}
}
