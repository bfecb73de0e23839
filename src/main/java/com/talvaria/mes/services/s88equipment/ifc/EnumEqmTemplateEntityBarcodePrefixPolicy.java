/*
 * Binds two barcode prefix policies to entries of the "EqmTemplateEntityBarcodePrefixPolicy"
 * choice list through a delegate for each constant, and maps a numeric value back to a constant.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * The EnumEqmTemplateEntityBarcodePrefixPolicy
 * controls whether the barcode prefix is taken from a configuration key or is template specific.
 */
public enum EnumEqmTemplateEntityBarcodePrefixPolicy implements IMESChoiceListEnum<EnumEqmTemplateEntityBarcodePrefixPolicy> {

  FROM_CONFIG_KEY("FromConfigKey"),

  TEMPLATE_SPECIFIC("TemplateSpecific");

  public static final String CHOICE_LIST_NAME = "EqmTemplateEntityBarcodePrefixPolicy";

  private IMESChoiceListEnum.ChoiceListEnumDelegate enumDelegate;

  /**
   * Runs once per constant during enum initialization; CHOICE_LIST_NAME is usable here because it
   * is a compile-time constant.
   */
  EnumEqmTemplateEntityBarcodePrefixPolicy(final String meaning) {
    enumDelegate = new ChoiceListEnumDelegate<>(CHOICE_LIST_NAME, meaning);
  }

  @Override
  public IMESChoiceElement getChoiceElement() {
    return enumDelegate.getChoiceElement();
  }

  @Override
  public long longValue() {
    return enumDelegate.longValue();
  }

  /**
   * A null value returns null rather than throwing, so callers must handle an unset policy.
   * Otherwise the delegate helper matches the long value against the two constants.
   */
  public static EnumEqmTemplateEntityBarcodePrefixPolicy valueOf(final Long choiceElementValue) {
    if (choiceElementValue == null) {
      return null;
    }
    return ChoiceListEnumDelegate.valueOf(EnumEqmTemplateEntityBarcodePrefixPolicy.values(), choiceElementValue.longValue());
  }
}
