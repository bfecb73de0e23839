/*
 * Moves long-integer context data between a phase's process parameters and its phase data record.
 * The key and value come from a long key/value parameter that is fetched through the executor on
 * each call. Values are stored in and read from the phase data unchanged. For display, a value is
 * widened to BigDecimal and formatted as a whole number. A single lazily created instance bound to
 * the long definition is shared by all callers.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.commons.base.ifc.functional.NumericStringConversionHelper;
import com.talvaria.mes.commons.parameter.keyvaluelong.MESParamKeyValLong0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.math.BigDecimal;

/**
 * Handler implementation for the long number type
 *
 */
public class LongDataHandler0100 extends AbstractDataHandler0100 {

	/**
	 * Stays null until the first getInstance call creates the shared handler.
	 */
	private static LongDataHandler0100 instance;	
	
	public static LongDataHandler0100 getInstance() {
		if(instance == null) {
			instance = new LongDataHandler0100();
		}
		return instance;	
	}	
	
	/**
	 * Private, so instances come only from getInstance; binds dataType to the long definition.
	 */
	private LongDataHandler0100() {
		super(PhaseDataTypeDefinition0100.LONG_TYPE);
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
	 * Resolves the identifier from the bundle by the data type's name and the parameter class from
	 * dataType; a parameter of another type fails the cast with ClassCastException.
	 */
	private MESParamKeyValLong0100 getContextValueParameter(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return (MESParamKeyValLong0100) executor.getProcessParameterData(dataType.getParameterClass(), 
				processParameterBundle.getInternalIdentifierOfProcessParameter(dataType.getDataType().getDataTypeName()));
	}	
	
	@Override
	public void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value) {
		phaseData.setLongValue((Long)value);
	}
	
	@Override
	public String getDisplayStringOfValue(Object value) {
		// Null yields an empty string before any cast; otherwise, for example, 42L becomes the
		// exact BigDecimal 42 and is then passed to the whole-number formatter, while a non-Long
		// value raises ClassCastException.
		return value != null ? NumericStringConversionHelper.convertWholeNumberToString(new BigDecimal(((Long)value).longValue()), "") : "";
	}
	
	@Override
	public Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData) {
		return phaseData.getLongValue();
	}
}
