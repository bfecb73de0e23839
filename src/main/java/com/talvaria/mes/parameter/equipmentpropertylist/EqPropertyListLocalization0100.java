/*
 * Looks up localized texts in the MESParamEqPropertyList0100 message pack by passing the message
 * identifier and format arguments through to I18nMessageUtility; the private constructor throws,
 * so no instance can be created.
 */
package com.talvaria.mes.parameter.equipmentpropertylist;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public class EqPropertyListLocalization0100 {
    public static final String MSG_PACK = "MESParamEqPropertyList0100";

    private EqPropertyListLocalization0100() {
        throw new UnsupportedOperationException();
    }

    public static String getLocalizedMessage(final String identifier, Object... args) {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK, identifier, args);
    }
}
