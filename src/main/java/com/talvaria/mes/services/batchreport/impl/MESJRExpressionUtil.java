package com.talvaria.mes.services.batchreport.impl;

import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.util.JRExpressionUtil;

public class MESJRExpressionUtil {

	/*
	 * Doubles every backslash of the given path so it can be used inside a
	 * string literal of an expression.
	 */
	public static String escapePath(String pathString) {
		// The regex matches one backslash and the replacement writes two, so C:\tmp becomes
		// C:\\tmp. A null path throws.
		return pathString.replaceAll("\\\\", "\\\\\\\\");
	}

	/*
	 * Sets the given text, escaped and quoted, as string literal of the expression.
	 */
	public static void setSimpleExpressionText(JRDesignExpression theExpression, String theSimpleText) {
		String escapedPath = MESJRExpressionUtil.escapePath(theSimpleText);
		// The result is a quoted literal, for example "C:\\tmp".
		theExpression.setText('"' + escapedPath + '"');
	}

	/*
	 * Delegates to JRExpressionUtil#getSimpleExpressionText(JRExpression).
	 */
	public static String getSimpleExpressionText(JRExpression theExpression) {
		return JRExpressionUtil.getSimpleExpressionText(theExpression);
	}

	/** Utility class, not to be instantiated. */
	private MESJRExpressionUtil() {
	}
}
