/*
 * Binds the Allowed and NotAllowed error behaviors for equipment expiry changes to entries of the
 * "EqmExpiryChangeErrorBehavior" choice list, exposing each constant's element and numeric value
 * through a delegate.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.deviation.ifc.AccessPrivilegeType;

/**
 * Possible error behaviors when working with expiry changes of equipment.
 */
public enum EnumEquipmentExpiryChangeErrorBehavior implements IMESChoiceListEnum<EnumEquipmentExpiryChangeErrorBehavior> {

  /**
   * errors are allowed
   */
  ALLOWED("Allowed"),

  /**
   * errors are not allowed
   */
  NOTALLOWED("NotAllowed");

  public static final String CHOICE_LIST_NAME = "EqmExpiryChangeErrorBehavior";

  /**
   * Built once per constant in the constructor and used by both getChoiceElement and longValue.
   */
  private final ChoiceListEnumDelegate<AccessPrivilegeType> enumDelegate;

  @Override
  public IMESChoiceElement getChoiceElement() {
    return this.enumDelegate.getChoiceElement();
  }

  @Override
  public long longValue() {
    return this.enumDelegate.longValue();
  }

  /**
   * The name argument is the choice list meaning, for example "NotAllowed" for NOTALLOWED, not the
   * Java constant name.
   */
  private EnumEquipmentExpiryChangeErrorBehavior(final String name) {
    this.enumDelegate = new ChoiceListEnumDelegate<AccessPrivilegeType>(CHOICE_LIST_NAME, name);
  }

}
