/*
 * Maps Java booleans to B2MML indicator elements, returning one of two shared instances built once
 * when the class loads rather than a new element per call.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IIndicatorConverter;

import org.mesa.xml.b2MMLV0600.IndicatorType;

public class IndicatorConverter implements IIndicatorConverter {

	public static final IndicatorType INDICATOR_TRUE;
	static {
		INDICATOR_TRUE = IndicatorType.Factory.newInstance();
		INDICATOR_TRUE.setBooleanValue(true);
	}

	public static final IndicatorType INDICATOR_FALSE;

	static {
		INDICATOR_FALSE = IndicatorType.Factory.newInstance();
		INDICATOR_FALSE.setBooleanValue(false);
	}

	public IndicatorType convert(boolean value) {
		return value ? INDICATOR_TRUE : INDICATOR_FALSE;
	}

	public IndicatorType convert(Boolean value) {
		// A null Boolean gives null, so no indicator is produced.
		return (value != null) ? convert(value.booleanValue()) : null;
	}
}
