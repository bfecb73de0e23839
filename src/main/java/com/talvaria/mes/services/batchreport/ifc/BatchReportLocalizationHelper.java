/*
 * Turns a B2MML quantity value and its optional unit of measure into a localized display string.
 * It gives null when neither is present, and the bare unit when only the unit is.
 */
package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.QuantityStringType;
import org.mesa.xml.b2MMLV0600.QuantityValueType;

/**
 * Helper class to retrieve the localized string representation of a B2MML quantity string
 * with an optional UOM.
 */
public class BatchReportLocalizationHelper {

    private BatchReportLocalizationHelper() {
    }

    /**
     * The quantity argument itself must be non-null, since it is dereferenced before any check.
     */
    public static String getLocalizedMeasuredValue(QuantityValueType quantity) {

        QuantityStringType quantityString = quantity.getQuantityString();

        if (quantityString == null) {

            return null;
        }

        // the unit of measure is optional
        String uomAsString = quantity.getUnitOfMeasure() == null ? null : quantity.getUnitOfMeasure().getStringValue();

        // A quantity string with an empty value still goes on to the overload below, so it can
        // yield the bare unit.
        return toLocalizedMeasuredValue(quantityString.getStringValue(), uomAsString);
    }

    public static String toLocalizedMeasuredValue(String quantityValueString, String uomAsString) {

        if (StringUtils.isEmpty(quantityValueString) && StringUtils.isEmpty(uomAsString)) {

            return null;
        }
        else if (StringUtils.isEmpty(quantityValueString)) {

            return uomAsString;
        }

        // Example: ("12.5", null) reaches createMV as ("12.5", "") because defaultString maps null
        // to an empty string.
        return I18nMessageUtility.getI18NValue(MeasuredValueUtilities.createMV(quantityValueString, StringUtils.defaultString(uomAsString)));
    }

    public static String toLocalizedMeasuredValue(String stringValue) {

        // Both null and empty input give null.
        if (StringUtils.isEmpty(stringValue)) {

            return null;
        }

        return I18nMessageUtility.getI18NValue(MeasuredValueUtilities.createMV(stringValue));
    }
}
