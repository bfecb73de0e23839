/*
 * Static lookups that read a boolean process parameter's display, validation and expected-value
 * settings from the model and fill in fallbacks when a setting is absent. Display strings fall
 * back to localized Boolean text, editability defaults to true, the expected-value flags default
 * to false, and the exception text defaults to "".
 */
package com.talvaria.mes.phase.getvalues.helper;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import org.apache.commons.lang3.StringUtils;

public class BooleanValueParameterHelper0210
{
  private BooleanValueParameterHelper0210()
  {
    // Throwing here means even reflection cannot create an instance; the class is used only
    // through its static methods.
    throw new UnsupportedOperationException();
  }
  
  public static String getDisplayString(Boolean processValue, RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    // The result starts as the localized text for a null Boolean, so a null processValue shows
    // that text.
    String result = I18nMessageUtility.getI18NValue((Boolean)null);
    
    // Calling equals on the constant copes with a null processValue without a null check.
    if (Boolean.TRUE.equals(processValue)) {
      result = getDisplayStringTrue(model, parameterBundle);
    } else if (Boolean.FALSE.equals(processValue)) {
      result = getDisplayStringFalse(model, parameterBundle);
    }
    return result;
  }
  
  public static String getDisplayStringTrue(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    String result = null;
    if (model.getProcessParameterBoolBundleBooleanDefinition(parameterBundle) != null) {
      result = model.getProcessParameterBoolBundleBooleanDefinition(parameterBundle).getDisplayStringTrue();
    }
    // isNotBlank treats null, empty and whitespace-only strings as missing; for example, a
    // configured "  " falls back to the localized text for TRUE.
    return StringUtils.isNotBlank(result) ? result : I18nMessageUtility.getI18NValue(Boolean.TRUE);
  }
  
  public static String getDisplayStringFalse(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    String result = null;
    if (model.getProcessParameterBoolBundleBooleanDefinition(parameterBundle) != null) {
      result = model.getProcessParameterBoolBundleBooleanDefinition(parameterBundle).getDisplayStringFalse();
    }
    return StringUtils.isNotBlank(result) ? result : I18nMessageUtility.getI18NValue(Boolean.FALSE);
  }
  
  /**
   * Returns null when no boolean validation is configured or it has no default value.
   */
  public static Boolean getDefaultValue(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    Boolean result = null;
    if (model.getProcessParameterBoolBundleBooleanValidation(parameterBundle) != null) {
      result = model.getProcessParameterBoolBundleBooleanValidation(parameterBundle).getDefaultValue();
    }
    return result;
  }
  
  public static Boolean getExpectedValue(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    Boolean result = null;
    if (model.getProcessParameterBoolBundleBooleanValidation(parameterBundle) != null) {
      result = model.getProcessParameterBoolBundleBooleanValidation(parameterBundle).getReferenceValue();
    }
    return result;
  }
  
  /**
   * Editable unless a validation exists with an explicit FALSE; a missing validation or a null
   * flag both give true.
   */
  public static boolean isValueConfiguredEditable(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    boolean result = true;
    if (model.getProcessParameterBoolBundleBooleanValidation(parameterBundle) != null)
    {
      Boolean editable = model.getProcessParameterBoolBundleBooleanValidation(parameterBundle).getValueEditable();
      if (editable != null) {
        result = editable.booleanValue();
      }
    }
    return result;
  }
  
  /**
   * Enabled only when an expected-value configuration exists and its flag is explicitly TRUE.
   */
  public static boolean getExpectedValueCheckEnabled(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    boolean result = false;
    if (model.getProcessParameterBoolBundleExpectedValueConfiguration(parameterBundle) != null)
    {
      Boolean enabled = model.getProcessParameterBoolBundleExpectedValueConfiguration(parameterBundle).getEnabled();
      if (enabled != null) {
        result = enabled.booleanValue();
      }
    }
    return result;
  }
  
  public static boolean getExpectedValueDisplayed(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    boolean result = false;
    if (model.getProcessParameterBoolBundleExpectedValueConfiguration(parameterBundle) != null)
    {
      Boolean displayed = model.getProcessParameterBoolBundleExpectedValueConfiguration(parameterBundle).getDisplay();
      if (displayed != null) {
        result = displayed.booleanValue();
      }
    }
    return result;
  }
  
  public static String getExceptionText(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle)
  {
    String result = null;
    if (model.getProcessParameterBoolBundleExpectedValueConfiguration(parameterBundle) != null) {
      result = model.getProcessParameterBoolBundleExpectedValueConfiguration(parameterBundle).getExceptionText();
    }
    // Blank or missing exception text becomes "", so callers never get null.
    return StringUtils.isNotBlank(result) ? result : "";
  }
}
