/*
 * Moves duration context data between a phase's process parameters and its phase data record.
 * getDataKey and getDataValue read a duration key/value parameter that is looked up through the
 * executor on each call. setPhaseData and getValueFromPhaseData pass MESDuration values through
 * unchanged. getDisplayStringOfValue renders those values as text. A lazily created singleton
 * bound to the duration definition serves all callers.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.parameter.keyvalueduration.MESParamKeyValDuration0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

/**
 * Implementation for the duration data
 *
 */
public class DurationDataHandler0100 extends AbstractDataHandler0100 {
	
	/**
	 * Stays null until getInstance first runs, then holds the shared handler.
	 */
	private static DurationDataHandler0100 instance;	
	
	public static DurationDataHandler0100 getInstance() {
		if(instance == null) {
			instance = new DurationDataHandler0100();
		}
		return instance;	
	}	
	
	/**
	 * Private, so getInstance is the only way in; binds dataType to the duration definition.
	 */
	private DurationDataHandler0100() {
		super(PhaseDataTypeDefinition0100.DURATION_TYPE);
	}
	
	@Override
	public String getDataKey(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return getContextValueParameter(executor, processParameterBundle).getDataKey();
	}

	@Override
	public Object getDataValue(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return getContextValueParameter(executor, processParameterBundle).getDataValue();
	}

	/**
	 * Looks up the parameter by the class from dataType and the bundle's internal identifier for
	 * the data type's name; a result of another type fails the cast.
	 */
	private MESParamKeyValDuration0100 getContextValueParameter(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return (MESParamKeyValDuration0100) executor.getProcessParameterData(dataType.getParameterClass(), 
				processParameterBundle.getInternalIdentifierOfProcessParameter(dataType.getDataType().getDataTypeName()));
	}	
	
	@Override
	public void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value) {
		// Null passes the cast; any other non-MESDuration value raises ClassCastException.
		phaseData.setDurationValue((MESDuration)value);
	}
	
	@Override
	public String getDisplayStringOfValue(Object value) {
		// A null value gives an empty string without calling toString; otherwise the text is
		// whatever MESDuration's toString yields.
		return value != null ? ((MESDuration)value).toString() : "";
	}
	
	@Override
	public Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData) {
		return phaseData.getDurationValue();
	}
}
