/*
 * Binds the manual and automatic equipment modes to entries of the "EquipmentMode" choice list and
 * caches each constant's element in a static field.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.deviation.ifc.AccessPrivilegeType;

public enum EnumEquipmentMode implements IMESChoiceListEnum<EnumEquipmentMode> {
    
  MANUAL("manual"),
  AUTOMATIC("automatic");
  
  public static final String CHOICE_LIST_NAME = "EquipmentMode";    
  /**
   * These initializers run after both enum constants are constructed, so each delegate already
   * exists when getChoiceElement is called here.
   */
  public static final IMESChoiceElement CE_MANUAL = MANUAL.getChoiceElement();
  public static final IMESChoiceElement CE_AUTOMATIC = AUTOMATIC.getChoiceElement();
  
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
   * The lowercase meanings "manual" and "automatic" are what the delegate looks up in the list.
   */
  private EnumEquipmentMode(final String name) {
    enumDelegate = new ChoiceListEnumDelegate<AccessPrivilegeType>(CHOICE_LIST_NAME, name);
  }
}
