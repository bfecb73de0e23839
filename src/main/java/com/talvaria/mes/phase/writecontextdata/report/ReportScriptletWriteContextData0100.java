package com.talvaria.mes.phase.writecontextdata.report;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.NumericStringConversionHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.phase.writecontextdata.PhaseDataTypeDefinition0100;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper;
import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Report scriptlet for the write context data phase. It localizes report
 * texts, determines the input data source for the phase report, and
 * determines for each row the corresponding value to display within the data
 * row.
 */
public class ReportScriptletWriteContextData0100 extends JRDefaultScriptlet {
	/**
	 * Shared by all instances of this scriptlet class.
	 */
	protected final static Log LOGGER = LogFactory.getLog(ReportScriptletWriteContextData0100.class);

	/**
	 * Message pack for the flexible-parameter headers and texts, separate from the phase's own
	 * PhaseWriteContextData0100 pack.
	 */
	private static final String MSGPACK_FLEXIBLE_PARAMETER = "DataDictionary_Default_ContextDataWrapper0100";

	/**
	 * Filter the process data to the rows of all flexible parameter data types
	 * (BigDecimal, Boolean, Duration, Long, MeasuredValue, String, Timestamp)
	 * and create a data source for them in reversed order.
	 * 
	 * @param data A Collection of raw process data values {@link IProcessDataWrapper}
	 * @return a IMESB2MMLJRDataSource containing the filtered process data
	 */
	public JRDataSource getDataSourceFlexibleParameters(final Collection<IProcessDataWrapper> data) {
		// The list holds every data type that getField can format, so no row is filtered out only
		// for its type.
		final List<PhaseDataTypeDefinition0100> logDataTypes = Arrays.asList(new PhaseDataTypeDefinition0100[] {
				PhaseDataTypeDefinition0100.BIGDECIMAL_TYPE, PhaseDataTypeDefinition0100.BOOLEAN_TYPE,
				PhaseDataTypeDefinition0100.DURATION_TYPE, PhaseDataTypeDefinition0100.LONG_TYPE,
				PhaseDataTypeDefinition0100.MEASUREDVALUE_TYPE, PhaseDataTypeDefinition0100.STRING_TYPE,
				PhaseDataTypeDefinition0100.TIMESTAMP_TYPE });
		// Rows come back in reverse of the input order. See getDataSource.
		return getDataSource(data, logDataTypes);
	}

	/**
	 * Return a process data value. This value is determined by
	 * {@link #getProcessValue(JRDataSource, String)}
	 */
	public String getField(final JRDataSource ds, final String fieldID) {
		// Only "dataValue" depends on the row type. Any other field is read as it is and replaced
		// by "n/a" when null or empty.
		if ("dataValue".equals(fieldID)) {
			// Needs a data source built by getDataSourceFlexibleParameters, because the row type
			// is read from the current bean's "rowType".
			switch (getPhaseDataType(ds)) {
			case BIGDECIMAL_TYPE:
				return formatDecimalString(getProcessValue(ds, "bigDecimalValue"));
			case BOOLEAN_TYPE:
				return getBooleanString(getProcessValue(ds, "booleanValue"));
			case DURATION_TYPE:
				// Duration, measured value and string values are passed through unformatted, so an
				// empty value here is not replaced by "n/a".
				return getProcessValue(ds, "durationValue");
			case LONG_TYPE:
				return formatLongString(getProcessValue(ds, "longValue"));
			case MEASUREDVALUE_TYPE:
				return getProcessValue(ds, "measuredValueValue");
			case STRING_TYPE:
				return getProcessValue(ds, "stringValue");
			case TIMESTAMP_TYPE:
				return formatDateTimeString(getProcessValue(ds, "timestampValue"));
			default:
				return I18nMessageUtility.getNALabel();
			}
		} else {
			final String processValue = getProcessValue(ds, fieldID);
			return defaultString(processValue);
		}
	}

	/**
	 * Return the data type of the current row with the help of the process
	 * value "rowType"
	 */
	private PhaseDataTypeDefinition0100 getPhaseDataType(final JRDataSource ds) {
		// "rowType" must be a decimal long string. A null or non-numeric value makes Long.valueOf
		// throw NumberFormatException.
		return PhaseDataTypeDefinition0100
				.fromValue(Long.valueOf(((IProcessDataWrapper) ((IMESB2MMLJRDataSource) ds).getCurrentBean())
				.getProcessValue("rowType")));
	}

	/**
	 * Return a formatted date and time. See
	 * {@link MESDateUtility#getDateTimeFormat(int)}
	 * 
	 * @param processValue
	 *            the process data extracted from the current row of the
	 *            {@link IMESB2MMLJRDataSource}
	 * @return the value formatted with
	 * 		{@link IMESDateFormatConfig#FULL_DATETIME_SECONDS}, or "n/a" if empty
	 */
	private String formatDateTimeString(final String processValue) {
		// This check comes first because the Time constructor is given only non-empty text.
		if (StringUtils.isEmpty(processValue)) {
			return I18nMessageUtility.getNALabel();
		} else {
			Time time = new Time(processValue);
			return MESDateUtility.getDateTimeFormat(IMESDateFormatConfig.FULL_DATETIME_SECONDS)
					.format(time.getCalendar().getTime());
		}
	}

