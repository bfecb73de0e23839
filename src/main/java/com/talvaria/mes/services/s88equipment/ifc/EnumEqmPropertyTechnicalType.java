/*
 * Enumerates technical equipment property types, each bound to an entry of the
 * "TechnicalEquipmentPropertyType" choice list through its own delegate built from a meaning
 * string. Instance methods return the element, its numeric value and its meaning through that
 * delegate. The static methods look up an element for any meaning and map an element back to a
 * constant.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * EnumEqmPropertyTechnicalType
 */
public enum EnumEqmPropertyTechnicalType implements IMESChoiceListEnum<EnumEqmPropertyTechnicalType> {

  BOOLEAN("Boolean"),
  FLEXIBLE_TAG_DEFINITION("FlexibleTagDefinition"),
  FLEXIBLE_ATTRIBUTE_DEFINITION("FlexibleAttrDef"),
  DECIMAL("Decimal"),
  FLEXIBLE_STATE_MODEL("FlexibleStateModel"),
  MEASURED_VALUE("MeasuredValue"),
  /**
   * The meaning looked up is "EquipmentType", not the constant's name, so code that matches
   * meanings must use that string.
   */
  CAPABILITY_VALIDATION("EquipmentType"),
  STRING("String"),
  RANGES("Ranges"),
  SCALES_CONFIGURATION("ScalesConfiguration"),
  WORKCENTER_ASSIGNMENT("WorkCenterAssignment"),
  DURATION("Duration"),
  CLEANING_RULES("RoomCleaningRules"),
  SCALE_TEST_AND_CALIBRATION("ScaleTestAndCalibration");

  public static final String CHOICE_LIST_NAME = "TechnicalEquipmentPropertyType";

  private final IMESChoiceListEnum.ChoiceListEnumDelegate<EnumEqmPropertyTechnicalType> enumDelegate;

  /**
   * CHOICE_LIST_NAME can be read here only because it is a compile-time constant; an enum
   * constructor may not use other static fields.
   */
  private EnumEqmPropertyTechnicalType(final String meaning) {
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
   * Reads the meaning from the resolved element rather than keeping the constructor argument.
   */
  public String getMeaning() {
    return getChoiceElement().getMeaning();
  }

  public static IMESChoiceElement getChoiceElement(String meaning) {
    // temporary delegate to look up the choice element for any meaning
    return new ChoiceListEnumDelegate<EnumEqmPropertyTechnicalType>(CHOICE_LIST_NAME, meaning).getChoiceElement();
  }

  /**
   * Maps choiceElement back to one of the constants by passing values() to the shared delegate
   * helper.
   */
  public static EnumEqmPropertyTechnicalType valueOf(final IMESChoiceElement choiceElement) {
    return ChoiceListEnumDelegate.valueOf(EnumEqmPropertyTechnicalType.values(), choiceElement);
  }

}
