/*
 * Finds a named attribute in a batch parameter's values and returns its text, or, when the value's
 * data type is "Measure", a localized measured value built from the text and the unit of measure.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.services.batchreport.ifc.BatchReportLocalizationHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ValueStringType;

/**
 * Helper methods for batch parameters
 */
public class BatchParameterTypeHelper {

	private BatchParameterTypeHelper() {
	}

	public static String getParameterAttribute(BatchParameterType batchParameter, final String attributeName) {
		return getParameterAttribute(batchParameter.getValueList(), attributeName);
	}

	/**
	 * Only the first value string of each value is compared with attributeName, and the first
	 * match wins.
	 */
	public static String getParameterAttribute(List<BatchValueType> valueList, final String attributeName) {
		for (BatchValueType valueType : valueList) {
			List<ValueStringType> valueStringList = valueType.getValueStringList();
			if (!valueStringList.isEmpty()) {
				ValueStringType valueString = valueStringList.get(0);
				if (StringUtils.equals(valueString.getName(), attributeName)) {
					String stringValue = valueString.getStringValue();
					// If the data type string is null, the raw value is returned.
					if (!"Measure".equals(valueType.getDataType().getStringValue())) {
						return stringValue;
					} else {
						return BatchReportLocalizationHelper.toLocalizedMeasuredValue(stringValue,
								valueType.getUnitOfMeasure().getStringValue());
					}
				}
			}
		}
		// Also reached for an empty list.
		return null;
	}
}