	/**
	 * Return the localized string "n/a" for a null or empty value, otherwise
	 * the value itself
	 */
	public String defaultString(final String processValue) {
		return StringUtils.isEmpty(processValue) ? I18nMessageUtility.getNALabel() : processValue;
	}

	/**
	 * {@link #defaultString(String)}
	 * <p>
	 * {@link NumericStringConversionHelper#convertStringToBigDecimal(String)}
	 */
	private String formatDecimalString(final String processValue) {
		// A value that converts to null is shown as the localized "n/a" label passed as the
		// default.
		return NumericStringConversionHelper.convertBigDecimalToString(
				NumericStringConversionHelper.convertStringToBigDecimal(processValue), I18nMessageUtility.getNALabel());
	}

	/**
	 * {@link #defaultString(String)}
	 * <p>
	 * {@link NumericStringConversionHelper#convertStringToWholeNumber(String)}
	 */
	private String formatLongString(final String processValue) {
		// Same as formatDecimalString but for whole numbers. A null conversion shows "n/a".
		return NumericStringConversionHelper.convertWholeNumberToString(
				NumericStringConversionHelper.convertStringToWholeNumber(processValue), I18nMessageUtility.getNALabel());
	}

	/**
	 * <p>
	 * Return a localized message for provided key, available in the resource
	 * PhaseWriteContextData0100, substituted with given second
	 * parameter.
	 * <p>
	 * 
	 * @param msgId
	 *            the message key
	 * @param secondParameter
	 *            the substitution parameter
	 * @return
	 *          the corresponding localized message from resource
	 */
	public String getLocalizedMessage(final String msgId, final String secondParameter) {
		return I18nMessageUtility.getLocalizedMessage("PhaseWriteContextData0100", msgId,
				new Object[] { secondParameter });
	}

	/**
	 * Return a localized message for provided msgId from the property file.
	 * @param msgId
	 * 		ContentText1_msg
	 * 		ContentText2_msg
	 * 		ContentText3_msg
	 * 		ContentText4_msg
	 * 		DataTypeName_HEA
	 * 		DataTypeValue_HEA
	 * 		UnitOfMeasureName_HEA
	 * @return
	 * 		the corresponding localized message from resource
	 */
	public String getLocalizedMessageFlexibleParameter(final String msgId) {
		return I18nMessageUtility.getLocalizedMessage(MSGPACK_FLEXIBLE_PARAMETER, msgId);
	}

	/**
	 * {@link IProcessDataWrapper#getProcessValue(String)}
	 */
	private String getProcessValue(final JRDataSource ds, final String fieldID) {
		// Assumes ds is an IMESB2MMLJRDataSource whose current bean is an IProcessDataWrapper. Any
		// other source fails with ClassCastException.
		return ((IProcessDataWrapper) ((IMESB2MMLJRDataSource) ds).getCurrentBean()).getProcessValue(fieldID);
	}

	/**
	 * <p>
	 * Return the localized boolean value of the parameter.
	 * <p>
	 * 
	 * @param processValue
	 *            the raw value; "true" is localized as {@link Boolean#TRUE},
	 *            any other non-empty value as {@link Boolean#FALSE}, and an
	 *            empty value yields "n/a"
	 */
	private String getBooleanString(final String processValue) {
		if (StringUtils.isEmpty(processValue)) {
			return I18nMessageUtility.getNALabel();
		} else {
			// The match is exact and case-sensitive, so "TRUE" or "1" is shown as localized false.
			return Boolean.TRUE.toString().equals(processValue) ? I18nMessageUtility.getI18NValue(Boolean.TRUE)
					: I18nMessageUtility.getI18NValue(Boolean.FALSE);
		}
	}

	/**
	 * Keeps the input rows whose type is in logDataType, then reverses them. For input rows A, B,
	 * C that all match, the source yields C, B, A. An empty input gives an empty source.
	 */
	private JRDataSource getDataSource(final Collection<IProcessDataWrapper> data,
			final List<PhaseDataTypeDefinition0100> logDataType) {
		Collection<IProcessDataWrapper> result = new ArrayList<IProcessDataWrapper>();
		for (IProcessDataWrapper wrapper : data) {
			if (!logDataType.contains(PhaseDataTypeDefinition0100
					.fromValue(Long.valueOf(wrapper.getProcessValue("rowType"))))) {
				continue;
			}
			result.add(wrapper);
		}
		// The cast holds because result is always the ArrayList created above. The reverse is done
		// in place.
		Collections.reverse((List<?>) result);
		// The implementation is created through ObjectFactory and must provide a constructor that
		// takes one Collection.
		return (JRDataSource) ObjectFactory.getInstance().createObject(IMESB2MMLJRDataSource.class,
				new Class[] { Collection.class }, new Object[] { result });
	}

}
