package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

/**
 * Converter for Equipment Property and Equipment Property Requirement
 * to be used in JTable cell renderer.
 */
public class EquipmentPropertyConverter implements IPSObjectConverter {

    @Override
    public boolean supportToString(Object object, ConverterContext context) {

        // This is always true. toString expects null or an IEquipmentPropertyCommons, which are
        // the only types register() binds this converter to.
        return true;
    }

    @Override
    public String toString(Object object, ConverterContext context) {

        if (object == null) {
            // Null renders as an empty cell instead of failing the cast below.
            return "";
        }

        return ((IEquipmentPropertyCommons) object).getDisplayString();
    }

    @Override
    public boolean supportFromString(String string, ConverterContext context) {

        // conversion from string is not supported
        return false;
    }

    /**
     * Cells are display-only. This returns null for any input, to match supportFromString
     * returning false.
     */
    @Override
    public Object fromString(String string, ConverterContext context) {

        // conversion from string is not supported
        return null;
    }

    /**
     * Register converter method to register the converter on the
     * {@link PSObjectConverterManager} default context.
     */
    public static void register() {
        EquipmentPropertyConverter converter = new EquipmentPropertyConverter();
        PSConverterContext defaultContext = PSConverterContext.MES_DEFAULT_CONTEXT;
        // One instance is bound to the common interface and to both subinterfaces, so each of the
        // three types maps to the same converter.
        PSObjectConverterManager.registerConverter(IEquipmentPropertyCommons.class,
                converter, defaultContext);
        PSObjectConverterManager.registerConverter(IMESEquipmentProperty.class, converter,
                defaultContext);
        PSObjectConverterManager.registerConverter(IMESEquipmentPropertyReq.class, converter,
                defaultContext);
    }

}
