/*
 * Same columns, defaults and getters as MESParamValueConf0100, but stored under its own
 * definition.
 */
package com.talvaria.mes.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamValueConf0100 extends MESParamValueConf0100 {
	protected static final String ATDEFINITION_NAME = "RS_RtParValueConf0100";
	
	/**
	 * Static fields are not looked up polymorphically, so this override, not the hiding field,
	 * switches the definition.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	public MESRtParamValueConf0100(long key){
		super(key);
	}
	
	public MESRtParamValueConf0100(MESParamValueConf0100 original) {
		super(original);
	}
	
	public MESRtParamValueConf0100(ATRow row) {
		super(row);
	}
	
	public MESRtParamValueConf0100(){}

}
