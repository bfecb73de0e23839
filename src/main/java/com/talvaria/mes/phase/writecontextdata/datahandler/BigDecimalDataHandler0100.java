/*
 * Moves big-decimal context data between a phase's process parameters and its phase data record.
 * getDataKey and getDataValue each look up the same key/value parameter through the executor.
 * setPhaseData, getValueFromPhaseData and getDisplayStringOfValue work on values already taken out
 * of that parameter. One shared instance, created on first request, serves every caller, and its
 * data type is fixed to the big-decimal definition.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.commons.base.ifc.functional.NumericStringConversionHelper;
import com.talvaria.mes.commons.parameter.keyvaluebigdecimal.MESParamKeyValBigDec0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.math.BigDecimal;

/**
 * Implementation class for the big decimal type
 *
 */
public class BigDecimalDataHandler0100 extends AbstractDataHandler0100 {

	/**
	 * Stays null until getInstance first runs, then holds the one handler that is handed out from
	 * then on.
	 */
	private static BigDecimalDataHandler0100 instance;	
	
	public static BigDecimalDataHandler0100 getInstance() {
		if(instance == null) {
			instance = new BigDecimalDataHandler0100();
		}
		return instance;	
	}	
	
	/**
	 * Private, so getInstance is the only way to obtain the handler; binds dataType to the
	 * definition that drives the parameter lookup below.
	 */
	private BigDecimalDataHandler0100() {
		super(PhaseDataTypeDefinition0100.BIGDECIMAL_TYPE);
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
	 * Takes the parameter class from dataType and asks the bundle for the internal identifier of
	 * the process parameter named after the data type; the executor's result is cast, so a
	 * parameter of another type raises ClassCastException.
	 */
	private MESParamKeyValBigDec0100 getContextDataParameter(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return (MESParamKeyValBigDec0100) executor.getProcessParameterData(dataType.getParameterClass(), 
				processParameterBundle.getInternalIdentifierOfProcessParameter(dataType.getDataType().getDataTypeName()));
	}	
	
	@Override
	public void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value) {
		// A null value passes the cast, but any non-BigDecimal value fails with
		// ClassCastException.
		phaseData.setBigDecimalValue((BigDecimal)value);
	}
	
	@Override
	public String getDisplayStringOfValue(Object value) {
		return NumericStringConversionHelper.convertBigDecimalToString((BigDecimal)value, "");
	}
	
	@Override
	public Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData) {
		return phaseData.getBigDecimalValue();
	}
}
