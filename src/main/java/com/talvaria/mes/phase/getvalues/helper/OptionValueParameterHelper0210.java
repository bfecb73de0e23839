package com.talvaria.mes.phase.getvalues.helper;

import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * static helper class for handling of process parameters being modeled as Option
 */


public class OptionValueParameterHelper0210 {

    /**
     * private constructor - don't want this one instantiated
     */
    private OptionValueParameterHelper0210() {
        // Throwing here also stops instances made through reflection; every member is static.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the default value
     */
    public static String getDefaultValue(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = null;
        if (model.getProcessParameterOptionBundleTextValidation(parameterBundle) != null) {
            // Whenever the text validation exists, its default value is trimmed with no null
            // guard, so it must be set. Whitespace around it is removed, for example " A " becomes
            // "A".
            values = model.getProcessParameterOptionBundleTextValidation(parameterBundle).getDefaultValue().trim();
        } else {
            values = "";
        }
        return values;
    }

    /**
     * @return the expected string as trimmed string or empty string iff it cannot be determined
     */
    public static String getExpectedValue(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String values = null;
        if (model.getProcessParameterOptionBundleTextValidation(parameterBundle) != null) {
            // The same rule holds for the reference value: it must be non-null once the validation
            // exists, and it is returned trimmed.
            values = model.getProcessParameterOptionBundleTextValidation(parameterBundle).getReferenceValue().trim();
        } else {
            values = "";
        }
        return values;
    }

    /**
     * @return true if the value is generally editable.<br>
     *         Returns <code>true</code> only when the value <u>should</u> be editable.<br>
     *         Returns <code>true</code> when no text validation is configured.<br>
     *         Returns <code>false</code> when the value <u>should not</u> be editable.
     */
    public static Boolean isValueConfiguredEditable(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        if (model.getProcessParameterOptionBundleTextValidation(parameterBundle) != null) {
            result = model.getProcessParameterOptionBundleTextValidation(parameterBundle).getValueEditable();
        } else {
            // With no text validation the value counts as editable.
            result = Boolean.TRUE;
        }
        return result;
    }

    /**
     * Checks the configuration for the activation as to if entered value to ProcessParameter should be compared with expected value
     */
    public static Boolean getExpectedValueCheckEnabled(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        if (model.getProcessParameterOptionBundleExpectedValueConfiguration(parameterBundle) != null) {
            // The check, display and one-click flags below all default to false when their
            // configuration is missing.
            result = model.getProcessParameterOptionBundleExpectedValueConfiguration(parameterBundle).getEnabled();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Checks the configuration if the expected value should be displayed
     */
    public static Boolean getExpectedValueDisplayed(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean result = null;
        if (model.getProcessParameterOptionBundleExpectedValueConfiguration(parameterBundle) != null) {
            result = model.getProcessParameterOptionBundleExpectedValueConfiguration(parameterBundle).getDisplay();
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    /**
     * Checks the value of the configuration settings for Options values enabled for One-Click Completion of Options
     * 
     * @return value true if enabled or false if not enabled
     */
    public static Boolean getOneClickCompletionEnabled(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        Boolean enabled = null;
        if (model.getProcessParameterOptionBundleOneClickCompletion(parameterBundle) != null) {
            enabled = model.getProcessParameterOptionBundleOneClickCompletion(parameterBundle).getEnabled();
        } else {
            enabled = Boolean.FALSE;
        }
        return enabled;
    }

    /**
     * @return the string of the exception text or "" when the exception text does not exist or when the expected value is not configured
     */
    public static String getExceptionText(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        String exceptionText = null;
        if (model.getProcessParameterOptionBundleExpectedValueConfiguration(parameterBundle) != null) {
            exceptionText = model.getProcessParameterOptionBundleExpectedValueConfiguration(parameterBundle).getExceptionText();
        }

        // Blank text, such as "   ", is treated like missing text and becomes the empty string.
        return StringUtils.isNotBlank(exceptionText) ? exceptionText : "";
    }

    /**
     * @param choiceValueKey
     *            As the choice contains the key name for the choice value, the key is given as parameter.
     * @return the string of the choice value of the given key or "" when the choice value cannot be found
     */
    public static String getChoiceValueString(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle, String choiceValueKey) {
        String choiceValue = null;
        // The map is used without a null check, so the model must return a map, even if it is
        // empty.
        Map listOfChoicesMap = model.getListOfChoicesMap(parameterBundle);
        if (!listOfChoicesMap.isEmpty()) {
            // Values are cast to String, so a value of any other type throws ClassCastException. A
            // missing key gives null, which is returned as the empty string below.
            choiceValue = (String) listOfChoicesMap.get(choiceValueKey);
        }

        return (StringUtils.isNotBlank(choiceValue)) ? choiceValue : "";
    }

}
