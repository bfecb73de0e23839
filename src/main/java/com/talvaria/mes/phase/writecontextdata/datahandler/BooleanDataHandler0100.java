/*
 * Moves boolean context data between a phase's process parameters and its phase data record. The
 * key and value are read from a boolean key/value parameter that is looked up anew through the
 * executor on each call. Values are written to and read from the phase data unchanged. For
 * display, the value is turned into a localized text. A single lazily created instance is shared
 * by all callers.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.parameter.keyvalueboolean.MESParamKeyValBoolean0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation for the boolean datahandler
 *
 */
public class BooleanDataHandler0100 extends AbstractDataHandler0100 {

	/**
	 * Stays null until the first getInstance call creates the shared handler.
	 */
	private static BooleanDataHandler0100 instance;

	public static BooleanDataHandler0100 getInstance() {
		if (instance == null) {
			instance = new BooleanDataHandler0100();
		}
		return instance;
	}

	/**
	 * Private, so instances come only from getInstance; binds dataType to the boolean definition
	 * used for the lookup.
	 */
	private BooleanDataHandler0100() {
		super(PhaseDataTypeDefinition0100.BOOLEAN_TYPE);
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
	 * Resolves the parameter identifier from the bundle by the data type's name and the parameter
	 * class from dataType; a result of another type fails the cast with ClassCastException.
	 */
	private MESParamKeyValBoolean0100 getContextDataParameter(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return (MESParamKeyValBoolean0100) executor.getProcessParameterData(dataType.getParameterClass(),
				processParameterBundle.getInternalIdentifierOfProcessParameter(dataType.getDataType().getDataTypeName()));
	}

	@Override
	public void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value) {
		phaseData.setBooleanValue((Boolean) value);
	}

	@Override
	public String getDisplayStringOfValue(Object value) {
		// The boolean goes through the i18n lookup, and defaultString turns a null result into an
		// empty string, so callers never receive null.
		return StringUtils.defaultString(I18nMessageUtility.getI18NValue((Boolean) value));
	}

	@Override
	public Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData) {
		return phaseData.getBooleanValue();
	}

}
