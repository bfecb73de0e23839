package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Processing state of one replacement target.
 */
public enum ReplacementStatus {

    /**
     * Target is fresh, has never been processed
     */
    TO_BE_DONE,
    /**
     * This record is being actively processed
     */
    IN_PROGRESS,
    /**
     * Could successfully be deployed or created
     */
    SUCCESSFUL,
    /**
     * Was not deployed or created because it already existed or some other expected
     * reason
     */
    WARNING,
    /**
     * could not be deployed or created because of some unexpected error
     */
    FAILED,
    /**
     * Will not be replaced because the change has been canceled
     */
    CANCELED;

    /**
     * @return the constant name in camel case
     */
    public String nameCamelCase() {
        return StringUtilsEx.toCamelCase(name());
    }

    /**
     * @return the localized label of this status
     */
    public String getLocalizedText() {
        // Instance form; the static overload serves callers that hold only the camel-case name.
        return getLocalizedText(nameCamelCase());
    }

    /**
     * Builds the key "BulkChange_ReplacementStatus_" + name + "_Label" and looks it up in the
     * "ui_RecipeDesigner" pack. The name must be in camel case, as produced by nameCamelCase.
     */
    public static String getLocalizedText(String nameCamelCase) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BulkChange");
        stringBuilder.append("_ReplacementStatus");
        stringBuilder.append("_");
        stringBuilder.append(nameCamelCase);
        stringBuilder.append("_Label");
        return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", stringBuilder.toString());
    }
}
