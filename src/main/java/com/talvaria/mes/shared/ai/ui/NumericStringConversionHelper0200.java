/*
 * Converts numeric live-data values between BigDecimal and display strings and builds
 * value-plus-unit display strings, with integer or decimal formatting chosen by the live data
 * type. convertStringToBigDecimal parses a string and strips trailing zeros, and
 * convertBigDecimalToString formats the number back. normalizeStringAsBigDecimal chains the two so
 * that typed text comes back in canonical form. normalizeStringAsMV parses a value and unit in the
 * current locale and renders them again with the unit symbol. A live data type other than INTEGER,
 * FLOAT or DOUBLE is logged and raises MESRuntimeException in both directions, and no method keeps
 * any state.
 */
package com.talvaria.mes.shared.ai.ui;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NumericStringConversionHelper0200 {
    protected static final Log LOGGER = LogFactory.getLog(NumericStringConversionHelper0200.class);

    public static String convertBigDecimalToString(BigDecimal value, IMESChoiceElement liveDataType,
            String nAString) {
        // A null value skips the type check and returns nAString, so an unsupported type throws
        // only when there is a value to format.
        String result = nAString;

        if (value != null) {
            if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(liveDataType)) {
                result = BigDecimalUtilities.toStringAsInteger(value);
            } else if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(liveDataType) || EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(liveDataType)) {
                result = BigDecimalUtilities.toStringAsDecimal(value);
            } else {
                String message = "Unsupported numeric type "  + liveDataType;
                LOGGER.error(message);
                // The type appears only in the log entry; the exception carries the generic text.
                throw new MESRuntimeException("Unsupported numeric type");
            }
        }

        return result;
    }

    public static BigDecimal convertStringToBigDecimal(String value, IMESChoiceElement liveDataType) {
        BigDecimal result = null;

        // Parse failures are logged and swallowed, so bad text yields null instead of an
        // exception. An unsupported type still throws, because MESRuntimeException is not caught
        // here.
        try {
            if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(liveDataType)) {
                result = BigDecimalUtilities.fromStringAsInteger(value);
            } else if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(liveDataType) || EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(liveDataType)) {
                result = BigDecimalUtilities.fromStringAsDecimal(value);
            } else {
                String message = "Unsupported numeric type "  + liveDataType;
                LOGGER.error(message);
                throw new MESRuntimeException("Unsupported numeric type");
            }
        } catch (NumberFormatException nfe) {
            LOGGER.error(nfe.getMessage());
        } catch (ParseException pe) {
            LOGGER.error(pe.getMessage());
        }

        if (result != null) {
            // Only the representation changes, not the value; for example 12.500 is held as 12.5.
            result = result.stripTrailingZeros();
        }

        return result;
    }

    /**
     * Returns nAString when value is null or empty. The unit is appended after one space only when
     * it is non-empty, so "12.5" with "kg" gives "12.5 kg" and "12.5" with null gives "12.5".
     */
    public static String createMVDisplayString(String value, String uoM, String nAString) {
        String displayValue = nAString;
        if (value != null && !value.isEmpty()) {
            displayValue = value;
            if (uoM != null && !uoM.isEmpty()) {
                displayValue += " " + uoM;
            }
        }
        return displayValue;
    }

    public static String createMVDisplayString(BigDecimal value, IMESChoiceElement liveDataType, String uoM,
            String nAString) {
        // The "" placeholder turns a null number into empty text, which the string overload then
        // replaces with nAString, so the unit never appears beside the placeholder.
        String stringValue = convertBigDecimalToString(value, liveDataType, "");

        return createMVDisplayString(stringValue, uoM, nAString);
    }

    public static String normalizeStringAsBigDecimal(String value, IMESChoiceElement liveDataType) {

        // Text that fails to parse becomes null here, and the null placeholder below keeps it
        // null, so unparseable input normalizes to null.
        BigDecimal bdValue = convertStringToBigDecimal(value, liveDataType);
        String nValue = convertBigDecimalToString(bdValue, liveDataType, null);
        return nValue;
    }

    public static String normalizeStringAsMV(String value, IMESChoiceElement liveDataType) {

        // parse string as measured value in the current locale
        MeasuredValue measuredValue = MeasuredValueUtilities.createMV(value,
                PCContext.getEnvironment().getCurrentLocale());

        // The unit symbol is used only when the parsed measured value has a unit; otherwise the
        // bare number is rendered.
        String uom = null;
        if (measuredValue.getUnitOfMeasure() != null) {
            uom = measuredValue.getUnitOfMeasure().getSymbol();
        }

        // The null placeholder makes a missing value come back as null rather than as an N/A text.
        String nValue = createMVDisplayString(measuredValue.getValue(), liveDataType, uom, null);
        return nValue;
    }


}
