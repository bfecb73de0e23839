/*
 * Moves measured-value context data between a phase's process parameters and its phase data
 * record. getDataKey and getDataValue read a measured-value key/value parameter that is looked up
 * through the executor on every call. MeasuredValue objects are written to and read from the phase
 * data as they are. They are shown as localized text. The class hands out one lazily created
 * instance bound to the measured-value definition.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue.MESParamKeyValMVal0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of the measured value datahandler
 *
 */
public class MeasuredValueDataHandler0100 extends AbstractDataHandler0100 {
	
	/**
	 * Stays null until getInstance first runs, then holds the single handler.
	 */
	private static MeasuredValueDataHandler0100 instance;	
	
	public static MeasuredValueDataHandler0100 getInstance() {
		if(instance == null) {
			instance = new MeasuredValueDataHandler0100();
		}
		return instance;	
	}	
	
	/**
	 * Private, so getInstance is the only way to get the handler; binds dataType to the
	 * measured-value definition.
	 */
	private MeasuredValueDataHandler0100() {
		super(PhaseDataTypeDefinition0100.MEASUREDVALUE_TYPE);
	}
	
	@Override
	public String getDataKey(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return getContextDataParameter(executor, processParameterBundle).getDataKey();
	}

	@Override
	public Object getDataValue(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return getContextDataParameter(executor, processParameterBundle).getDataValue();
	}

	/**
	 * Combines the parameter class from dataType with the bundle's internal identifier for the
	 * data type's name; a result of another type fails the cast.
	 */
	private MESParamKeyValMVal0100 getContextDataParameter(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return (MESParamKeyValMVal0100) executor.getProcessParameterData(dataType.getParameterClass(), 
				processParameterBundle.getInternalIdentifierOfProcessParameter(dataType.getDataType().getDataTypeName()));
	}	
	
	@Override
	public void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value) {
		// Null passes the cast; any value that is not a MeasuredValue raises ClassCastException.
		phaseData.setMeasuredValueValue((MeasuredValue)value);
	}
	
	@Override
	public String getDisplayStringOfValue(Object value) {
		// The measured value goes through the i18n lookup, and defaultString turns a null result
		// into an empty string, so the caller always gets a string.
		return StringUtils.defaultString(I18nMessageUtility.getI18NValue((MeasuredValue)value));
	}

	@Override
	public Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData) {
		return phaseData.getMeasuredValueValue();
	}
}
