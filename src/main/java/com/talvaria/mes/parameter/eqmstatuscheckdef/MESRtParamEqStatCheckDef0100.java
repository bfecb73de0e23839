/*
 * Runtime variant that maps the RS_RtParEqStatCheckDef0100 AT definition by overriding
 * getATDefinitionName. Its constructors forward to the parent, so the parent's defaults and
 * property methods apply unchanged.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamEqStatCheckDef0100 extends MESParamEqStatCheckDef0100 {

	protected static final String ATDEFINITION_NAME = "RS_RtParEqStatCheckDef0100";
	@Override
	public String getATDefinitionName() {
		return MESRtParamEqStatCheckDef0100.ATDEFINITION_NAME;
	}

	public MESRtParamEqStatCheckDef0100(final long key) {
		super(key);
	}

	public MESRtParamEqStatCheckDef0100(final MESParamEqStatCheckDef0100 source) {
		super(source);
	}

	public MESRtParamEqStatCheckDef0100(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESRtParamEqStatCheckDef0100() {
		super();
	}

}
