/*
 * Static helpers that convert numeric strings to and from BigDecimal according to an
 * EnumEqmPropertyLiveDataTypeNumeric choice element: INTEGER is formatted as an integer, FLOAT and
 * DOUBLE as a decimal. They also build "value unit" display strings. normalizeStringAsBigDecimal
 * sends a string through BigDecimal and back, while normalizeStringAsMV parses through a measured
 * value in the current locale, keeps the unit symbol and formats the number by type. Any other
 * type is logged and raised as MESRuntimeException, whereas number parse failures in
 * convertStringToBigDecimal are only logged and give null.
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

/**
 * This class provides helper functionality to support the normalized calculation of numeric data types which are
 * represented as Strings in the GUI and Business Layer but conceptually using the datatype
 * EnumEqmPropertyLiveDataTypeNumeric. Means the conversion from and to a String are supported as well normalized
 * calculation of Strings while the conversion to and from the datatype EnumEqmPropertyLiveDataTypeNumeric is considered
 * internally (see interoperatable facility java.math.BigDecimal).
 */
public class NumericStringConversionHelper0100
{

    protected static final Log LOGGER = LogFactory.getLog( NumericStringConversionHelper0100.class );


    /**
     * A null value returns noValue before the type is examined, so an unsupported type raises an
     * exception only when there is a value to format.
     */
    public static String convertBigDecimalToString( BigDecimal value, IMESChoiceElement numericDataType,
                                                    String noValue )
    {
        String result = noValue;

        if( value != null )
        {
            if( EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals( numericDataType ) )
            {
                result = BigDecimalUtilities.toStringAsInteger( value );
            }
            else if( EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals( numericDataType ) ||
                     EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals( numericDataType ) )
            {
                result = BigDecimalUtilities.toStringAsDecimal( value );
            }
            else
            {
                LOGGER.error( "Unsupported numeric type " + numericDataType );

                throw new MESRuntimeException( "Unsupported numeric type" );
            }
        }
        return result;
    }


    /**
     * The type check happens before any parsing, and only NumberFormatException and ParseException
     * are caught, so an unsupported type still leaves this method as MESRuntimeException. A failed
     * parse logs only the message and returns null.
     */
    public static BigDecimal convertStringToBigDecimal( String value, IMESChoiceElement numericDataType )
    {
        BigDecimal result = null;
        try
        {
            if( EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals( numericDataType ) )
            {
                result = BigDecimalUtilities.fromStringAsInteger( value );
            }
            else if( EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals( numericDataType ) ||
                     EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals( numericDataType ) )
            {
                result = BigDecimalUtilities.fromStringAsDecimal( value );
            }
            else
            {
                LOGGER.error( "Unsupported numeric type " + numericDataType );

                throw new MESRuntimeException( "Unsupported numeric type" );
            }

        }
        catch( NumberFormatException e )
        {
            LOGGER.error( e.getMessage() );
        }
        catch( ParseException e )
        {
            LOGGER.error( e.getMessage() );
        }
        return result;
    }


    /**
     * A null or empty value gives noValue, and the unit is appended after a single space only when
     * it is non-empty: "12.5" with "kg" gives "12.5 kg", "12.5" with "" gives "12.5", and "" with
     * "kg" gives noValue.
     */
    public static String createMVDisplayString( String value, String unit, String noValue )
    {

        String result = noValue;

        if( ( value != null ) && !value.isEmpty() )
        {
            if( ( unit != null ) && !unit.isEmpty() )
            {
                result = value + " " + unit;
            }
            else
            {
                result = value;
            }
        }
        return result;
    }


    public static String createMVDisplayString( BigDecimal value, IMESChoiceElement numericDataType, String unit,
                                                String noValue )
    {

        // Passing "" as the no-value text turns a null BigDecimal into an empty string, which the
        // next call then replaces with the caller's noValue.
        String currelemValueAsString = convertBigDecimalToString( value, numericDataType, "" );

        String result = createMVDisplayString( currelemValueAsString, unit, noValue );

        return result;
    }


    public static String normalizeStringAsBigDecimal( String valueAsString, IMESChoiceElement numericDataType )
    {

        BigDecimal convertedToBigDecimal = convertStringToBigDecimal( valueAsString, numericDataType );

        // Unparseable input becomes a null BigDecimal, and with noValue set to null here the
        // method then returns null.
        String normalizedString = convertBigDecimalToString( convertedToBigDecimal, numericDataType, null );

        return normalizedString;
    }


    public static String normalizeStringAsMV( String valueAsString, IMESChoiceElement numericDataType )
    {
        // Parsing follows the current locale from PCContext, so decimal separators are read the
        // way the user's locale writes them.
        MeasuredValue mv =
            MeasuredValueUtilities.createMV( valueAsString,
                PCContext.getEnvironment().getCurrentLocale() );

        // determine unit
        String unit = null;
        // The unit symbol is read only when the measured value has a unit; without one the result
        // is the plain number.
        if( mv.getUnitOfMeasure() != null )
        {
            unit = mv.getUnitOfMeasure().getSymbol();
        }

        // convert BigDecimal to String
        String valueString =
            convertBigDecimalToString( mv.getValue(), numericDataType, null );

        // result
        return createMVDisplayString( valueString, unit, null );
    }
}
