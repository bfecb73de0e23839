/*
 * Holds the same parameter value configuration, stored in the RS_RtParValueConf0200 table. Only
 * getATDefinitionName changes, so every inherited accessor, default and save works on the runtime
 * table's row instead.
 */
package com.talvaria.mes.commons.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamValueConf0200 extends MESParamValueConf0200 {
	
	protected static final String ATDEFINITION_NAME = "RS_RtParValueConf0200";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamValueConf0200(final long id) {
		super(id);
	}

	public MESRtParamValueConf0200(final MESParamValueConf0200 conf) {
		super(conf);
	}

	public MESRtParamValueConf0200(final ATRow row) {
		super(row);
	}

	public MESRtParamValueConf0200() {
		super();
	}
}
