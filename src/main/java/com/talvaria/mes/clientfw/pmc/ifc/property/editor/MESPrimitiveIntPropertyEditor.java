/*
 * Number property editor for primitive int values that maps empty text to the sentinel -1 rather
 * than null, since an int cannot hold null.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import org.apache.commons.lang3.StringUtils;

public class MESPrimitiveIntPropertyEditor extends MESAbstractNumberPropertyEditor {

    public static final Integer NULL_INTEGER = -1;

    public MESPrimitiveIntPropertyEditor() {
        super(int.class);
    }

    public MESPrimitiveIntPropertyEditor(final int fieldLength, final String fieldFormat) {
        super(int.class, fieldLength, fieldFormat);
    }

    @Override
    protected Object fromString(String value) {
        if (StringUtils.isEmpty(value)) {
            return NULL_INTEGER;
        } else {
            // Non-numeric text such as "12a" throws NumberFormatException.
            return Integer.parseInt(value);
        }
    }

}
