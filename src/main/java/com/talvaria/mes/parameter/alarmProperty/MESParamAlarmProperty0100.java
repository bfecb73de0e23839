/*
 * Concrete alarm-property parameter that renders its Property and UpdateInterval attributes, read
 * via the generated base getters, as one text value for IMESProcessParameterData.
 */
package com.talvaria.mes.parameter.alarmProperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamAlarmProperty0100 extends MESGeneratedParamAlarmProperty0100 implements IMESProcessParameterData {
	
	public MESParamAlarmProperty0100(long identifier) {
		super(identifier);
	}
	
	public MESParamAlarmProperty0100(MESParamAlarmProperty0100 copySource) {
		super(copySource);
	}
	
	public MESParamAlarmProperty0100(ATRow source) {
		super(source);
	}
	
	public MESParamAlarmProperty0100() {
		super();
	}
	
	@Override
	public String getDataAsString() {
		String separator = "; ";
		// Nulls become empty strings, so the separator always appears: Property "Temp" with no
		// interval gives "Temp; ".
		String property = (getProperty() != null)?getProperty():"";
		String updateInterval = (getUpdateInterval() != null)?getUpdateInterval().toString():"";
		return property + separator + updateInterval;	
	}
}
