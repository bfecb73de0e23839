package com.talvaria.mes.dcs.ifc;

import org.apache.commons.lang3.StringUtils;

public class XMLConversionHelper {

	private XMLConversionHelper() {
	}
	
	/**
	 * Gives XML String. Removes spaces (whitespaces) from beginning and end
	 * 
	 * @param data
	 * @return String
	 */
	public static String getXMLString(String data) {	
		// With a null strip set, both calls remove characters for which Character.isWhitespace is
		// true. Null stays null, and "  A1\t" becomes "A1".
		data = StringUtils.stripStart(data, null);
		data = StringUtils.stripEnd(data, null);
		return data;
	}
	
	/**
	 * compares 2 strings after using XMLConversion
	 *  valid for all string based data type fields
	 * 
	 * @param xmlString
	 * @param valueObject
	 * @return true if strings are same
	 */
	public static boolean isXMLStringEquals(String xmlString, String valueObject) {
		boolean retVal = false;
		
		xmlString = XMLConversionHelper.getXMLString(xmlString);
		valueObject = XMLConversionHelper.getXMLString(valueObject);
		
		// Null-safe: null equals only null. So null and "  " differ, although "  " equals "".
		retVal = StringUtils.equals(xmlString, valueObject);
		
		return retVal;
	}
}
