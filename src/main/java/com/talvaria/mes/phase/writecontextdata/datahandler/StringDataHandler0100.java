/*
 * Moves string context data between a phase's process parameters and its phase data record. The
 * key and value come from a string key/value parameter that is fetched through the executor on
 * each call. Strings are written to and read from the phase data unchanged. For display, null is
 * replaced by an empty string. A single lazily created instance bound to the string definition is
 * shared by all callers.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.commons.parameter.keyvaluestring.MESParamKeyValString0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * Handler implementation for the string type
 *
 */
public class StringDataHandler0100 extends AbstractDataHandler0100 {
	
	/**
	 * Stays null until the first getInstance call creates the shared handler.
	 */
	private static StringDataHandler0100 instance;	
	
	public static StringDataHandler0100 getInstance() {
		if(instance == null) {
			instance = new StringDataHandler0100();
		}
		return instance;	
	}	
	
	/**
	 * Private, so instances come only from getInstance; binds dataType to the string definition.
	 */
	private StringDataHandler0100() {
		super(PhaseDataTypeDefinition0100.STRING_TYPE);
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
	 * Looks up the parameter by the class from dataType and the bundle's internal identifier for
	 * the data type's name; a parameter of another type fails the cast.
	 */
	private MESParamKeyValString0100 getContextDataParameter(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return (MESParamKeyValString0100) executor.getProcessParameterData(dataType.getParameterClass(), 
				processParameterBundle.getInternalIdentifierOfProcessParameter(dataType.getDataType().getDataTypeName()));
	}	
	
	@Override
	public void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value) {
		phaseData.setStringValue((String)value);
	}
	
	@Override
	public String getDisplayStringOfValue(Object value) {
		// Null becomes an empty string and "abc" stays "abc"; a non-String value raises
		// ClassCastException at the cast.
		return StringUtils.defaultString((String)value);
	}

	@Override
	public Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData) {
		return phaseData.getStringValue();
	}
}
