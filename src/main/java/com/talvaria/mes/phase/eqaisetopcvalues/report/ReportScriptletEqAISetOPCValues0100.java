/*
 * Feeds a batch report by wrapping the process-data wrappers, in reverse order, in a report data
 * source and turning each requested field into display text. getField reads values by key from the
 * data source's current bean and picks the formatting from the "propertyDataType" value: code 9
 * reads booleanValue, 4 reads stringValue and 5 reads numericValue. The "value", "low" and "high"
 * fields show the N/A string when their IsEnabled flag is not "true", and empty results also
 * become N/A. The low and high limits apply only to code 5.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.report;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper;
import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;
import com.talvaria.mes.shared.ai.ui.CommonReportScripletEqAIPhases0200;
import com.talvaria.mes.shared.ai.ui.NumericStringConversionHelper0200;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.commons.lang3.StringUtils;

/**
 * Batch report scriptlet for the set OPC values phase.
 *
 */
public class ReportScriptletEqAISetOPCValues0100 extends CommonReportScripletEqAIPhases0200 {

	public JRDataSource getDataSource(final Collection<IProcessDataWrapper> dataWrappers) {
		// Copying first means the reversal below leaves the caller's collection unchanged.
		List<IProcessDataWrapper> wrappers = new ArrayList<>();
		wrappers.addAll(dataWrappers);

		// reverse the order of the process data
		Collections.reverse(wrappers);
		return ObjectFactory.getInstance().createObject(IMESB2MMLJRDataSource.class, new Class[] { Collection.class },
				new Object[] { wrappers });
	}

	public String getField(final JRDataSource dataSource, final String fieldName) {
		// Read once per field; it is 0 when the property is absent, which throws for "value" and
		// gives N/A for "low" and "high".
		short dataType = this.getPropertyDataType(dataSource);
		// Set value and handle non-standard fields
		if ("value".equals(fieldName)) {
			// Checks "valueIsEnabled", so a disabled value shows N/A whatever its type.
			if (!this.checkEnabled(dataSource, fieldName)) {
				return getNAString();
			}
			switch (dataType) {
			case 9:
				// An empty boolean shows N/A here, unlike automationSet below.
				return this.defaultString(this.getBooleanString(this.getProcessValue(dataSource, "booleanValue"), true));
			case 4:
				return this.defaultString(this.getProcessValue(dataSource, "stringValue"));
			case 5:
				return this.defaultString(this.formatNumberString(this.getProcessValue(dataSource, "numericValue")));
			default:
				throw new MESRuntimeException("unexpected internal bundle identifier " + dataType);
			}
		} else if ("automationSet".equals(fieldName)) {
			// An empty automationSet reads as localized false rather than N/A.
			return this.defaultString(this.getBooleanString(this.getProcessValue(dataSource, fieldName), false));
		} else if ("low".equals(fieldName) || "high".equals(fieldName)) {
			// Limits only make sense for numeric properties, so they show N/A for other types even
			// when enabled.
			if (dataType != 5) {
				return getNAString();
			}
			if (this.checkEnabled(dataSource, fieldName)) {
				return this.defaultString(this.formatNumberString(this.getProcessValue(dataSource, fieldName)));
			} else {
				return getNAString();
			}
		}
		// default
		return this.defaultString(this.getProcessValue(dataSource, fieldName));
	}

	private String defaultString(final String value) {
		// Both null and "" map to the N/A string.
		return StringUtils.isEmpty(value) ? getNAString() : value;
	}

	private String formatNumberString(final String numberString) {
		// convert via BigDecimal using the DOUBLE number type
		return NumericStringConversionHelper0200.convertBigDecimalToString(
				NumericStringConversionHelper0200.convertStringToBigDecimal(numberString, EnumEqmPropertyLiveDataTypeNumeric.DOUBLE),
				EnumEqmPropertyLiveDataTypeNumeric.DOUBLE, "");
	}

	private boolean checkEnabled(final JRDataSource dataSource, final String fieldName) {
		// Only the exact text "true" counts: for fieldName "low" the key is "lowIsEnabled", and
		// null, "false" or "TRUE" all count as disabled.
		return "true".equals(this.getProcessValue(dataSource, fieldName + "IsEnabled"));
	}

	private String getBooleanString(final String booleanValue, final boolean naForUnassignedValue) {
		// Empty means unassigned and is governed by the flag; "true" gives localized true, and
		// anything else, null included, gives localized false.
		if ("".equals(booleanValue)) {
			return naForUnassignedValue ? getNAString() : I18nMessageUtility.getI18NValue(false);
		} else if ("true".equals(booleanValue)) {
			return I18nMessageUtility.getI18NValue(true);
		}
		return I18nMessageUtility.getI18NValue(false);
	}

	private short getPropertyDataType(final JRDataSource dataSource) {
		// Assumes the data source is the IMESB2MMLJRDataSource built by getDataSource; a
		// non-numeric type string would make parseShort throw.
		final IMESB2MMLJRDataSource processDataWrapper = (IMESB2MMLJRDataSource) dataSource;
		final IProcessDataWrapper processDataBean = (IProcessDataWrapper) processDataWrapper.getCurrentBean();
		final String dataTypeString = processDataBean.getProcessValue("propertyDataType");
		if (StringUtils.isNotEmpty(dataTypeString)) {
			return Short.parseShort(dataTypeString);
		}
		return 0;
	}

	private String getProcessValue(final JRDataSource dataSource, final String key) {
		final IMESB2MMLJRDataSource processDataWrapper = (IMESB2MMLJRDataSource) dataSource;
		final IProcessDataWrapper processDataBean = (IProcessDataWrapper) processDataWrapper.getCurrentBean();
		// Reads from the current bean, so the result depends on the row the report is filling.
		return processDataBean.getProcessValue(key);
	}

}
