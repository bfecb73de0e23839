package com.talvaria.mes.phase.getvalues.helper;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.parameter.ipcdatetimevaluedefinition.DateFormatEnum0210;
import com.talvaria.mes.parameter.ipcdatetimevaluedefinition.MESParamIPCDTValDef0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.DateTimeWrapper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * static helper class for handling of process parameters being modeled as DateTimes
 */


public class DateTimeValueParameterHelper0210 {

    /**
     * private constructor - don't want this one instantiated
     */
    private DateTimeValueParameterHelper0210() {
        // Throwing here, instead of only hiding the constructor, also stops instances made through
        // reflection; every member is static.
        throw new UnsupportedOperationException();
    }

    /**
     * This is read once, when the class loads, and every later call reuses it. It serves as both
     * the fallback pattern and the exception-text pattern.
     */
    private static final String FULL_DATETIME_FORMAT_PATTERN = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "FullFormat_FormatPattern");
    protected static final Log LOGGER = LogFactory.getLog(DateTimeValueParameterHelper0210.class);
    
    /**
     * Returns the MessageID for the DateTime representation of the given MESParamIPCDTValDef0210 or empty string
     */
    public static String getDateTimeMessageID(
            MESParamIPCDTValDef0210 valueConfiguration) {
        String messageID = null;
        if (valueConfiguration != null && valueConfiguration.getDateTimeFormat() != null) {
            // This is only reached when both the configuration and its format are non-null.
            // Otherwise messageID stays null.
            DateFormatEnum0210 dateTimeFormat = DateFormatEnum0210.valueOf(valueConfiguration
                    .getDateTimeFormat());

            messageID = dateTimeFormat.getChoiceElement().getMeaning();
        }

        // A missing configuration or format comes back as the empty string, never null, which is
        // what getDateFormat passes on.
        return StringUtilsEx.defaultString(messageID);
    }

    /**
     * Returns the DateFormat for the DateTime representation of the value configuration of the given
     * process parameter bundle
     * 
     * @param model
     *            The process model
     * @param parameterBundle
     *            The process parameter bundle
     * 
     * @return the configured date format, or a fallback format with Locale US if none can be created
     */
    public static DateFormat getDateFormat(RtPhaseModelGetValues0210 model,
                                           IS88ProcessParameterBundle parameterBundle) {
        MESParamIPCDTValDef0210 valueConfiguration = model
                .getProcessParameterDateTimeValueBundleValueConfiguration(parameterBundle);

        return getDateFormat(valueConfiguration);
    }

    /**
     * Similar to {@link #getDateFormat(RtPhaseModelGetValues0210, IS88ProcessParameterBundle)}, but passing
     * the value configuration directly as an argument.
     */
    public static DateFormat getDateFormat(MESParamIPCDTValDef0210 valueConfiguration) {
        // get messageID...
        String messageID = getDateTimeMessageID(valueConfiguration);

        // ...if available create new date time format of pattern...
        DateFormat dateFormat = MESDateUtility.getDateTimeFormat(MESDateUtility.getDateTimePattern(new MESDateUtility.MessageIDHolder(messageID)));
        // A null result means no pattern could be resolved for the messageID, which includes the
        // empty ID used when no format is configured. Locale.US keeps the fallback output the same
        // whatever the default locale is.
        if (dateFormat == null) {
            // ...or create new date time format for full format with Locale US
            dateFormat = new SimpleDateFormat(getFallBackFormatPattern(), Locale.US);
        }
        return dateFormat;
    }

    /**
     * Returns the given DateTime formatted with the given format, or empty string if either is null.
     * 
     * @param value
     *            The date, which you want in a defined representation
     * 
     * @param dateFormat
     *            The date format which should be given back
     */
    public static String getLocalizedDateTime(Time value, DateFormat dateFormat) {
        if (value != null && dateFormat != null) {
            // This changes the time zone of the DateFormat passed in, and the change stays after
            // the call. The value is formatted in its own zone rather than the JVM default. A
            // format shared with other callers will keep this zone afterwards.
            dateFormat.setTimeZone(value.getTimeZone());
            // The Time is turned into an instant through its Calendar, so the zone set above
            // decides the wall-clock text that is printed.
            return dateFormat.format(value.getCalendar().getTime());
        }
        // If either argument is null the result is the empty string, and the format is left
        // untouched.
        return "";
    }

    /**
     * Returns the default value
     */
    public static Time getDefaultValue(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Time values = null;
        // The limit configuration is fetched from the model twice, once for the null check and
        // once for the read. Any getter that follows this pattern relies on the model answering
        // the same way both times.
        if (model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle) != null) {
            // The default value is cut to whole seconds. The limits below are returned with their
            // milliseconds unchanged.
            values = getTimeNoMillis(model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle).getDefaultValue());
        }
        return values;
    }

    /**
     * @return the Low Limit or null iff it cannot be determined
     */
    public static Time getLowerLimit(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Time values = null;
        if (model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle).getLLimit();
        }
        if (values == null) {
            return null;
        }
        return values;
    }

    /**
     * @return the LowLow Limit or null iff it cannot be determined
     */
    public static Time getLowerLowerLimit(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Time values = null;
        if (model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle).getLLLimit();
        }
        return values;
    }

    /**
     * @return the LowLowLow Limit or null iff it cannot be determined
     */
    public static Time getLowerLowerLowerLimit(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Time values = null;
        if (model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle).getLLLLimit();
        }
        return values;
    }

    /**
     * @return the High Limit or null iff it cannot be determined
     */
    public static Time getUpperLimit(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Time values = null;
        if (model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle).getHLimit();
        }
        return values;
    }

    /**
     * @return the HighHigh Limit or null iff it cannot be determined
     */
    public static Time getUpperUpperLimit(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Time values = null;
        if (model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle).getHHLimit();
        }
        return values;
    }

    /**
     * @return the HighHighHigh Limit or null iff it cannot be determined
     */
    public static Time getUpperUpperUpperLimit(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Time values = null;
        if (model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLimitConfiguration(parameterBundle).getHHHLimit();
        }
        return values;
    }

    /**
     * @return true if the value is generally editable.<br>
     *         Returns <code>true</code> only when the value <u>should</u> be editable.<br>
     *         Returns <code>true</code> when no value configuration exists.<br>
     *         Returns <code>false</code> when the value <u>should not</u> be editable.
     */
    public static Boolean isValueConfiguredEditable(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        // With no value configuration the value counts as editable; otherwise the configured flag
        // is returned as it is.
        if (model.getProcessParameterDateTimeValueBundleValueConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterDateTimeValueBundleValueConfiguration(parameterBundle).getValueEditable();
        } else {
            result = Boolean.TRUE;
        }
        return result;
    }

    /**
     * Checks the configuration if the Low/High Limits should be shown in execution
     */
    public static Boolean getLHLimitDisplayed(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        // Display flags default to false when the matching limit configuration is missing.
        if (model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle).getShowInExecution();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Checks the configuration if the LowLow/HighHigh Limits should be shown in execution
     */
    public static Boolean getLLHHLimitDisplayed(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        if (model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle).getShowInExecution();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Checks the configuration if the LowLowLow/HighHighHigh Limits should be shown in execution
     */
    public static Boolean getLLLHHHLimitDisplayed(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        if (model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle).getShowInExecution();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Checks the configuration for the activation as to if entered value to ProcessParameter should be compared with Low/High Limits
     */
    public static Boolean getLHLimitCheckEnabled(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        // Check flags default to false when the matching limit configuration is missing, so limits
        // that are not configured are never checked.
        Boolean result = null;
        if (model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle).getEnabled();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Checks the configuration for the activation as to if entered value to ProcessParameter should be compared with LowLow/HighHigh Limits
     */
    public static Boolean getLLHHLimitCheckEnabled(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        if (model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle).getEnabled();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Checks the configuration for the activation as to if entered value to ProcessParameter should be compared with LowLowLow/HighHighHigh Limits
     */
    public static Boolean getLLLHHHLimitCheckEnabled(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        if (model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle).getEnabled();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Each tier's configuration holds both of its names: LH gives the Low and High names, LLHH the
     * LowLow and HighHigh names, and LLLHHH the innermost pair. A missing configuration gives the
     * empty string.
     */
    public static String getLowerLimitName(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = "";
        if (model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle).getLowerLimitName();
        }
        return values;
    }

    public static String getLowerLowerLimitName(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = "";
        if (model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle).getLowerLimitName();
        }
        return values;
    }

    public static String getLowerLowerLowerLimitName(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = "";
        if (model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle).getLowerLimitName();
        }
        return values;
    }

    public static String getUpperLimitName(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = "";
        if (model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle).getUpperLimitName();
        }
        return values;
    }

    public static String getUpperUpperLimitName(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = "";
        if (model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle).getUpperLimitName();
        }
        return values;
    }

    public static String getUpperUpperUpperLimitName(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = "";
        if (model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle) != null) {
            values = model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle).getUpperLimitName();
        }
        return values;
    }

    /**
     * A missing tier configuration gives a null risk class, not a default class.
     */
    public static Long getLHRiskClass(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Long riskClass = null;
        if (model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle) != null) {
            riskClass = model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle).getRiskAssessment();
        }

        return riskClass;
    }

    public static Long getLLHHRiskClass(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Long riskClass = null;
        if (model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle) != null) {
            riskClass = model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle).getRiskAssessment();
        }

        return riskClass;
    }

    public static Long getLLLHHHRiskClass(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Long riskClass = null;
        if (model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle) != null) {
            riskClass = model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle).getRiskAssessment();
        }

        return riskClass;
    }

    /**
     * A missing configuration gives the empty string, and a configured text is returned unchanged.
     * Unlike the Option helper, blank text is not turned into the empty string here.
     */
    public static String getLHExceptionText(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String exceptionText = "";
        if (model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle) != null) {
            exceptionText = model.getProcessParameterDateTimeValueBundleLHLimitConfiguration(parameterBundle).getMessage();
        }

        return exceptionText;
    }

    public static String getLLHHExceptionText(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String exceptionText = "";
        if (model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle) != null) {
            exceptionText = model.getProcessParameterDateTimeValueBundleLLHHLimitConfiguration(parameterBundle).getMessage();
        }

        return exceptionText;
    }

    public static String getLLLHHHExceptionText(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String exceptionText = "";
        if (model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle) != null) {
            exceptionText = model.getProcessParameterDateTimeValueBundleLLLHHHLimitConfiguration(parameterBundle).getMessage();
        }

        return exceptionText;
    }

    /**
     * Determines whether the time is displayed by the current format
     * 
     * @return true if the time is displayed
     */
    public static boolean isTimeDisplayed(DateFormat f) {
        // The instanceof test also rejects null. Only SimpleDateFormat patterns are inspected, so
        // any other DateFormat subclass reports false.
        if (f != null && f instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat)f).toPattern();
            // Only hour letters count. A pattern with minutes or seconds but no h, H, k or K, such
            // as "mm:ss", gives false.
            return pattern.contains("h") || //
                    pattern.contains("H") || //
                    pattern.contains("k") || //
                    pattern.contains("K");
        } else {
            return false;
        }
    }

    public static DateTimeWrapper0210 wrap(Time val, DateFormat format, DateFormat fullFormat) {
        // A null value gives a null wrapper rather than a wrapper around null.
        return val == null ? null : new DateTimeWrapper0210(val, format, fullFormat);
    }

    /**
     * @return a date format pattern as string, which is used to convert the DateTime into text if the locale format is not available
     */
    public static String getFallBackFormatPattern() {
        // The fallback and the exception-text pattern are the same string, so changing one changes
        // the other.
        return getFullFormatPatternForExceptionText();
    }

    /**
     * @return a date format pattern as string, which is used for the wrapper to display the correct entered value to an exception text in an exact format
     */
    public static String getFullFormatPatternForExceptionText() {
        return FULL_DATETIME_FORMAT_PATTERN;
    }

    /**
     * @return a SimpleDateFormat, which is used for the wrapper to display the correct entered value to an exception text in an exact format
     */
    public static DateFormat getFullFormatForExceptionText() {
        // Each call builds a new instance with Locale.US. A caller can therefore change it, for
        // example its time zone, without affecting other callers.
        return new SimpleDateFormat(getFullFormatPatternForExceptionText(), Locale.US);
    }

    /**
     * @return the argTimeStamp without millis or null iff the argument is null
     */
    public static Time getTimeNoMillis(Time argTimeStamp) {
        if (argTimeStamp == null) {
            return null;
        }
        // Clearing MILLISECOND makes the field count as 0 when the time is computed. For example,
        // 10:15:30.250 becomes 10:15:30.000, and the result is wrapped in a new Time.
        Calendar calendar = argTimeStamp.getCalendar();
        calendar.clear(Calendar.MILLISECOND);
        return new Time(calendar);
    }
} // end of class
