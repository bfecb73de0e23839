package com.talvaria.mes.shared.ai.ui;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.utility.ISO8601DateFormat;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers meant to be called from Jasper report expressions; parse failures return null
 * instead of failing the report.
 */
public class CommonReportScripletEqAIPhases0100 extends JRDefaultScriptlet
{

    protected static final Log LOGGER = LogFactory.getLog( CommonReportScripletEqAIPhases0100.class );


    /**
     * Holder class so the ISO format is only created on the first getDate call.
     */
    private static class FieldHolder
    {
        static final ISO8601DateFormat ISO_FORMAT = new ISO8601DateFormat();
    };


    /**
     * Answers the displayText as defined via <code>PROPERTY_NAME</code> .
     * When this field is null or empty then the <code>defaultText</code> is
     * returned. </br>
     * This is a helper method for the jasper reports in order to create
     * a more sophisticated display text that depends on other fields.
     * 
     * @param displayText The display text as defined via <code>PROPERTY_NAME</code>.
     * @param defaultText The default text that will be displayed when
     *            <code>displayText</code> is null or empty.
     * @return the display text or the default text.
     */
    public static String getDisplayText( String displayText, String defaultText )
    {
        // Null and empty strings both fall back to defaultText.
        if( StringUtils.isEmpty( displayText ) )
        {
            return defaultText;
        }

        return displayText;
    }


    /**
     * Answers a displayText that has a presentation field and description
     * field combined. When both fields are null or empty, then the
     * defaultValue is used. When the second field is null or empty, then
     * just the first value is used.
     * 
     * @param fieldA First field.
     * @param fieldB Second field (normally some description).
     * @param separator Separator between the two fields.
     * @param defaultValue Default value in case both fields are null or empty.
     * @return the combined display text.
     */
    public static String getDisplayTextCombined( String fieldA, String fieldB, String separator,
                                                 String defaultValue )
    {

        // Examples with separator " - " and default "N/A": ("P1", "Desc") gives "P1 - Desc",
        // ("P1", "") gives "P1", ("", "") gives "N/A".
        if( StringUtils.isEmpty( fieldA ) && StringUtils.isEmpty( fieldB ) )
            return defaultValue;

        if( StringUtils.isEmpty( fieldB ) )
            return fieldA;

        return fieldA + separator + fieldB;
    }


    /**
     * Answers a localized message for the given key.
     * 
     * @param key The key to lookup the message.
     */
    public String getLocalizedMessage( String key )
    {
        return I18nMessageUtility.getLocalizedMessage( "PhaseEqmAI0100", key,
            true, false );
    }


    /**
     * Answers the N/A string.
     * 
     * @return the not-available string.
     */
    public static String getNAString()
    {
        return AITagData0100.getNAString();
    }


    /**
     * Parses from string to time.
     * 
     * @param timeAsString Timestamp in iso format.
     * @return time in case of success and otherweise null.
     */
    public static Time getTimestamp( String timeAsString )
    {
        // Null or empty input returns null with no log entry; unparseable input also returns null
        // but is logged at info level, because manual entries are expected. Callers must handle
        // null.
        Time timestamp = null;

        if( !StringUtils.isEmpty( timeAsString ) )
        {
            try
            {
                timestamp = new Time( timeAsString );
            }
            catch( IllegalArgumentException e )
            {
                LOGGER.info(
                    "Timestamp probabably set manually. Cannot parse: " + timeAsString +
                        StringConstants.LINE_BREAK + e.getMessage(), e );
            }
        }
        return timestamp;
    }


    /**
     * Parses from string to date.
     * 
     * @param dateAsString Date in ISO 8601 format.
     * @return date in case of success and otherwise null.
     */
    @SuppressFBWarnings(value = "STCAL_INVOKE_ON_STATIC_DATE_FORMAT_INSTANCE", justification = "parse is synchronized on the shared format")
    public static Date getDate( String dateAsString )
    {
        // Same contract as getTimestamp: null for empty or unparseable input, with only the parse
        // failure being logged.
        Date date = null;

        if( !StringUtils.isEmpty( dateAsString ) )
        {
            try
            {
                synchronized( FieldHolder.ISO_FORMAT )
                {
                    date = FieldHolder.ISO_FORMAT.parse( dateAsString );
                }
            }
            catch( ParseException e )
            {
                LOGGER.info(
                    "Date probabably set manually. Cannot parse: " + dateAsString +
                        StringConstants.LINE_BREAK + e.getMessage(), e );
            }
        }
        return date;
    }


    /**
     * Finds the property data(String) within the list of names and values.
     * 
     * @param property The property we are looking for.
     * @return The property value as evaluated from the list of names and the list of values.
     */
    public String getPropertyData( String property, List<String> dataNames, List<String> dataValues )
    {
        // Linear search where the first matching name wins if names repeat. dataValues must have
        // an entry at each index where dataNames has one. property must not be null.
        for( int i = 0; i < dataNames.size(); i++ )
        {
            if( property.equals( dataNames.get( i ) ) )
            {
                return dataValues.get( i );
            }
        }
        // Unlike the date helpers, a missing property throws instead of returning null.
        throw new MESRuntimeException( String.format(
            "No Data for property '%s' found in the passed dataList.", property ) );
    }


    /**
     * Finds the property data(String) within the list of names and values. Supports only the numeric data Types
     * (INTEGER, DOUBLE, FLOAT). If the datatype matches one of the supported types then the property data is
     * normalized as per measured value.
     * 
     * @param property The property we are looking for.
     * @return The property value as evaluated from the list of names and the list of values.
     */
    public String getPropertyData( String property, List<String> dataNames, List<String> dataValues,
                                   String datatype )
    {
        String data = getPropertyData( property, dataNames, dataValues );

        // Normalize the property data , according to user locale.
        if( !EnumEqmPropertyLiveDataTypeNumeric.INTEGER.getMeaning().equals(
            datatype ) )
        {
            if( !EnumEqmPropertyLiveDataTypeNumeric.FLOAT.getMeaning().equals(
                datatype ) )
            {
                if( !EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.getMeaning().equals(
                    datatype ) )
                {
                    return data;
                }
            }
        }

        return normalizeStringAsMV( data, datatype );
    }


    /**
     * Converts input String into a normalized String using a measured value object.
     * 
     * @param inValue string to be normalized
     * @param datatype EnumEqmPropertyLiveDataTypeNumeric datatype of inValue
     * @return normalized numeric String
     */
    public String normalizeStringAsMV( String inValue, String datatype )
    {
        // Null or empty input returns "" rather than null; the datatype meaning string is turned
        // back into a choice element before normalizing.
        return ( ( inValue == null ) || inValue.isEmpty() ) ? "" : NumericStringConversionHelper0100.normalizeStringAsMV(
            inValue, EnumEqmPropertyLiveDataTypeNumeric.getChoiceElement( datatype ) );
    }
}
