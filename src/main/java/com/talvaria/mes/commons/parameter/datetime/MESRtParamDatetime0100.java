/*
 * Runtime variant of the datetime parameter record. It keeps the same timestamp column and text
 * form but is stored in the RS_RtParDatetime0100 table.
 */
package com.talvaria.mes.commons.parameter.datetime;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamDatetime0100 extends MESParamDatetime0100 {

	protected static final String ATDEFINITION_NAME = "RS_RtParDatetime0100";

	/**
	 * Callers of getATDefinitionName get the runtime table only through this override.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamDatetime0100(long key) {
		super(key);
	}

	public MESRtParamDatetime0100(MESParamDatetime0100 source) {
		super(source);
	}

	public MESRtParamDatetime0100(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESRtParamDatetime0100() {
	}

}
