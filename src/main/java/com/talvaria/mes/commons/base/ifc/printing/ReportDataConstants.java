/*
 * Holds string keys for report data attributes, each constant's value spelled exactly as its own
 * name, so a key written as literal text and one taken from the constant are equal strings.
 */
package com.talvaria.mes.commons.base.ifc.printing;

/**
 * Property names for report data attribute to be use for any kind of report.
 */
public class ReportDataConstants {

	public static final String DATABASE_URL = "DATABASE_URL";
	public static final String DATE_FORMAT_FULL = "DATE_FORMAT_FULL";
	public static final String DATE_FORMAT_OF_SIGNATURE = "DATE_FORMAT_OF_SIGNATURE";
	public static final String DATETIME = "DATETIME";
	public static final String LOGO = "LOGO";
	public static final String LOGO_PRODUCTION = "LOGO_PRODUCTION";
	public static final String REPORT_DESIGN_NAME = "REPORT_DESIGN_NAME";
	public static final String REPORT_DESIGN_REVISION = "REPORT_DESIGN_REVISION";
	public static final String PAGES_OFFSET = "PAGES_OFFSET";
	public static final String PAGES_ALL = "PAGES_ALL";
	public static final String USER = "USER";
	/**
	 * Keys match only as exact strings, so this one and DATETIME are different attributes despite
	 * the shared suffix.
	 */
	public static final String UTC_DATETIME_STRING = "UTC_DATETIME_STRING";
}
