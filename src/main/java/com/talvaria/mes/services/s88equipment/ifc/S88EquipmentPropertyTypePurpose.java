/*
 * Lists the fixed purposes an equipment property type can serve, each tied to a choice list entry,
 * a technical value type and a usage. Every constant hands its choice element and numeric value to
 * a delegate built from the shared list name and the constant's meaning string. The static valueOf
 * overloads map a choice element or its number back to a constant through the same delegate.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;

/**
 * Possible Purpoases(Usages) of the {@link IS88EquipmentPropertyType}
 */

public enum S88EquipmentPropertyTypePurpose implements IMESChoiceListEnum<S88EquipmentPropertyTypePurpose>, ILocalizedValue {
  
  /**
   * The current sublot with different status.
   */
  CURRENT_SUBLOT("CurrentSublot", EnumEqmPropertyTechnicalType.STRING, EnumEqmPropertyTypeUsage.RUNTIME),
  
  /**
   * The current Tare that is appliable on the scales.
   */
  CURRENT_TARE("CurrentTare", EnumEqmPropertyTechnicalType.MEASURED_VALUE, EnumEqmPropertyTypeUsage.RUNTIME),
  
  /**
   * The ranges of the associated scales.
   */
  SCALES_RANGES("ScaleRanges", EnumEqmPropertyTechnicalType.RANGES, EnumEqmPropertyTypeUsage.SPECIFICATION),
  
  /**
   * The material currently loaded on the dispensing scale.
   */  
  CURRENT_LOAD("CurrentLoad", EnumEqmPropertyTechnicalType.STRING, EnumEqmPropertyTypeUsage.RUNTIME),
  
  /**
   * Sublot with status MULTI
   */
  BASE_SUBLOT("BaseSublot", EnumEqmPropertyTechnicalType.STRING, EnumEqmPropertyTypeUsage.RUNTIME),
  
  /**
   * The Tare that the user has selected when entering the equipment
   */
  REFERENCE_TARE("ReferenceTare", EnumEqmPropertyTechnicalType.MEASURED_VALUE, EnumEqmPropertyTypeUsage.RUNTIME);

  
  public static final String CHOICE_LIST_NAME = "S88EquipmentPropertyTypePurpose";
  
  /**
   * Built in the constructor from CHOICE_LIST_NAME and the meaning string; for example,
   * CURRENT_TARE uses the meaning "CurrentTare". Every choice list lookup goes through this field.
   */
  private final IMESChoiceListEnum.ChoiceListEnumDelegate<S88EquipmentPropertyTypePurpose> enumDelegate; 
  
  private final EnumEqmPropertyTechnicalType technicalType;
  
  private final IMESChoiceElement usageOfPurpose;
  
  private S88EquipmentPropertyTypePurpose(final String meaning, final EnumEqmPropertyTechnicalType technicalType, final IMESChoiceElement usageOfType) {
     enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate<S88EquipmentPropertyTypePurpose>(CHOICE_LIST_NAME, meaning);
     this.technicalType = technicalType;
     this.usageOfPurpose = usageOfType;
  }

  @Override
  public IMESChoiceElement getChoiceElement() {
     return enumDelegate.getChoiceElement();
  }

  @Override
  public long longValue() {
     // The numeric value comes from the choice list entry, not from the constant's ordinal, so
     // reordering the constants does not change it.
     return enumDelegate.longValue();
  }
  
  @Override
  public String getLocalizedRepresentation() {
     // The text follows the choice list entry that the delegate resolves, not the Java constant
     // name.
     return getChoiceElement().getLocalizedMessage();
  }

  /**
   * This method tests equality of choice elements rather than identity of enum constants.
   */
  public boolean is(final IMESChoiceElement choiceElement) {
     return (getChoiceElement().equals(choiceElement));
  }
  
  /**
   * Searches all constants for the one whose choice element matches the argument.
   */
  @Deprecated
  public static S88EquipmentPropertyTypePurpose valueOf(final IMESChoiceElement choiceElement) {
     return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
  }
 
  @Deprecated
  public static S88EquipmentPropertyTypePurpose valueOf(final long choiceElementValue) {
     return ChoiceListEnumDelegate.valueOf(values(), choiceElementValue);
  }
  
  /**
   * The technical type is STRING for CURRENT_SUBLOT, CURRENT_LOAD and BASE_SUBLOT, MEASURED_VALUE
   * for the two tare purposes, and RANGES for SCALES_RANGES.
   */
  public EnumEqmPropertyTechnicalType getEnumEqmPropertyTechnicalType() {
     return technicalType;
  }
  
  /**
   * Returns the usage given at construction: SPECIFICATION for SCALES_RANGES and RUNTIME for every
   * other constant.
   */
  public IMESChoiceElement getEnumEqmPropertyTypeUsage() {
     return usageOfPurpose;
  }
}
