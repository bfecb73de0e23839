package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

/**
 * Converter for target states in grids.
 */
public class MESTargetStateConverter extends MESBaseStateConverter {

	/**
	 * The name of the CONVERTER_CONTEXT.
	 */
	public static final String CONVERTER_CONTEXT_NAME = "MesTargetStateConverter";

	/**
	 * The converter context for target state converters.
	 */
	public static final PSConverterContext CONVERTER_CONTEXT = new PSConverterContext(CONVERTER_CONTEXT_NAME);

	/**
	 * Registers this converter as IPSObjectConverter for {@link #CONVERTER_CONTEXT}.
	 */
	public static void register() {
		// This converter is registered only for String values under this context.
		PSObjectConverterManager.registerConverter(String.class, new MESTargetStateConverter(), CONVERTER_CONTEXT);
	}

	/**
	 * Helper method returns {@link MESConverterContext} to determine the right state converter context class.
	 * 
	 * @param beanPropDescr
	 *            IMESExtendedPropertyDescriptor descriptor for conversion.
	 * @return MESConverterContext
	 */
	public static MESConverterContext createTargetStateConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
		// Unlike the FSM state converter, this does not pass CONVERTER_CONTEXT_NAME, because this
		// constructor takes only the descriptor.
		return new MESTargetStateConverterContext(beanPropDescr);
	}
}
