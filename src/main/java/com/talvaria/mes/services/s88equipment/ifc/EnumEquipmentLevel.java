package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * to describe an equipment level in the equipment hierarchy
 */
public enum EnumEquipmentLevel {
  /**
   * These meanings contain spaces and must match the list entries exactly. NONE is never looked up
   * and has no choice element.
   */
  CONTROL_MODULE ("Control module"),
  EQUIPMENT_MODULE ("Equipment module"),
  UNIT ("Unit"),
  PROCESS_CELL ("Process cell"),
  NONE ("no level");
  
  public static final String CHOICE_LIST_NAME = "EquipmentHierarchy";    
  /**
   * CHOICE_LIST_NAME is a compile-time constant, so these lookups can run right after the enum
   * constants are created.
   */
  public static final IMESChoiceElement CE_CONTROL_MODULE = CONTROL_MODULE.getChoiceElement();
  public static final IMESChoiceElement CE_EQUIPMENT_MODULE = EQUIPMENT_MODULE.getChoiceElement();
  public static final IMESChoiceElement CE_UNIT = UNIT.getChoiceElement();
  public static final IMESChoiceElement CE_PROCESS_CELL = PROCESS_CELL.getChoiceElement();

  private String meaning;
  
  private EnumEquipmentLevel(final String name) {
    this.meaning = name;
    
  }
  
  /**
   * NONE gives null. Every other call does a fresh lookup in the list.
   */
  public IMESChoiceElement getChoiceElement() {
    if (this == NONE) {
      return null;
    }
    return MESChoiceListHelper.getChoiceElement(EnumEquipmentLevel.CHOICE_LIST_NAME, meaning);
  }
  
  /** 
   * Get an IMESChoiceElement for a given choice element value. 
   *  
   * @param value  the choice element value 
   * 
   * @return the IMESChoiceElement for the given choice element value 
   */ 
  public static IMESChoiceElement getChoiceElement(final Long value) {
    return MESChoiceListHelper.getChoiceElement(EnumEquipmentLevel.CHOICE_LIST_NAME, value);
  }
  
  /**
   * @param levelToCompare
   *          the level to compare to, according {@link #compare(EnumEquipmentLevel, EnumEquipmentLevel)}.
   * @return true if this level is lower then the given level. If any of the levels is NONE, false will be returned
   */
  public boolean isLevelBelow(final EnumEquipmentLevel levelToCompare) {
    // NONE is filtered out here because compare throws for it.
    if (this == NONE || levelToCompare == NONE) {
      return false;
    }
    return compare(this, levelToCompare) < 0;
  }
  
  /**
   * @param levelToCompare
   *          the level to compare to, according {@link #compare(EnumEquipmentLevel, EnumEquipmentLevel)}.
   * @return true if this level is exactly one level below the given level. If any of the levels is NONE, false will be
   *         returned
   */
  public boolean isOneLevelBelow(final EnumEquipmentLevel levelToCompare) {
    if (this == NONE || levelToCompare == NONE) {
      return false;
    }
    // Exactly one level apart relies on adjacent levels having consecutive values. For example, 2
    // compared with 3 gives -1.
    return compare(this, levelToCompare) == -1;
  }

  /**
   * @param levelToCompare
   *          the level to compare to, according {@link #compare(EnumEquipmentLevel, EnumEquipmentLevel)}.
   * @return true if this level is exactly one level above the given level. If any of the levels is NONE, false will be
   *         returned
   */
  public boolean isOneLevelAbove(final EnumEquipmentLevel levelToCompare) {
    if (this == NONE || levelToCompare == NONE) {
      return false;
    }
    return compare(this, levelToCompare) == 1;
  }

  /**
   * compare the given levels according to their choice element values
   * 
   * @param leftLevel
   *          the first level to compare
   * @param rightLevel
   *          the second level to compare
   * @return the difference of the choice element values of leftLevel and rightLevel
   * @throws IllegalArgumentException
   *           if any of the given levels equals {@link #NONE}.
   */
  public static int compare(final EnumEquipmentLevel leftLevel, final EnumEquipmentLevel rightLevel) {
    if (leftLevel == NONE || rightLevel == NONE) {
      throw new IllegalArgumentException("at least one of the arguments is NONE");
    }
    // A lower value means a lower level. For example, a left value of 1 and a right value of 3
    // give -2, so the left level is two below the right one.
    return (int) (leftLevel.getChoiceElement().getValue() - rightLevel.getChoiceElement().getValue());
  }

  /**
   * Get the proper enumeration value for a given choice list element.
   * 
   * @param ce - the choice element to convert
   * @return the EnumEquipmentLevel that corresponds to the choice element
   */
  public static EnumEquipmentLevel fromChoiceElement(final IMESChoiceElement ce) {
    // Mirrors getChoiceElement, which returns null for NONE.
    if (ce == null) {
      return NONE;
    }
    for (EnumEquipmentLevel level : values()) {
      // NONE's null element never equals a non-null ce. An element matching no level throws below.
      if (ce.equals(level.getChoiceElement())) {
        return level;
      }
    }
    throw new IllegalArgumentException("Unknown IMESChoiceElement for EnumEquipmentLevel: " + ce);
  }

}
