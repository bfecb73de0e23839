/*
 * Moves timestamp context data between a phase's process parameters and its phase data record. The
 * key and value come from a timestamp key/value parameter that is looked up through the executor
 * on each call. Values are stored in and read from the phase data as Time objects. For display,
 * the handler accepts either a Time or a Calendar and formats it with the full date-time format.
 * One lazily created instance bound to the timestamp definition is shared by all callers.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.parameter.keyvaluetimestamp.MESParamKeyValTimestam0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.Calendar;

/**
 * Handler implementation for the timestamp type
 *
 */
public class TimestampHandler0100 extends AbstractDataHandler0100 {

	/**
	 * Stays null until getInstance first runs, then holds the shared handler.
	 */
	private static TimestampHandler0100 instance;	
	
	public static TimestampHandler0100 getInstance() {
		if(instance == null) {
			instance = new TimestampHandler0100();
		}
		return instance;	
	}	
	
	/**
	 * Private, so getInstance is the only way in; binds dataType to the timestamp definition.
	 */
	private TimestampHandler0100() {
		super(PhaseDataTypeDefinition0100.TIMESTAMP_TYPE);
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
	 * Resolves the parameter class from dataType and the identifier from the bundle by the data
	 * type's name; a result of another type fails the cast with ClassCastException.
	 */
	private MESParamKeyValTimestam0100 getContextValueParameter(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle) {
		return (MESParamKeyValTimestam0100) executor.getProcessParameterData(dataType.getParameterClass(), 
				processParameterBundle.getInternalIdentifierOfProcessParameter(dataType.getDataType().getDataTypeName()));
	}	
	
	@Override
	public void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value) {
		// Only Time is accepted here, even though display also handles Calendar; null passes the
		// cast and any other type raises ClassCastException.
		phaseData.setTimestampValue((Time)value);
	}
	
	@Override
	public String getDisplayStringOfValue(Object value) {
		Calendar calendar;
		// Both accepted types are reduced to a Calendar so that one formatting path serves them.
		if(value instanceof Time) {
			calendar = ((Time)value).getCalendar();
		} else if (value instanceof Calendar) {
			calendar = (Calendar)value;
		} else {
			// Reached for any other type and also for null, because instanceof is false for null;
			// unlike the other handlers, null does not yield an empty string.
			throw new MESRuntimeException("Unsupported type of datetime handler");
		}
		
		// The Calendar's Date is formatted with the shared full date-time format, so the display
		// text follows that format.
		return MESDateUtility.getDateTimeFormatFull().format(calendar.getTime());
	}
	
	@Override
	public Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData) {
		return phaseData.getTimestampValue();
	}
}
