/*
 * Binds the include and enclose range validation modes to entries of the
 * "EquipmentRangeValidation" choice list, with each constant's element also cached in a static
 * field.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.deviation.ifc.AccessPrivilegeType;

public enum EnumEquipmentRangeValidation implements IMESChoiceListEnum<EnumEquipmentRangeValidation> {
    
  INCLUDE_RANGE("include"),
  ENCLOSE_RANGE("enclose");
  
  public static final String CHOICE_LIST_NAME = "EquipmentRangeValidation";    
  /**
   * Enum constants are created before other static fields, so INCLUDE_RANGE's delegate is ready
   * when this initializer calls getChoiceElement.
   */
  public static final IMESChoiceElement CE_INCLUDE_RANGE = INCLUDE_RANGE.getChoiceElement();
  public static final IMESChoiceElement CE_ENCLOSE_RANGE = ENCLOSE_RANGE.getChoiceElement();

  
  private final ChoiceListEnumDelegate<AccessPrivilegeType> enumDelegate;

  @Override
  public IMESChoiceElement getChoiceElement() {
    return enumDelegate.getChoiceElement();
  }

  @Override
  public long longValue() {
    return enumDelegate.longValue();
  }

  
  /**
   * Each constant builds its own delegate from the list name and the meaning passed in, such as
   * "enclose" for ENCLOSE_RANGE.
   */
  private EnumEquipmentRangeValidation(final String name) {
    enumDelegate = new ChoiceListEnumDelegate<AccessPrivilegeType>(CHOICE_LIST_NAME, name);
  }
}
