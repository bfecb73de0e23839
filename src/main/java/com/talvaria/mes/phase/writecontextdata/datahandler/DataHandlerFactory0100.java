/*
 * Maps each phase data type definition to its shared handler singleton so that callers never
 * construct handlers themselves. Any definition without a case here raises MESRuntimeException.
 */
package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;

/**
 * Factory for data handlers
 *
 */
public class DataHandlerFactory0100 {

	/**
	 * Private, so the class is used only through its static method.
	 */
	private DataHandlerFactory0100() {
		
	}
	
	public static IDataHandler0100 getHandler(PhaseDataTypeDefinition0100 dataType) {
		// Switching on a null dataType throws NullPointerException before any case is tried.
		switch(dataType) {
		case BIGDECIMAL_TYPE:
			return BigDecimalDataHandler0100.getInstance();
		case BOOLEAN_TYPE:
			return BooleanDataHandler0100.getInstance();
		case DURATION_TYPE:
			return DurationDataHandler0100.getInstance();
		case LONG_TYPE:
			return LongDataHandler0100.getInstance();
		case MEASUREDVALUE_TYPE:
			return MeasuredValueDataHandler0100.getInstance();
		case STRING_TYPE:
			return StringDataHandler0100.getInstance();
		case TIMESTAMP_TYPE:
			return TimestampHandler0100.getInstance();
		// Reached by any enum constant without a case above; a new data type needs a case here as
		// well as its own handler.
		default:
			throw new MESRuntimeException("unexpected internal bundle identifier " + dataType);
		}
	}
}
