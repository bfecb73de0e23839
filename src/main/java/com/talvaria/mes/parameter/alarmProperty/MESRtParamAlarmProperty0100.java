/*
 * Runtime variant of the alarm-property parameter, keeping every inherited attribute and the data
 * string but naming a different AT definition.
 */
package com.talvaria.mes.parameter.alarmProperty;

import com.datasweep.compatibility.client.ATRow;

/**
 * Provides run time parameter reference class
 */
public class MESRtParamAlarmProperty0100 extends MESParamAlarmProperty0100 {
	
	/* object type */
	protected static final String ATDEFINITION_NAME = "RS_RtParAlarmProperty0100";
	
	/* object type function */
	@Override
	public String getATDefinitionName() {
		// The override, not the hidden static field, is what inherited code sees.
		return ATDEFINITION_NAME;
	}
	
	public MESRtParamAlarmProperty0100(long identifier) {
		super(identifier);
	}
	
	public MESRtParamAlarmProperty0100(MESParamAlarmProperty0100 copySource) {
		super(copySource);
	}
	
	public MESRtParamAlarmProperty0100(ATRow source) {
		super(source);
	}
	
	public MESRtParamAlarmProperty0100() {
		super();
	}
}
