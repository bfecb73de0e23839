/*
 * Runtime variant of the key/Long-value parameter. It keeps every accessor and the final save path
 * of its parent, but overriding getATDefinitionName places its rows in RS_RtParKeyValLong0100
 * instead.
 */
package com.talvaria.mes.commons.parameter.keyvaluelong;

import com.datasweep.compatibility.client.ATRow;

/**
 * Generated class of AT RS_RtParKeyValLong0100.
 * 
 */
public class MESRtParamKeyValLong0100 extends MESParamKeyValLong0100 {
	protected static final String ATDEFINITION_NAME = "RS_RtParKeyValLong0100";	
	
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamKeyValLong0100(final long recordNumber) {
		super(recordNumber);
	}

	public MESRtParamKeyValLong0100(final MESParamKeyValLong0100 mesAtObject) {
		super(mesAtObject);
	}

	public MESRtParamKeyValLong0100(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESRtParamKeyValLong0100() {
		super();
	}
}
