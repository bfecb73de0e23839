/*
 * Provides static helpers around JasperReports. They detect and produce HTML-markup text, read and
 * write report properties through either the default JasperReportsContext or the static
 * JRProperties, and fetch the truncated text of a printed text element. Both property setters read
 * the current value first and write only when it differs.
 */
package com.talvaria.mes.commons.base.ifc.printing;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JRPropertiesUtil;
import net.sf.jasperreports.engine.util.JRProperties;
import net.sf.jasperreports.engine.util.JRStyledTextUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

public class JasperReportHelper {

	public static final Collection<String> SUPPORTED_HTML_TAGS = Collections.unmodifiableCollection(Arrays.asList("<html", "<b", "<br", "<font", "<u", "<i", "<sup", "<sub", "<li"));

	/**
	 * A string counts as HTML in isHTMLString only if, once trimmed and lowercased, it begins with
	 * one of these.
	 */
	public static final Collection<String> HTML_START_TAGS = Collections.unmodifiableCollection(Arrays.asList("<html>"));

	public static boolean isHTMLString(String stringToCheck) {
		// Locale.US keeps the lowercasing independent of the default locale, so "<HTML>" still
		// becomes "<html>" under a Turkish locale.
		String normalizedString = stringToCheck.toLowerCase(Locale.US).trim();

		for (String tag : HTML_START_TAGS) {
			if (normalizedString.startsWith(tag)) {
				return true;
			}
		}

		return false;
	}

	public static String toHTMLString(String stringValue) {
		return toHTMLString(stringValue, true);
	}

	/**
	 * Null or empty input is returned as is. Text already starting with <html> is not escaped
	 * again. Otherwise HTML characters are escaped and each newline becomes <br>, so "a<b\nc"
	 * gives "a&lt;b<br>c".
	 */
	public static String toHTMLString(String stringValue, boolean needsEscaping) {
		if (StringUtils.isEmpty(stringValue)) {
			return stringValue;
		}

		if (!needsEscaping) {
			return stringValue;
		}

		if (isHTMLString(stringValue)) {
			return stringValue;
		}

		// Escaping runs before the newline replacement so that the inserted <br> tags are not
		// themselves escaped.
		String escapedValue = StringEscapeUtils.escapeHtml4(stringValue);
		return escapedValue.replaceAll("\\n", "<br>");
	}

	private static JRPropertiesUtil getDefaultPropertyInstance() {
		return JRPropertiesUtil.getInstance(DefaultJasperReportsContext.getInstance());
	}

	public static void setDefaultProperty(String key, String value) {
		JRPropertiesUtil propertiesInstance = getDefaultPropertyInstance();
		// StringUtils.equals treats two nulls as equal, so setting null on a key that is unset
		// writes nothing.
		if (!StringUtils.equals(value, propertiesInstance.getProperty(key))) {
			propertiesInstance.setProperty(key, value);
		}
	}

	public static String getDefaultProperty(String key) {
		return getDefaultPropertyInstance().getProperty(key);
	}

	public static void setDeprecatedProperty(String key, String value) {
		String serviceTypeKey = getDeprecatedProperty(key);
		if (!StringUtils.equals(value, serviceTypeKey)) {
			JRProperties.setProperty(key, value);
		}
	}

	public static String getDeprecatedProperty(String key) {
		return JRProperties.getProperty(key);
	}

	private static JRStyledTextUtil getDefaultStyledTextInstance() {
		return JRStyledTextUtil.getInstance(DefaultJasperReportsContext.getInstance());
	}

	public static String getTruncatedText(JRPrintText printText) {
		JRStyledTextUtil styledTextUtil = getDefaultStyledTextInstance();

		return styledTextUtil.getTruncatedText(printText);
	}

}
