/*
 * Runtime variant of the parameter data: it keeps all design-time behaviour, including the default
 * editable flag from the no-argument constructor, but reports the RS_RtParIPCDTValDef0210 AT
 * definition.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamIPCDTValDef0210 extends MESParamIPCDTValDef0210
{

	/**
	 * The atDefinition name of the object.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParIPCDTValDef0210";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESRtParamIPCDTValDef0210(long key) { 
		super(key);
	}

	public MESRtParamIPCDTValDef0210(MESParamIPCDTValDef0210 source) {
		super(source);
	}

	public MESRtParamIPCDTValDef0210(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESRtParamIPCDTValDef0210() {
		super();
	}
}
