/*
 * Joins a recipe-defined exception text with the system-defined one, putting the recipe part
 * first, followed by a line break, when it is present.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import org.apache.commons.lang3.StringUtils;

public class S88ExceptionRecordingHelper {

  public static String getExceptionText(String recipeDefinedExceptionText, String systemDefinedExceptionText) {
    // Format exception text from recipe defined and system defined exception text parts
    StringBuilder exceptionText = new StringBuilder();
    // A null or empty recipe text is skipped, leaving only the system text.
    if(StringUtils.isNotEmpty(recipeDefinedExceptionText)) {
      exceptionText.append(recipeDefinedExceptionText).append(StringConstants.LINE_BREAK);
    }
    exceptionText.append(systemDefinedExceptionText);
    return exceptionText.toString();
  }
}
