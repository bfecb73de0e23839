/*
 * Holds the B2MML data type names used by the converters. It maps numeric data type codes from
 * exception record bean models to those names and recognises choice elements that are encoded as
 * type Other.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import org.mesa.xml.b2MMLV0600.DataTypeType;

public class MESB2MMLConstants
{
    // For choice elements the dataType is set to Other,
    // allowing one to find the actual dataType as a string.
    public static final String BOOLEAN_TYPE = "boolean";

    public static final String BINARY_TYPE = "binary";

    public static final String DATE_TIME_TYPE = "dateTime";

    public static final String DECIMAL_TYPE = "decimal";

    public static final String DURATION_TYPE = "duration";

    public static final String FLOAT_TYPE = "float";

    public static final String INTEGER_TYPE = "integer";

    public static final String LONG_TYPE = "long";

    public static final String MEASURE_TYPE = "Measure";

    public static final String OBJECT_TYPE = "BinaryObject";

    public static final String STRING_TYPE = "string";

    public static final String CHOICE_TYPE = "ChoiceElement";

    public static final String FILE_PATH_TYPE = "FilePath";

    public static final String BINARY_STRING_TYPE = "BinaryString";

    public static final String OTHER_TYPE = "Other";

    /**
     * True only when the string value is Other and the other value is ChoiceElement; putting the
     * constants first makes a missing value give false rather than throw.
     */
    public static boolean isChoiceElement(final DataTypeType dataType)
    {
        return OTHER_TYPE.equals(dataType.getStringValue()) && CHOICE_TYPE.equals(dataType.getOtherValue());
    }

    /**
     * Return the B2MML dataType string value, which corresponds
     * to the value of the given property of an exception record bean model
     */
    public static String determineB2MMLDataTypeAsString(final short dataType)
    {
        // Codes 1 to 10 each map to one name, for example 5 to decimal and 10 to Measure; 0,
        // negatives or anything above 10 throw MESRuntimeException naming the code.
        switch (dataType)
        {
            case 1:
                return INTEGER_TYPE;
            case 2:
                return LONG_TYPE;
            case 3:
                return FLOAT_TYPE;
            case 4:
                return STRING_TYPE;
            case 5:
                return DECIMAL_TYPE;
            case 6:
                return DATE_TIME_TYPE;
            case 7:
                return BINARY_TYPE;
            case 8:
                return OBJECT_TYPE;
            case 9:
                return BOOLEAN_TYPE;
            case 10:
                return MEASURE_TYPE;
            // There is no fallback to Other: an unknown code stops the conversion instead of
            // producing an unrecognised type.
            default:
                throw new MESRuntimeException("Invalid dataType: " + dataType);
        }
    }
}
