/*
 * Runtime variant of the range definition that keeps all the parent's behaviour, including the
 * constructor defaults. It changes only the AT definition name it reports, which is
 * RS_RtParRangeDef0200.
 */
package com.talvaria.mes.parameter.product.rangedefinition;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamRangeDef0200 extends MESParamRangeDef0200 {
	protected static final String ATDEFINITION_NAME = "RS_RtParRangeDef0200";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamRangeDef0200(long id) {
		super(id);
	}

	public MESRtParamRangeDef0200(MESParamRangeDef0200 toCopy) {
		super(toCopy);
	}

	public MESRtParamRangeDef0200(ATRow row) {
    	super(row);
    }

	public MESRtParamRangeDef0200() {
		super();
	}

}
