package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

/**
 * Converter for MES state machine states for JIDE.
 */
public class MESFSMStateConverter extends MESBaseStateConverter {

    /**
     * The name of the CONVERTER_CONTEXT.
     */
    public static final String CONVERTER_CONTEXT_NAME = "MesFSMStateConverter";

    /**
     * The converter context for FSM state converters.
     */
    public static final PSConverterContext CONVERTER_CONTEXT = new PSConverterContext(CONVERTER_CONTEXT_NAME);

    /**
     * Registers this converter as IPSObjectConverter for {@link #CONVERTER_CONTEXT}.
     */
    public static void register() {
        // This converter is registered only for String values under this context, and each call
        // creates a new instance.
        PSObjectConverterManager.registerConverter(String.class, new MESFSMStateConverter(), CONVERTER_CONTEXT);
    }

    /**
     * Helper method returns {@link MESConverterContext} to determine the right state converter context class.
     * 
     * @param beanPropDescr
     *            IMESExtendedPropertyDescriptor descriptor for conversion.
     * @return MESConverterContext
     */
    public static MESConverterContext createFSMStateConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
        // The context reads the FSM name from the data dictionary element and loads all of its
        // states during construction.
        return new MESFSMStateConverterContext(CONVERTER_CONTEXT_NAME, beanPropDescr);
    }

}
