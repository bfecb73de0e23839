/*
 * Shows Long flag values as booleans by turning them into Boolean before delegating to
 * MESBooleanConverter, and turns parsed Booleans back into Long afterwards. LONG_TRUE and
 * LONG_FALSE map to TRUE and FALSE; any other value, null included, maps to null in both
 * directions.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

/**
 * Converter for {@link Long} values that simulates the {@link Boolean} type.<br/>
 * {@link MesClassUtility#LONG_FALSE} is interpreted as {@link Boolean#FALSE} and {@link MesClassUtility#LONG_TRUE} as
 * {@link Boolean#TRUE}.
 */
public class MESLongSimulateBooleanConverter extends MESBooleanConverter implements IPSObjectConverter {

	/**
	 * This array becomes the user object of CONVERTER_CONTEXT, offering the choices null, true and
	 * false in that order.
	 */
	private static final Long[] LONG_BOOLEAN_ARRAY = new Long[] { null, MesClassUtility.LONG_TRUE,
			MesClassUtility.LONG_FALSE };

	public static final MESConverterContext CONVERTER_CONTEXT = new MESConverterContext(
			"MESLongSimulateBooleanAllowNull", LONG_BOOLEAN_ARRAY);

	private MESLongSimulateBooleanConverter() {
		// private constructor
	}

	@Override
	public String toString(Object object, ConverterContext context) {
		Boolean convertedValue;
		// equals is called on the constant, so a null object needs no check; any other Long shows
		// as the null boolean.
		if (MesClassUtility.LONG_FALSE.equals(object)) {
			convertedValue = Boolean.FALSE;
		} else if (MesClassUtility.LONG_TRUE.equals(object)) {
			convertedValue = Boolean.TRUE;
		} else {
			// NULL
			convertedValue = null;
		}
		return super.toString(convertedValue, context);
	}

	@Override
	public Long fromString(String string, ConverterContext context) {
		// The parent parses the text; a result that is neither TRUE nor FALSE becomes null.
		Object object = super.fromString(string, context);
		Long convertedValue;
		if (Boolean.TRUE.equals(object)) {
			convertedValue = MesClassUtility.LONG_TRUE;
		} else if (Boolean.FALSE.equals(object)) {
			convertedValue = MesClassUtility.LONG_FALSE;
		} else {
			// NULL
			convertedValue = null;
		}
		return convertedValue;
	}

	/**
	 * Registers this converter as IPSObjectConverter for {@link #CONVERTER_CONTEXT}.
	 */
	public static void register() {
		MESLongSimulateBooleanConverter instance = new MESLongSimulateBooleanConverter();
		// Registering both the primitive and the boxed class lets primitive long properties use
		// this converter as well.
		PSObjectConverterManager.registerConverter(long.class, instance, CONVERTER_CONTEXT);
		PSObjectConverterManager.registerConverter(Long.class, instance, CONVERTER_CONTEXT);
	}
}
