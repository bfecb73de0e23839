/*
 * Adds automation-parameter behavior on top of the stored row. Each constructor fills a missing
 * source with PROCESS_PARAMETER. getDataAsString joins the property, the localized value and the
 * localized source with "; ". getParameterValue exposes the flag only under the name "value".
 */
package com.talvaria.mes.parameter.setbooleanproperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.AutomationPropertySource0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;

public class MESParamSetBoolProp0200 extends MESGeneratedParamSetBoolProp0200 implements IAIPropertyProcessParameter0200
{

  public MESParamSetBoolProp0200(long pkid)
  {
    super(pkid);
    // Runs after super, so a row loaded with a source keeps it and only a null source is replaced.
    setDefaultValues();
  }

  public MESParamSetBoolProp0200(MESParamSetBoolProp0200 other)
  {
    super(other);
    setDefaultValues();
  }

  public MESParamSetBoolProp0200(ATRow dgtATRow)
  {
    super(dgtATRow);
    setDefaultValues();
  }

  public MESParamSetBoolProp0200()
  {
    super();
    setDefaultValues();
  }

  public String getDataAsString()
  {
    String str = "; ";
    String property = (getProperty() != null) ? getProperty() : "";
    // A null value gets its own message key, so true, false and unset each show distinct localized
    // text.
    String valueStr = "Boolean_null";
    if (getValue() != null)
    {
      valueStr = getValue().booleanValue() ? "Boolean_true" : "Boolean_false";
    }
    valueStr = I18nMessageUtility.getLocalizedMessage("ui_Common", valueStr);
    // Stays the choice list's none entry when the source has no matching element, for example a
    // null source.
    String sourceStr = I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");

    IMESChoiceElement element = MESChoiceListHelper.getChoiceElement("AutomationPropertySource0200", getSource());
    if (element != null)
    {
      sourceStr = element.getLocalizedMessage();
    }

    // For property "Enabled", value true and a known source, this gives "Enabled; " plus the
    // Boolean_true text, "; " and the source's text.
    return property + str + valueStr + str + sourceStr;
  }

  public boolean isSetParameter()
  {
    // Always true, whatever the row holds.
    return true;
  }

  public AutomationPropertySource0200 getAutomationPropertySource()
  {
    return AutomationPropertySource0200.valueOf(getSource());
  }

  public Object getParameterValue(String propertyName)
  {
    if ("value".equals(propertyName))
    {
      return getValue();
    }
    // Every name other than "value", including null, gives null.
    return null;
  }

  private void setDefaultValues()
  {
    if (getSource() == null)
    {
      // Goes through setSource rather than the row, so the default also fires a change event.
      setSource(AutomationPropertySource0200.PROCESS_PARAMETER.getLongValue());
    }
  }
}
