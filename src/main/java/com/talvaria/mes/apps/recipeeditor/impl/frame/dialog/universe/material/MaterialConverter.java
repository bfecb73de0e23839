package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.material;

import com.datasweep.compatibility.client.Part;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

/**
 * Converter that takes care of transforming a <code>Part</code> value into a String
 * and back (only one direction supported, the latter is not implemented)
 */
class MaterialConverter implements IPSObjectConverter {

    /**
     * Register this instance to ensure the correct (underlying) representation
     * on the {@link javax.swing.JTable}.
     */
    public static void register() {
        MaterialConverter converter = new MaterialConverter();
        PSObjectConverterManager.registerConverter(Part.class, converter);
    }

    /**
     * Always reports support, yet toString still throws for a non-null object that is not a Part.
     */
    public boolean supportToString(Object objectToConvert, ConverterContext context) {
        return true;
    }

    public String toString(Object objectToConvert, ConverterContext context) {
        // A null value becomes an empty string, so an unset cell shows blank.
        if (objectToConvert == null) {
            return "";
        }
        if (objectToConvert instanceof Part) {
            return ((Part) objectToConvert).getPartNumber();
        }
        throw new IllegalArgumentException("Argument 'object' is not of class 'Part'");
    }

    /**
     * Conversion is one-way: text is never parsed back, and fromString always yields null.
     */
    public boolean supportFromString(String string, ConverterContext context) {
        return false;
    }

    public Object fromString(String string, ConverterContext context) {
        return null;
    }

}
