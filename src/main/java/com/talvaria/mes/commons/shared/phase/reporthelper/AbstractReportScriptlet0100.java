package com.talvaria.mes.commons.shared.phase.reporthelper;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;

/**
 * Report Scriptlet for phase 0100.
 * <p>
 * This scriptlet class contains common utility methods that are used inside the report templates.
 */
public abstract class AbstractReportScriptlet0100 extends JRDefaultScriptlet {

  /**
   * Default display values which are used in case the property is empty.
   */
  protected static class FieldHolder {
    /**
     * Display value used whenever a text field is empty.
     */
    public static final String NOT_APPLICABLE_TEXT = I18nMessageUtility.getLocalizedMessage(
            "PS-BatchReport",
            "NotApplicable_Text");

  }

  /**
   * Checks if a container is empty or not.
   * <p>
   * <table border="1">
   * <thead>
   * <tr><th>Input</th><th>Output</th></tr>
   * </thead>
   * <tbody>
   * <tr><td>null</td><td>'Not Applicable'</td></tr>
   * <tr><td>'Not Applicable'</td><td>'Not Applicable'</td></tr>
   * <tr><td>'PatchNo_01'</td><td>'PatchNo_01'</td></tr>
   * </tbody>
   * </table>
   *
   * @param aContainer The container which has to be checked for availability.
   * @return Either the input string when the container is available, or "Not Applicable" when the input is empty.
   */
  public static String getDisplayText(String aContainer) {
    // The FieldHolder text is looked up through I18nMessageUtility when FieldHolder is first used,
    // not when the scriptlet class is loaded.
    return getDisplayText(aContainer, FieldHolder.NOT_APPLICABLE_TEXT);
  }

  /**
   * Checks if a container is empty or not.
   * <p>
   * <table border="1">
   * <thead>
   * <tr><th>Input</th><th>Output</th></tr>
   * </thead>
   * <tbody>
   * <tr><td>null</td><td>'ReplacementValue_01'</td></tr>
   * <tr><td>'Not Applicable'</td><td>'Not Applicable'</td></tr>
   * <tr><td>'PatchNo_01'</td><td>'PatchNo_01'</td></tr>
   * </tbody>
   * </table>
   *
   * @param aContainer           The container which has to be checked for availability.
   * @param aReplacementForEmpty The replacement which is used to replace empty strings.
   * @return Either the input string when the container is available, or aReplacementForEmpty
   * when the input is empty.
   */
  public static String getDisplayText(String aContainer, String aReplacementForEmpty) {
    // StringUtils.isEmpty counts only null and "" as empty, so whitespace such as " " is returned
    // unchanged. A null replacement is returned as null.
    if (StringUtils.isEmpty(aContainer)) {
      return aReplacementForEmpty;
    } else {
      return aContainer;
    }
  }

  /**
   * Fetches the value from the specified Resource Bundle and message key.
   *
   * @param aResourceBundle Name of the Resource Bundle containing the message.
   * @param aMessageKey     The key of the message.
   * @return The localized message.
   */
  protected static String getPhaseSpecificLocalizedMessage(String aResourceBundle, String aMessageKey) {
    return I18nMessageUtility.getLocalizedMessage(aResourceBundle, aMessageKey);
  }

  /**
   * Fetches the value from the specified Resource Bundle, message key, and parameters.
   *
   * @param aResourceBundle Name of the Resource Bundle containing the message.
   * @param aMessageKey     The key of the message.
   * @param aObjects        Objects which are embedded into the message.
   * @return The localized message with parameters.
   */
  protected static String getPhaseSpecificLocalizedMessage(String aResourceBundle, String aMessageKey, Object... aObjects) {
    // A call with only a bundle and a key binds to the two-argument overload, because Java prefers
    // the fixed-arity method over the varargs one.
    return I18nMessageUtility.getLocalizedMessage(aResourceBundle, aMessageKey, aObjects);
  }

  /**
   * Checks if the content of the input string is a valid text and can be processed further.
   *
   * @param aContentToCheck The content to check.
   * @return <code>true</code> to denote that the string can be displayed or processed further.
   */
  public static boolean isAvailable(String aContentToCheck) {
    // This uses the same emptiness rule as getDisplayText: null and "" give false, while
    // whitespace-only text gives true.
    if (StringUtils.isEmpty(aContentToCheck)) {
      return false;
    }
    return true;
  }

}
