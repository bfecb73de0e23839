package com.talvaria.mes.commons.deviation.ifc;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Combines a user's free text with a configured predefined text, putting a dashed separator line
 * between them when both are present.
 */
public class PredefinedTextUtility {

	private static final String SEPARATOR_LINE_CHAR = "-"; //$NON-NLS-1$
	private static final int LENGTH_OF_SEPARATOR_LINE = 8;
	
	private PredefinedTextUtility() {
		// private constructor for util class
	}

	/**
	 * Create the combined text in the case that a {@link IMESConfiguredMessage} is used and further free text may have been entered.
	 * 
	 * @param freeText			The free text entered by the user
	 * @param predefinedText 	The predefined text, which is from a {@link IMESConfiguredMessage}
	 * @return	Returns the combined text which can be 
	 * 			<ul>
	 * 				<li>free text, if the predefined text is not present
	 * 				<li>predefined text, if no free text was entered
	 * 				<li>a mix of predefined text and free text with a line separating it
	 * 			</ul>
	 */
	public static String createCombinedText(String freeText, String predefinedText) {
		// Null free text counts as empty, so two null inputs give "".
		StringBuilder combinedText = new StringBuilder(freeText == null ? "" : freeText); //$NON-NLS-1$
		if (StringUtils.isNotBlank(predefinedText)) {
			// The separator goes in only when both texts are non-blank. For example, "a" and "b"
			// give "a", a line break, eight dashes, a line break, then "b".
			if (StringUtils.isNotBlank(freeText)) {
				combinedText.append(StringConstants.LINE_BREAK);
				combinedText.append(StringUtils.repeat(SEPARATOR_LINE_CHAR, LENGTH_OF_SEPARATOR_LINE));
				combinedText.append(StringConstants.LINE_BREAK);
			}
			combinedText.append(predefinedText);
		}
		return combinedText.toString();
	}
	
}
